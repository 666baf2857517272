/*
 * Pairs a View and Presenter for a paged class table and for booking a class by int id. The
 * booking result is b_main.entity.mine.OrderClassEntity, not the b_common type used by
 * GymClassTableContract. The list callback is onClassTableListBack, not onClassTableVBack.
 */
package com.renvivan.b_main.contract.mine;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_main.entity.mine.ClassTableList;
import com.renvivan.b_main.entity.mine.OrderClassEntity;

public interface ClassTableContract {

    interface View extends BaseView<Presenter> {

        void onClassTableListBack(ClassTableList list);

        void onClassTableVFailure();

        void onClassTableVNoMore();

        void onNoNetWork();

        void onOrderClassVBack(OrderClassEntity entity);
    }

    interface Presenter extends BasePresenter {

        void getClassTableList(int page);
        void orderClass(int id);
    }
}
