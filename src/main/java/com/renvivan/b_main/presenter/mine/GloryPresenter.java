/*
 * Loads one page of glory entries through the mine request manager and passes non-null data to the
 * view. Errors are ignored.
 */
package com.renvivan.b_main.presenter.mine;

import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.contract.mine.GloryContract;
import com.renvivan.b_main.entity.mine.GloryList;
import com.renvivan.b_main.network.manager.mine.MineRequestManager;

public class GloryPresenter implements GloryContract.Presenter {
    private GloryContract.View mView;

    public GloryPresenter(GloryContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getGlory(int page) {
        // Pages by number, unlike UserPresenter.getGlory, which selects by uuid through the user
        // request manager.
        MineRequestManager.getInstance().setGlory(page, new NetworkCallback<GloryList>() {
            @Override
            public void onSuccess(BaseResponse<GloryList> response, String message) {
                if (response.data != null) {
                    mView.onGloryVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
