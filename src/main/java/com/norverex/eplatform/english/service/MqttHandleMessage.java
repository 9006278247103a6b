/*
 * Routes incoming MQTT messages to one static listener, by topic and then by a numeric state
 * field. Default-topic messages go raw to onDefaultMessage. Any other payload is parsed by Gson
 * into MQTTBean to read its state, then parsed again into the bean type for that state. A later
 * setMqttListener call replaces the earlier listener.
 */
package com.norverex.eplatform.english.service;

import com.norverex.eplatform.english.bean.MQTTBean;
import com.norverex.eplatform.english.bean.MqttRequestBean;
import com.norverex.eplatform.english.bean.ScoreBean;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.google.gson.Gson;

/**
 * Mqtt协议处理Mqtt服务返回的数据
 */
public class MqttHandleMessage {


    /**
     * Shared by all callers; while null, messages are logged and dropped.
     */
    public static OnMqttMessageListener mOnMqttMessageListener;
    public interface OnMqttMessageListener {
        void onMqttRequest(MqttRequestBean mqttRequestBean);
        void onMqttScore(ScoreBean mScoreBean);
        void onMqttNext(ScoreBean mScoreBean);
        void onDefaultMessage(String baseMqttMessage);
    }
    /**
     * 设置监听
     * @param mqttListener
     */
    public static void setMqttListener(OnMqttMessageListener mqttListener){
        mOnMqttMessageListener = mqttListener;
    }

    /**
     * 处理来自mqtt服务的消息
     *
     * @param topic
     * @param message
     */
    public static void handleMessage(String topic, String message) {
        LogUtil.d(MqttHandleMessage.class + " message:  " + message+topic);
        // Default-topic payloads skip JSON parsing, so they need not be JSON.
        if(topic.equals(MqttConsts.TOPIC_DEFAULT)){
            if(mOnMqttMessageListener!=null){
                mOnMqttMessageListener.onDefaultMessage(message);
            }
            return;
        }
        try {
            //解析类型
            MQTTBean mqttBean = new Gson().fromJson(message, MQTTBean.class);
            // State 0 carries room user info, 1 a score and 2 the next step with an optional
            // result; state 3 and any other value are ignored.
            if (mqttBean.getState() == 0) {
                //房间用户信息
                MqttRequestBean bean = new Gson().fromJson(message, MqttRequestBean.class);
                if (mOnMqttMessageListener != null) {
                    mOnMqttMessageListener.onMqttRequest(bean);
                }
            } else if (mqttBean.getState() == 1) {
                //抢开始 接收分数
                if (mOnMqttMessageListener != null) {
                    ScoreBean bean = new Gson().fromJson(message, ScoreBean.class);
                    mOnMqttMessageListener.onMqttScore(bean);
                }
            } else if (mqttBean.getState() == 2) {
                ScoreBean bean = new Gson().fromJson(message, ScoreBean.class);
                if (mOnMqttMessageListener != null) {
                    // With a result, the listener gets onMqttScore and then onMqttNext; without
                    // one, only onMqttNext fires.
                    if(bean.getResult()!=null){
                        mOnMqttMessageListener.onMqttScore(bean);
                    }
                    mOnMqttMessageListener.onMqttNext(bean);
                }
            } else if (mqttBean.getState() == 3) {
            }
        } catch (Exception e) {
            // A parse failure or null bean ends up here and is only logged, so the listener
            // receives nothing.
            LogUtil.e(MqttHandleMessage.class + "  Exception" + e.fillInStackTrace());
        }
    }
}
