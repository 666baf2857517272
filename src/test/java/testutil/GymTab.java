package testutil;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.renvivan.b_main.R;
import com.renvivan.b_main.fragment.GymFragment;

import org.robolectric.Robolectric;

import host.AppHost;

/**
 * The gym tab, hosted in a plain FragmentActivity until MainActivity joins the build.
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
}
