/*
 * Adapts the Java-WebSocket client to the WebSocket interface. connect creates a new client,
 * starts its background connection, and reposts each library callback to the main looper, so the
 * handler runs on the UI thread in arrival order. isConnected, sendTextMessage and disconnect act
 * on the client created by the most recent connect.
 */
package com.eltetia.widget.autobahn;

import android.os.Handler;
import android.os.Looper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;

/**
 * 基于 Java-WebSocket 的连接, connect 异步进行, 回调转到主线程.
 */
public class WebSocketConnection implements WebSocket {
    /**
     * Posting every callback through this main-looper handler keeps their order, because the
     * looper runs runnables in the order they were posted.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private WebSocketClient mClient;

    @Override
    public void connect(String wsUri, final ConnectionHandler handler) {
        // Each call replaces mClient, so the other methods act on the newest connection.
        mClient = new WebSocketClient(URI.create(wsUri)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onOpen();
                    }
                });
            }

            @Override
            public void onMessage(final String message) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onTextMessage(message);
                    }
                });
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                // The remaining bytes are copied into an array before posting, so the runnable
                // does not read the buffer later on the main thread.
                final byte[] payload = new byte[bytes.remaining()];
                bytes.get(payload);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onBinaryMessage(payload);
                    }
                });
            }

            @Override
            public void onClose(final int code, final String reason, boolean remote) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onClose(code, reason);
                    }
                });
            }

            @Override
            public void onError(Exception ex) {
                // 出错后 onClose 也会被调用
            }
        };
        // The library's connect returns at once and connects on its own thread. onOpen arrives
        // later, so isConnected stays false until then.
        mClient.connect();
    }

    @Override
    public boolean isConnected() {
        // False before the first connect and until the handshake completes.
        return mClient != null && mClient.isOpen();
    }

    @Override
    public void sendTextMessage(String payload) {
        // Call only after onOpen, when a client exists and is open.
        mClient.send(payload);
    }

    @Override
    public void disconnect() {
        // Closing is asynchronous: handler.onClose arrives later through the main looper.
        mClient.close();
    }
}
