/*
 * Declares one Retrofit form POST that fetches videos for a tag, sending tagId, size and
 * searchWord as form fields; Retrofit leaves out a null searchWord.
 */
package com.renvivan.b_main.network.api;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FitnessService {

    //健身视频
    @FormUrlEncoded
    @POST("/app/video/byTag")
    Flowable<ResponseBody> fitnessv(@Field("tagId") int tagId, @Field("size") int size, @Field("searchWord") String searchWord);



}
