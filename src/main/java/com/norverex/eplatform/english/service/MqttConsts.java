/*
 * Holds MQTT topic strings, one a %s format pattern, and an enum naming the three QoS delivery
 * levels.
 */
package com.norverex.eplatform.english.service;

/**
 * Mqtt协议Topic常量
 */
public class MqttConsts {

    /**
     * 默认Topic
     */
    public static final String TOPIC_DEFAULT = "/topic/english";
    /**
     * Pk唯一TOPIC
     */
    public static String ENGLISH_PK_TOPIC = "/topic/english/pk/%s";

    /**
     * Qos类型 至多一次、至少一次、 只有一次
     */
    public enum QoS {
        AT_MOST_ONCE, AT_LEAST_ONCE, EXACTLY_ONCE
    }


}
