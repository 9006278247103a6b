/*
 * Keeps one MQTT connection for the app. Connect, subscribe and retry work runs on a private
 * HandlerThread, and incoming messages are decoded as UTF-8 and handed to MqttHandleMessage on the
 * main thread. Each start command reposts the connect task. That task creates the client once,
 * connects with a clean session, subscribes to the default topic, and keeps the PK topic matched
 * to the stored account id. Connect failures and lost connections both reschedule the same task
 * after RETRY_DELAY.
 */
package com.norverex.eplatform.english.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import com.norverex.eplatform.english.constant.HttpConstant;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * MQTT推送服务：连接服务器，订阅默认Topic与当前用户的PK Topic，消息交给MqttHandleMessage处理
 */
public class MqttClientSetvice extends Service implements MqttCallback {
    /**
     * 30 seconds, in milliseconds as Handler delays expect.
     */
    private static final long RETRY_DELAY = 30 * 1000;
    private MqttClient mClient;
    /**
     * PK topic currently subscribed; null means none, which forces a fresh subscribe after each
     * new connection.
     */
    private String mPkTopic;
    private HandlerThread mThread;
    private Handler mWorker;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single shared Runnable, so removeCallbacks can cancel a pending retry before a new attempt
     * is posted.
     */
    private final Runnable mConnect = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    public static void actionStart(Context context) {
        context.startService(new Intent(context, MqttClientSetvice.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mThread = new HandlerThread("mqtt");
        mThread.start();
        mWorker = new Handler(mThread.getLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Drops a waiting delayed retry so that the attempt runs now rather than after up to 30
        // seconds.
        mWorker.removeCallbacks(mConnect);
        mWorker.post(mConnect);
        // START_STICKY asks the system to recreate the service after its process is killed.
        return START_STICKY;
    }

    /**
     * 未连接时连接服务器，并按当前登录用户订阅Topic；失败时稍后重试
     */
    private void connect() {
        try {
            if (mClient == null) {
                // Created once, with a random client id; MemoryPersistence keeps in-flight message
                // state only in memory.
                mClient = new MqttClient(HttpConstant.MQTT_SERVER_IP, "english_" + UUID.randomUUID(),
                        new MemoryPersistence());
                mClient.setCallback(this);
            }
            // The enum ordinal is used as the MQTT QoS number, so the QoS constants must stay in
            // the order 0, 1, 2.
            int qos = MqttConsts.QoS.AT_LEAST_ONCE.ordinal();
            if (!mClient.isConnected()) {
                MqttConnectOptions options = new MqttConnectOptions();
                options.setCleanSession(true);
                mClient.connect(options);
                mClient.subscribe(MqttConsts.TOPIC_DEFAULT, qos);
                // A clean session drops earlier subscriptions, so the PK topic is cleared to force
                // a new subscribe below.
                mPkTopic = null;
            }
            // Recomputed on every run, so a change of account unsubscribes the old topic and
            // subscribes the new one without reconnecting.
            String pkTopic = String.format(MqttConsts.ENGLISH_PK_TOPIC,
                    SharedPreferenceUtils.getInstance().getAccountId());
            if (!pkTopic.equals(mPkTopic)) {
                if (mPkTopic != null) {
                    mClient.unsubscribe(mPkTopic);
                }
                mClient.subscribe(pkTopic, qos);
                mPkTopic = pkTopic;
            }
        } catch (MqttException e) {
            LogUtil.e("mqtt connect failed, retry later: " + e.getMessage());
            // A failure during subscribe after a successful connect also lands here. The retry
            // then skips connect while the client is still connected.
            mWorker.postDelayed(mConnect, RETRY_DELAY);
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        LogUtil.e("mqtt connection lost: " + cause);
        // Posting to mWorker keeps reconnect work on the worker thread rather than the client's
        // callback thread.
        mWorker.postDelayed(mConnect, RETRY_DELAY);
    }

    @Override
    public void messageArrived(final String topic, MqttMessage message) {
        // Decoded before posting, so only the text crosses to the main thread.
        final String text = new String(message.getPayload(), StandardCharsets.UTF_8);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                MqttHandleMessage.handleMessage(topic, text);
            }
        });
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    @Override
    public void onDestroy() {
        // Cancels queued connects first, so none runs against a client that is being disconnected.
        mWorker.removeCallbacksAndMessages(null);
        try {
            if (mClient != null && mClient.isConnected()) {
                mClient.disconnect();
            }
        } catch (MqttException e) {
            LogUtil.e(e);
        }
        // quit discards any messages still waiting in the worker's queue.
        mThread.quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
