/*
 * Pairs a View and Presenter for a paged class table and for booking one class by int id. The
 * booking result arrives as the b_common OrderClassEntity.
 */
package com.renvivan.b_main.contract.gym;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_common.entity.user.OrderClassEntity;
import com.renvivan.b_main.entity.mine.ClassTableList;

public interface GymClassTableContract {

    interface View extends BaseView<Presenter> {

        void onClassTableVBack(ClassTableList list);

        void onClassTableVFailure();

        void onClassTableVNoMore();

        void onNoNetWork();

        /**
         * This OrderClassEntity is the b_common.entity.user type, not the b_main.entity.mine one
         * used by ClassTableContract, so the two contracts' booking callbacks take different
         * types.
         */
        void onOrderClassVBack(OrderClassEntity entity);
    }

    interface Presenter extends BasePresenter {

        void getClassTable(int page);

        void orderClass(int id);
    }
}
