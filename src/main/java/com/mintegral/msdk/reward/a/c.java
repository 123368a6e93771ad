/*
 * Runs campaign resource work for the reward adapter d. Video and template downloads go through j
 * on one worker thread, so they run one at a time in the order they were queued. A template
 * preload instead reads the already downloaded file on the calling thread. Every outcome is posted
 * to the Handler the caller passes, so listeners never run on the worker. Preloaded template text
 * is kept in a map keyed by URL that b checks, and callers share the single instance c.o.a.
 */
package com.mintegral.msdk.reward.a;

import android.content.Context;
import android.os.Handler;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.videocommon.a_2;
import com.mintegral.msdk.videocommon.download.j;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The campaign resource manager: downloads videos and templates on one worker thread and
 * preloads templates. Stand-in: there is no renderer, so a preload keeps the template in memory.
 */
public final class c {
    /**
     * Single thread, so tasks run in FIFO order; the test submits an empty task here and waits on
     * it to know that earlier downloads are done.
     */
    final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Maps a URL to its template text; only the preload path writes it, on whichever thread calls
     * that path.
     */
    private final Map<String, String> preloadedTemplates = new HashMap<String, String>();

    /**
     * Hears the result of a campaign download.
     */
    public interface e {
        void a(String unitId, String requestId, List<CampaignEx> campaigns);

        void a(String unitId, String requestId, List<CampaignEx> campaigns, String reason);
    }

    /**
     * Hears the result of a template download.
     */
    public interface k {
        void a(String unitId, String url, String requestId);

        void a(String unitId, String url, String requestId, String reason);
    }

    /**
     * Hears the result of a template preload.
     */
    public interface l {
        void a(String unitId, String url, String requestId, String localPath, a_2.a videoResourceType);

        void a(String unitId, String url, String requestId, String localPath, a_2.a videoResourceType, String failStatus);
    }

    /**
     * Holds the one instance.
     */
    static final class o {
        /**
         * Built on first use of class o, per Java class initialization, and shared by every
         * caller.
         */
        static final c a = new c();
    }

    /**
     * Downloads every campaign's video; the first that fails gives the failure.
     */
    public final void a(final Handler handler, final String unitId, final String requestId, final List<CampaignEx> campaigns, final e listener) {
        this.worker.execute(new Runnable() {
            @Override
            public final void run() {
                // Downloads run one by one, and an empty list posts success at once. The first
                // IOException skips the rest and posts only the failure, whose reason names that
                // video URL.
                for (CampaignEx campaign : campaigns) {
                    try {
                        j.a().b(campaign.getVideoUrl());
                    } catch (IOException exception) {
                        final String reason = "video download failed: " + campaign.getVideoUrl();
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                listener.a(unitId, requestId, campaigns, reason);
                            }
                        });
                        // Returning here stops the success post below, so the listener hears
                        // exactly one callback.
                        return;
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        listener.a(unitId, requestId, campaigns);
                    }
                });
            }
        });
    }

    /**
     * Downloads one template.
     */
    public final void a(final Handler handler, final String unitId, final String requestId, final String url, final k listener) {
        this.worker.execute(new Runnable() {
            @Override
            public final void run() {
                String reason = null;
                try {
                    j.a().b(url);
                } catch (IOException exception) {
                    reason = "tpl download failed: " + url;
                }
                final String failStatus = reason;
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (failStatus == null) {
                            listener.a(unitId, url, requestId);
                        } else {
                            listener.a(unitId, url, requestId, failStatus);
                        }
                    }
                });
            }
        });
    }

    /**
     * Preloads a play template.
     */
    public final void a(Handler handler, Context context, String requestId, String extra, String url, boolean v, CampaignEx campaign, List<CampaignEx> campaigns, String localPath, String unitId, String extra2, int q, l listener) {
        // Only handler, unitId, requestId, url, localPath and listener are used; the other
        // arguments are ignored and the result is tagged PLAY_TEMPLATE.
        a(handler, unitId, requestId, url, localPath, a_2.a.PLAY_TEMPLATE, listener);
    }

    /**
     * Preloads the big template.
     */
    public final void a(Handler handler, Context context, String requestId, String extra, String unitId, String url, boolean v, CampaignEx campaign, List<CampaignEx> campaigns, String localPath, String extra2, int q, l listener, boolean isPlayTemplate) {
        // Same as the play-template form but tagged BIG_TEMPLATE; the extra arguments,
        // isPlayTemplate included, are ignored.
        a(handler, unitId, requestId, url, localPath, a_2.a.BIG_TEMPLATE, listener);
    }

    /**
     * Runs synchronously on the caller's thread. A null localPath fails without reading anything;
     * otherwise the whole file is read as UTF-8 and stored under url, replacing any earlier text.
     * Either way the outcome is posted, so the listener runs outside this call.
     */
    private void a(Handler handler, final String unitId, final String requestId, final String url, final String localPath, final a_2.a type, final l listener) {
        String reason = localPath == null ? "preload tpl failed, not downloaded: " + url : null;
        if (reason == null) {
            try {
                this.preloadedTemplates.put(url, new String(Files.readAllBytes(Paths.get(localPath)), StandardCharsets.UTF_8));
            } catch (IOException exception) {
                reason = "preload tpl failed: " + url;
            }
        }
        final String failStatus = reason;
        handler.post(new Runnable() {
            @Override
            public final void run() {
                if (failStatus == null) {
                    listener.a(unitId, url, requestId, localPath, type);
                } else {
                    listener.a(unitId, url, requestId, localPath, type, failStatus);
                }
            }
        });
    }

    /**
     * Whether the template at the URL is preloaded.
     */
    public final boolean b(String url) {
        // True once any preload of this URL has succeeded; entries are never removed, so a
        // template preloaded in an earlier load still counts.
        return this.preloadedTemplates.containsKey(url);
    }
}
