/*
 * Declares form-encoded POST endpoints for user info, profile edits and comments; in the map-based
 * calls every map entry becomes a form field, and PersonalRequestManager wraps setPersonal.
 */
package com.renvivan.b_login.network.api;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PersonalService {

    /*我的信息*/
    @FormUrlEncoded
    @POST("/app/user/info")
    Flowable<ResponseBody> getPersonal(@Field("Authorization") String Authorization);

    /*编辑个人信息*/
    @FormUrlEncoded
    @POST("/app/user/update")
    Flowable<ResponseBody> setPersonal(@FieldMap Map<String, Object> map);

    /*评论*/
    @FormUrlEncoded
    @POST("/app/video/comment")
    Flowable<ResponseBody> setComments(@FieldMap Map<String, Object> map);

}
