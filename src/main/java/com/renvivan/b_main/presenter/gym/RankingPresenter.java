/*
 * Loads a ranking list selected by a type string, and pages of the address book, and hands each
 * result to the ranking view. Each method sends one asynchronous request through a request-manager
 * singleton and forwards non-null data to its view callback on success. Failures reach no view
 * method because the error callbacks are empty, and onStart starts nothing.
 */
package com.renvivan.b_main.presenter.gym;

import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.contract.gym.RankingContract;
import com.renvivan.b_main.entity.gym.RankingList;
import com.renvivan.b_main.entity.message.AddressBookList;
import com.renvivan.b_main.network.manager.gym.GymRequestManager;
import com.renvivan.b_main.network.manager.mine.UserRequestManager;

public class RankingPresenter implements RankingContract.Presenter {
    private RankingContract.View mView;

    public RankingPresenter(RankingContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getRanking(String type) {
        // type goes to the gym manager unchanged; this presenter checks neither its value nor
        // null.
        GymRequestManager.getInstance().setRanking(type, new NetworkCallback<RankingList>() {
            @Override
            public void onSuccess(BaseResponse<RankingList> response, String message) {
                if (response.data != null) {
                    mView.onRankingVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void getAddressBook(int page) {
        // Goes through UserRequestManager, unlike the ranking request.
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
