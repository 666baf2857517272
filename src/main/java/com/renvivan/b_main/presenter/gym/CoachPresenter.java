/*
 * Fetches pages of coaches and of the address book and passes each result to the coach view. Each
 * fetch method starts one asynchronous request through a request-manager singleton and gives it an
 * anonymous callback. On success the callback forwards non-null data to the matching view method.
 * The only state is the view passed to the constructor. onStart does nothing, so a request runs
 * only when the view calls a fetch method.
 */
package com.renvivan.b_main.presenter.gym;

import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.contract.gym.CoachContract;
import com.renvivan.b_main.entity.gym.CoachList;
import com.renvivan.b_main.entity.message.AddressBookList;
import com.renvivan.b_main.network.manager.gym.GymRequestManager;
import com.renvivan.b_main.network.manager.mine.UserRequestManager;

public class CoachPresenter implements CoachContract.Presenter {
    /**
     * Receives every result; it is set once in the constructor and no method here replaces it.
     */
    private CoachContract.View mView;

    public CoachPresenter(CoachContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getCoachList(int page) {
        // page goes to the gym request manager unchanged; the error callback is empty, so a
        // failure makes no view call.
        GymRequestManager.getInstance().setCoachList(page, new NetworkCallback<CoachList>() {
            @Override
            public void onSuccess(BaseResponse<CoachList> response, String message) {
                if (response.data != null) {
                    mView.onCoachListVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void getAddressBook(int page) {
        // Uses UserRequestManager rather than the gym manager, with the same callback shape as the
        // coach request.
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
