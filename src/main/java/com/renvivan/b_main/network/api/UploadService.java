/*
 * Declares one Retrofit form POST that sends a version string to the version-check endpoint and
 * emits the raw response body.
 */
package com.renvivan.b_main.network.api;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UploadService {
    @FormUrlEncoded
    @POST("/app/check/version")
    Flowable<ResponseBody> setUpload(@Field("version")String version);
}
