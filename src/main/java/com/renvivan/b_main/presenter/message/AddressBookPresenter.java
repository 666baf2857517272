/*
 * Loads pages of contacts or of new-friend entries for the address-book view. Both requests go
 * through AddressBookRequestManager, not the UserRequestManager the gym presenters use for the
 * address book. On success each request passes non-null data to the same view callback. Failed
 * requests make no view call.
 */
package com.renvivan.b_main.presenter.message;

import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.contract.message.AddressBookContract;
import com.renvivan.b_main.entity.message.AddressBookList;
import com.renvivan.b_main.network.manager.message.AddressBookRequestManager;

public class AddressBookPresenter implements AddressBookContract.Presenter {
    private AddressBookContract.View mView;

    public AddressBookPresenter(AddressBookContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getAddressBook(int page) {
        AddressBookRequestManager.getInstance().getAddressBook(page, new NetworkCallback<AddressBookList>() {
            @Override
            public void onSuccess(BaseResponse<AddressBookList> response, String message) {
                if (response.data != null) {
                    mView.onAddressBookVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void getNewFriend(int page) {
        // Delivers to onAddressBookVBack, the same callback as getAddressBook, so the view gets
        // only an AddressBookList and cannot tell which request it answers. If both are pending,
        // the reply that arrives last is the one the view ends up with.
        AddressBookRequestManager.getInstance().getNewFriend(page, new NetworkCallback<AddressBookList>() {
            @Override
            public void onSuccess(BaseResponse<AddressBookList> response, String message) {
                if (response.data != null) {
                    mView.onAddressBookVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
