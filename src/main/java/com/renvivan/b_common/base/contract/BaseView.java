package com.renvivan.b_common.base.contract;

/**
 * 所有 View 的基类
 */
public interface BaseView<T> {
    void setPresenter(T presenter);

    T getPresenter();
}
