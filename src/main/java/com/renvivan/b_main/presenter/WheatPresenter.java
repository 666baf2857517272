/*
 * Loads a page of menu items through WheatRequestManager and gives the parsed MenuList to the view
 * from the constructor. Only non-null data is forwarded, and failures go to an empty onError.
 */
package com.renvivan.b_main.presenter;

import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_common.utils.Log;
import com.renvivan.b_main.contract.WheatContract;
import com.renvivan.b_main.entity.MenuList;
import com.renvivan.b_main.network.manager.WheatRequestManager;

public class WheatPresenter implements WheatContract.Presenter {
    private WheatContract.View mView;

    public WheatPresenter(WheatContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void getWheatMenu(int page) {
        // page passes unchanged to getMenuList. The view sees only the parsed MenuList, never the
        // logged raw text.
        WheatRequestManager.getInstance().getMenuList(page, new NetworkCallback<MenuList>() {
            @Override
            public void onSuccess(BaseResponse<MenuList> baseRes, String result) {
                Log.e("推荐数据"+result);
                if (baseRes.data != null) {
                    mView.onWheatBack(baseRes.data);
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }
}
