/*
 * Updates and reads user profile data through PersonalRequestManager and passes the parsed data to
 * the view from the constructor. Both callbacks forward only non-null data, and their empty
 * onError bodies leave the view uncalled on failure.
 */
package com.renvivan.b_main.presenter;

import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_main.contract.PersonalContract;
import com.renvivan.b_main.network.manager.PersonalRequestManager;

import java.util.Map;

public class PersonalPresenter implements PersonalContract.Presenter {
    /**
     * Package-private, unlike the other presenters' views, so classes in this package can read or
     * replace it.
     */
    PersonalContract.View mView;

    public PersonalPresenter(PersonalContract.View view) {
        this.mView = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setPersonal(Map<String, Object> map) {
        // The map is sent as it stands. Whatever non-null data comes back goes to onPersonal,
        // untyped as Object.
        PersonalRequestManager.getInstance().setPersonal(map, new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> baseRes, String result) {
                Log.e("更新用户数据"+result);
                if (baseRes.data != null) {
                    mView.onPersonal(baseRes.data);
                }
            }
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void getPersonalInfo(String token) {
        // token is the only input to the fetch. The view must cast the Object data it receives in
        // onPersonalInfo.
        PersonalRequestManager.getInstance().getPersonal(token, new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> baseRes, String result) {
                Log.e("获取用户数据"+result);
                if (baseRes.data != null) {
                    mView.onPersonalInfo(baseRes.data);
                }
            }
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

}
