/*
 * Lists local pictures in a RecyclerView with a check box on each row, and lets the user check up
 * to three. setData replaces the list, and binding sets each box from checkedPaths, a list of
 * checked picture paths shared by all rows. A click on a box updates the shared checkedCount and
 * checkedPaths. It then reports the count, the path and the new state to the CheckInterface given
 * at construction. A fourth check is undone and a toast is shown instead.
 */
package com.renvivan.b_common.adapter.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvivan.b_common.R;
import com.renvivan.b_common.entity.upload.LocalPictureBean;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_common.utils.ToastUtil;
import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureListAdapter extends RecyclerView.Adapter<PictureListAdapter.ClassifyHolder> {
    private Context mContext;

    List<LocalPictureBean> mPictureData = new ArrayList<>();
    LocalPictureBean localPicture;
    private CheckInterface checkInterface;
    int checkedCount;
    boolean isExist;
    /** Paths of the checked pictures, so that a recycled row shows its own picture's box. */
    List<String> checkedPaths = new ArrayList<>();

    public PictureListAdapter(Context context,CheckInterface checkInterface) {
        this.mContext = context;
        this.checkInterface = checkInterface;
    }

    /**
     * Decodes in two passes. The first, with inJustDecodeBounds, reads only the image size into
     * options. The sample size is then chosen from that size and the requested width and height,
     * and the second pass decodes the scaled-down bitmap. An exception in the first pass is
     * printed and the second pass still runs.
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calculate inSampleSize
        options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * A null list is ignored and keeps the current pictures. Otherwise the items are copied into
     * this adapter's own list, so later changes to the caller's list don't show until setData is
     * called again.
     */
    public void setData(List<LocalPictureBean> list) {
        if (list != null) {
            mPictureData.clear();
            mPictureData.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ClassifyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent on every creation, replacing the one from the
        // constructor; the toast in onClick uses it.
        mContext = parent.getContext();
        return new ClassifyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_picture_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ClassifyHolder holder, int position) {
        if (mPictureData.size() > 0) {
            // localPicture holds the last bound picture; onClick falls back to it only when the
            // holder has no adapter position.
            localPicture = mPictureData.get(position);
            holder.checkBox.setChecked(checkedPaths.contains(localPicture.getPath()));
        }
    }

    @Override
    public int getItemCount() {
        return mPictureData.size();
    }


    class ClassifyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.cbox)
        CheckBox checkBox;

        ClassifyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.cbox})
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cbox:
                    // The box has already toggled when the click arrives, so isChecked gives the
                    // new state: checking adds one to the count and unchecking takes one away.
                    if (checkBox.isChecked()) {
                        checkedCount++;
                    } else {
                        checkedCount--;
                    }
                    Log.e("多了" + checkedCount);
                    // Above three, the box is unchecked again, the count takes the increment back
                    // and the callback is not called.
                    if (checkedCount > 3) {
                        // Example: with three checked, a fourth check makes the count 4; the box
                        // is reset and the count goes back to 3.
                        checkBox.setChecked(false);
                        checkedCount--;
                        ToastUtil.showToast(mContext, "最多三张");
                    } else {
                        checkBox.setFocusable(true);
                        checkBox.setEnabled(true);

                        // report the picture of the clicked row, not the last bound one
                        int position = getAdapterPosition();
                        // NO_POSITION is returned while the row is being removed or the data has
                        // just changed and not yet been laid out.
                        LocalPictureBean clicked = position != RecyclerView.NO_POSITION ? mPictureData.get(position) : localPicture;
                        if (checkBox.isChecked()) {
                            checkedPaths.add(clicked.getPath());
                        } else {
                            // remove takes out only the first entry equal to the path.
                            checkedPaths.remove(clicked.getPath());
                        }
                        // This is only reached when the count is at most three, so the listener
                        // never sees a higher count.
                        checkInterface.checkGroup(checkedCount, clicked.getPath(), ((CheckBox) view).isChecked());
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Receives each accepted check or uncheck: the count after it, the picture's path and whether
     * its box is now checked.
     */
    public interface CheckInterface {
        void checkGroup(int checkedCount, String path, boolean isChecked);
    }


}
