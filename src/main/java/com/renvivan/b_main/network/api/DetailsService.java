/*
 * Declares Retrofit form POSTs that fetch a video's comments by videoId and recommended videos by
 * tagId, each emitting the raw response body as a Flowable.
 */
package com.renvivan.b_main.network.api;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DetailsService {

    //评论接口
    @FormUrlEncoded
    @POST("/app/comment/list")
    Flowable<ResponseBody> setCommList(@Field("videoId")int videoId);

    //推荐视频
    @FormUrlEncoded
    @POST("/app/video/recommend")
    Flowable<ResponseBody> setDetailsVideo(@Field("tagId")int tagId);

}
