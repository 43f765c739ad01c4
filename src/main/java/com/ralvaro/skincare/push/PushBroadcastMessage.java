package com.ralvaro.skincare.push;

/**
 * 广播推送的内容
 */
public class PushBroadcastMessage extends BasePushContentMessage {

}
