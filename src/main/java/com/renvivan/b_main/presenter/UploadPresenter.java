/*
 * Requests upload information for a path and extracts a single URL from the raw JSON reply for the
 * view. Unlike the other presenters, it ignores the parsed BaseResponse and reads the result text
 * itself.
 */
package com.renvivan.b_main.presenter;

import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_main.contract.UploadContract;
import com.renvivan.b_main.network.manager.UploadRequestManager;

import org.json.JSONObject;

public class UploadPresenter implements UploadContract.Presenter{
    UploadContract.View mView;

    public UploadPresenter(UploadContract.View view) {
        this.mView = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void setUploads(String path) {
        UploadRequestManager.getInstance().getUpload(path, new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> baseRes, String result) {
                Log.e("版本更新数据"+result);
                // Parsing the raw text, for example {"data":{"url":"u"}}, yields onUploads("u").
                // If data or url is missing, no callback happens; malformed JSON or a non-object
                // data value throws, is caught and printed, and the view is not told.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.has("data")){
                        JSONObject objData = jsonObject.getJSONObject("data");
                        if(objData.has("url")){
                            String url = objData.getString("url");
                            mView.onUploads(url);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

}
