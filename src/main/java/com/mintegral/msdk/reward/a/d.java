/*
 * Drives one load of reward campaigns on the main thread. a(List, String) resets the per-load
 * flags, arms a 60-second timeout message and asks the shared c for the big template, each play
 * template and all videos. Results come back on the main-looper handler through
 * TemplateDownloadListener and CampaignDownloadListener. After the videos succeed,
 * CampaignDownloadListener preloads templates and checks readiness with a(List, boolean, int)
 * before reporting. isLoadSuccessReported and isLoadFailReported keep the listener to one answer
 * of each kind per load, and removing message 123456 cancels the timeout once an outcome is
 * reached.
 */
package com.mintegral.msdk.reward.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.g;
import com.mintegral.msdk.videocommon.a_2;
import com.mintegral.msdk.videocommon.download.j;

import java.util.List;

/**
 * The reward video adapter: downloads a load's templates and videos through {@link c},
 * preloads the templates and tells its listener whether the load succeeded.
 */
public final class d {
    /**
     * May be null; every report path checks it before calling.
     */
    a listener;
    final Handler handler;
    /**
     * Set by CampaignDownloadListener from the video result; the readiness check fails while it is
     * false.
     */
    boolean isCampaignDownloadSuccess;
    /**
     * Set only by the big template's download success; while it is false, the big-template branch
     * of the video success path returns without preloading.
     */
    boolean isCampaignTPLDownloadSuccess;
    /**
     * Marks the big template preload as started, so it is started at most once per load.
     */
    boolean isCampaignTPLPreload;
    /**
     * Both report flags are reset by each load and set just before the listener hears that
     * outcome, so a repeated success or failure, the timeout included, is dropped.
     */
    boolean isLoadSuccessReported;
    boolean isLoadFailReported;
    final Context context;
    final String unitId;
    List<CampaignEx> campaigns;
    String requestId;
    long loadStartTime;
    /**
     * Success logs measure from this point, after the downloads are queued; failure logs measure
     * from loadStartTime.
     */
    long campaignDownloadStartTime;
    /**
     * Handed to c's preload calls, which ignore it.
     */
    final Context applicationContext;
    boolean v;
    int q;

    /**
     * The load listener.
     */
    public interface a {
        /** onVideoLoadSuccess */
        void a();

        /** onVideoLoadFail */
        void a(String reason);
    }

