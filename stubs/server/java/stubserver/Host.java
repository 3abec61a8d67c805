// Stand-in for the device and the game engine that host the app: starts AppActivity under Robolectric,
// feeds the game's bridge messages to it and saves a picture of its window.
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.teldevel.libcocoscreator2dx.tsinterface.AppDelegate;
import com.teldevel.libcocoscreator2dx.ui.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Run with: mvn test -Dtest=Host -Dsurefire.failIfNoSpecifiedTests=false
 * -Dhost.messages=FILE -Dhost.png=FILE. Each line of the messages file is one TsParamBean JSON, passed to
 * AppDelegate.receivedFromH5 as the game's script would; what the app sends back to the game is printed by
 * the engine stand-in (lines starting with "evalString: ").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Host {
    @Test
    public void run() throws Exception {
        StubServer.start();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Let the start's requests, downloads and preloads finish.
        Pump.until(() -> false, 5000);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("host.messages")), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty()) continue;
            System.out.println("receivedFromH5: " + line);
            AppDelegate.receivedFromH5(line);
            Pump.until(() -> false, 3000);
            watchVideos(activity);
        }
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(System.getProperty("host.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved to " + System.getProperty("host.png"));
    }

    /** The device plays each shown video player to its end, then the user taps its close button. */
    private static void watchVideos(AppActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragment.getView();
            VideoView video = view == null ? null : view.findViewById(com.dalsalia.huyusdk.R.id.hys_video_view);
            if (video == null) continue;
            System.out.println("device: the video plays to its end, the user closes it");
            shadowOf(video).getOnPreparedListener().onPrepared(null);
            shadowOf(video).getOnCompletionListener().onCompletion(null);
            view.findViewById(com.dalsalia.huyusdk.R.id.hys_video_close).performClick();
            Pump.until(() -> false, 3000);
        }
    }
}
