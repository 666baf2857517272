/*
 * Lets the user crop an image and hands the result back to the caller as a PNG file. The caller
 * starts it with startPortraitForResult and a path; initView decodes that file into the
 * ClipImageLayout's zoom view and makes sure the portrait directory and a .nomedia file exist. The
 * use button clips the current crop, and saveBitmapToFile writes it under a millisecond-timestamp
 * name and returns its path in "picturePath" with RESULT_OK. The back button finishes without
 * setting a result, so the caller receives RESULT_CANCELED.
 */
package com.renvivan.b_common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvivan.b_common.R;
import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.common.Constants;
import com.renvivan.b_common.utils.NativeUtil;
import com.renvivan.b_common.view.ClipImageLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PortraitEditorActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.portrait_clipImageLayout)
    ClipImageLayout clipImageLayout;

    /**
     * Holds the path of the last saved file.
     */
    private String portraitFilePath = "";

    public static void startPortraitForResult(Activity activity, int requestCode, String imagePath){
        Intent intent = new Intent(activity, PortraitEditorActivity.class);
        intent.putExtra("imagePath", imagePath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrait);
        initView();
    }

    private void initView() {

        String imagePath = getIntent().getStringExtra("imagePath");
        // With a missing or empty path nothing is decoded and the zoom view keeps its current
        // content; decodeFile returns null for a file it cannot read.
        if (!TextUtils.isEmpty(imagePath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            clipImageLayout.getZoomImageView().setImageBitmap(bitmap);
        }

        File file = new File(Constants.HEAD_PORTRAIT_FILE_PATH);
        if (!file.exists()){
            file.mkdirs();
        }
        // A .nomedia file keeps the Android media scanner from listing the saved portraits in
        // galleries; a failure to create it is printed and ignored.
        File noMediaFile = new File(Constants.HEAD_PORTRAIT_FILE_PATH + "/.nomedia");
        if (!noMediaFile.exists()){
            try {
                noMediaFile.createNewFile();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.portrait_use, R.id.portrait_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.portrait_use:
                saveBitmapToFile(clipImageLayout.clip());
                break;
            case R.id.portrait_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void saveCompressToFile(final Bitmap bitmap){
        String pictureName = System.currentTimeMillis() + ".jpg";
        String picturePath = Constants.HEAD_PORTRAIT_FILE_PATH + "/" + pictureName;
        String photoPath = new File(picturePath).getPath();
        NativeUtil.compressBitmap(bitmap, photoPath);
        Intent intent = new Intent();
        intent.putExtra("pictureName", pictureName);
        intent.putExtra("picturePath", picturePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void saveBitmapToFile(Bitmap bitmap){

        try {
            // The name is the current time in milliseconds, for example 1234567890123.png, so two
            // saves within the same millisecond get the same name.
            String name = System.currentTimeMillis() + ".png";
            portraitFilePath = Constants.HEAD_PORTRAIT_FILE_PATH + "/" + name;
            File file = new File(portraitFilePath);
            boolean created = true;
            // created stays true when the file already exists, so that file is overwritten; if
            // createNewFile returns false, nothing is written and the screen stays open.
            if (!file.exists()) {
                created = file.createNewFile();
            }
            if (created) {
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value of 100 has no effect;
                    // try-with-resources closes the stream even if compress or flush throws.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }

                Intent intent = new Intent();
                intent.putExtra("picturePath", portraitFilePath);
                setResult(RESULT_OK, intent);
                finish();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
