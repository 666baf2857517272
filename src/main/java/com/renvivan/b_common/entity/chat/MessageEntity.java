package com.renvivan.b_common.entity.chat;

/**
 * 消息实体类
 */
public class MessageEntity {
}
