/*
 * Declares the login call as a form-encoded POST of phone and codePassword, which returns the raw
 * body for the caller to parse.
 */
package com.renvivan.b_welcome.network;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    @POST("/app/user/login")
    @FormUrlEncoded
    Flowable<ResponseBody> setLogin(@Field("phone") String phone, @Field("codePassword") String codePassword);

}
