/*
 * Holds one campaign's data for a load: a video URL, an optional play template held in the nested
 * c, a big template URL and the int nscpt. d reads the mof URL and nscpt only from the first
 * campaign of a load. Fields are plain, with getters and setters, and nothing is validated, so any
 * of them may be null.
 */
package com.mintegral.msdk.base.entity;

/**
 * A campaign: its video, its play template and its big (mof) template.
 */
public final class CampaignEx {
    private String videoUrl;
    /**
     * Null when the campaign has no play template; d also treats a c whose d() is empty as having
     * none.
     */
    private c rewardTemplateMode;
    private String mof_template_url;
    private int nscpt;

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public final c getRewardTemplateMode() {
        return this.rewardTemplateMode;
    }

    public final void setRewardTemplateMode(c rewardTemplateMode) {
        this.rewardTemplateMode = rewardTemplateMode;
    }

    public final String getMof_template_url() {
        return this.mof_template_url;
    }

    public final void setMof_template_url(String mofTemplateUrl) {
        this.mof_template_url = mofTemplateUrl;
    }

    public final int getNscpt() {
        return this.nscpt;
    }

    public final void setNscpt(int nscpt) {
        this.nscpt = nscpt;
    }

    /**
     * The reward template mode: where the play template is.
     */
    public static final class c {
        private final String templateUrl;

        public c(String templateUrl) {
            this.templateUrl = templateUrl;
        }

        public final String d() {
            return this.templateUrl;
        }
    }
}
