package testutil;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.renvivan.b_main.R;
import com.renvivan.b_main.fragment.GymFragment;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

import host.AppHost;

/**
 * The gym tab, hosted in a plain FragmentActivity until MainActivity joins the build; and the
 * user page (/user/activity, b_user's UserActivity, not in the build yet) routed to a bare
 * Activity, so that the intent the app builds for it can be read.
 */
public final class GymTab {

    private GymTab() {
    }

    /** Opens the gym tab and runs the app until its board has loaded. */
    public static GymFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GymFragment gym = new GymFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gym).commitNow();
        AppHost.runUntil(() -> text(gym.getView().findViewById(R.id.now_view)).length() > 0, 10000);
        return gym;
    }

    public static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** Routes /user/activity to a bare Activity. */
    @SuppressWarnings("unchecked")
    public static void routeUserPage() throws Exception {
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        ((Map<String, RouteMeta>) routes.get(null)).put("/user/activity",
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/user/activity", "user", -1, Integer.MIN_VALUE));
    }
}
