/*
 * Declares Retrofit form POSTs for gym data: class tables, booking a class, saving a footprint,
 * and listing coaches, members and rankings. Three calls send an int under the form name videoId.
 * orderClass sends its id as pid, setRecord sends a string userId, and getRanking sends a string
 * weekMonth.
 */
package com.renvivan.b_main.network.api.gym;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GymService {

    //查询健身房课程
    @FormUrlEncoded
    @POST("/ywan/classTable/gym/list")
    Flowable<ResponseBody> getClassTable(@Field("videoId")int videoId);

    //预约课程
    @FormUrlEncoded
    @POST("/ywan/orderClass/save")
    Flowable<ResponseBody> orderClass(@Field("pid")int id);

    //用户足迹
    @FormUrlEncoded
    @POST("/ywan/footPoint/save")
    Flowable<ResponseBody> setRecord(@Field("userId")String userId);

    //教练
    @FormUrlEncoded
    @POST("/ywan/coach/list")
    Flowable<ResponseBody> getCoachList(@Field("videoId")int id);

    @FormUrlEncoded
    @POST("/ywan/member/list")
    Flowable<ResponseBody> getMemberList(@Field("videoId")int id);

    @FormUrlEncoded
    @POST("/ywan/ranking/list")
    Flowable<ResponseBody> getRanking(@Field("weekMonth")String type);

}
