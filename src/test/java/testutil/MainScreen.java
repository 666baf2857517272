package testutil;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.renvivan.b_common.AppContext;
import com.renvivan.b_main.R;
import com.renvivan.b_main.fragment.GymFragment;
import com.renvivan.b_main.main.views.MainActivity;

import host.AppHost;

/** The main screen, opened as the app opens it after a login, and its tabs. */
public final class MainScreen {

    private MainScreen() {
    }

    public static MainActivity open() {
        return (MainActivity) AppHost.launch(new Intent(AppContext.getInstance(), MainActivity.class), 300);
    }

    /** Opens the main screen on its gym tab and runs the app until the board has loaded. */
    public static GymFragment gym() {
        GymFragment gym = shown(open(), GymFragment.class);
        AppHost.runUntil(() -> text(gym.getView().findViewById(R.id.now_view)).length() > 0, 10000);
        return gym;
    }

    /** Taps a tab of the main screen and gives the fragment it shows. */
    public static <T extends Fragment> T tab(MainActivity main, int tabId, Class<T> type) {
        main.findViewById(tabId).performClick();
        AppHost.run(0);
        return shown(main, type);
    }

    public static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    public static String text(Object view) {
        return ((TextView) view).getText().toString();
    }
}
