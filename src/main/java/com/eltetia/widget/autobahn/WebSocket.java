/*
 * Client contract for a WebSocket: connect with a handler, then send text or disconnect, while the
 * handler gets open, close and message callbacks.
 */
package com.eltetia.widget.autobahn;

/**
 * 行情 WebSocket 客户端接口.
 */
public interface WebSocket {

    void connect(String wsUri, ConnectionHandler handler);

    boolean isConnected();

    void sendTextMessage(String payload);

    void disconnect();

    /** 回调都在主线程 */
    interface ConnectionHandler {
        void onOpen();

        void onClose(int code, String reason);

        void onTextMessage(String payload);

        void onRawTextMessage(byte[] payload);

        void onBinaryMessage(byte[] payload);
    }
}
