/*
 * Lists every ISO 3166 country code known to the Java runtime. getAllLocale turns each two-letter
 * code from Locale.getISOCountries into a Locale with an empty language. initView hands that list
 * to an AreaAdapter inside a HeaderAndFooterRecyclerViewAdapter on a vertical list. What each row
 * shows and what a tap does are left to AreaAdapter.
 */
package com.renvivan.b_main.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.renvivan.b_common.base.activity.BaseActivity;
import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_main.R;
import com.renvivan.b_main.R2;
import com.renvivan.b_main.adapter.mine.AreaAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AreaActivity extends BaseActivity {
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;

    LinearLayoutManager linearLayoutManager;
    AreaAdapter areaAdapter;

    public static void startAreaActivity(Context context) {
        context.startActivity(new Intent(context, AreaActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);

        initView();
    }

    private void initView() {
        areaAdapter = new AreaAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(areaAdapter);
        mRecyclerView.setAdapter(adapter);

        // The list is built once, synchronously, in onCreate, and nothing in this class refreshes
        // it afterwards.
        areaAdapter.setData(getAllLocale());

    }

    /**
     * Returns a new list with one entry per code, in the order of the array from getISOCountries.
     * For example, code "DE" becomes new Locale("", "DE"), whose country is set and whose language
     * is empty.
     */
    public List<Locale> getAllLocale() {
        List<Locale> localeList = new ArrayList<>();
        String[] countries = Locale.getISOCountries();
        for (String country : countries) {
            Locale locale = new Locale("", country);
            localeList.add(locale);
        }
        return localeList;
    }

}
