/*
 * Wraps WheatService in a lazily created singleton that loads the menu of tags for a user. The
 * request runs on a new thread, and its result goes on the main thread to a BaseSubscriber built
 * from the callback and a TypeToken for BaseResponse<MenuList>.
 */
package com.renvivan.b_main.network.manager;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.BaseSubscriber;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.entity.MenuList;
import com.renvivan.b_main.network.api.WheatService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WheatRequestManager {
    private static WheatRequestManager instance;
    private WheatService apiService;

    /**
     * Creates the instance on the first call and returns it on every later call.
     */
    public static WheatRequestManager getInstance() {
        if (instance == null) {
            synchronized (WheatRequestManager.class) {
                instance = new WheatRequestManager();
            }
        }
        return instance;
    }

    private WheatRequestManager() {
        apiService = CommonHelper.createApi(WheatService.class);
    }


    /**
     * Posts userId to the tags endpoint; for example, userId 7 sends userId=7 as the only form
     * field.
     */
    public void getMenuList(int userId,NetworkCallback<MenuList> callback) {
        apiService.getMenu(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(callback, new TypeToken<BaseResponse<MenuList>>() {
                }));
    }


}
