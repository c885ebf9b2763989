package com.eltetia.api.request.me;

import com.eltetia.api.request.home.MessageListInfoRequest;

/**
 * 消息中心的新消息 (setId = 已读到的最后一条), 与 MessageListInfoRequest 相同
 */
public class MessageListRequest extends MessageListInfoRequest {
}
