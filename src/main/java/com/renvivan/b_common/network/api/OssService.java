package com.renvivan.b_common.network.api;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * OSS 上传凭证。返回原始 body，由调用方自己解析 accessKeyId / accessKeySecret / securityToken。
 */
public interface OssService {

    /**
     * 获取 STS 凭证
     * The token is sent as a form field named "Authorization", not as an HTTP header.
     */
    @FormUrlEncoded
    @POST("/app/file/auth")
    Flowable<ResponseBody> getOss(@Field("module") int module,
                                  @Field("type") int type,
                                  @Field("Authorization") String Authorization);
}
