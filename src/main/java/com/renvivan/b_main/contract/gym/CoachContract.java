/*
 * Pairs a View and Presenter for two paged lists, coaches and the address book, each requested
 * with its own page number. The View declares failure and no-more callbacks only for the coach
 * list, so the address book has neither.
 */
package com.renvivan.b_main.contract.gym;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_main.entity.gym.CoachList;
import com.renvivan.b_main.entity.message.AddressBookList;

public interface CoachContract {

    interface View extends BaseView<Presenter> {

        void onCoachListVBack(CoachList coachList);

        void onAddressBookVList(AddressBookList addressBookList);

        void onNoNetWork();
        void onCoachListVFailure();

        void onCoachListVNoMore();
    }

    interface Presenter extends BasePresenter {

        void getCoachList(int page);

        void getAddressBook(int page);
}
}
