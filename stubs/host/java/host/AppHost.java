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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public final class AppHost {
    private static final Deque<Activity> stack = new ArrayDeque<>();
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
                service.onDestroy();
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
            // an intent for another app's screen (no component: a picker, the installer) stays
            // first in the queue, for the test to take as that app would
            while ((next = shadowOf(app).peekNextStartedActivity()) != null && next.getComponent() != null) {
                launch(shadowOf(app).getNextStartedActivity());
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
            stack.push(Robolectric.buildActivity(type, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
