/*
 * Loads a user's profile and glory entries by uuid, and pages of the address book, for the user
 * view. Each method makes one asynchronous request through the user request manager singleton and
 * forwards non-null data to its view callback on success. No error callback calls the view, and
 * onStart starts nothing.
 */
package com.renvivan.b_main.presenter.mine;

import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.contract.mine.UserContract;
import com.renvivan.b_main.entity.message.AddressBookList;
import com.renvivan.b_main.entity.mine.GloryList;
import com.renvivan.b_main.network.manager.mine.UserRequestManager;

public class UserPresenter implements UserContract.Presenter {
    /**
     * Package-private, so classes in this package can read or replace it.
     */
    UserContract.View mView;

    public UserPresenter(UserContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getUser(String uuid) {
        // uuid selects whose profile is loaded; it is passed unchanged, and the profile arrives
        // through onUserVList.
        UserRequestManager.getInstance().getUser(uuid, new NetworkCallback<UserEntity>() {
            @Override
            public void onSuccess(BaseResponse<UserEntity> response, String message) {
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
    public void getGlory(String uuid) {
        // Selects entries by uuid through UserRequestManager.setGlory, whereas GloryPresenter
        // pages through MineRequestManager. Both deliver a GloryList to a view method named
        // onGloryVBack.
        UserRequestManager.getInstance().setGlory(uuid, new NetworkCallback<GloryList>() {
            @Override
            public void onSuccess(BaseResponse<GloryList> response, String message) {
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
    public void getAddressBook(int page) {
        // Same address-book request and callback as in the gym presenters, through the same
        // manager.
        UserRequestManager.getInstance().getAddressBook(page, new NetworkCallback<AddressBookList>() {
            @Override
            public void onSuccess(BaseResponse<AddressBookList> response, String message) {
                if (response.data != null) {
                    mView.onAddressBookVList(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
