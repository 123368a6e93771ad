package com.mintegral.msdk.reward.c;

import android.content.Context;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.g;

import java.util.List;

/**
 * The load reports. Stand-in: there is no report server, so each report line goes to the log.
 */
public final class a {
    /**
     * Written once per load at most, because d guards it with isLoadFailReported. The timeout
     * passes "load timeout".
     */
    public static void a(Context context, String reason, String unitId, String requestId) {
        g.a("RewardReport", "load failed: unit_id=" + unitId + " request_id=" + requestId + " reason=" + reason);
    }

    /**
     * Logs the campaign count; a null list throws.
     */
    public static void a(Context context, List<CampaignEx> campaigns, String unitId) {
        g.a("RewardReport", "load success: unit_id=" + unitId + " campaigns=" + campaigns.size());
    }
}
