/*
 * Pairs a View and Presenter for personal data: setPersonal sends a map of fields, and
 * getPersonalInfo takes a token string. Both result callbacks take a plain Object, so
 * implementations must cast to the delivered type.
 */
package com.renvivan.b_main.contract;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;

import java.util.Map;

public interface PersonalContract {

    interface View extends BaseView<Presenter> {

        void onPersonal(Object o);

        void onPersonalInfo(Object o);

        void oPersonalFailure();

        void oPersonalNoMore();

        void onNoNetWork();
    }

    interface Presenter extends BasePresenter{

        void setPersonal(Map<String,Object> map);

        void getPersonalInfo(String token);

    }
}
