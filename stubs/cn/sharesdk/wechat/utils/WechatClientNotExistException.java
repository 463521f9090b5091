// Stand-in for ShareSDK's error (cn.sharesdk.wechat.utils): the WeChat client is not there.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
}
