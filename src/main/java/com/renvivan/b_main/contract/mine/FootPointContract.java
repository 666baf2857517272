/*
 * Pairs a View and Presenter that fetch a FootPointList from an int offset. The result, failure,
 * no-more and no-network cases each have their own callback.
 */
package com.renvivan.b_main.contract.mine;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_main.entity.mine.FootPointList;

public interface FootPointContract {

    interface View extends BaseView<Presenter> {

        void onFootPointVBack(FootPointList list);

        void onFootPointVFailure();

        void onFootPointVNoMore();

        void onNoNetWork();
    }

    interface Presenter extends BasePresenter {

        void getFootPoint(int offset);
    }

}
