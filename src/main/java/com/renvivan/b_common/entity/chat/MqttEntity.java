/*
 * Mutable row of the conversation list, built through the implicit no-argument constructor and
 * filled one setter at a time before it is stored or shown. The peer's name, icon and id sit
 * beside the owner's id, so one object carries everything a list row needs, together with the last
 * message, its time and the unread count.
 */
package com.renvivan.b_common.entity.chat;

/**
 * 会话列表的一行（all_chat_table）
 */
public class MqttEntity {

    /**
     * Kept as a long because it is built from digits of two ids rather than taken from either id
     * string.
     */
    private long chatId;        // 会话 id：对方 id 后三位 + 自己 id 后三位
    private String username;    // 对方昵称
    private String userIcon;    // 对方头像
    private String userId;      // 对方 id
    private String mineId;      // 自己的 id
    private String message;     // 最后一条消息
    private String time;        // 最后消息时间，毫秒时间戳字符串
    /**
     * A primitive int, so a row whose count was never set reads 0 unread.
     */
    private int count;          // 未读数

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMineId() {
        return mineId;
    }

    public void setMineId(String mineId) {
        this.mineId = mineId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
