package com.renvivan.b_common.base.contract;

/**
 * 所有 Presenter 的基类
 */
public interface BasePresenter {
    void onStart();
}
