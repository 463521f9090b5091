/*
 * Click handler for the account screen that removes the link to the account in its captured
 * AccountInfo, by passing the activity and that info to AccountApi.deleteRelation on each click.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.settings.personal.AccountShowActivity;
import com.norbenex.client.metadata.AccountInfo;

public class AccountShowFirstClickListener implements android.view.View.OnClickListener {

    final AccountShowActivity activity;
    final AccountInfo info;

    public AccountShowFirstClickListener(AccountShowActivity accountshowactivity, AccountInfo accountInfo) {
        activity = accountshowactivity;
        info = accountInfo;
    }

    @Override
    public void onClick(View v) {
        AccountApi.deleteRelation(activity, info);
    }
}
