/*
 * Carries one chat message both as the JSON body exchanged over MQTT and as a stored row, with
 * only the implicit no-argument constructor and a getter and setter per field. Gson maps each
 * field name straight to a key, so renaming a field changes the wire format, and peers that still
 * send the old key leave the renamed field unset. togetherId ties the message to its conversation,
 * userId names its sender, and type says what kind of content the rest of the fields carry.
 */
package com.renvivan.b_common.entity.chat;

/**
 * 一条聊天消息。也是 MQTT 报文本身（Gson 序列化，字段名就是 JSON 的 key），
 * 并存进 all_message_table。
 */
public class MqttMessageEntity {

    // 没人设置时为 null，入库时主键为 NULL，每条消息各占一行（0 会让所有消息互相覆盖）
    private Long messageId;
    private String username;
    private String message;
    private String sendTime;    // 毫秒时间戳字符串，或 ""（距上一条不足三分钟）
    private String type;        // text / img / video / audio / fit
    private String cover;
    private String path;
    private String togetherId;  // 会话 id
    private String userIcon;
    private String userId;      // 发送者 id
    /**
     * Primitive, so Gson leaves it at 0 when a payload has no such key, as with a text message.
     */
    private int recordTime;     // 语音时长
    /**
     * Also primitive, so a received message without this key reads 0, which means sent rather than
     * sending.
     */
    private int sendStatus;     // 0 已发送，1 发送中

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTogetherId() {
        return togetherId;
    }

    public void setTogetherId(String togetherId) {
        this.togetherId = togetherId;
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

    public int getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }
}
