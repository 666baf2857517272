/*
 * Pairs a View and Presenter for members, actions and class records. getMemberList takes no
 * arguments, and its result arrives as a CoachList. getActionList takes a name string, and
 * getClassRecordList takes a userId string.
 */
package com.renvivan.b_main.contract.mine;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_main.entity.gym.CoachList;
import com.renvivan.b_main.entity.mine.ActionList;
import com.renvivan.b_main.entity.mine.ClassRecordList;

import java.util.Map;

public interface MemberContract {

    interface View extends BaseView<Presenter> {
        void onMemberListVBack(CoachList coachList);

        void onActionListVBack(ActionList actionList);

        void onClassRecordVBack(Object object);

        void onClassRecordListVBack(ClassRecordList classRecordList);

        void onMemberVFailure();

        void onMemberVNoMore();

        void onNoNetWork();
    }

    interface Presenter extends BasePresenter {

        void getMemberList();

        void getActionList(String name);

        /**
         * Record fields go as an untyped map, and the reply comes back through onClassRecordVBack
         * as a plain Object, so both ends must agree on keys and on the cast.
         */
        void setClassRecord(Map<String, Object> map);

        void getClassRecordList(String userId);
    }
}
