/*
 * Shows a list of comments in a RecyclerView, choosing one of three row layouts per comment.
 * getItemViewType classifies each entry of vData as picture, video or plain. onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills the holder from the same
 * vData entry. setData, insertData and addData are the only shown writers of vData, and each
 * triggers a full refresh. Row clicks report the comment's id and user name to an optional
 * listener that is read at click time.
 */
package com.renvivan.b_common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.R;
import com.renvivan.b_common.entity.comm.CommIcons;
import com.renvivan.b_common.entity.comm.CommentsBean;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_common.view.picture.PlayskinScrollGirdView;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context mContext;

    /**
     * Scratch field overwritten by every bind call. Its value is only the most recently bound
     * comment, not a selection.
     */
    CommentsBean commentsBean;

    /**
     * These values are returned by getItemViewType and matched by the switches in
     * onCreateViewHolder and onBindViewHolder, so all three places must change together.
     */
    public static final int ITEM_TYPE_NORMAL = 1;
    public static final int ITEM_TYPE_PICTURE = 2;
    public static final int ITEM_TYPE_VIDEO = 3;

    /**
     * Single source for positions: getItemCount, getItemViewType, binding and click handling all
     * index into this list.
     */
    List<CommentsBean> vData = new ArrayList<>();

    /**
     * A reusable buffer that is cleared on each picture bind. Its contents are copied into a new
     * array before reaching the grid adapter, so reuse does not alter grids already bound.
     */
    private ArrayList<String> pictureUrls = new ArrayList<>();

    public CommentsAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;

    }

    /**
     * A null argument is ignored and keeps the old rows. An empty list clears the adapter.
     */
    public void setData(List<CommentsBean> data) {
        if (data != null) {
            vData.clear();
            vData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Prepends the comment, which moves every existing row down by one. A null comment is ignored.
     */
    public void insertData(CommentsBean comment) {
        if (comment != null) {
            vData.add(0,comment);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the end, keeping existing rows. The whole list is still redrawn.
     */
    public void addData(List<CommentsBean> data) {
        if (data != null) {
            vData.addAll(data);
            notifyDataSetChanged();
        }
    }

    // Now define the View Holder for Normal list item
    public class CommentsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.comm_user_icon)
        SimpleDraweeView simpleDraweeView;

        @BindView(R.id.comm_recomm_content)
        TextView mCommentsContent;

        @BindView(R.id.comm_recomm_nickname)
        TextView mUserName;

        @BindView(R.id.comments_time)
        TextView mCommentsTime;

        CommentsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position and the listener are read at click time, not at bind time, so
                    // the id and name match the row's current slot in vData even after insertData
                    // shifts rows, and a listener set after the row was made still hears it.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(vData.get(getPosition()).getId(), vData.get(getPosition()).getUsername());
                    }
                }
            });
        }

        @Override
        @OnClick
        public void onClick(View view) {

        }
    }

    // Now define the View Holder for Picture list item
    public class CommentsPictureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.comm_gridView_picarr)
        PlayskinScrollGirdView scrollGirdView;

        @BindView(R.id.comm_user_icon)
        SimpleDraweeView simpleDraweeView;

        @BindView(R.id.comm_recomm_content)
        TextView mCommentsContent;

        @BindView(R.id.comments_time)
        TextView mCommentsTime;

        CommentsPictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(vData.get(getPosition()).getId(), vData.get(getPosition()).getUsername());
                    }
                }
            });
        }

        @Override
        @OnClick
        public void onClick(View view) {

        }
    }

    public class CommentsVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.comm_user_icon)
        SimpleDraweeView simpleDraweeView;

        @BindView(R.id.comm_recomm_content)
        TextView mCommentsContent;

        @BindView(R.id.comments_time)
        TextView mCommentsTime;

        CommentsVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(vData.get(getPosition()).getId(), vData.get(getPosition()).getUsername());
                    }
                }
            });
        }

        @Override
        @OnClick
        public void onClick(View view) {

        }
    }

    // This method creates different RecyclerView.ViewHolder objects based on the item view type.
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is the value getItemViewType returned for some position. Any value other than
        // the three constants throws.
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case ITEM_TYPE_NORMAL:
                // Passing the parent with attachToRoot false gives the row the RecyclerView's
                // layout params while leaving attachment to the RecyclerView.
                View view1 = inflater.inflate(R.layout.item_comments, viewGroup, false);
                viewHolder = new CommentsViewHolder(view1);
                break;
            case ITEM_TYPE_PICTURE:
                View view2 = inflater
                        .inflate(R.layout.item_comments_picture, viewGroup, false);
                viewHolder = new CommentsPictureViewHolder(view2);
                break;
            case ITEM_TYPE_VIDEO:
                View view3 = inflater
                        .inflate(R.layout.item_comments_video, viewGroup, false);
                viewHolder = new CommentsVideoViewHolder(view3);
                break;
            default:
                throw new IllegalArgumentException("Invalid viewType");
        }

        return viewHolder;
    }

    // Binds the comment at the given position to the holder of its type.
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        // The holder's own view type is used, so each cast below matches the class created for
        // that type in onCreateViewHolder.
        switch (viewHolder.getItemViewType()) {

            case ITEM_TYPE_NORMAL:

                CommentsViewHolder viewHolder1 = (CommentsViewHolder) viewHolder;
                commentsBean = vData.get(position);
                UIUtils.loadImage(viewHolder1.simpleDraweeView, commentsBean.getUsericon());
                viewHolder1.mUserName.setText(commentsBean.getUsername());
                // Visibility is set on both branches because holders are recycled. A row that hid
                // empty content must show it again for the next comment.
                if (TextUtils.isEmpty(commentsBean.getContent())) {
                    viewHolder1.mCommentsContent.setVisibility(View.GONE);
                } else {
                    viewHolder1.mCommentsContent.setVisibility(View.VISIBLE);
                    viewHolder1.mCommentsContent.setText(commentsBean.getContent());
                }
                viewHolder1.mCommentsTime.setText(commentsBean.getTime());

                break;
            case ITEM_TYPE_PICTURE:
                CommentsPictureViewHolder viewHolder2 = (CommentsPictureViewHolder) viewHolder;
                commentsBean = vData.get(position);
                UIUtils.loadImage(viewHolder2.simpleDraweeView, commentsBean.getUsericon());
                if (TextUtils.isEmpty(commentsBean.getContent())) {
                    viewHolder2.mCommentsContent.setVisibility(View.GONE);
                } else {
                    viewHolder2.mCommentsContent.setVisibility(View.VISIBLE);
                    viewHolder2.mCommentsContent.setText(commentsBean.getContent());
                }
                viewHolder2.mCommentsTime.setText(commentsBean.getTime());

                // getItemViewType returns ITEM_TYPE_PICTURE only when getImages is non-null and
                // non-empty, so this loop runs at least once for picture rows.
                pictureUrls.clear();
                for (int i = 0; i < commentsBean.getImages().size(); i++) {
                    CommIcons imagesBean = commentsBean.getImages().get(i);
                    pictureUrls.add(imagesBean.getUrl());
                }

                // For example, two images give a two-element array of their URLs in list order.
                String[] strings = pictureUrls.toArray(new String[pictureUrls.size()]);

                if (strings.length > 0) {
                    viewHolder2.scrollGirdView.setVisibility(View.VISIBLE);
                    // A fresh grid adapter is built on every bind, so a recycled grid shows only
                    // the current comment's pictures.
                    PlayskinCommGirdAdapter playskinGirdAdapter = new PlayskinCommGirdAdapter(strings, mContext);
                    viewHolder2.scrollGirdView.setAdapter(playskinGirdAdapter);
                    viewHolder2.scrollGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        }
                    });
                } else {
                    // With no URLs the grid is hidden rather than left showing a previous
                    // comment's pictures.
                    viewHolder2.scrollGirdView.setVisibility(View.GONE);
                }
                break;
            case ITEM_TYPE_VIDEO:

                CommentsVideoViewHolder videoViewHolder = (CommentsVideoViewHolder) viewHolder;
                commentsBean = vData.get(position);
                UIUtils.loadImage(videoViewHolder.simpleDraweeView, commentsBean.getUsericon());
                if (TextUtils.isEmpty(commentsBean.getContent())) {
                    videoViewHolder.mCommentsContent.setVisibility(View.GONE);
                } else {
                    videoViewHolder.mCommentsContent.setVisibility(View.VISIBLE);
                    videoViewHolder.mCommentsContent.setText(commentsBean.getContent());
                }
                videoViewHolder.mCommentsTime.setText(commentsBean.getTime());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return vData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order, so images take priority. A comment with two images and a video
        // icon is a picture row. One with no images and a non-empty vIcon is a video row. One with
        // null images and null videos is a plain row.
        CommentsBean commentsBean = vData.get(position);
        if (commentsBean.getImages() != null && commentsBean.getImages().size() > 0) {
            return ITEM_TYPE_PICTURE;
        } else if (commentsBean.getVideos() != null && !TextUtils.isEmpty(commentsBean.getVideos().getvIcon())) {
            return ITEM_TYPE_VIDEO;
        } else {
            return ITEM_TYPE_NORMAL;
        }
    }


    //自定义接口
    public interface OnItemClickListener {
        /**
         * id and name come from the clicked row's CommentsBean, through getId and getUsername.
         */
        void onItemClick(int id, String name);
    }

    /**
     * While null, row clicks do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    //设置点击事件的方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener. Passing null stops click reports.
        this.mOnItemClickListener = onItemClickListener;
    }

}
