/*
 * Serves the member view: it lists members, loads and adds class records for a member, and
 * searches actions by name. Each method makes one asynchronous call on the mine request manager
 * singleton and forwards non-null data to its own view callback. Only setClassRecord reports a
 * failure to the view; the other error callbacks are empty. The view passed to the constructor is
 * the only state.
 */
package com.renvivan.b_main.presenter.mine;

import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.contract.mine.MemberContract;
import com.renvivan.b_main.entity.gym.CoachList;
import com.renvivan.b_main.entity.mine.ActionList;
import com.renvivan.b_main.entity.mine.ClassRecordList;
import com.renvivan.b_main.network.manager.mine.MineRequestManager;

import java.util.Map;

public class MemberPresenter implements MemberContract.Presenter {
    /**
     * Package-private rather than private, so other classes in this package can read or replace
     * it.
     */
    MemberContract.View mView;

    public MemberPresenter(MemberContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getMemberList() {
        //会员列表
        MineRequestManager.getInstance().getMemberList(new NetworkCallback<CoachList>() {
            @Override
            public void onSuccess(BaseResponse<CoachList> response, String message) {
                if (response.data != null) {
                    mView.onMemberListVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void getClassRecordList(String uuid) {
        //课程记录列表
        MineRequestManager.getInstance().getClassRecord(uuid, new NetworkCallback<ClassRecordList>() {
            @Override
            public void onSuccess(BaseResponse<ClassRecordList> response, String message) {
                if (response.data != null) {
                    mView.onClassRecordListVBack(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * paramsMap goes to the request manager as is, and its keys are not checked here. The result
     * is an untyped Object. A success with no data leaves the view without confirmation; a failed
     * request reaches onMemberVFailure.
     */
    @Override
    public void setClassRecord(Map<String, Object> paramsMap) {
        //添加课程记录
        MineRequestManager.getInstance().setClassRecord(paramsMap, new NetworkCallback<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response, String message) {
                if (response.data != null) {
                    mView.onClassRecordVBack(response.data);
                }

            }

            @Override
            public void onError(Throwable e) {
                // The only failure path in this presenter that tells the view, so a screen adding
                // a record can stop waiting.
                mView.onMemberVFailure();
            }
        });
    }

    /**
     * Actions are looked up by name. Only a non-null result reaches onActionListVBack.
     */
    @Override
    public void getActionList(String name) {
        // Unlike setClassRecord, a failed search calls nothing on the view, so to the view it
        // looks the same as one still in flight.
        MineRequestManager.getInstance().getAction(name, new NetworkCallback<ActionList>() {
            @Override
            public void onSuccess(BaseResponse<ActionList> response, String message) {
                if (response.data != null) {
                    mView.onActionListVBack(response.data);
                }

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