    /**
     * context must be non-null, since getApplicationContext is called on it. The handler is bound
     * to the main looper, so the timeout and every outcome c posts run on the main thread.
     */
    public d(Context context, String unitId, a listener) {
        this.context = context;
        this.applicationContext = context.getApplicationContext();
        this.unitId = unitId;
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                // Only message 123456, the load timeout armed by a(List, String), is handled.
                if (msg.what != 123456) {
                    return;
                }
                g.a("RewardMVVideoAdapter", "load 超时");
                d.logLoadFail(d.this, d.this.unitId, d.this.loadStartTime, d.this.requestId);
                // The timeout does not check isLoadSuccessReported; instead, each success path
                // removes this message before it reports.
                if (d.this.listener != null && !d.this.isLoadFailReported) {
                    d.this.isLoadFailReported = true;
                    com.mintegral.msdk.reward.c.a.a(d.this.context, "load timeout", d.this.unitId, d.this.requestId);
                    d.this.listener.a("load timeout");
                    g.a("RewardMVVideoAdapter", "load 超时 onVideoLoadFail");
                }
            }
        };
    }

    /**
     * Loads the campaigns: downloads the big template, the play templates and the videos.
     */
    public final void a(List<CampaignEx> campaigns, String requestId) {
        // Clearing every flag lets the same adapter run another load.
        this.isCampaignDownloadSuccess = false;
        this.isCampaignTPLDownloadSuccess = false;
        this.isCampaignTPLPreload = false;
        this.isLoadSuccessReported = false;
        this.isLoadFailReported = false;
        this.campaigns = campaigns;
        this.requestId = requestId;
        this.loadStartTime = System.currentTimeMillis();
        // campaigns must be non-empty. The first campaign sets the mode for the whole load: a
        // non-empty mof URL selects the big template, and its nscpt is handed to the listeners as
        // mode.
        CampaignEx ex = campaigns.get(0);
        boolean isBigTemplate = !TextUtils.isEmpty(ex.getMof_template_url());
        int mode = ex.getNscpt();
        g.a("RewardMVVideoAdapter", "开始加载： 大模板 " + isBigTemplate + " nscpt " + mode);
        // 60000 ms; unless an outcome removes message 123456 first, the handler then reports "load
        // timeout".
        this.handler.sendEmptyMessageDelayed(123456, 60000);
        if (isBigTemplate) {
            // Success only sets isCampaignTPLDownloadSuccess and failure is only logged. A load
            // whose big template does not download therefore ends by the timeout, unless a
            // play-template failure with mode 1 ends it first.
            c.o.a.a(this.handler, this.unitId, requestId, ex.getMof_template_url(), new c.k() {
                @Override
                public final void a(String unitId, String url, String requestId) {
                    g.a("RewardMVVideoAdapter", "大模板下载成功： ");
                    d.this.isCampaignTPLDownloadSuccess = true;
                }

                @Override
                public final void a(String unitId, String url, String requestId, String reason) {
                    g.a("RewardMVVideoAdapter", "大模板下载失败： " + reason);
                }
            });
        }
        // A campaign without a template object or with an empty URL is skipped; every other URL
        // gets its own download, duplicates included.
        for (CampaignEx item : campaigns) {
            if (item.getRewardTemplateMode() != null && !TextUtils.isEmpty(item.getRewardTemplateMode().d())) {
                c.o.a.a(this.handler, this.unitId, requestId, item.getRewardTemplateMode().d(), new TemplateDownloadListener(this, isBigTemplate, mode));
            }
        }
        this.campaignDownloadStartTime = System.currentTimeMillis();
        // This is queued last on c's single worker, and every result is posted to the same handler
        // in completion order. So when CampaignDownloadListener runs, the template callbacks have
        // already run and isCampaignTPLDownloadSuccess is final.
        c.o.a.a(this.handler, this.unitId, requestId, campaigns, new CampaignDownloadListener(this, isBigTemplate, ex, mode));
    }

    /**
     * isReady: the videos are downloaded and the templates the load needs are preloaded.
     */
    final boolean a(List<CampaignEx> campaigns, boolean isBigTemplate, int mode) {
        if (!this.isCampaignDownloadSuccess || isBigTemplate && !c.o.a.b(campaigns.get(0).getMof_template_url())) {
            return false;
        }
        for (CampaignEx item : campaigns) {
            if (item.getRewardTemplateMode() == null || TextUtils.isEmpty(item.getRewardTemplateMode().d())) {
                continue;
            }
            String url = item.getRewardTemplateMode().d();
            if (isBigTemplate ? mode == 1 && j.a().a(url) == null : !c.o.a.b(url)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Logs the milliseconds elapsed since startTime for a failed load.
     */
    static void logLoadFail(d adapter, String unitId, long startTime, String requestId) {
        g.a("RewardMVVideoAdapter", "加载失败： unitId " + unitId + " requestId " + requestId + " 耗时 " + (System.currentTimeMillis() - startTime));
    }

    static void logLoadSuccess(d adapter, String unitId, List<CampaignEx> campaigns, long startTime, String requestId) {
        g.a("RewardMVVideoAdapter", "加载成功： unitId " + unitId + " requestId " + requestId + " campaigns " + campaigns.size() + " 耗时 " + (System.currentTimeMillis() - startTime));
    }

    /**
     * Reacts to the campaign download result: preloads the play template (or the big
     * template) and then reports load success or failure to the adapter's listener.
     */
    static final class CampaignDownloadListener implements c.e {
        final d owner;
        final boolean isBigTemplate;
        final CampaignEx campaign;
        /**
         * nscpt of the first campaign, captured when the load starts.
         */
        final int mode;

        CampaignDownloadListener(d adapter, boolean isBigTemplate, CampaignEx ex, int mode) {
            this.owner = adapter;
            this.isBigTemplate = isBigTemplate;
            this.campaign = ex;
            this.mode = mode;
        }

        @Override
        public final void a(String unitId, String requestId, List<CampaignEx> campaigns) {
            g.a("RewardMVVideoAdapter", "Campaign 下载成功： " + campaigns.size());
            this.owner.isCampaignDownloadSuccess = true;
            if (!this.isBigTemplate) {
                g.a("RewardMVVideoAdapter", "Campaign 下载成功： 非大模板");
                for (CampaignEx item : campaigns) {
                    if (item.getRewardTemplateMode() == null || TextUtils.isEmpty(item.getRewardTemplateMode().d())) {
                        g.a("RewardMVVideoAdapter", "Campaign 下载成功： 非大模板，不存在播放模板");
                        // A false result reports nothing here; the pending preloads' callbacks
                        // decide the outcome.
                        if (this.owner.a(this.owner.campaigns, this.isBigTemplate, this.mode)) {
                            g.a("RewardMVVideoAdapter", "Campaign 下载成功： 非大模板，不存在播放模板,isReay true");
                            d.logLoadSuccess(this.owner, this.owner.unitId, campaigns, this.owner.campaignDownloadStartTime, this.owner.requestId);
                            this.owner.handler.removeMessages(123456);
                            this.owner.handler.removeMessages(5);
                            if (!(this.owner.listener == null || this.owner.isLoadSuccessReported)) {
                                this.owner.isLoadSuccessReported = true;
                                if (!TextUtils.isEmpty(this.owner.unitId)) {
                                    com.mintegral.msdk.reward.c.a.a(this.owner.context, this.owner.campaigns, this.owner.unitId);
                                }
                                this.owner.listener.a();
                                g.a("RewardMVVideoAdapter", "Campaign 下载成功： 非大模板，播放模板预加载成功,isReay true onVideoLoadSuccess");
                            }
                        }
                    } else {
                        g.a("RewardMVVideoAdapter", "Campaign 下载成功： 非大模板，开始预加载播放模板");
                        // Posting instead of preloading inline queues every campaign's preload
                        // before any preload callback, because each callback is posted behind the
                        // remaining preload tasks. The first callback's readiness check therefore
                        // already sees every play template that preloaded.
                        this.owner.handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                // localPath is looked up in j when this task runs; a template
                                // whose download failed gives null, which c reports as a preload
                                // failure.
                                c.o.a.a(owner.handler, owner.applicationContext, owner.requestId, null, item.getRewardTemplateMode().d(), owner.v, campaign, owner.campaigns, j.a().a(item.getRewardTemplateMode().d()), unitId, requestId, owner.q, new c.l() {
                                    @Override
                                    public final void a(String unitId, String url, String requestId, String localPath, a_2.a videoResourceType) {
                                        g.a("RewardMVVideoAdapter", "Campaign 下载成功： 非大模板，播放模板预加载成功");
                                        // When the load is ready and a success was already
                                        // reported, nothing more happens; the return skips the
                                        // failure branch.
                                        if (owner.a(owner.campaigns, isBigTemplate, mode)) {
                                            d.logLoadSuccess(owner, owner.unitId, campaigns, owner.campaignDownloadStartTime, owner.requestId);
                                            g.a("RewardMVVideoAdapter", "Campaign 下载成功： 非大模板，播放模板预加载成功,isReay true");
                                            owner.handler.removeMessages(123456);
                                            owner.handler.removeMessages(5);
                                            if (owner.listener != null && !owner.isLoadSuccessReported) {
                                                owner.isLoadSuccessReported = true;
                                                if (!TextUtils.isEmpty(owner.unitId)) {
                                                    com.mintegral.msdk.reward.c.a.a(owner.context, owner.campaigns, owner.unitId);
                                                }
                                                g.a("RewardMVVideoAdapter", "Campaign 下载成功： 非大模板，播放模板预加载成功,isReay true onVideoLoadSuccess");
                                                owner.listener.a();
                                            }
                                            return;
                                        }
                                        // Not ready after this template preloaded means another
                                        // play template is not stored yet, for example because its
                                        // preload failed; the listener then hears an empty reason.
                                        g.a("RewardMVVideoAdapter", "Campaign 下载成功： 非大模板，播放模板预加载成功,isReay false");
                                        d.logLoadFail(owner, url, owner.loadStartTime, owner.requestId);
                                        owner.handler.removeMessages(5);
                                        owner.handler.removeMessages(123456);
                                        if (owner.listener != null && !owner.isLoadFailReported) {
                                            owner.isLoadFailReported = true;
                                            com.mintegral.msdk.reward.c.a.a(owner.context, "", owner.unitId, owner.requestId);
                                            owner.listener.a("");
                                            g.a("RewardMVVideoAdapter", "Campaign 下载成功： 非大模板，播放模板预加载成功,isReay false onVideoLoadFail");
                                        }
                                    }

                                    @Override
                                    public final void a(String unitId, String url, String requestId, String localPath, a_2.a videoResourceType, String failStatus) {
                                        g.a("RewardMVVideoAdapter", "Campaign 下载失败： 非大模板，播放模板预加载失败");
                                        d.logLoadFail(owner, url, owner.loadStartTime, owner.requestId);
                                        owner.handler.removeMessages(123456);
                                        owner.handler.removeMessages(5);
                                        if (owner.listener != null && !owner.isLoadFailReported) {
                                            owner.isLoadFailReported = true;
                                            com.mintegral.msdk.reward.c.a.a(owner.context, failStatus, owner.unitId, owner.requestId);
                                            owner.listener.a(failStatus);
                                            g.a("RewardMVVideoAdapter", "Campaign 下载失败： 非大模板，播放模板预加载失败 onVideoLoadFail");
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            } else {
                g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板");
                // Returns without reporting when the big template did not download or its preload
                // already started.
                if (!this.owner.isCampaignTPLDownloadSuccess || this.owner.isCampaignTPLPreload) {
                    g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板，大模板下载不成功： isCampaignTPLDownloadSuccess： " + this.owner.isCampaignTPLDownloadSuccess + "  isCampaignTPLProLoad： " + this.owner.isCampaignTPLPreload);
                    return;
                }
                g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板，大模板下载成功，开始预加载大模板");
                // Set before posting, so the check above skips this block on any later call in the
                // same load.
                this.owner.isCampaignTPLPreload = true;
                g.a("test_pre_load_tpl", "Campaign 下载成功，大模板下载成功，开始预加载大模板");
                this.owner.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        // localPath is j's file for the mof URL. It exists because the big
                        // template download, queued first in a(List, String), succeeded before
                        // this callback ran.
                        c.o.a.a(owner.handler, owner.applicationContext, owner.requestId, requestId, unitId, campaign.getMof_template_url(), owner.v, campaign, owner.campaigns, j.a().a(campaign.getMof_template_url()), unitId, owner.q, new c.l() {
                            @Override
                            public final void a(String unitId, String url, String requestId, String localPath, a_2.a videoResourceType) {
                                g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载成功");
                                // Under a big template, readiness checks play templates only when
                                // mode is 1.
                                if (owner.a(owner.campaigns, isBigTemplate, mode)) {
                                    g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载成功,isReady true");
                                    d.logLoadSuccess(owner, owner.unitId, campaigns, owner.campaignDownloadStartTime, owner.requestId);
                                    owner.handler.removeMessages(123456);
                                    owner.handler.removeMessages(5);
                                    if (owner.listener != null && !owner.isLoadSuccessReported) {
                                        owner.isLoadSuccessReported = true;
                                        if (!TextUtils.isEmpty(owner.unitId)) {
                                            com.mintegral.msdk.reward.c.a.a(owner.context, owner.campaigns, owner.unitId);
                                        }
                                        owner.listener.a();
                                        g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载成功,isReady true onVideoLoadSuccess");
                                    }
                                    return;
                                }
                                // Reports the same "preload tpl failed" reason as an actual
                                // preload failure below.
                                g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载成功,isReady false");
                                d.logLoadFail(owner, url, owner.loadStartTime, owner.requestId);
                                owner.handler.removeMessages(123456);
                                owner.handler.removeMessages(5);
                                if (owner.listener != null && !owner.isLoadFailReported) {
                                    owner.isLoadFailReported = true;
                                    com.mintegral.msdk.reward.c.a.a(owner.context, "preload tpl failed", owner.unitId, owner.requestId);
                                    owner.listener.a("preload tpl failed");
                                    g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载成功,isReady false onVideoLoadFail");
                                }
                            }

                            @Override
                            public final void a(String unitId, String url, String requestId, String localPath, a_2.a videoResourceType, String failStatus) {
                                g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载失败");
                                d.logLoadFail(owner, url, owner.loadStartTime, owner.requestId);
                                owner.handler.removeMessages(123456);
                                owner.handler.removeMessages(5);
                                if (owner.listener != null && !owner.isLoadFailReported) {
                                    owner.isLoadFailReported = true;
                                    com.mintegral.msdk.reward.c.a.a(owner.context, "preload tpl failed", owner.unitId, owner.requestId);
                                    owner.listener.a("preload tpl failed");
                                    g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载失败 onVideoLoadFail");
                                }
                            }
                        }, false);
                    }
                });
            }
        }

        @Override
        public final void a(String unitId, String requestId, List<CampaignEx> campaigns, String reason) {
            g.a("RewardMVVideoAdapter", "Campaign 下载失败： " + campaigns.size());
            this.owner.isCampaignDownloadSuccess = false;
            if (this.owner.listener != null) {
                this.owner.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        d.logLoadFail(owner, unitId, owner.loadStartTime, owner.requestId);
                        owner.handler.removeMessages(123456);
                        owner.handler.removeMessages(5);
                        // A failure that was already reported, for example by a failed play
                        // template, makes this report a no-op.
                        if (!owner.isLoadFailReported && owner.listener != null) {
                            owner.isLoadFailReported = true;
                            com.mintegral.msdk.reward.c.a.a(owner.context, reason, owner.unitId, owner.requestId);
                            owner.listener.a(reason);
                            g.a("RewardMVVideoAdapter", "Campaign 下载失败：onVideoLoadFail");
                        }
                    }
                });
            }
        }
    }

    /**
     * Reacts to the template download result; a failed download is reported as a
     * video load failure for non-big templates, or for big templates when mode is 1.
     */
    static final class TemplateDownloadListener implements c.k {
        final d owner;
        final boolean isBigTemplate;
        /**
         * nscpt of the first campaign; 1 makes play-template download failures fatal under a big
         * template.
         */
        final int mode;

        TemplateDownloadListener(d adapter, boolean isBigTemplate, int mode) {
            this.owner = adapter;
            this.isBigTemplate = isBigTemplate;
            this.mode = mode;
        }

        @Override
        public final void a(String unitId, String url, String requestId) {
            g.a("RewardMVVideoAdapter", "template 下载成功： ");
        }

        @Override
        public final void a(String unitId, String url, String requestId, String reason) {
            g.a("RewardMVVideoAdapter", "template 下载失败： ");
            if (!this.isBigTemplate && this.owner.listener != null) {
                g.a("RewardMVVideoAdapter", "播放模板下载失败，非大模板");
                this.owner.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        d.logLoadFail(owner, unitId, owner.loadStartTime, owner.requestId);
                        owner.handler.removeMessages(123456);
                        owner.handler.removeMessages(5);
                        if (!owner.isLoadFailReported && owner.listener != null) {
                            owner.isLoadFailReported = true;
                            com.mintegral.msdk.reward.c.a.a(owner.context, reason, owner.unitId, owner.requestId);
                            owner.listener.a(reason);
                            g.a("RewardMVVideoAdapter", "播放模板下载失败，非大模板 onVideoLoadFail");
                        }
                    }
                });
            } else if (this.mode == 1) {
                g.a("RewardMVVideoAdapter", "播放模板下载失败，大模板，nscpt 1");
                if (this.owner.listener != null) {
                    this.owner.handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            d.logLoadFail(owner, unitId, owner.loadStartTime, owner.requestId);
                            owner.handler.removeMessages(123456);
                            owner.handler.removeMessages(5);
                            if (!owner.isLoadFailReported && owner.listener != null) {
                                owner.isLoadFailReported = true;
                                com.mintegral.msdk.reward.c.a.a(owner.context, reason, owner.unitId, owner.requestId);
                                owner.listener.a(reason);
                                g.a("RewardMVVideoAdapter", "播放模板下载失败，大模板，nscpt 1 onVideoLoadFail");
                            }
                        }
                    });
                }
            }
        }
    }
}
