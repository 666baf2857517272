/*
 * Declares the Retrofit endpoints for this module: each method POSTs a form-encoded body under the
 * annotated field names and returns a Flowable of the raw ResponseBody, leaving parsing to the
 * caller.
 */
package com.renvivan.b_user.network.api;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserService {

    /**
     * The user id goes in a form field named params, not userId.
     */
    @FormUrlEncoded
    @POST("/app/user/search")
    Flowable<ResponseBody> getUser(@Field("params") String userid);

    @FormUrlEncoded
    @POST("/ywan/coach/glory/list")
    Flowable<ResponseBody> getGlory(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("/ywan/note/save")
    Flowable<ResponseBody> setNote(@Field("toUserId") String toUserId, @Field("noteName") String noteName);


    @FormUrlEncoded
    @POST("/ywan/addressBook/save")
    Flowable<ResponseBody> setAddressBook(@Field("toUserId") String toUserId);

    @FormUrlEncoded
    @POST("/ywan/addressBook//update")
    Flowable<ResponseBody> passAddressBook(@Field("status") int status, @Field("userId") String userId);
}
