/*
 * Declares Retrofit form POSTs for the user's own area: action search by name, members by coach,
 * upload authorization, profile update, class records, coach glory, footprints, class tables and
 * bookings. Each method returns a Flowable of the raw body, so callers parse it themselves.
 * getMemberByCoach posts to the same path as the gym member list but sends coachMember instead of
 * videoId.
 */
package com.renvivan.b_main.network.api.mine;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MineService {

      //查询动作列表
        @FormUrlEncoded
        @POST("/ywan/action/list")
        Flowable<ResponseBody> getAction(@Field("name")String name);

      //按教练查询会员列表
        @FormUrlEncoded
        @POST("/ywan/member/list")
        Flowable<ResponseBody> getMemberByCoach(@Field("coachMember")String coachMember);

        /**
         * Requests file-upload authorization for a module and type code, passing Authorization as
         * a form field.
         */
        @FormUrlEncoded
        @POST("/app/file/auth")
        Flowable<ResponseBody> getOss(@Field("module")int module, @Field("type")int type, @Field("Authorization")String Authorization);

        /**
         * Every map entry becomes one form field; Retrofit throws IllegalArgumentException for a
         * null key or value in the map.
         */
        @FormUrlEncoded
        @POST("/app/ywan/update")
        Flowable<ResponseBody> getUpdate(@FieldMap Map<String, Object>params);

        @FormUrlEncoded
        @POST("/ywan/classRecord/save")
        Flowable<ResponseBody> setClassRecord(@FieldMap Map<String, Object>params);

        @FormUrlEncoded
        @POST("/ywan/classRecord/list")
        Flowable<ResponseBody> getClassRecord(@Field("userId")String userId);

        //教练荣誉
        @FormUrlEncoded
        @POST("/ywan/coach/glory/list")
        Flowable<ResponseBody> getGlory(@Field("userId")int userId);

        //用户足迹
        @FormUrlEncoded
        @POST("/ywan/footPoint/list")
        Flowable<ResponseBody> getFootPoint(@Field("videoId") int videoId);

        //查询课表
        @FormUrlEncoded
        @POST("/ywan/classTable/list")
        Flowable<ResponseBody> getClassTable(@Field("userId") int userId);

        //查询预约课程
        @FormUrlEncoded
        @POST("/ywan/orderClass/list")
        Flowable<ResponseBody> getOrderClass(@Field("videoId") int videoId);

        //预约课程
        @FormUrlEncoded
        @POST("/ywan/orderClass/save")
        Flowable<ResponseBody> orderClass(@Field("pid")int id);

}
