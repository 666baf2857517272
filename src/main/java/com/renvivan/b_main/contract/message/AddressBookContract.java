/*
 * Pairs a View and Presenter for the address book and a new-friend list. Both results arrive as
 * AddressBookList through separate callbacks, so the View tells them apart by which method is
 * called.
 */
package com.renvivan.b_main.contract.message;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_main.entity.message.AddressBookList;

/**
 *  Address Book
 */
public interface AddressBookContract {

    interface View extends BaseView<Presenter> {

        void onAddressBookVBack(AddressBookList addressBookList);

        void onNewFriendVBack(AddressBookList addressBookList);

        void onAddressBookVFailure();

        void onAddressBookVNoMore();

        void onNoNetWork();
    }

    interface Presenter extends BasePresenter {

        void getAddressBook(int page);

        /**
         * Takes an offset, where getAddressBook takes a page, so callers pass differently named
         * positions to the two requests.
         */
        void getNewFriend(int offset);

    }
}
