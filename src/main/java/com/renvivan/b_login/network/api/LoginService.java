/*
 * Declares the form-encoded POST endpoints used by the login flow; each call returns a Flowable of
 * the raw response body, and LoginRequestManager builds the implementation through
 * CommonHelper.createApi and subscribes to it. Each parameter becomes a form field named by its
 * annotation, so changing a field string changes what the server receives.
 */
package com.renvivan.b_login.network.api;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    /**
     * 验证是否已注册
     */
    @FormUrlEncoded
    @POST("/app/user/verify")
    Flowable<ResponseBody> setVerify(@Field("phone") String phone);


    /**
     * 发送验证码
     * @param phone     手机号码
     */

    @FormUrlEncoded
    @POST("/app/verifycode/send")
    Flowable<ResponseBody> setCode(@Field("phone") String phone);



    /**
     * 登录接口
     */

    @FormUrlEncoded
    @POST("/app/user/login")
    Flowable<ResponseBody> setLogin(@Field("phone") String phone, @Field("codePassword") String codePassword);

    /**
     * 注册接口
     */

    @FormUrlEncoded
    @POST("/app/user/register")
    Flowable<ResponseBody> setRegister(@FieldMap Map<String, Object> map);

    /**
     * The authorization token travels as a form field named "Authorization", not as a request
     * header, sent alongside the integer module and type values.
     */
    @FormUrlEncoded
    @POST("/app/file/auth")
    Flowable<ResponseBody> getOss(@Field("module") int module,
                                  @Field("type") int type,
                                  @Field("Authorization") String Authorization);
}
