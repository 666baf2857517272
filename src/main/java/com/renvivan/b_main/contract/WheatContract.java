/*
 * Pairs a View and Presenter that fetch a MenuList page by page: getWheatMenu takes a page number,
 * and onWheatBack receives the result. No-more, failure and no-network each have their own
 * callback.
 */
package com.renvivan.b_main.contract;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_main.entity.MenuList;

/**
 *  Wheat
 */
public interface WheatContract {

    interface View extends BaseView<Presenter> {

        void onWheatBack(MenuList menuList);

        void onWheatFailure();

        void onWheatNoMore();

        void onNoNetWork();
    }

    interface Presenter extends BasePresenter {

        void getWheatMenu(int page);

    }
}
