/*
 * Sends a profile update and fetches a storage response, reporting both to the update view. Both
 * calls go through the mine request manager singleton. The update reports both success and failure
 * to the view. The storage call forwards the server message rather than the data, and ignores
 * failures.
 */
package com.renvivan.b_main.presenter.mine;

import com.renvivan.b_common.entity.UserInfoData;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_main.contract.mine.UpdateContract;
import com.renvivan.b_main.network.manager.mine.MineRequestManager;

import java.util.Map;

public class UpdatePresenter implements UpdateContract.Presenter {
    /**
     * Package-private, so classes in the same package can reach it.
     */
    UpdateContract.View mView;
    public UpdatePresenter(UpdateContract.View mView) {

        this.mView=mView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setUpdate(Map<String,Object> map) {
        // Logs a fixed marker on every call, before the request is sent.
        Log.e("aaaa");
        // map is sent as is. The view gets the updated UserEntity only when data is non-null, and
        // oUpdateFailure when the request fails.
        MineRequestManager.getInstance().setUpdate(map, new NetworkCallback<UserEntity>() {
            @Override
            public void onSuccess(BaseResponse<UserEntity> response, String message) {
                if (response.data != null) {
                   mView.onUpdateVBack(response.data);

                }
            }

            @Override
            public void onError(Throwable e) {
                mView.oUpdateFailure();
            }
        });
    }

    @Override
    public void getOss() {
        // Sends two constant ints and the token read from UserInfoData at call time. The reply is
        // typed Object and its data is never read.
        MineRequestManager.getInstance().getOss(1, 1, UserInfoData.getToken(), new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response, String message) {
                // The check is on the message string, not on data, so onOssVBack gets the message
                // even when data is null. An empty message also passes.
                if (message != null) {
                  mView.onOssVBack(message);

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
