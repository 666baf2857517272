/*
 * Wraps the gym endpoints of GymService in one shared object, so screens can load members, the
 * class table, coaches, rankings and records, or book a class, by passing an argument and a
 * callback. Every method builds the same chain: the service call runs on a fresh thread from
 * Schedulers.newThread(), delivery switches to the Android main thread, and a BaseSubscriber
 * holding the callback and a Gson TypeToken receives the response. The GymService proxy is made
 * once, in the private constructor, and reused by every call.
 */
package com.renvivan.b_main.network.manager.gym;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.entity.gym.RecordEntity;
import com.renvivan.b_common.entity.user.OrderClassEntity;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.BaseSubscriber;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.entity.gym.CoachList;
import com.renvivan.b_main.entity.gym.GymMemberList;
import com.renvivan.b_main.entity.gym.RankingList;
import com.renvivan.b_main.entity.mine.ClassTableList;
import com.renvivan.b_main.network.api.gym.GymService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GymRequestManager {

    private static GymRequestManager instance;
    private GymService gymService;

    /**
     * Returns the shared manager and builds it on the first call; the constructor is private, so
     * this is the only way to get one.
     */
    public static GymRequestManager getInstance() {
        if (instance == null) {
            synchronized (GymRequestManager.class) {
                instance = new GymRequestManager();
            }
        }
        return instance;
    }

    /**
     * CommonHelper.createApi builds the GymService implementation that every request method below
     * uses.
     */
    private GymRequestManager() {
        gymService = CommonHelper.createApi(GymService.class);
    }

    public void setMemberList(int teamId, NetworkCallback<GymMemberList> networkCallback) {
        // subscribeOn puts the request on a new thread and observeOn hands results to the main
        // thread, so the callback can update views; the anonymous TypeToken subclass keeps the
        // full BaseResponse<GymMemberList> type, which erasure would otherwise drop.
        gymService.getMemberList(teamId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<GymMemberList>>() {
                }));
    }

    public void setClassTable(int teamId, NetworkCallback<ClassTableList> networkCallback) {
        gymService.getClassTable(teamId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<ClassTableList>>() {
                }));
    }

    /**
     * Returns the OrderClassEntity from the common user entity package, a different class from the
     * one MineRequestManager.orderClass returns.
     */
    public void orderClass(int id, NetworkCallback<OrderClassEntity> networkCallback) {
        gymService.orderClass(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<OrderClassEntity>>() {
                }));
    }

    public void setCoachList(int teamId, NetworkCallback<CoachList> networkCallback) {
        gymService.getCoachList(teamId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<CoachList>>() {
                }));
    }

    /**
     * range is a free string passed unchanged to getRanking; no values are checked here.
     */
    public void setRanking(String range, NetworkCallback<RankingList> networkCallback) {
        gymService.getRanking(range)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<RankingList>>() {
                }));
    }

    /**
     * userId is forwarded unchanged, and the result arrives as a RecordEntity on the main thread.
     */
    public void setRecord(String userId, NetworkCallback<RecordEntity> networkCallback) {
        gymService.setRecord(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<RecordEntity>>() {
                }));
    }

}
