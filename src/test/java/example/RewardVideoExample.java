/*
 * Robolectric test that writes a tiny video file and an HTML file into a temp folder and builds
 * two campaigns that point at them by file URI, one also carrying the template. It passes both to
 * d with a callback whose two methods each set answer. It then runs the main looper until answer
 * is set or the wait runs out, and prints it.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.reward.a.d;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the app: loads two campaigns from local files and prints what the listener hears.
 */
@RunWith(RobolectricTestRunner.class)
public final class RewardVideoExample {
    /**
     * Stays null until a callback runs; the wait loop stops on the first non-null value.
     */
    private String answer;

    @Test
    public void loadRewardVideo() throws Exception {
        File folder = Files.createTempDirectory("reward").toFile();
        File video = new File(folder, "video.mp4");
        File template = new File(folder, "template.html");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24});
        Files.write(template.toPath(), "<html>play</html>".getBytes("UTF-8"));

        CampaignEx videoOnly = new CampaignEx();
        videoOnly.setVideoUrl(video.toURI().toString());
        CampaignEx withTemplate = new CampaignEx();
        withTemplate.setVideoUrl(video.toURI().toString());
        // Differs from the first campaign only by this template setting.
        withTemplate.setRewardTemplateMode(new CampaignEx.c(template.toURI().toString()));

        d adapter = new d(RuntimeEnvironment.getApplication(), "example_unit", new d.a() {
            @Override
            public void a() {
                answer = "onVideoLoadSuccess";
            }

            @Override
            public void a(String reason) {
                answer = "onVideoLoadFail: " + reason;
            }
        });
        adapter.a(Arrays.asList(videoOnly, withTemplate), "example_request");
        // The loop runs at most 500 rounds of about 10 ms each, so roughly five seconds; if no
        // callback fires, null is printed.
        for (int i = 0; i < 500 && answer == null; i++) {
            // Runs tasks queued on the main looper, so callbacks posted there can execute.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println(answer);
    }
}
