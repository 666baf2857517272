/*
 * Fetches address-book data from AddressBookService for a numeric id, in the same pattern as the
 * other request managers: one lazily built instance, each call run on a new thread, and the result
 * handed to a BaseSubscriber on the Android main thread.
 */
package com.renvivan.b_main.network.manager.message;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.BaseSubscriber;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.entity.message.AddressBookList;
import com.renvivan.b_main.network.api.message.AddressBookService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddressBookRequestManager {

    private static AddressBookRequestManager instance;
    private AddressBookService addressBookService;

    /**
     * The only way to get an instance: the first call creates it and later calls reuse it.
     */
    public static AddressBookRequestManager getInstance() {
        if (instance == null) {
            synchronized (AddressBookRequestManager.class) {
                instance = new AddressBookRequestManager();
            }
        }
        return instance;
    }

    private AddressBookRequestManager() {
        addressBookService = CommonHelper.createApi(AddressBookService.class);
    }

    public void getAddressBook(int id, NetworkCallback<AddressBookList> networkCallback) {
        // Calls the service's setAddressBook even though this method is named get; the reply is
        // parsed as BaseResponse<AddressBookList>.
        addressBookService.setAddressBook(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<AddressBookList>>() {
                }));
    }

    /**
     * Shares the AddressBookList result type with getAddressBook, so one callback type serves both
     * lists.
     */
    public void getNewFriend(int id, NetworkCallback<AddressBookList> networkCallback) {
        addressBookService.setNewFriend(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<AddressBookList>>() {
                }));
    }

}
