package com.renvivan.b_common.network.api;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 课程表: a coach's week table, booking one of its slots, and the table owner's card.
 */
public interface ClassService {

    @FormUrlEncoded
    @POST("/ywan/classTable/list")
    Flowable<ResponseBody> getClassTable(@Field("userId") int userId);

    //预约课程
    @FormUrlEncoded
    @POST("/ywan/orderClass/save")
    Flowable<ResponseBody> orderClass(@Field("time") String time, @Field("date") String date,
                                      @Field("theDate") String theDate, @Field("pid") String pid);

    @FormUrlEncoded
    @POST("/app/user/search")
    Flowable<ResponseBody> getUser(@Field("params") String params);
}
