/*
 * Pairs a View and a Presenter for a fitness list with like and share actions, and BaseView binds
 * the View to this Presenter type. Every Presenter method returns void, so results have no return
 * path, and the View declares the matching callbacks instead.
 */
package com.renvivan.b_main.contract;

import com.renvivan.b_common.base.contract.BasePresenter;
import com.renvivan.b_common.base.contract.BaseView;
import com.renvivan.b_main.entity.FitnessList;

/**
 *  Fitness
 */
public interface FitnessContract {

    interface View extends BaseView<Presenter> {

        /**
         * Receives the whole FitnessList entity. onFitnessVNoMore and onFitnessVFailure are
         * separate signals from this callback.
         */
        void onFitnessVBack(FitnessList list);

        void onLikeVBack(Object object);

        void onShareVBack(Object object);

        void onFitnessVFailure();

        void onFitnessVNoMore();

        void onNoNetWork();
    }

    interface Presenter extends BasePresenter {

        void getFitnessVList(int tagId, int size, String searchWord);

        /**
         * Here type is an int, but in getFitnessVList the third argument is a String.
         */
        void getLikeVList(int videoId, int type);

        void getShareVList(int videoId, int type);
    }
}
