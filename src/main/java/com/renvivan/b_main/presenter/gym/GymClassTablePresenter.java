/*
 * Loads pages of the gym class timetable and books a class, and reports each result to the view.
 * Each method sends one asynchronous request through the gym request manager singleton. On success
 * it passes non-null data to a view callback. The error callbacks are empty, so a failed request
 * leads to no view call, and onStart starts nothing.
 */
package com.renvivan.b_main.presenter.gym;

import com.renvivan.b_common.entity.user.OrderClassEntity;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.contract.gym.GymClassTableContract;
import com.renvivan.b_main.entity.mine.ClassTableList;
import com.renvivan.b_main.network.manager.gym.GymRequestManager;

public class GymClassTablePresenter implements GymClassTableContract.Presenter {
    private GymClassTableContract.View mView;

    public GymClassTablePresenter(GymClassTableContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getClassTable(int page) {
        // Only a non-null data body reaches onClassTableVBack; page is passed through unchanged.
        GymRequestManager.getInstance().setClassTable(page, new NetworkCallback<ClassTableList>() {
            @Override
            public void onSuccess(BaseResponse<ClassTableList> response, String message) {
                if (response.data != null) {
                    mView.onClassTableVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void orderClass(int id) {
        // id goes to the booking request as given. The reply type is OrderClassEntity from the
        // common user entity package, not the one in the mine entity package that
        // ClassTablePresenter uses.
        GymRequestManager.getInstance().orderClass(id, new NetworkCallback<OrderClassEntity>() {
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
