/*
 * The Robolectric host's side of the start: Robolectric has created the Application of the
 * manifest; this starts the manifest's launcher activity and runs the main looper, starting each
 * activity that the app asks for, as the device would, and hands back the one in front.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

public final class AppHost {
    private static final Deque<Activity> stack = new ArrayDeque<>();

    private AppHost() {
    }

    /** Starts the launcher activity and runs the app for the given time (ms of the main looper). */
    public static Activity start(long millis) {
        Application app = RuntimeEnvironment.getApplication();
        stack.clear();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return run(millis);
    }

    /** Runs the main looper for the given time, starting the activities asked for on the way. */
    public static Activity run(long millis) {
        Application app = RuntimeEnvironment.getApplication();
        for (long passed = 0; passed < millis; passed += 50) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);  // lets the app's worker threads (network, broker) answer
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                launch(next);
            }
        }
        ShadowLooper.idleMainLooper();
        return front();
    }

    /** The activity in front: the last one started that has not finished. */
    public static Activity front() {
        while (!stack.isEmpty() && stack.peek().isFinishing()) {
            stack.pop();
        }
        return stack.peek();
    }

    private static void launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(type, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
