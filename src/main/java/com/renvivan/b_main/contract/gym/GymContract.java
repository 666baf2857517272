/*
 * Pairs a View and Presenter for a paged gym member list, a paged address book and a record
 * request. setRecord takes no arguments, so any data it needs must come from the implementation
 * itself. Its RecordEntity arrives through onRecordVBack.
 */
package com.renvivan.b_main.contract.gym;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_common.entity.gym.RecordEntity;
import com.renvivan.b_main.entity.gym.GymMemberList;
import com.renvivan.b_main.entity.message.AddressBookList;

public interface GymContract {
    interface View extends BaseView<Presenter> {

        void onAddressBookVList(AddressBookList addressBookList);

        void onNoNetWork();
        void onMemberListVNoMore();
        void onMemberListVFailure();

        void onMemberListVBack(GymMemberList gymMemberList);

        void onRecordVBack(RecordEntity recordEntity);
    }

    interface Presenter extends BasePresenter {

        void getAddressBook(int page);
        void getMemberList(int page);
        void setRecord();
    }
}
