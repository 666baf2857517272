package com.renvivan.b_user.contract;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_user.entity.GloryList;

/**
 * Contract for the user profile screen: Presenter methods start requests, and View methods receive
 * their results.
 */
public interface UserContract {
    interface View extends BaseView<Presenter> {
        void onNoNetWork();

        void onUserNoMore();

        void onUserFailure();

        void onUserVList(UserEntity result);

        void onGloryVBack(GloryList gloryList);

        void onAddressBookVBack(Object obj);

        void onPassAddressBookVBack(Object obj);
    }

    interface Presenter extends BasePresenter {

        void getUser(String userId);

        void getGlory(String userId);

        void setAddressBook(String id);

        /**
         * status is sent to the server unchanged as the "status" form field, with the user whose
         * request it is.
         */
        void passAddressBook(int status, String userId);
    }
}
