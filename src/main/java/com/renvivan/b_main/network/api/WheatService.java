/*
 * Declares one Retrofit form POST that fetches the tag menu for a userId, emitting the raw
 * response body as a Flowable.
 */
package com.renvivan.b_main.network.api;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WheatService {

    //推荐的菜单
    @FormUrlEncoded
    @POST("/app/video/tags")
    Flowable<ResponseBody> getMenu(@Field("userId") int userId);

}
