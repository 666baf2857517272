/*
 * Stands in for the device's media store in tests: hold registers this provider under the media
 * store's authority and gives the shadow metadata retriever the file's size, duration and one
 * frame. query answers the external video URI with a single row built from that file, and any
 * other URI with an empty cursor. hold must run before any query, since the row reads the static
 * file.
 */
package testutil;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

/** The device's media store as the video picker reads it: one video. */
public class MediaRows extends ContentProvider {
    /**
     * Static so that the provider instance Robolectric creates sees what hold was given; null
     * until then.
     */
    static File video;

    /** The device holds the given video (320x240, two seconds) and nothing else. */
    public static void hold(File file) {
        video = file;
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame time is in microseconds: 1,000,000 is the middle of the 2000 ms duration.
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1_000_000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            // Values go in by position, so the caller's projection must name exactly nine columns
            // in this order; any other count makes addRow throw.
            cursor.addRow(new Object[]{1, video.getPath(), video.getName(), "video/mp4", 320, 240, 1700000000, 2000, "320x240"});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
