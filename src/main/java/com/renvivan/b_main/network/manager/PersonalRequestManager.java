/*
 * Wraps PersonalService in a lazily created singleton for updating and fetching the user profile.
 * Both methods subscribe at once, run the request on a new thread and deliver the result on the
 * main thread to a BaseSubscriber. Neither binds a typed entity; each uses BaseResponse<Object>.
 */
package com.renvivan.b_main.network.manager;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.BaseSubscriber;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.network.api.PersonalService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PersonalRequestManager {
    private static PersonalRequestManager instance;
    private PersonalService personalService;

    /**
     * Creates the instance once, on the first call, and then returns it.
     */
    public static PersonalRequestManager getInstance() {
        if (instance == null) {
            synchronized (PersonalRequestManager.class) {
                instance = new PersonalRequestManager();
            }
        }
        return instance;
    }

    private PersonalRequestManager() {
        personalService = CommonHelper.createApi(PersonalService.class);
    }


    /**
     * Each map entry is sent as one form field, so the caller decides which profile fields change.
     */
    public void setPersonal(Map<String, Object>map, NetworkCallback<Object> callback) {
        personalService.setPersonal(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(callback, new TypeToken<BaseResponse<Object>>() {
                }));
    }

    /**
     * Fetches the profile for the given Authorization string, which is sent as a form field.
     */
    public void getPersonal(String Authorization, NetworkCallback<Object> callback) {
        personalService.getPersonal(Authorization)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(callback, new TypeToken<BaseResponse<Object>>() {
                }));
    }



}
