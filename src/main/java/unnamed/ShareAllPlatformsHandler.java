/*
 * Adjusts share parameters per platform for shareWithUrls. WeChat Moments gets the title, Sina
 * Weibo gets the title followed by the URL as its text, and QZone and QQ get the URL as their
 * title link. Other platforms and a null platform keep the defaults.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.moments.WechatMoments;

class ShareAllPlatformsHandler implements ShareParamsListener {
   final ShareHelper helper;
   final String title;
   final String url;

   ShareAllPlatformsHandler(ShareHelper helper, String title, String url) {
      this.helper = helper;
      this.title = title;
      this.url = url;
   }

   @Override
   public void customize(Platform platform, Platform.ShareParams params) {
      if(platform != null) {
         if(platform.getName().equals(WechatMoments.NAME)) {
            params.setTitle(this.title);
         } else if(platform.getName().equals(SinaWeibo.NAME)) {
            // The empty string adds nothing, so a title "Ride" and URL "x" give the text "Ridex".
            params.setText(this.title + "" + this.url);
         } else if(platform.getName().equals(QZone.NAME)) {
            params.setTitleUrl(this.url);
         } else if(platform.getName().equals(QQ.NAME)) {
            params.setTitleUrl(this.url);
         }
      }

   }
}
