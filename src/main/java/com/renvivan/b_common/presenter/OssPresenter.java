/*
 * Requests OSS data through OssRequestManager with fixed module and type values, then reports back
 * to the view. A non-null payload sends the response message to onOssList, and any error calls
 * oOssFailure. A response with null data produces neither callback.
 */
package com.renvivan.b_common.presenter;

import com.renvivan.b_common.contract.OssContract;
import com.renvivan.b_common.entity.UserInfoData;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_common.network.manager.OssRequestManager;

public class OssPresenter implements OssContract.Presenter {

    OssContract.View mView;

    public OssPresenter(OssContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getOssList() {
        // Always asks for module 1 and type 1, using the token currently held by
        // UserInfoData.
        OssRequestManager.getInstance().getOss(1, 1, UserInfoData.getToken(),
                new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response, String msg) {
                if(response.data != null) {
                    // The view gets the message string, not the payload that was checked above.
                    mView.onOssList(msg);
                }
            }
            @Override
            public void onError(Throwable e) {
                mView.oOssFailure();
            }
        });
    }
}
