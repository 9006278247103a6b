/*
 * Keeps one WebSocket connection to Constant.wsURI, opening it on demand, and turns each incoming
 * JSON text into a RecordBean that it hands to a single registered listener. getInstance() creates
 * and connects the client the first time, sendMessage() sends bytes through it, and release()
 * closes it and forgets it. The client calls release() itself on error or close, so the next
 * getInstance() reconnects. The client and the listener are shared statics.
 */
package com.norverex.eplatform.english.utiles;

import com.norverex.eplatform.english.bean.RecordBean;
import com.norverex.eplatform.english.constant.Constant;
import com.google.gson.Gson;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketUtil {

    public static WebSocketClient sClient;

    public interface OnWebSocketMessageListener {
        void onWebSocketMessage(RecordBean recordBean);
    }

    public static void setOnWebSocketMessageListener(OnWebSocketMessageListener listener) {
        // Replaces any earlier listener; passing null stops delivery.
        sListener = listener;
    }

    public static OnWebSocketMessageListener sListener;
    private static StringBuilder response;

    public static WebSocketClient getInstance() {
        if (sClient == null) {
            URI uri = URI.create(Constant.wsURI);
            sClient = new WebSocketClient(uri) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    LogUtil.i("WebSocketClient:   onOpen");
                }

                @Override
                public void onMessage(String message) {
                    Gson gson = new Gson();
                    RecordBean bean = gson.fromJson(message,RecordBean.class);
                    LogUtil.i("websocket message:" + message);
                    // Only status 0 messages are logged and forwarded, and others are dropped; the
                    // logged transcript is the first hypothesis with periods and commas removed.
                    if(bean.getStatus()==0){
                        if (bean.getResult().isFinalX()) {
                            LogUtil.i("result:"+bean.getResult().getHypotheses().get(0).getTranscript().replace(".", "").replace(",", ""));
                        } else {
                            LogUtil.i("result:"+bean.getResult().getHypotheses().get(0).getTranscript().replace(".", "").replace(",", ""));
                        }
                        if (sListener != null) {
                            sListener.onWebSocketMessage(bean);
                        }
                    }
                }

                @Override
                public void onError(Exception ex) {
                    LogUtil.i("WebSocketClient:   onError");
                    // Nulling the client lets the next getInstance() build a fresh connection
                    // instead of returning a dead one.
                    release();
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    LogUtil.i("WebSocketClient:   onClose");
                    release();
                }
            };
            try {
                // Blocks the calling thread until the handshake succeeds or fails, so the first
                // getInstance() call waits on the network.
                sClient.connectBlocking();
            } catch (InterruptedException e) {
                LogUtil.e("WebSocketClient:   " + e.fillInStackTrace());
                // After an interrupt, getInstance() returns null.
                sClient = null;
            }
        } else {
            // An existing client that is not open is only logged, and it is still returned.
            if (!sClient.isOpen()) {
                LogUtil.i("WebSocketClient:   WebSocketClient 没有连接");
            }
        }

        return sClient;
    }

    public static void sendMessage(byte[] messages) {
        try {
            // Any exception from send, including one caused by a null or closed client, is printed
            // and the bytes are dropped.
            getInstance().send(messages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void release() {
        if (sClient != null) {
            if (sClient.isOpen()) {
                sClient.close();
            }
            // Cleared even when the client was not open, so the next getInstance() always builds a
            // new client.
            sClient = null;

        }
    }
}
