/*
 * Runs d end to end under Robolectric with file: URLs in a temporary folder, so downloads through
 * j succeed or fail without a network. Each load waits for c's single worker to drain, then idles
 * the main looper so that posted callbacks, preloads and reports all run. answers records what the
 * listener heard, and each test expects it to end with exactly one entry.
 */
package com.mintegral.msdk.reward.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Loads campaigns through the adapter from local files and checks the one answer its listener hears.
 */
@RunWith(RobolectricTestRunner.class)
public final class RewardVideoLoadTest {
    private static final List<String> SUCCESS = Collections.singletonList("success");

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /**
     * Shared across loads and cleared by each one, so a late answer such as the timeout lands here
     * after load returns.
     */
    private final List<String> answers = new ArrayList<String>();

    /** A file: URL of a new file, or of none when the name is null. */
    private String url(String name) throws Exception {
        // A null name gives a path that is never written, so opening its URL throws; every null
        // call returns the same URL.
        File file = new File(this.folder.getRoot(), name == null ? "missing" : name);
        if (name != null) {
            Files.write(file.toPath(), name.getBytes("UTF-8"));
        }
        return file.toURI().toString();
    }

    private static CampaignEx campaign(String video, String template, String mof, int nscpt) {
        CampaignEx campaign = new CampaignEx();
        campaign.setVideoUrl(video);
        campaign.setRewardTemplateMode(template == null ? null : new CampaignEx.c(template));
        campaign.setMof_template_url(mof);
        campaign.setNscpt(nscpt);
        return campaign;
    }

    /** Loads, waits for every download and runs what they post to the main looper. */
    private List<String> load(CampaignEx... campaigns) throws Exception {
        this.answers.clear();
        new d(RuntimeEnvironment.getApplication(), "unit", new d.a() {
            @Override
            public void a() {
                answers.add("success");
            }

            @Override
            public void a(String reason) {
                answers.add("fail: " + reason);
            }
        }).a(Arrays.asList(campaigns), "request");
        // The empty task runs only after every download queued earlier on the single worker, so
        // get() returns once their results are posted.
        c.o.a.worker.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        // Runs the posted callbacks and the preloads they post in turn, but not the 60-second
        // timeout, which needs the clock advanced.
        shadowOf(Looper.getMainLooper()).idle();
        return this.answers;
    }

    @Test
    public void loadSucceeds() throws Exception {
        // Campaigns with no play template or an empty URL need only their videos.
        assertEquals(SUCCESS, load(campaign(url("v1"), null, null, 0), campaign(url("v2"), "", null, 0)));

        String template = url("t3");
        assertEquals(SUCCESS, load(campaign(url("v3"), template, null, 0), campaign(url("v4"), url("t4"), null, 0)));
        assertTrue(c.o.a.b(template));

        String mof = url("m5");
        assertEquals(SUCCESS, load(campaign(url("v5"), null, mof, 0)));
        assertTrue(c.o.a.b(mof));
    }

    @Test
    public void videoThatDoesNotOpenFailsNamingIt() throws Exception {
        String video = url(null);
        List<String> answer = load(campaign(url("v1"), null, null, 0), campaign(video, null, null, 0));
        assertEquals(1, answer.size());
        assertTrue(answer.get(0), answer.get(0).startsWith("fail: ") && answer.get(0).contains(video));
    }

    @Test
    public void playTemplateThatDoesNotOpenFailsUnlessBigTemplateWithNscpt0() throws Exception {
        List<String> failure = Collections.singletonList("fail: tpl download failed: " + url(null));
        assertEquals(failure, load(campaign(url("v1"), url(null), null, 0)));
        // nscpt 1 makes a failed play template fatal under a big template; with nscpt 0 the
        // failure is ignored and the load succeeds.
        assertEquals(failure, load(campaign(url("v2"), url(null), url("m2"), 1)));
        assertEquals(SUCCESS, load(campaign(url("v3"), url(null), url("m3"), 0)));
    }

    @Test
    public void bigTemplateThatDoesNotOpenTimesOut() throws Exception {
        // The big template fails to download, which is only logged, so nothing is heard until the
        // clock passes the 60-second timeout.
        assertEquals(Collections.emptyList(), load(campaign(url("v1"), null, url(null), 0)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(Collections.singletonList("fail: load timeout"), this.answers);
    }
}
