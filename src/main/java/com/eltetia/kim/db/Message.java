/*
 * Value object for one stored red packet state; DBHelper reads its package-private fields
 * directly.
 */
package com.eltetia.kim.db;

/**
 * 红包消息的领取状态：type "1"已领取 "2"已抢光 "3"已过期
 */
public class Message {

    final String id;
    final String type;

    public Message(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
