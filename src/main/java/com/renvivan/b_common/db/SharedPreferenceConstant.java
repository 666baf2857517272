/*
 * Keys that the app passes to SharePreferenceUtil, each equal to its own constant name, plus one
 * boolean that is not a key.
 */
package com.renvivan.b_common.db;

/**
 * SharePreferenceUtil KEY值
 */
public class SharedPreferenceConstant {

    /**
     * The stored data is keyed by these strings, not by the constant names. Renaming a constant is
     * harmless, but changing a string loses any value saved under the old one.
     */
    public final static String ISUPLOADURL = "ISUPLOADURL";//文件上传状态
    public final static String USER_NAME = "USER_NAME";//用户名
    public final static String USER_DATE = "USER_DATE";//用户生日
    public final static String USER_SEX = "USER_SEX";//用户性别
    public final static String UPLOAD_VIDEO_PATH = "UPLOAD_VIDEO_PATH";


    /**
     * A compile-time false constant, so the compiler leaves out any block guarded by if (FLAG).
     */
    public static final boolean FLAG = false;


    public final static String VIDEOACTIVITY = "VIDEOACTIVITY";//当前activity class

    public final static String FITSTATUS = "FITSTATUS";//软键盘是否打开
    public final static String FITNESS_SOFTKEY_HEIGHT = "FITNESS_SOFTKEY_HEIGHT";//软键盘高度

    /**
     * 文件信息
     **/
    public final static String UPLOAD_PICTURE_PATH_F = "UPLOAD_PICTURE_PATH_F";//文件地址

    /**
     * A separate key from UPLOAD_PICTURE_PATH_F, so each of the three path keys holds its own
     * value.
     */
    public final static String UPLOAD_PICTURE_PATH_T = "UPLOAD_PICTURE_PATH_T";//文件地址

    public final static String UPLOAD_PICTURE_PATH_TH = "UPLOAD_PICTURE_PATH_TH";//文件地址

    public final static String WETOKEN = "WETOKEN";//token
    public final static String USERLOGIN = "USERLOGIN";//登陆
    public final static String WE_APPID = "WE_APPID";

    public final static String VIDEOTAGID = "VIDEOTAGID";//视频标签


    public final static String CLICK_COUNT = "CLICK_COUNT";//防止重复点击图片

    //Mobile 短信

    public final static String YWANMOBILE = "YWANMOBILE";//短信Mobile
    public final static String YWANADMINE = "YWANADMINE";


    public final static String COMMTABTYPE = "COMMTABTYPE";//首页讨论区帖子类型

/*
*文件信息
* */

    public final static String FILE_NAME = "FILE_NAME";//文件名
    public final static String FILE_ARTIST = "FILE_ARTIST";//文件artist
    public final static String FILE_TITLE = "FILE_TITLE";//title
    public final static String FILE_ALUBOM = "FILE_ALUBOM";//专辑
    public final static String MESSAGESTATUS = "MESSAGESTATUS";//消息开关

    public final static String MESSAGEUNREAD = "MESSAGEUNREAD";//未读消息
    public final static String MESSAGECOUNT = "MESSAGECOUNT";//消息总数


}
