/*
 * Forwards the class-table screen's three requests to the ClassTableRequestManager singleton: a
 * user's class table, booking a class, and loading a user. Each request gets its own
 * NetworkCallback, which passes a non-null response payload to the matching method of the view
 * given at construction. A response with null data, and any error, produce no view call. onStart
 * does nothing.
 */
package com.renvivan.b_common.presenter;

import com.renvivan.b_common.contract.ClassTableContract;
import com.renvivan.b_common.entity.user.ClassTableList;
import com.renvivan.b_common.entity.user.OrderClassEntity;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_common.network.manager.ClassTableRequestManager;

public class ClassTablePresenter implements ClassTableContract.Presenter {
    /**
     * Set once in the constructor and used by every callback; the shown code does not check it for
     * null.
     */
    private ClassTableContract.View mView;

    public ClassTablePresenter(ClassTableContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getClassTableList(int userId) {
        // The user id goes through as an int here, while getUser takes a String id.
        ClassTableRequestManager.getInstance().getClassTable(userId, new NetworkCallback<ClassTableList>() {
            @Override
            public void onSuccess(BaseResponse<ClassTableList> response, String msg) {
                // The payload alone decides whether the view hears back; the msg argument is not
                // used here.
                if(response.data != null) {
                    mView.onClassTableListBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void orderClass(String time, String date, String theDate, String pid) {
        // time, date, theDate and pid are forwarded unchanged; this presenter checks none of
        // them.
        ClassTableRequestManager.getInstance().orderClass(time, date, theDate, pid, new NetworkCallback<OrderClassEntity>() {
            @Override
            public void onSuccess(BaseResponse<OrderClassEntity> response, String msg) {
                if(response.data != null) {
                    // The view receives the OrderClassEntity the server returned, not the
                    // arguments that were sent.
                    mView.onOrderClassVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void getUser(String id) {
        // The id string goes to the request manager as given.
        ClassTableRequestManager.getInstance().getUser(id, new NetworkCallback<UserEntity>() {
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
