/*
 * Builds Gson JSON for uploaded comment attachments: an array of image entries, or a single video
 * object.
 */
package com.renvivan.b_common.utils;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvivan.b_common.entity.comm.CommIcons;
import com.renvivan.b_common.entity.comm.CommVideo;
import com.renvivan.b_common.entity.upload.LocalVideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论附件的 JSON：上传到 OSS 之后的对象 key 和宽高。
 */
public class AliUploadJsonHelp {

    /**
     * images：[{url,w,h}]，url 是 AliUploadImage.startUpload 记在 cutPath 里的对象 key
     */
    public static String getJson(List<LocalMedia> medias) {
        List<CommIcons> icons = new ArrayList<>();
        for (LocalMedia media : medias) {
            CommIcons icon = new CommIcons();
            icon.setUrl(media.getCutPath());
            // Sizes become strings, so 1080 by 1920 gives w "1080" and h "1920"; an empty list
            // gives [].
            icon.setW(String.valueOf(media.getWidth()));
            icon.setH(String.valueOf(media.getHeight()));
            icons.add(icon);
        }
        return new Gson().toJson(icons);
    }

    /**
     * videos：{vUrl,vIcon,w,h}，视频和封面的对象 key
     */
    public static String getVideoJson(String videoKey, LocalVideoBean localVideoBean, String coverKey) {
        CommVideo video = new CommVideo();
        video.setvUrl(videoKey);
        video.setvIcon(coverKey);
        // Width and height are copied from the local video bean unchanged.
        video.setW(localVideoBean.getWidth());
        video.setH(localVideoBean.getHeight());
        return new Gson().toJson(video);
    }
}
