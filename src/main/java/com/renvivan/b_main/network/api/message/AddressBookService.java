/*
 * Declares two Retrofit form POSTs, one for new friend requests and one for the address book; each
 * sends its int parameter userId under the form name videoId.
 */
package com.renvivan.b_main.network.api.message;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddressBookService {
    //健身房请求新好友
    @FormUrlEncoded
    @POST("/ywan/addressBook/new/list")
    Flowable<ResponseBody> setNewFriend(@Field("videoId")int userId);

    //健身房通讯录请求
    @FormUrlEncoded
    @POST("/ywan/addressBook/list")
    Flowable<ResponseBody> setAddressBook(@Field("videoId")int userId);
}
