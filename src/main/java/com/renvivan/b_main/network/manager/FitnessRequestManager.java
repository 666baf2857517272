/*
 * Wraps FitnessService in a lazily created singleton that fetches tagged fitness videos. The
 * request runs on a new thread, and its result goes on the main thread to a BaseSubscriber built
 * from the caller's callback and a TypeToken for BaseResponse<FitnessList>.
 */
package com.renvivan.b_main.network.manager;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.BaseSubscriber;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.entity.FitnessList;
import com.renvivan.b_main.network.api.FitnessService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FitnessRequestManager {
    private static FitnessRequestManager instance;
    private FitnessService fitnessService;

    /**
     * Creates the instance on first use and then keeps returning that same one.
     */
    public static FitnessRequestManager getInstance() {
        if (instance == null) {
            synchronized (FitnessRequestManager.class) {
                instance = new FitnessRequestManager();
            }
        }
        return instance;
    }

    private FitnessRequestManager() {
        fitnessService = CommonHelper.createApi(FitnessService.class);
    }


    /**
     * Passes the arguments straight through; for example, tagId 3, size 10 and a null searchWord
     * post tagId=3&size=10 with no searchWord field.
     */
    public void getFitnessv(int tagId, int size, String searchWord, NetworkCallback<FitnessList> callback) {
        fitnessService.fitnessv(tagId,size,searchWord)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(callback, new TypeToken<BaseResponse<FitnessList>>() {
                }));
    }


}
