/*
 * Pairs a View and Presenter that load an OrderClassList by page number. The list, failure,
 * no-more and no-network cases each have their own callback.
 */
package com.renvivan.b_main.contract.mine;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_main.entity.mine.OrderClassList;

public interface OrderClassContract {

    interface View extends BaseView<Presenter> {

        void onOrderClassVBack(OrderClassList orderClassList);

        void onOrderClassVFailure();

        void onOrderClassVNoMore();

        void onNoNetWork();
    }

    interface Presenter extends BasePresenter {

        void getOrderClass(int page);
    }
}
