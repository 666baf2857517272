package com.renvivan.b_main.entity;

import com.renvivan.b_common.entity.FitnessBean;

import java.util.List;

/**
 * A page of videos. searchWord is the cursor to send for the next page.
 */
public class FitnessList {

    private String searchWord;
    private List<FitnessBean> list;

    public String getSearchWord() {
        return searchWord;
    }

    public List<FitnessBean> getList() {
        return list;
    }
}
