/*
 * Pairs a View and Presenter for a user page: getUser and getGlory each take a route string, while
 * getAddressBook takes an int offset. The UserEntity, GloryList and AddressBookList results each
 * arrive through their own callback. Only the user request has failure and no-more callbacks.
 */
package com.renvivan.b_main.contract.mine;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_main.entity.message.AddressBookList;
import com.renvivan.b_main.entity.mine.GloryList;

public interface UserContract {

    interface View extends BaseView<Presenter> {

        void onUserVList(UserEntity userEntity);

        void onUserFailure();

        void onUserNoMore();

        void onNoNetWork();

        void onGloryVBack(GloryList list);

        void onAddressBookVList(AddressBookList addressBookList);

    }

    interface Presenter extends BasePresenter {

        void getUser(String route);

        void getAddressBook(int offset);

        void getGlory(String route);
    }
}
