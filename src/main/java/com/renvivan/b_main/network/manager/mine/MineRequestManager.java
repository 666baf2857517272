/*
 * Groups the personal-area requests of MineService behind one shared manager: class bookings,
 * glory and footprint lists, profile updates, an upload credential request, coach members, class
 * records, actions and the class table. Each method starts a MineService call on a new thread,
 * moves delivery to the Android main thread, and gives the result to a BaseSubscriber along with a
 * Gson TypeToken naming the expected BaseResponse type. The service proxy is built once in the
 * private constructor; callers reach the methods through getInstance.
 */
package com.renvivan.b_main.network.manager.mine;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.BaseSubscriber;
import com.renvivan.b_common.network.base.NetworkCallback;
import com.renvivan.b_main.entity.gym.CoachList;
import com.renvivan.b_main.entity.mine.ActionList;
import com.renvivan.b_main.entity.mine.ClassRecordList;
import com.renvivan.b_main.entity.mine.ClassTableList;
import com.renvivan.b_main.entity.mine.FootPointList;
import com.renvivan.b_main.entity.mine.GloryList;
import com.renvivan.b_main.entity.mine.OrderClassEntity;
import com.renvivan.b_main.entity.mine.OrderClassList;
import com.renvivan.b_main.network.api.mine.MineService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MineRequestManager {

    private static MineRequestManager instance;
    private MineService mineService;

    /**
     * Creates the manager on the first call and returns the same object afterwards.
     */
    public static MineRequestManager getInstance() {
        if (instance == null) {
            synchronized (MineRequestManager.class) {
                instance = new MineRequestManager();
            }
        }
        return instance;
    }

    private MineRequestManager() {
        mineService = CommonHelper.createApi(MineService.class);
    }

    /**
     * Loads the OrderClassList for id through MineService.getOrderClass.
     */
    public void setOrderClass(int id, NetworkCallback<OrderClassList> networkCallback) {
        mineService.getOrderClass(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<OrderClassList>>() {
                }));
    }

    /**
     * Uses the OrderClassEntity from the b_main mine entity package, which is not the class
     * GymRequestManager.orderClass returns.
     */
    public void orderClass(int id, NetworkCallback<OrderClassEntity> networkCallback) {
        mineService.orderClass(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<OrderClassEntity>>() {
                }));
    }

    public void setGlory(int id, NetworkCallback<GloryList> networkCallback) {
        mineService.getGlory(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<GloryList>>() {
                }));
    }

    public void setFootPoint(int id, NetworkCallback<FootPointList> networkCallback) {
        mineService.getFootPoint(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<FootPointList>>() {
                }));
    }

    /**
     * The params map goes to getUpdate whole, so the caller decides every key and value; the reply
     * is parsed as the updated UserEntity.
     */
    public void setUpdate(Map<String, Object> params, NetworkCallback<UserEntity> networkCallback) {
        mineService.getUpdate(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<UserEntity>>() {
                }));
    }

    /**
     * module, type and authorization go straight to getOss; the payload is typed as Object, so the
     * caller must inspect its shape itself.
     */
    public void getOss(int module, int type, String authorization, NetworkCallback<Object> networkCallback) {
        mineService.getOss(module, type, authorization)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<Object>>() {
                }));
    }

    public void getMemberList(NetworkCallback<CoachList> networkCallback) {
        // Takes no filter from the caller: it always sends the fixed label "教练" (coach) and parses
        // the reply as CoachList, the same class GymRequestManager.setCoachList uses.
        mineService.getMemberByCoach("教练")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<CoachList>>() {
                }));
    }

    /**
     * userId is forwarded as given, with no format check here.
     */
    public void getClassRecord(String userId, NetworkCallback<ClassRecordList> networkCallback) {
        mineService.getClassRecord(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<ClassRecordList>>() {
                }));
    }

    /**
     * name is forwarded unchanged to getAction.
     */
    public void getAction(String name, NetworkCallback<ActionList> networkCallback) {
        mineService.getAction(name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<ActionList>>() {
                }));
    }

    /**
     * Sends maps as is to setClassRecord; the reply is typed as Object because no payload class is
     * bound.
     */
    public void setClassRecord(Map<String, Object> maps, NetworkCallback<Object> networkCallback) {
        mineService.setClassRecord(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<Object>>() {
                }));
    }

    /**
     * Same ClassTableList result as GymRequestManager.setClassTable, but requested through
     * MineService.
     */
    public void getClassTable(int teamId, NetworkCallback<ClassTableList> networkCallback) {
        mineService.getClassTable(teamId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(networkCallback, new TypeToken<BaseResponse<ClassTableList>>() {
                }));
    }

}
