package com.renvivan.b_common.network.api;

import java.util.Map;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 视频评论：发评论（或回复）和评论列表。
 */
public interface CommentsService {

    //发布评论：videoId 或 targetId，content，images / videos
    @FormUrlEncoded
    @POST("/app/video/comment")
    Flowable<ResponseBody> setComments(@FieldMap Map<String, Object> params);

    //评论列表
    @FormUrlEncoded
    @POST("/app/comment/list")
    Flowable<ResponseBody> getCommentsList(@Field("videoId") int videoId);
}
