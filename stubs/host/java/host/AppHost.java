/*
 * The Robolectric host's side of the start: Robolectric has created the Application of the
 * manifest; this starts the manifest's launcher activity and runs the main looper, starting each
 * activity and service that the app asks for, as the device would, and hands back the activity
 * in front.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public final class AppHost {
    private static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private static final Map<String, Service> services = new HashMap<>();
    private static Application application;

    private AppHost() {
    }

    /** Starts the launcher activity and runs the app for the given time (ms of the main looper). */
    public static Activity start(long millis) {
        Application app = RuntimeEnvironment.getApplication();
        run(0);
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return run(millis);
    }

    /** Runs the main looper for the given time, starting the activities asked for on the way. */
    public static Activity run(long millis) {
        return runUntil(() -> false, millis);
    }

    /** Runs the app as run() does, until done holds or the given time has passed. */
    public static Activity runUntil(BooleanSupplier done, long millis) {
        Application app = RuntimeEnvironment.getApplication();
        if (app != application) {  // a new test: a new app
            application = app;
            stack.clear();
            // One JVM runs one app after another, where a device runs one per process: the last
            // app's services end with it, ARouter keeps the first app's context, and ButterKnife's
            // click debounce may still be waiting for the last test's looper.
            for (Service service : services.values()) {
                try {
                    service.onDestroy();
                } catch (RuntimeException gone) {  // its app (and what it registered there) is gone
                }
            }
            services.clear();
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppHost.class.getClassLoader(),
                    "com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        }
        for (long passed = 0; passed < millis && !done.getAsBoolean(); passed += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);  // lets the app's worker threads (network, broker) answer
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                startService(next);
            }
            // an intent for another app's screen (no component: a picker, the installer, the
            // permission prompt) stays in the queue, for the test to take as that app would
            List<Intent> started = ReflectionHelpers.getField(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "startedActivities");
            while ((next = started.stream().filter(intent -> intent.getComponent() != null).findFirst().orElse(null)) != null) {
                started.remove(next);
                launch(next);
            }
            settle();
        }
        ShadowLooper.idleMainLooper();
        return front();
    }

    /** The activity in front: the last one started that has not finished. */
    public static Activity front() {
        settle();
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Finished activities end; the one they uncover comes back to the front, as on a device. */
    private static void settle() {
        boolean uncovered = false;
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> finished = stack.pop();
            if (!uncovered) {
                finished.pause().stop();
            }
            finished.destroy();
            uncovered = true;
        }
        for (ActivityController<? extends Activity> below : stack) {
            if (below.get().isFinishing()) {
                below.destroy();
            }
        }
        stack.removeIf(controller -> controller.get().isFinishing());
        if (uncovered && !stack.isEmpty()) {
            stack.peek().restart().resume();
        }
    }

    /** The running service of the given class, created on its first start; null if never started. */
    public static <T extends Service> T service(Class<T> type) {
        return type.cast(services.get(type.getName()));
    }

    private static void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        Service service = services.get(name);
        try {
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
                services.put(name, service);
            }
            service.onStartCommand(intent, 0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts an activity as the app's own startActivity would, and runs the app for the given time. */
    public static Activity launch(Intent intent, long millis) {
        run(0);
        launch(intent);
        return run(millis);
    }

    private static void launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> covered = stack.peek();
            if (covered != null && !covered.get().isFinishing()) {
                covered.pause();
            }
            stack.push(Robolectric.buildActivity(type, intent).setup());
            if (covered != null && !covered.get().isFinishing()) {
                covered.stop();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
