/*
 * Loads one page of foot-point records through the mine request manager and passes non-null data
 * to the view. Errors are ignored.
 */
package com.renvivan.b_main.presenter.mine;

import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.contract.mine.FootPointContract;
import com.renvivan.b_main.entity.mine.FootPointList;
import com.renvivan.b_main.network.manager.mine.MineRequestManager;

public class FootPointPresenter implements FootPointContract.Presenter {
    private FootPointContract.View mView;

    public FootPointPresenter(FootPointContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getFootPoint(int page) {
        // page is passed to the manager unchanged; a null data body or a failure makes no view
        // call.
        MineRequestManager.getInstance().setFootPoint(page, new NetworkCallback<FootPointList>() {
            @Override
            public void onSuccess(BaseResponse<FootPointList> response, String message) {
                if (response.data != null) {
                    mView.onFootPointVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
