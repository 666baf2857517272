/*
 * Pairs a View and Presenter that fetch a GloryList from an int offset. Results go through result,
 * failure, no-more and no-network callbacks.
 */
package com.renvivan.b_main.contract.mine;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_main.entity.mine.GloryList;

public interface GloryContract {

    interface View extends BaseView<Presenter> {

        void onGloryVBack(GloryList list);

        void onGloryVFailure();

        void onGloryVNoMore();

        void onNoNetWork();
    }

    interface Presenter extends BasePresenter {

        void getGlory(int offset);
    }

}
