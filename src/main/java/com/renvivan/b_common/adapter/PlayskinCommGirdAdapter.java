/*
 * Feeds a grid with one picture view per URL string from the array passed to the constructor. Each
 * cell is loaded through UIUtils.loadImage. Positions serve as item ids, and a null array yields
 * an empty grid.
 */
package com.renvivan.b_common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.R;
import com.renvivan.b_common.utils.UIUtils;

public class PlayskinCommGirdAdapter extends BaseAdapter {

    private String[] files;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    protected boolean isScrolling = false;

    public PlayskinCommGirdAdapter(String[] files, Context context) {
        this.files = files;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    //GridView中显示的图片个数
    @Override
    public int getCount() {
        // A null array counts as zero cells, so the grid never calls getItem on it.
        return files == null ? 0 : files.length;
    }

    //当前需要显示数据
    @Override
    public String getItem(int position) {
        return files[position];
    }

    //当前数据的下标
    @Override
    public long getItemId(int position) {
        return position;
    }

    // Inflates the grid item layout and loads the picture into it.
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        final MyGridViewHolder mViewHolder;
        // Recycled views are reused as-is. Only a null convertView inflates a new cell and tags it
        // with a holder.
        if (convertView == null) {
            mViewHolder = new MyGridViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.gridview_item, parent, false);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyGridViewHolder) convertView.getTag();
        }
        final String str = getItem(position);
        // The cast requires the root of gridview_item to be a SimpleDraweeView itself, since no
        // child lookup is done.
        UIUtils.loadImage((SimpleDraweeView) convertView, str);

        return convertView;
    }

    private static class MyGridViewHolder {

    }

}
