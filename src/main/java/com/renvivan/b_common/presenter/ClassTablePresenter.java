package com.renvivan.b_common.presenter;

import com.renvivan.b_common.contract.ClassTableContract;
import com.renvivan.b_common.entity.user.ClassTableList;
import com.renvivan.b_common.entity.user.OrderClassEntity;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_common.network.manager.ClassTableRequestManager;

/**
 * Presenter for the class table screen; each request reports to the view only when the response
 * carries data.
 */
public class ClassTablePresenter implements ClassTableContract.Presenter {
    private ClassTableContract.View mView;

    public ClassTablePresenter(ClassTableContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getClassTableList(int token) {
        // The token goes through as an int here, while orderClass and getUser take a String token.
        ClassTableRequestManager.getInstance().getClassTable(token, new NetworkCallback<ClassTableList>() {
            @Override
            public void onSuccess(BaseResponse<ClassTableList> response, String msg) {
                // A success with null data is dropped, so the view gets no callback at all.
                if(response.data != null) {
                    mView.onClassTableListBack(response.data);
                }
            }

            // Failures are not passed on; the view never learns a request ended in error.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void orderClass(String userToken, String time, String courseId, String classTable) {
        // time, courseId and classTable are forwarded unchanged; this presenter checks none of
        // them.
        ClassTableRequestManager.getInstance().orderClass(userToken, time, courseId, classTable, new NetworkCallback<OrderClassEntity>() {
            @Override
            public void onSuccess(BaseResponse<OrderClassEntity> response, String msg) {
                if(response.data != null) {
                    mView.onOrderClassVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void getUser(String token) {
        ClassTableRequestManager.getInstance().getUser(token, new NetworkCallback<UserEntity>() {
            @Override
            public void onSuccess(BaseResponse<UserEntity> response, String msg) {
                if(response.data != null) {
                    mView.onUserVList(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
