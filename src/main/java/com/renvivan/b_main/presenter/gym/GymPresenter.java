/*
 * Loads pages of gym members and of the address book, and starts a gym record, passing each result
 * to the gym view. Every method makes one asynchronous request through a request-manager
 * singleton. Member and record requests go to the gym manager, and address-book requests go to the
 * user manager. On success only non-null data is forwarded to the view. The error callbacks do
 * nothing, and the view set in the constructor is the only shared state.
 */
package com.renvivan.b_main.presenter.gym;

import com.renvivan.b_common.entity.gym.RecordEntity;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_main.contract.gym.GymContract;
import com.renvivan.b_main.entity.gym.GymMemberList;
import com.renvivan.b_main.entity.message.AddressBookList;
import com.renvivan.b_main.network.manager.gym.GymRequestManager;
import com.renvivan.b_main.network.manager.mine.UserRequestManager;

public class GymPresenter implements GymContract.Presenter {
    private GymContract.View mView;

    public GymPresenter(GymContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getMemberList(int page) {
        GymRequestManager.getInstance().setMemberList(page, new NetworkCallback<GymMemberList>() {
            @Override
            public void onSuccess(BaseResponse<GymMemberList> response, String message) {
                // Logs the server message on each successful reply, before the null check, so it
                // is logged even when data is null.
                Log.e("会员列表数据" + message);
                if (response.data != null) {
                    mView.onMemberListVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void getAddressBook(int page) {
        // Same request and callback shape as the address-book methods in CoachPresenter and
        // RankingPresenter.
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

    @Override
    public void setRecord() {//发起健身房记录
        // Takes no input and passes a constant string to the manager. The returned RecordEntity
        // reaches onRecordVBack only when it is non-null.
        GymRequestManager.getInstance().setRecord("", new NetworkCallback<RecordEntity>() {
            @Override
            public void onSuccess(BaseResponse<RecordEntity> response, String message) {
                if (response.data != null) {
                   mView.onRecordVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


}
