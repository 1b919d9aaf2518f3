package cn.sharesdk.yixin.utils;

/**
 * Stand-in for ShareSDK Yixin's YXMessage: a message from the Yixin app.
 */
public class YXMessage {
}
