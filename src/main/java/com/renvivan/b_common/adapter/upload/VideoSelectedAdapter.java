/*
 * Shows local videos as rows with a cover, a duration and a check box, and keeps at most one video
 * chosen. The list is copied once in the constructor, and binding draws each row from its bean's
 * choosed flag. A click clears the flag on every video, sets it on the clicked row and redraws all
 * rows. It then reports the row's position and box state to the CheckInterface.
 */
package com.renvivan.b_common.adapter.upload;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.R;
import com.renvivan.b_common.entity.upload.LocalVideoBean;
import com.renvivan.b_common.utils.time.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectedAdapter extends RecyclerView.Adapter<VideoSelectedAdapter.ClassifyHolder> {
    private Context mContext;

    private List<LocalVideoBean> videoData = new ArrayList<>();
    private LocalVideoBean videoBean;
    private CheckInterface checkInterface;

    /**
     * The data is copied, so later changes to the caller's list don't show; a null list throws on
     * addAll.
     */
    public VideoSelectedAdapter(Context context, List<LocalVideoBean> data, CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
        this.videoData.addAll(data);
        this.mContext = context;
    }

    @Override
    public ClassifyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new ClassifyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_selected, parent, false));
    }

    @Override
    public void onBindViewHolder(final ClassifyHolder holder, int position) {
        if (videoData.size() > 0) {
            videoBean = videoData.get(position);
            // Glide loads the cover as a bitmap into the drawee view, using the context taken from
            // the last parent in onCreateViewHolder.
            Glide.with(mContext).asBitmap().load(videoBean.getCover()).into(holder.simpleDraweeView);

            holder.checkBox.setChecked(videoBean.isChoosed());

            // The duration text is shown only when the bean has a resolution, yet its text is
            // always the formatted duration.
            holder.textView.setVisibility(TextUtils.isEmpty(videoBean.getResolution())?View.GONE:View.VISIBLE);
            holder.textView.setText(TimeFormatUtils.formatDuration(videoBean.getDuration()));

            holder.checkBox.setClickable(true);
        }
    }

    @Override
    public int getItemCount() {
        return videoData.size();
    }

    class ClassifyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ivPic)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.cbox)
        CheckBox checkBox;
        @BindView(R.id.video_time)
        TextView textView;

        ClassifyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.cbox})
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cbox:
                    for(LocalVideoBean item:videoData){
                        item.setChoosed(false);
                    }
                    // Clearing every flag first keeps at most one video chosen; for example, with
                    // video 0 chosen and row 2 clicked, 0 is cleared and 2 is set.
                    videoData.get(getPosition()).setChoosed(true);
                    VideoSelectedAdapter.this.notifyDataSetChanged();

                    LocalVideoBean localVideoBean = videoData.get(getPosition());
                    CheckBox checkBox = ((CheckBox) view);
                    // The flag is then overwritten with the box's state after the click, so
                    // unchecking the chosen video leaves none chosen.
                    localVideoBean.setChoosed(checkBox.isChecked());

                    // The listener gets the row position and whether that video is now chosen.
                    checkInterface.checkGroup(getPosition(), checkBox.isChecked());
                    break;
                default:
                    break;
            }
        }
    }


    public interface CheckInterface {
        void checkGroup(int position, boolean isChecked);
    }


}
