package com.mintegral.msdk.reward.a;

import android.text.TextUtils;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.g;
import com.mintegral.msdk.videocommon.a_2;
import com.mintegral.msdk.videocommon.download.j;

import java.util.List;

/**
 * Reacts to the campaign download result: preloads the play template (or the big
 * template) and then reports load success or failure to the adapter's listener.
 */
final class DClosure3 implements c.e {
    final d owner;
    final boolean isBigTemplate;
    final CampaignEx campaign;
    final int mode;

    DClosure3(d adapter, boolean isBigTemplate, CampaignEx ex, int mode) {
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
                    this.owner.handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            c.o.a.a(DClosure3.this.owner.handler, DClosure3.this.owner.applicationContext, DClosure3.this.owner.requestId, null, item.getRewardTemplateMode().d(), DClosure3.this.owner.v, DClosure3.this.campaign, DClosure3.this.owner.campaigns, j.a().a(item.getRewardTemplateMode().d()), unitId, requestId, DClosure3.this.owner.q, new c.l() {
                                @Override
                                public final void a(String unitId, String url, String requestId, String localPath, a_2.a videoResourceType) {
                                    g.a("RewardMVVideoAdapter", "Campaign 下载成功： 非大模板，播放模板预加载成功");
                                    if (DClosure3.this.owner.a(DClosure3.this.owner.campaigns, DClosure3.this.isBigTemplate, DClosure3.this.mode)) {
                                        d.logLoadSuccess(DClosure3.this.owner, DClosure3.this.owner.unitId, campaigns, DClosure3.this.owner.campaignDownloadStartTime, DClosure3.this.owner.requestId);
                                        g.a("RewardMVVideoAdapter", "Campaign 下载成功： 非大模板，播放模板预加载成功,isReay true");
                                        DClosure3.this.owner.handler.removeMessages(123456);
                                        DClosure3.this.owner.handler.removeMessages(5);
                                        if (DClosure3.this.owner.listener != null && !DClosure3.this.owner.isLoadSuccessReported) {
                                            DClosure3.this.owner.isLoadSuccessReported = true;
                                            if (!TextUtils.isEmpty(DClosure3.this.owner.unitId)) {
                                                com.mintegral.msdk.reward.c.a.a(DClosure3.this.owner.context, DClosure3.this.owner.campaigns, DClosure3.this.owner.unitId);
                                            }
                                            g.a("RewardMVVideoAdapter", "Campaign 下载成功： 非大模板，播放模板预加载成功,isReay true onVideoLoadSuccess");
                                            DClosure3.this.owner.listener.a();
                                        }
                                        return;
                                    }
                                    g.a("RewardMVVideoAdapter", "Campaign 下载成功： 非大模板，播放模板预加载成功,isReay false");
                                    d.logLoadFail(DClosure3.this.owner, url, DClosure3.this.owner.loadStartTime, DClosure3.this.owner.requestId);
                                    DClosure3.this.owner.handler.removeMessages(5);
                                    DClosure3.this.owner.handler.removeMessages(123456);
                                    if (DClosure3.this.owner.listener != null && !DClosure3.this.owner.isLoadFailReported) {
                                        DClosure3.this.owner.isLoadFailReported = true;
                                        com.mintegral.msdk.reward.c.a.a(DClosure3.this.owner.context, "", DClosure3.this.owner.unitId, DClosure3.this.owner.requestId);
                                        DClosure3.this.owner.listener.a("");
                                        g.a("RewardMVVideoAdapter", "Campaign 下载成功： 非大模板，播放模板预加载成功,isReay false onVideoLoadFail");
                                    }
                                }

                                @Override
                                public final void a(String unitId, String url, String requestId, String localPath, a_2.a videoResourceType, String failStatus) {
                                    g.a("RewardMVVideoAdapter", "Campaign 下载失败： 非大模板，播放模板预加载失败");
                                    d.logLoadFail(DClosure3.this.owner, url, DClosure3.this.owner.loadStartTime, DClosure3.this.owner.requestId);
                                    DClosure3.this.owner.handler.removeMessages(123456);
                                    DClosure3.this.owner.handler.removeMessages(5);
                                    if (DClosure3.this.owner.listener != null && !DClosure3.this.owner.isLoadFailReported) {
                                        DClosure3.this.owner.isLoadFailReported = true;
                                        com.mintegral.msdk.reward.c.a.a(DClosure3.this.owner.context, failStatus, DClosure3.this.owner.unitId, DClosure3.this.owner.requestId);
                                        DClosure3.this.owner.listener.a(failStatus);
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
            if (!this.owner.isCampaignTPLDownloadSuccess || this.owner.isCampaignTPLPreload) {
                g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板，大模板下载不成功： isCampaignTPLDownloadSuccess： " + this.owner.isCampaignTPLDownloadSuccess + "  isCampaignTPLProLoad： " + this.owner.isCampaignTPLPreload);
                return;
            }
            g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板，大模板下载成功，开始预加载大模板");
            this.owner.isCampaignTPLPreload = true;
            g.a("test_pre_load_tpl", "Campaign 下载成功，大模板下载成功，开始预加载大模板");
            this.owner.handler.post(new Runnable() {
                @Override
                public final void run() {
                    c.o.a.a(DClosure3.this.owner.handler, DClosure3.this.owner.applicationContext, DClosure3.this.owner.requestId, requestId, unitId, DClosure3.this.campaign.getMof_template_url(), DClosure3.this.owner.v, DClosure3.this.campaign, DClosure3.this.owner.campaigns, j.a().a(DClosure3.this.campaign.getMof_template_url()), unitId, DClosure3.this.owner.q, new c.l() {
                        @Override
                        public final void a(String unitId, String url, String requestId, String localPath, a_2.a videoResourceType) {
                            g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载成功");
                            if (DClosure3.this.owner.a(DClosure3.this.owner.campaigns, DClosure3.this.isBigTemplate, DClosure3.this.mode)) {
                                g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载成功,isReady true");
                                d.logLoadSuccess(DClosure3.this.owner, DClosure3.this.owner.unitId, campaigns, DClosure3.this.owner.campaignDownloadStartTime, DClosure3.this.owner.requestId);
                                DClosure3.this.owner.handler.removeMessages(123456);
                                DClosure3.this.owner.handler.removeMessages(5);
                                if (DClosure3.this.owner.listener != null && !DClosure3.this.owner.isLoadSuccessReported) {
                                    DClosure3.this.owner.isLoadSuccessReported = true;
                                    if (!TextUtils.isEmpty(DClosure3.this.owner.unitId)) {
                                        com.mintegral.msdk.reward.c.a.a(DClosure3.this.owner.context, DClosure3.this.owner.campaigns, DClosure3.this.owner.unitId);
                                    }
                                    DClosure3.this.owner.listener.a();
                                    g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载成功,isReady true onVideoLoadSuccess");
                                }
                                return;
                            }
                            g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载成功,isReady false");
                            d.logLoadFail(DClosure3.this.owner, url, DClosure3.this.owner.loadStartTime, DClosure3.this.owner.requestId);
                            DClosure3.this.owner.handler.removeMessages(123456);
                            DClosure3.this.owner.handler.removeMessages(5);
                            if (DClosure3.this.owner.listener != null && !DClosure3.this.owner.isLoadFailReported) {
                                DClosure3.this.owner.isLoadFailReported = true;
                                com.mintegral.msdk.reward.c.a.a(DClosure3.this.owner.context, "preload tpl failed", DClosure3.this.owner.unitId, DClosure3.this.owner.requestId);
                                DClosure3.this.owner.listener.a("preload tpl failed");
                                g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载成功,isReady false onVideoLoadFail");
                            }
                        }

                        @Override
                        public final void a(String unitId, String url, String requestId, String localPath, a_2.a videoResourceType, String failStatus) {
                            g.a("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载失败");
                            d.logLoadFail(DClosure3.this.owner, url, DClosure3.this.owner.loadStartTime, DClosure3.this.owner.requestId);
                            DClosure3.this.owner.handler.removeMessages(123456);
                            DClosure3.this.owner.handler.removeMessages(5);
                            if (DClosure3.this.owner.listener != null && !DClosure3.this.owner.isLoadFailReported) {
                                DClosure3.this.owner.isLoadFailReported = true;
                                com.mintegral.msdk.reward.c.a.a(DClosure3.this.owner.context, "preload tpl failed", DClosure3.this.owner.unitId, DClosure3.this.owner.requestId);
                                DClosure3.this.owner.listener.a("preload tpl failed");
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
                    d.logLoadFail(DClosure3.this.owner, unitId, DClosure3.this.owner.loadStartTime, DClosure3.this.owner.requestId);
                    DClosure3.this.owner.handler.removeMessages(123456);
                    DClosure3.this.owner.handler.removeMessages(5);
                    if (!DClosure3.this.owner.isLoadFailReported && DClosure3.this.owner.listener != null) {
                        DClosure3.this.owner.isLoadFailReported = true;
                        com.mintegral.msdk.reward.c.a.a(DClosure3.this.owner.context, reason, DClosure3.this.owner.unitId, DClosure3.this.owner.requestId);
                        DClosure3.this.owner.listener.a(reason);
                        g.a("RewardMVVideoAdapter", "Campaign 下载失败：onVideoLoadFail");
                    }
                }
            });
        }
    }
}
