package com.renvivan.b_user.presenter;

import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_user.contract.UserContract;
import com.renvivan.b_user.entity.GloryList;
import com.renvivan.b_user.network.manager.UserRequestManager;

/**
 * Forwards each call to UserRequestManager. The matching View method is called only on success
 * with non-null data; a failed address-book request goes to onUserFailure.
 */
public class UserPresenter implements UserContract.Presenter {


    UserContract.View mView;


    public UserPresenter(UserContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void getUser(String user) {
        UserRequestManager.getInstance().getUser(user, new NetworkCallback<UserEntity>() {
            @Override
            public void onSuccess(BaseResponse<UserEntity> response, String msg) {
                // With null data the view is not called, and UserActivity's mUserEntity stays unset.
                if (response.data != null) {
                    mView.onUserVList(response.data);
                }

            }

            @Override
            public void onError(Throwable e) {
            }

        });
    }

    @Override
    public void getGlory(String userId) {
        // The manager's setGlory performs the glory fetch.
        UserRequestManager.getInstance().setGlory(userId, new NetworkCallback<GloryList>() {
            @Override
            public void onSuccess(BaseResponse<GloryList> response, String msg) {
                if (response.data != null) {
                    mView.onGloryVBack(response.data);
                }

            }

            @Override
            public void onError(Throwable e) {
            }

        });
    }

    @Override
    public void setAddressBook(String toUserId) {
        UserRequestManager.getInstance().getAddressBook(toUserId, new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response, String msg) {
                // The view dismisses its dialog in this callback or in onUserFailure. With null
                // data the view is not called.
                if (response.data != null) {
                    mView.onAddressBookVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.onUserFailure();
            }
        });
    }

    @Override
    public void passAddressBook(int status, String userId) {
        UserRequestManager.getInstance().passAddressBook(status, userId, new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response, String msg) {
                // Same rule as setAddressBook: null data reaches no view method.
                if (response.data != null) {
                    mView.onPassAddressBookVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.onUserFailure();
            }
        });
    }


}
