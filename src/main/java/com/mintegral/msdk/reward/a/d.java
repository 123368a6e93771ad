package com.mintegral.msdk.reward.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.g;
import com.mintegral.msdk.videocommon.download.j;

import java.util.List;

/**
 * The reward video adapter: downloads a load's templates and videos through {@link c},
 * preloads the templates and tells its listener whether the load succeeded.
 */
public final class d {
    a listener;
    final Handler handler;
    boolean isCampaignDownloadSuccess;
    boolean isCampaignTPLDownloadSuccess;
    boolean isCampaignTPLPreload;
    boolean isLoadSuccessReported;
    boolean isLoadFailReported;
    final Context context;
    final String unitId;
    List<CampaignEx> campaigns;
    String requestId;
    long loadStartTime;
    long campaignDownloadStartTime;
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

    public d(Context context, String unitId, a listener) {
        this.context = context;
        this.applicationContext = context.getApplicationContext();
        this.unitId = unitId;
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                if (msg.what != 123456) {
                    return;
                }
                g.a("RewardMVVideoAdapter", "load 超时");
                d.logLoadFail(d.this, d.this.unitId, d.this.loadStartTime, d.this.requestId);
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
        this.isCampaignDownloadSuccess = false;
        this.isCampaignTPLDownloadSuccess = false;
        this.isCampaignTPLPreload = false;
        this.isLoadSuccessReported = false;
        this.isLoadFailReported = false;
        this.campaigns = campaigns;
        this.requestId = requestId;
        this.loadStartTime = System.currentTimeMillis();
        CampaignEx ex = campaigns.get(0);
        boolean isBigTemplate = !TextUtils.isEmpty(ex.getMof_template_url());
        int mode = ex.getNscpt();
        g.a("RewardMVVideoAdapter", "开始加载： 大模板 " + isBigTemplate + " nscpt " + mode);
        this.handler.sendEmptyMessageDelayed(123456, 60000);
        if (isBigTemplate) {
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
        for (CampaignEx item : campaigns) {
            if (item.getRewardTemplateMode() != null && !TextUtils.isEmpty(item.getRewardTemplateMode().d())) {
                c.o.a.a(this.handler, this.unitId, requestId, item.getRewardTemplateMode().d(), new DClosure4(this, isBigTemplate, mode));
            }
        }
        this.campaignDownloadStartTime = System.currentTimeMillis();
        c.o.a.a(this.handler, this.unitId, requestId, campaigns, new DClosure3(this, isBigTemplate, ex, mode));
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

    static void logLoadFail(d adapter, String unitId, long startTime, String requestId) {
        g.a("RewardMVVideoAdapter", "加载失败： unitId " + unitId + " requestId " + requestId + " 耗时 " + (System.currentTimeMillis() - startTime));
    }

    static void logLoadSuccess(d adapter, String unitId, List<CampaignEx> campaigns, long startTime, String requestId) {
        g.a("RewardMVVideoAdapter", "加载成功： unitId " + unitId + " requestId " + requestId + " campaigns " + campaigns.size() + " 耗时 " + (System.currentTimeMillis() - startTime));
    }
}
