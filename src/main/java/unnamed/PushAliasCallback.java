/*
 * Logs the outcome of setting a push alias. Code 0 goes to the debug log, 6002 is logged as a
 * timeout error, and any other code is logged as an error that includes the code.
 */
package unnamed;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class PushAliasCallback implements TagAliasCallback {
   final SessionStore manager;

   //gotResult 0代表成功
   PushAliasCallback(SessionStore manager) {
      this.manager = manager;
   }

   @Override
   public void gotResult(int code, String alias, Set<String> tags) {
      // Every result is logged at info level first, whatever its code.
      Logger.info("NorbenexPushManager", "push set alias reuslt " + code);
      if(code == 0) {
         Logger.debug("NorbenexPushManager", "set alias success.");
      } else if(code == 6002) {
         Logger.error("NorbenexPushManager", "push set alias timeout.");
      } else {
         Logger.error("NorbenexPushManager", "push set alias error. code=" + code);
      }
   }
}
