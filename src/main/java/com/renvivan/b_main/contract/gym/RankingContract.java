/*
 * Pairs a View and Presenter for a ranking fetched by a type string and a paged address book. The
 * ranking type is free text, so the compiler checks no values. Failure and no-more callbacks are
 * declared only for the ranking.
 */
package com.renvivan.b_main.contract.gym;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_main.entity.gym.RankingList;
import com.renvivan.b_main.entity.message.AddressBookList;

public interface RankingContract {

    interface View extends BaseView<Presenter> {

        void onNoNetWork();

        void onRankingVBack(RankingList rankingList);

        void onRankingVFailure();

        void onRankingVNoMore();


        void onAddressBookVList(AddressBookList addressBookList);
    }

    interface Presenter extends BasePresenter {

        void getRanking(String type);

        void getAddressBook(int page);
    }
}
