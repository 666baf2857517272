/*
 * Loads one page of booked classes through the mine request manager and passes non-null data to
 * the view. Failures make no view call.
 */
package com.renvivan.b_main.presenter.mine;

import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.contract.mine.OrderClassContract;
import com.renvivan.b_main.entity.mine.OrderClassList;
import com.renvivan.b_main.network.manager.mine.MineRequestManager;

public class OrderClassPresenter implements OrderClassContract.Presenter {
    private OrderClassContract.View mView;

    public OrderClassPresenter(OrderClassContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getOrderClass(int page) {
        // page is forwarded unchanged, and the list arrives through onOrderClassVBack.
        MineRequestManager.getInstance().setOrderClass(page, new NetworkCallback<OrderClassList>() {
            @Override
            public void onSuccess(BaseResponse<OrderClassList> response, String message) {
                if (response.data != null) {
                    mView.onOrderClassVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
