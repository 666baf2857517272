/*
 * Provides user lookups keyed by phone number and an address-book request keyed by id, all through
 * UserService. As in the other managers, one instance is created on demand, each request runs on a
 * new thread, and its BaseResponse is parsed with a Gson TypeToken and delivered through a
 * BaseSubscriber on the Android main thread.
 */
package com.renvivan.b_main.network.manager.mine;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.BaseSubscriber;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.entity.message.AddressBookList;
import com.renvivan.b_main.entity.mine.GloryList;
import com.renvivan.b_main.network.api.mine.UserService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserRequestManager {

    private static UserRequestManager instance;
    private UserService userService;

    /**
     * Lazily creates the manager; the private constructor makes this the only way in.
     */
    public static UserRequestManager getInstance() {
        if (instance == null) {
            synchronized (UserRequestManager.class) {
                instance = new UserRequestManager();
            }
        }
        return instance;
    }

    private UserRequestManager() {
        userService = CommonHelper.createApi(UserService.class);
    }

    /**
     * The phone string is passed unchanged to getUser, and the reply is parsed as UserEntity.
     */
    public void getUser(String phone, NetworkCallback<UserEntity> networkCallback) {
        userService.getUser(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<UserEntity>>() {
                }));
    }

    /**
     * Keys the glory list by phone string, whereas MineRequestManager.setGlory takes an int id;
     * both parse the reply as GloryList.
     */
    public void setGlory(String phone, NetworkCallback<GloryList> networkCallback) {
        userService.getGlory(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<GloryList>>() {
                }));
    }

    public void getAddressBook(int id, NetworkCallback<AddressBookList> networkCallback) {
        // Calls setAddressBook on UserService and gets the same AddressBookList type as
        // AddressBookRequestManager.getAddressBook.
        userService.setAddressBook(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<AddressBookList>>() {
                }));
    }

}
