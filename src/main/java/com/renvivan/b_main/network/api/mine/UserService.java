/*
 * Declares Retrofit form POSTs for searching users by a params string, listing a coach's glory and
 * loading the address book. Here getGlory sends userId as a string, and setAddressBook sends its
 * int under the form name videoId.
 */
package com.renvivan.b_main.network.api.mine;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserService {
    //查询用户
    @FormUrlEncoded
    @POST("/app/user/search")
    Flowable<ResponseBody> getUser(@Field("params")String params);

    //教练荣誉
    @FormUrlEncoded
    @POST("/ywan/coach/glory/list")
    Flowable<ResponseBody> getGlory(@Field("userId")String userId);

    //健身房通讯录请求
    @FormUrlEncoded
    @POST("/ywan/addressBook/list")
    Flowable<ResponseBody> setAddressBook(@Field("videoId")int userId);


}
