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
    public final void a(String unitId, String extra2, String extra3) {
        g.a("RewardMVVideoAdapter", "template 下载成功： ");
    }

    @Override
    public final void a(String unitId, String extra2, String extra3, String info) {
        g.a("RewardMVVideoAdapter", "template 下载失败： ");
        if (!this.isBigTemplate && this.owner.p != null) {
            g.a("RewardMVVideoAdapter", "播放模板下载失败，非大模板");
            this.owner.E.post(new Runnable() {
                @Override
                public final void run() {
                    d.access$23700(DClosure4.this.owner, unitId, DClosure4.this.owner.G, DClosure4.this.owner.x);
                    DClosure4.this.owner.E.removeMessages(123456);
                    DClosure4.this.owner.E.removeMessages(5);
                    if (!DClosure4.this.owner.f_3 && DClosure4.this.owner.p != null) {
                        DClosure4.this.owner.f_3 = true;
                        com.mintegral.msdk.reward.c.a.a(DClosure4.this.owner.g_3, info, DClosure4.this.owner.h_3, DClosure4.this.owner.x);
                        DClosure4.this.owner.p.a(info);
                        g.a("RewardMVVideoAdapter", "播放模板下载失败，非大模板 onVideoLoadFail");
                    }
                }
            });
        } else if (this.mode == 1) {
            g.a("RewardMVVideoAdapter", "播放模板下载失败，大模板，nscpt 1");
            if (this.owner.p != null) {
                this.owner.E.post(new Runnable() {
                    @Override
                    public final void run() {
                        d.access$23700(DClosure4.this.owner, unitId, DClosure4.this.owner.G, DClosure4.this.owner.x);
                        DClosure4.this.owner.E.removeMessages(123456);
                        DClosure4.this.owner.E.removeMessages(5);
                        if (!DClosure4.this.owner.f_3 && DClosure4.this.owner.p != null) {
                            DClosure4.this.owner.f_3 = true;
                            com.mintegral.msdk.reward.c.a.a(DClosure4.this.owner.g_3, info, DClosure4.this.owner.h_3, DClosure4.this.owner.x);
                            DClosure4.this.owner.p.a(info);
                            g.a("RewardMVVideoAdapter", "播放模板下载失败，大模板，nscpt 1 onVideoLoadFail");
                        }
                    }
                });
            }
        }
    }
}
