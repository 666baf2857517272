package com.renvivan.b_common.contract;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_common.entity.user.ClassTableList;
import com.renvivan.b_common.entity.user.OrderClassEntity;
import com.renvivan.b_common.entity.user.UserEntity;

/**
 * Pairs a View and a Presenter for a class-table screen. For each Presenter request (the list, the
 * user and the order) the View declares a matching result callback, plus callbacks for no network,
 * no more data and failure.
 */
public interface ClassTableContract {
    /**
     * BaseView's type parameter ties this View to this contract's Presenter.
     */
    interface View extends BaseView<Presenter> {
        void onClassTableListBack(ClassTableList classTableList);

        void onUserVList(UserEntity userEntity);

        void onOrderClassVBack(OrderClassEntity orderClassEntity);

        void onNoNetWork();

        void onClassTableVNoMore();

        void onClassTableVFailure();
    }

    interface Presenter extends BasePresenter {
        void getClassTableList(int userId);

        void getUser(String id);

        void orderClass(String time, String date, String theDate, String pid);
    }

}
