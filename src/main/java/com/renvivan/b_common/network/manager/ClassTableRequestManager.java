/*
 * Lazily creates one shared instance holding a ClassService built by CommonHelper, and exposes one
 * method per class-table request. Each method subscribes a BaseSubscriber to the service's stream,
 * with the request started on a new thread and results observed on the Android main thread, where
 * the NetworkCallback then runs. The anonymous TypeToken subclass keeps the full generic type,
 * such as BaseResponse of ClassTableList, so Gson can build the data payload.
 */
package com.renvivan.b_common.network.manager;

import com.google.gson.reflect.TypeToken;
import com.renvivan.b_common.entity.user.ClassTableList;
import com.renvivan.b_common.entity.user.OrderClassEntity;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.network.CommonHelper;
import com.renvivan.b_common.network.api.ClassService;
import com.renvivan.b_common.network.base.BaseResponse;
import com.renvivan.b_common.network.base.BaseSubscriber;
import com.renvivan.b_common.network.base.NetworkCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassTableRequestManager {
    private static volatile ClassTableRequestManager instance;
    private ClassService classService;

    public static ClassTableRequestManager getInstance() {
        // Double-checked locking: the volatile field publishes a fully built instance to other
        // threads, and the second null check inside the lock stops two threads that both saw null
        // from each creating one.
        if (instance == null) {
            synchronized (ClassTableRequestManager.class) {
                if (instance == null) {
                    instance = new ClassTableRequestManager();
                }
            }
        }
        return instance;
    }

    private ClassTableRequestManager() {
        classService = CommonHelper.createApi(ClassService.class);
    }

    public void getClassTable(int userId, NetworkCallback<ClassTableList> callback) {
        // subscribeOn sets where the request starts no matter its place in the chain; observeOn
        // moves everything after it, including parsing in BaseSubscriber, to the main thread.
        classService.getClassTable(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(callback,new TypeToken<BaseResponse<ClassTableList>>(){}));
    }

    public void orderClass(String time, String date, String theDate, String pid, NetworkCallback<OrderClassEntity> callback) {
        classService.orderClass(time, date, theDate, pid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(callback,new TypeToken<BaseResponse<OrderClassEntity>>(){}));
    }

    public void getUser(String id, NetworkCallback<UserEntity> callback) {
        classService.getUser(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber<>(callback,new TypeToken<BaseResponse<UserEntity>>(){}));
    }
}
