/*
 * Runs this module's server calls: each method starts one UserService request on a new thread,
 * delivers its result on the Android main thread, and subscribes a BaseSubscriber that reports to
 * the caller's NetworkCallback as a BaseResponse of the named entity type. The presenters reach
 * the one shared instance through getInstance.
 */
package com.renvivan.b_user.network.manager;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.BaseSubscriber;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_user.entity.GloryList;
import com.renvivan.b_user.entity.UserNoteEntity;
import com.renvivan.b_user.network.api.UserService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserRequestManager {

    private UserService userService;
    /**
     * Null until the first getInstance call; the private constructor leaves getInstance as the
     * only way to obtain an instance.
     */
    private static UserRequestManager instance = null;

    public static UserRequestManager getInstance() {
        if (instance == null) {
            synchronized (UserRequestManager.class) {
                instance = new UserRequestManager();
            }
        }
        return instance;
    }


    private UserRequestManager() {
        // Every request method goes through this one UserService built by CommonHelper.
        userService = CommonHelper.createApi(UserService.class);
    }


    public void getUser(String user, NetworkCallback<UserEntity> networkCallback) {
        // subscribeOn puts the request on a new thread regardless of its place in the chain, while
        // observeOn makes the callbacks run on the main thread, so NetworkCallback code may update
        // views.
        userService.getUser(user)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<UserEntity>>() {
                }));
    }

    /**
     * Reads the glory list for userId through the getGlory endpoint; the empty anonymous TypeToken
     * subclass keeps BaseResponse<GloryList> as a full generic type at runtime.
     */
    public void setGlory(String userId, NetworkCallback<GloryList> networkCallback) {
        userService.getGlory(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<GloryList>>() {
                }));

    }

    public void setNote(String toUserId, String name, NetworkCallback<UserNoteEntity> networkCallback) {
        userService.setNote(toUserId, name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<UserNoteEntity>>() {
                }));
    }

    /**
     * Posts toUserId to the address-book save endpoint; the data comes back untyped as Object.
     */
    public void getAddressBook(String toUserId, NetworkCallback<Object> networkCallback) {
        userService.setAddressBook(toUserId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<Object>>() {
                }));
    }

    /**
     * status is sent as the "status" field, userId names whose request it is.
     */
    public void passAddressBook(int status, String userId, NetworkCallback<Object> networkCallback) {
        userService.passAddressBook(status, userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<Object>>() {
                }));
    }
}
