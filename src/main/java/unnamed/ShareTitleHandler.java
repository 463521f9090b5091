/*
 * Share callback used by fillShare. WeChat Moments gets the text as its title, and Sina Weibo gets
 * the text followed by the fixed site link; other platforms keep the defaults.
 */
package unnamed;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

class ShareTitleHandler implements ShareParamsListener {
   final ShareHelper helper;
   final String text;

   ShareTitleHandler(ShareHelper helper, String text) {
      this.helper = helper;
      this.text = text;
   }

   @Override
   public void customize(Platform platform, Platform.ShareParams params) {
      // There is no null check here, so a null platform throws.
      String name = platform.getName();
      if(WechatMoments.NAME.equals(name)) {
         params.setTitle(this.text);
      }

      if(SinaWeibo.NAME.equals(name)) {
         params.setText(this.text + "http://www.share-app.example");
      }

   }
}
