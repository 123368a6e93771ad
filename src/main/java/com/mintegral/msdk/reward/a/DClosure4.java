package com.mintegral.msdk.reward.a;

import com.mintegral.msdk.base.utils.g;

/**
 * Reacts to the template download result; a failed download is reported as a
 * video load failure for non-big templates, or for big templates when mode is 1.
 */
final class DClosure4 implements c.k {
    final d owner;
    final boolean isBigTemplate;
    final int mode;

    DClosure4(d adapter, boolean isBigTemplate, int mode) {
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
                    d.logLoadFail(DClosure4.this.owner, unitId, DClosure4.this.owner.loadStartTime, DClosure4.this.owner.requestId);
                    DClosure4.this.owner.handler.removeMessages(123456);
                    DClosure4.this.owner.handler.removeMessages(5);
                    if (!DClosure4.this.owner.isLoadFailReported && DClosure4.this.owner.listener != null) {
                        DClosure4.this.owner.isLoadFailReported = true;
                        com.mintegral.msdk.reward.c.a.a(DClosure4.this.owner.context, reason, DClosure4.this.owner.unitId, DClosure4.this.owner.requestId);
                        DClosure4.this.owner.listener.a(reason);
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
                        d.logLoadFail(DClosure4.this.owner, unitId, DClosure4.this.owner.loadStartTime, DClosure4.this.owner.requestId);
                        DClosure4.this.owner.handler.removeMessages(123456);
                        DClosure4.this.owner.handler.removeMessages(5);
                        if (!DClosure4.this.owner.isLoadFailReported && DClosure4.this.owner.listener != null) {
                            DClosure4.this.owner.isLoadFailReported = true;
                            com.mintegral.msdk.reward.c.a.a(DClosure4.this.owner.context, reason, DClosure4.this.owner.unitId, DClosure4.this.owner.requestId);
                            DClosure4.this.owner.listener.a(reason);
                            g.a("RewardMVVideoAdapter", "播放模板下载失败，大模板，nscpt 1 onVideoLoadFail");
                        }
                    }
                });
            }
        }
    }
}
