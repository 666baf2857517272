package testutil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renvivan.b_common.db.manager.DownDataManager;
import com.renvivan.b_common.entity.FitnessBean;
import com.renvivan.b_common.fragment.CommentsDialogFragment;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.activity.FitnessActivity;
import com.renvivan.b_main.activity.VideoDetailsActivity;
import com.renvivan.b_main.entity.FitnessList;
import com.renvivan.b_main.network.manager.FitnessRequestManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import host.AppHost;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** The video screens' shared test state and lookups. */
public final class Videos {
    private Videos() {
    }

    /**
     * A fresh app: no video screen or comments sheet left open by an earlier test, and the host's
     * media player knows every source (a 2 s video, prepared at once), and the downloads are
     * those of this app's own database.
     */
    public static void reset() {
        ReflectionHelpers.setStaticField(DownDataManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(FitnessActivity.class, "flag", false);
        ReflectionHelpers.setStaticField(VideoDetailsActivity.class, "flag", false);
        CommentsDialogFragment.commentsDialogFragment = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /**
     * The activity the screen just started for a result (a picker, the permission prompt),
     * taken from the host, which would otherwise start it.
     */
    public static ShadowActivity.IntentForResult takeStarted(Activity screen) {
        shadowOf(screen).getNextStartedActivity();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** The first page of the tag's videos, as the videos tab's grid asks for them. */
    public static List<FitnessBean> page(int tag) {
        AtomicReference<FitnessList> page = new AtomicReference<>();
        FitnessRequestManager.getInstance().getFitnessv(tag, 10, "", new NetworkCallback<FitnessList>() {
            public void onSuccess(BaseResponse<FitnessList> response, String desc) {
                page.set(response.data);
            }

            public void onError(Throwable t) {
            }
        });
        AppHost.runUntil(() -> page.get() != null, 10000);
        return page.get().getList();
    }

    /** The bytes the stand-in serves at the url. */
    public static byte[] fetch(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException(url + ": " + response.code());
            }
            return response.body().bytes();
        }
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The views of a list's rows, laid out as the screen shows them. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** A finger drawn slowly up the list until it can go no further, then lifted. */
    public static void scrollToEnd(RecyclerView list) {
        for (int n = 0; n < 20 && list.canScrollVertically(1); n++) {
            long start = android.os.SystemClock.uptimeMillis();
            float x = list.getWidth() / 2f;
            float y = list.getHeight() - 10;
            list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 10; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 100, MotionEvent.ACTION_MOVE, x, y - i * (y - 10) / 10, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + 1100, MotionEvent.ACTION_UP, x, 10, 0));
            AppHost.run(100);
        }
    }

    /** Runs the app until the list shows the given number of rows. */
    public static List<View> awaitRows(RecyclerView list, int count) {
        AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count, 15000);
        return rows(list);
    }

    /** A small picture (an 8x8 PNG) in the app's cache, as a gallery would hand it back. */
    public static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
