/*
 * Queries every video and then every picture from external MediaStore, each newest first, into one
 * list that a three-column grid shows. The adapter reports checks through checkGroup, which keeps
 * one selected item. Back, or confirm with nothing selected, finishes without a result. All
 * querying and cover extraction run on the main thread in onCreate.
 */
package com.renvivan.b_common;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivan.b_common.adapter.upload.VideoSelectedAdapter;
import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.entity.upload.LocalVideoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地媒体选择: the device's videos and pictures; the chosen one goes back under "video" with
 * result code 4.
 */
public class VideoSelectedActivity extends BaseActivity implements VideoSelectedAdapter.CheckInterface {

    @BindView(R.id.video_recycler)
    RecyclerView recyclerView;

    /**
     * Filled only in onCreate. Adapter positions index straight into this list.
     */
    private final List<LocalVideoBean> mData = new ArrayList<>();
    private LocalVideoBean selected;

    public static void startVideoSelectedActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VideoSelectedActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_selected);
        // Videos are loaded before pictures, so every video sits ahead of every picture in mData.
        loadMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video");
        loadMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "img");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new VideoSelectedAdapter(this, mData, this));
    }

    private void loadMedia(Uri uri, String mediaType) {
        boolean video = mediaType.equals("video");
        // The last two columns depend on the type. Index 7 is duration for videos and size for
        // pictures, and index 8 is resolution for videos and title for pictures. The bean reads
        // indexes 7 and 8 only for videos.
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.DATE_ADDED, video ? MediaStore.Video.Media.DURATION : MediaStore.MediaColumns.SIZE,
                video ? MediaStore.Video.Media.RESOLUTION : MediaStore.MediaColumns.TITLE};
        // A null cursor skips the loop, and try-with-resources does not call close on a null
        // resource.
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                // For a picture, the cover is its own path, the resolution is "" and the duration
                // is 0. A video's cover is a frame file written by cover().
                mData.add(new LocalVideoBean(cursor.getInt(0), 0, mediaType, path, video ? cover(path) : path,
                        cursor.getString(2), video ? cursor.getString(8) : "", cursor.getString(3),
                        video ? cursor.getLong(7) : 0, cursor.getInt(4), cursor.getInt(5), cursor.getString(6)));
            }
        }
    }

    // 视频封面: the first frame, kept as a picture file so that it can be shown and uploaded
    private String cover(String videoPath) {
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        // A video whose frame cannot be read gets an empty cover path rather than failing the
        // whole load.
        if (frame == null) {
            return "";
        }
        // The file name is the video's file name plus .jpg; for example, clip.mp4 gives
        // clip.mp4.jpg in the cache directory.
        File file = new File(getCacheDir(), new File(videoPath).getName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return "";
        }
        return file.getPath();
    }

    @Override
    public void checkGroup(int position, boolean isChecked) {
        // Unchecking any item clears the selection, even if a different item was the one selected.
        selected = isChecked ? mData.get(position) : null;
    }

    @OnClick({R.id.video_back, R.id.video_confirm})
    public void onClick(View view) {
        // Back, or confirm with nothing selected, leaves the result unset, so the caller receives
        // RESULT_CANCELED.
        if (view.getId() == R.id.video_confirm && selected != null) {
            setResult(4, new Intent().putExtra("video", selected));
        }
        finish();
    }
}
