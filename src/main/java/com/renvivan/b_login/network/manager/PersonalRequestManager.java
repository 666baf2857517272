/*
 * Wraps PersonalService's profile-update call the same way as the login manager. One lazily
 * created instance holds a service proxy built in the constructor, and setPersonal runs the
 * request on a new thread and reports to the NetworkCallback on the main thread. Only the
 * profile-edit endpoint is exposed here.
 */
package com.renvivan.b_login.network.manager;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.BaseSubscriber;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_login.network.api.PersonalService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PersonalRequestManager {

    private static PersonalRequestManager personalRequestManager;

    private PersonalService personalService;

    public static PersonalRequestManager getInstance() {
        if (personalRequestManager == null) {
            synchronized (PersonalRequestManager.class) {
                personalRequestManager = new PersonalRequestManager();
            }
        }
        return personalRequestManager;
    }

    private PersonalRequestManager() {
        personalService = CommonHelper.createApi(PersonalService.class);
    }

    /*编辑个人信息*/
    public void setPersonal(Map<String, Object> map, NetworkCallback<Object> networkCallback) {
        // The map is sent as it is, each key becoming a form field name, and the response payload
        // is typed as plain Object.
        personalService.setPersonal(map).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(networkCallback, new TypeToken<BaseResponse<Object>>() {
                }));
    }
}
