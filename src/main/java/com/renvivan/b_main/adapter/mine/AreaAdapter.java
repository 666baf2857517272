/*
 * Shows a list of Locale values as rows, each with one text view holding the country name rendered
 * in Chinese. setData copies the given locales into the adapter's own list and refreshes.
 * onCreateViewHolder inflates a row whose CountryViewHolder binds its view through ButterKnife,
 * and onBindViewHolder fills that row from the list by position.
 */
package com.renvivan.b_main.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvivan.b_main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    List<Locale> mData;

    private Context mContext;

    private LayoutInflater mInflater;
    public AreaAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.mData = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the contents are replaced rather
     * than appended, so passing an empty list clears the display.
     */
    public void setData(List<Locale> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_personal_area, parent, false);
        return new CountryViewHolder(itemView);
    }

    /**
     * Holds the locale of the most recently bound row and is overwritten on every bind.
     */
    Locale locale;

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CountryViewHolder countryViewHolder = (CountryViewHolder)viewHolder;
        locale=mData.get(position);
        // getDisplayCountry(Locale.CHINA) returns the country name in Chinese; a locale with no
        // country part yields empty text.
        countryViewHolder.area_country.setText(locale.getDisplayCountry(Locale.CHINA));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.area_country)
        TextView area_country;

        public CountryViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
    public interface OnItemClickListener {
        void onItemClick(String code);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
