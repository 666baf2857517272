/*
 * Loads pages of the user's class timetable and books a class by id, reporting each result to the
 * view. Both methods send one asynchronous request through the mine request manager singleton. On
 * success they forward non-null data to a view callback, and the error callbacks are empty.
 */
package com.renvivan.b_main.presenter.mine;

import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.contract.mine.ClassTableContract;
import com.renvivan.b_main.entity.mine.ClassTableList;
import com.renvivan.b_main.entity.mine.OrderClassEntity;
import com.renvivan.b_main.network.manager.mine.MineRequestManager;

public class ClassTablePresenter implements ClassTableContract.Presenter {
    private ClassTableContract.View mView;

    public ClassTablePresenter(ClassTableContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getClassTableList(int page) {
        // The callback here is onClassTableListBack, not the onClassTableVBack name
        // GymClassTablePresenter uses for the same ClassTableList type.
        MineRequestManager.getInstance().getClassTable(page, new NetworkCallback<ClassTableList>() {
            @Override
            public void onSuccess(BaseResponse<ClassTableList> response, String message) {
                if (response.data != null) {
                    mView.onClassTableListBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void orderClass(int id) {
        // The reply is OrderClassEntity from the mine entity package, a different type from the
        // one GymClassTablePresenter receives.
        MineRequestManager.getInstance().orderClass(id, new NetworkCallback<OrderClassEntity>() {
            @Override
            public void onSuccess(BaseResponse<OrderClassEntity> response, String message) {
                if (response.data != null) {
                    mView.onOrderClassVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
