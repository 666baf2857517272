/*
 * Declares one Retrofit form POST to the video operation endpoint, sending videoId, an integer
 * type code and the Authorization string as form body fields rather than HTTP headers.
 */
package com.renvivan.b_main.network.api;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OperationService {

    //点赞接口
    @FormUrlEncoded
    @POST("/app/video/operation")
    Flowable<ResponseBody> setOperation(@Field("videoId")int videoId, @Field("type")int type, @Field("Authorization")String Authorization);

}
