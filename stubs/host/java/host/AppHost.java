/*
 * The Robolectric host's side of the start: Robolectric has created the Application of the
 * manifest; this starts the manifest's launcher activity and runs the main looper, starting each
 * activity and service that the app asks for, as the device would, hands a finished activity's
 * result to the activity that started it for one, and hands back the activity in front.
 */
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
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
    /** An activity started for a result: the activity that asked, and the intent it asked with. */
    private static final Map<Activity, Map.Entry<Activity, Intent>> requests = new HashMap<>();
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
            requests.clear();
            // One JVM runs one app after another, where a device runs one per process: the last
            // app's services end with it, ARouter keeps the first app's context, ButterKnife's
            // click debounce may still be waiting for the last test's looper, and FileProvider
            // keeps the first app's folders.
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
            ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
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

    /**
     * Finished activities end; the one they uncover comes back to the front, as on a device, and
     * each activity that started a finished one for a result gets that result before it resumes.
     */
    private static void settle() {
        boolean uncovered = false;
        List<Activity> ended = new ArrayList<>();
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> finished = stack.pop();
            if (!uncovered) {
                finished.pause().stop();
            }
            finished.destroy();
            ended.add(finished.get());
            uncovered = true;
        }
        for (ActivityController<? extends Activity> below : stack) {
            if (below.get().isFinishing()) {
                below.destroy();
                ended.add(below.get());
            }
        }
        stack.removeIf(controller -> controller.get().isFinishing());
        if (uncovered && !stack.isEmpty()) {
            stack.peek().restart();
        }
        for (Activity finished : ended) {
            Map.Entry<Activity, Intent> request = requests.remove(finished);
            if (request != null && !request.getKey().isFinishing()) {
                shadowOf(request.getKey()).receiveResult(request.getValue(),
                        shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            }
        }
        if (uncovered && !stack.isEmpty()) {
            stack.peek().resume();
        }
    }

    /** The running service of the given class, created on its first start; null if never started. */
    public static <T extends Service> T service(Class<T> type) {
        return type.cast(services.get(type.getName()));
    }

    private static void startService(Intent asked) {
        // a device hands the service its own copy of the intent, extras and all
        Parcel parcel = Parcel.obtain();
        asked.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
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
            List<ShadowActivity.IntentForResult> asked = ReflectionHelpers.getField(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "startedActivitiesForResults");
            ShadowActivity.IntentForResult request = asked.stream().filter(each -> each.intent == intent).findFirst().orElse(null);
            asked.remove(request);
            stack.push(Robolectric.buildActivity(type, intent).setup());
            if (request != null && request.requestCode >= 0 && covered != null && !covered.get().isFinishing()) {
                requests.put(stack.peek().get(), new AbstractMap.SimpleEntry<>(covered.get(), intent));
            }
            if (covered != null && !covered.get().isFinishing()) {
                covered.stop();
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {  // the app's one task: all others end
                stack.stream().skip(1).forEach(below -> below.get().finish());
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
