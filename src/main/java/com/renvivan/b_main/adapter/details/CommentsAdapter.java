/*
 * Shows a list of comments in three row layouts, picked per comment: a picture row when the
 * comment has images, a video row when it has a video icon, and otherwise a plain row with the
 * nickname. getItemViewType makes that choice, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills the avatar, content and time, plus an image grid for picture rows.
 * The rows read from vData, which setData replaces, addData appends to and insertData prepends to,
 * each followed by a full refresh. A registered item listener receives the clicked comment's id
 * and username.
 */
package com.renvivan.b_main.adapter.details;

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
import com.renvivan.b_common.adapter.PlayskinCommGirdAdapter;
import com.renvivan.b_common.entity.comm.CommIcons;
import com.renvivan.b_common.entity.comm.CommentsBean;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_common.view.picture.PlayskinScrollGirdView;
import com.renvivan.b_main.R;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * code makes onCreateViewHolder throw.
     */
    public static final int ITEM_TYPE_NORMAL = 1;
    public static final int ITEM_TYPE_PICTURE = 2;
    public static final int ITEM_TYPE_VIDEO = 3;
    private Context mContext;
    /**
     * Scratch field overwritten with each row's comment as it binds, so it holds whichever row was
     * bound last.
     */
    CommentsBean commentsBean;
    List<CommentsBean> vData = new ArrayList<>();
    /**
     * Reused URL buffer, cleared at the start of every picture-row bind.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * 设置回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(int id, String username);
    }

    /**
     * Read only inside the holder constructors, so it must be set before rows are created; holders
     * built earlier keep no item listener.
     */
    private OnItemClickListener mOnItemClickListener;

    public CommentsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * A null list is ignored and the old rows stay; an empty list clears them.
     */
    public void setData(List<CommentsBean> dataList) {
        if (dataList != null) {
            vData.clear();      //清空原来的数据
            vData.addAll(dataList);
            notifyDataSetChanged();     //告诉绑定的Activity，适配器数据源已完成刷新
        }
    }

    /**
     * Appends after the current rows; null is ignored.
     */
    public void addData(List<CommentsBean> dataList) {
        if (dataList != null) {
            vData.addAll(dataList);
            notifyDataSetChanged();     //告诉绑定的Activity，适配器数据源已完成刷新
        }
    }

    public void insertData(CommentsBean data) {
        if (data != null) {
            // Index 0 puts the new comment at the top and shifts every existing row down by one.
            vData.add(0, data);
            notifyDataSetChanged();     //告诉绑定的Activity，适配器数据源已完成刷新
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_TYPE_NORMAL:
                view = inflater.inflate(R.layout.item_comments, parent, false);
                holder = new CommentsViewHolder(view);
                break;
            case ITEM_TYPE_PICTURE:
                view = inflater.inflate(R.layout.item_comments_picture, parent, false);
                holder = new CommentsPictureViewHolder(view);
                break;
            case ITEM_TYPE_VIDEO:
                view = inflater.inflate(R.layout.item_comments_video, parent, false);
                holder = new CommentsVideoViewHolder(view);
                break;
            default:
                throw new IllegalArgumentException("Invalid viewType");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentsViewHolder) {
            CommentsViewHolder comments_holder = (CommentsViewHolder) holder;
            // Positions map straight onto vData, whose size getItemCount reports.
            commentsBean = vData.get(position);
            //加载图片
            UIUtils.loadImage(comments_holder.simpleDraweeView, commentsBean.getUsericon());
            comments_holder.mUserName.setText(commentsBean.getUsername());
            // TextUtils.isEmpty treats null and empty text alike and hides the view. The visible
            // branch must reset visibility, because a recycled holder may still be hidden from an
            // earlier row.
            if (TextUtils.isEmpty(commentsBean.getContent())) {
                comments_holder.mCommentsContent.setVisibility(View.GONE);
            } else {
                comments_holder.mCommentsContent.setVisibility(View.VISIBLE);
                comments_holder.mCommentsContent.setText(commentsBean.getContent());
            }
            comments_holder.mCommentsTime.setText(commentsBean.getTime());
        } else if (holder instanceof CommentsPictureViewHolder) {
            CommentsPictureViewHolder pic_holder = (CommentsPictureViewHolder) holder;
            commentsBean = vData.get(position);
            //加载图片
            UIUtils.loadImage(pic_holder.simpleDraweeView, commentsBean.getUsericon());
            if (TextUtils.isEmpty(commentsBean.getContent())) {
                pic_holder.mCommentsContent.setVisibility(View.GONE);
            } else {
                pic_holder.mCommentsContent.setVisibility(View.VISIBLE);
                pic_holder.mCommentsContent.setText(commentsBean.getContent());
            }
            pic_holder.mCommentsTime.setText(commentsBean.getTime());

            // Without this clear, URLs from earlier picture rows would pile up in the shared
            // buffer.
            picUrls.clear();
            // getImages is non-null here, because getItemViewType picks the picture type only when
            // it holds at least one entry. Each entry is cast to CommIcons to read its URL, so
            // three images give a three-entry args array.
            for (int i = 0; i < commentsBean.getImages().size(); i++) {
                picUrls.add(((CommIcons) commentsBean.getImages().get(i)).getUrl());
            }
            // Copies the URLs into a new array, so the grid adapter is not affected when picUrls
            // is cleared on the next bind.
            String[] args = picUrls.toArray(new String[picUrls.size()]);
            if (args.length > 0) {
                pic_holder.scrollGirdView.setVisibility(View.VISIBLE);
                // A new grid adapter is built on every bind, since a recycled holder may come from
                // a row with other images.
                PlayskinCommGirdAdapter mAdapter = new PlayskinCommGirdAdapter(args, mContext);
                pic_holder.scrollGirdView.setAdapter(mAdapter);
                pic_holder.scrollGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    }
                });
            } else {
                pic_holder.scrollGirdView.setVisibility(View.GONE);
            }

        } else if (holder instanceof CommentsVideoViewHolder) {
            // Video rows show only the avatar, content and time; this holder has no nickname view.
            CommentsVideoViewHolder video_holder = (CommentsVideoViewHolder) holder;
            commentsBean = vData.get(position);
            //加载图片
            UIUtils.loadImage(video_holder.simpleDraweeView, commentsBean.getUsericon());
            if (TextUtils.isEmpty(commentsBean.getContent())) {
                video_holder.mCommentsContent.setVisibility(View.GONE);
            } else {
                video_holder.mCommentsContent.setVisibility(View.VISIBLE);
                video_holder.mCommentsContent.setText(commentsBean.getContent());
            }
            video_holder.mCommentsTime.setText(commentsBean.getTime());
        }
    }

    @Override
    public int getItemCount() {
        return vData.size();
    }

    /**
     * Images are checked before video, so a comment with both images and a video icon is shown as
     * a picture row.
     */
    @Override
    public int getItemViewType(int position) {
        //返回的int数就是该位置option的类型标志，getItemViewType方法的返回值的几就会触发onCreateViewHolder的
        //viewType参数加载的布局Type。
        if (vData.get(position).getImages() != null && vData.get(position).getImages().size() > 0) {
            return ITEM_TYPE_PICTURE;
        }
        // Needs a non-null video object with a non-empty icon; otherwise the comment falls through
        // to the plain type.
        if (vData.get(position).getVideos() != null && !TextUtils.isEmpty(vData.get(position).getVideos().getvIcon())) {
            return ITEM_TYPE_VIDEO;
        }
        return ITEM_TYPE_NORMAL;
    }

    /**
     * Plain row, the only holder with a nickname field.
     */
    public class CommentsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.comm_recomm_nickname)
        TextView mUserName;
        @BindView(R.id.comm_user_icon)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.comm_recomm_content)
        TextView mCommentsContent;
        @BindView(R.id.comments_time)
        TextView mCommentsTime;

        CommentsViewHolder(View view) {
            super(view);
            // Binding first lets the generated binder attach its own row listener; the
            // setOnClickListener below then replaces it, because a view keeps only one click
            // listener.
            ButterKnife.bind(this, view);
            if (mOnItemClickListener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row index is read at click time rather than captured here, because
                        // the holder is reused for other rows.
                        mOnItemClickListener.onItemClick(vData.get(getPosition()).getId(), vData.get(getPosition()).getUsername());
                    }
                });
            }
        }

        /**
         * Target of the binder's debounced row listener, which stays in effect only when no item
         * listener was registered.
         */
        @OnClick
        public void onClick(View view) {
        }

    }

    public class CommentsPictureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.comm_gridView_picarr)
        PlayskinScrollGirdView scrollGirdView;
        @BindView(R.id.comm_user_icon)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.comm_recomm_content)
        TextView mCommentsContent;
        @BindView(R.id.comments_time)
        TextView mCommentsTime;

        CommentsPictureViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            if (mOnItemClickListener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(vData.get(getPosition()).getId(), vData.get(getPosition()).getUsername());
                    }
                });
            }
        }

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

        CommentsVideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // As with the other holders, a listener set after this constructor runs never reaches
            // this row.
            if (mOnItemClickListener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(vData.get(getPosition()).getId(), vData.get(getPosition()).getUsername());
                    }
                });
            }
        }

        @OnClick
        public void onClick(View view) {
        }

    }

    /**
     * 自定义的监听接口，注意会在RecyclerView中用到
     */

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Only holders created after this call pick the listener up.
        this.mOnItemClickListener = listener;
    }

}
