// Part of the host stand-in: what Android's own loopers and services would do for the app under Robolectric.
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper, the services the app asked for and the time that passes, until a
 * condition holds or the time is up. Background work (OkHttp, Rx io) runs on its own threads.
 */
public final class Pump {
    private Pump() {
    }

    public static boolean until(BooleanSupplier done, long maxMillis) {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + maxMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started).create().startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }
}
