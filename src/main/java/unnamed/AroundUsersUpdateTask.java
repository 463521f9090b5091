/*
 * Applies one nearby-user search result to AroundUsersActivity. It closes the progress dialog and
 * stops the list's refresh and load-more indicators. It then either updates the user count and the
 * adapter, or, for an empty result, sets a zero count or shows a message.
 */
package unnamed;

import com.norbenex.client.business.chat.AroundUsersActivity;

import java.util.ArrayList;

class AroundUsersUpdateTask implements Runnable {
   final AroundUsersSearchCallback owner;
   final ArrayList users;
   final boolean hasSelf;
   final int resultCode;

   AroundUsersUpdateTask(AroundUsersSearchCallback owner, ArrayList users, boolean hasSelf, int resultCode) {
      this.owner = owner;
      this.users = users;
      this.hasSelf = hasSelf;
      this.resultCode = resultCode;
   }

   @Override
   public void run() {
      this.owner.activity.dismissProgressDialog();
      // Read before the adapter is updated, so the adapter is told whether this result is the
      // first page (offset 0).
      boolean isFirstPage = AroundUsersActivity.getOffset(this.owner.activity) == 0L;
      AroundUsersActivity.getListView(this.owner.activity).stopRefresh();
      AroundUsersActivity.getListView(this.owner.activity).stopLoadMore();
      if(this.users != null && !this.users.isEmpty()) {
         int count = this.users.size();
         if(this.hasSelf) {
            // hasSelf adds one to the shown count: 9 returned users with hasSelf set gives 10.
            ++count;
         }

         AroundUsersActivity.setUserCount(this.owner.activity, count);
         AroundUsersActivity.getAdapter(this.owner.activity).updateMembers(this.users, isFirstPage);
      } else {
         // Code 0 with no users is a successful but empty search. A non-zero code with an offset
         // above 0 changes nothing beyond the stopped indicators.
         if(this.resultCode == 0) {
            AroundUsersActivity.setUserCount(this.owner.activity, 0);
            if(AroundUsersActivity.getOffset(this.owner.activity) == 0L) {
               AroundUsersActivity.showMessage(this.owner.activity, "您的周围没有人");
            }

            return;
         }

         if(AroundUsersActivity.getOffset(this.owner.activity) == 0L) {
            AroundUsersActivity.showMessage(this.owner.activity, "搜索附近的人失败!");
            return;
         }
      }

   }
}
