/*
 * Declares Retrofit form POSTs for posting a comment and updating the profile, where each map
 * entry becomes one form field, plus a profile fetch.
 */
package com.renvivan.b_main.network.api;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PersonalService {
    //评论接口
    @FormUrlEncoded
    @POST("/app/video/comment")
    Flowable<ResponseBody> setComments(@FieldMap Map<String, Object>params);

    //个人主页的编辑
    @FormUrlEncoded
    @POST("/app/user/update")
    Flowable<ResponseBody> setPersonal(@FieldMap Map<String,Object>map);

    /**
     * Sends Authorization as a form field; if the string is null, Retrofit omits the field.
     */
    @FormUrlEncoded
    @POST("/app/user/info")
    Flowable<ResponseBody> getPersonal(@Field("Authorization")String Authorization);
}
