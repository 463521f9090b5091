/*
 * Handles ranking menu selections by item ID. IDs 1 and 2 launch the ranking view with that same
 * number, 3 starts sharing, and any other ID is ignored.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.ranking.RankingActivity;

public class RankingMenuClickListener implements OnMenuItemSelectedListener {

    final RankingActivity activity;
    public RankingMenuClickListener(final RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View v, MenuItem m, int position) {
        switch (m.getItemId()) {
            case 1:
                RankingActivity.launchRanking(activity, 1);
                break;
            case 2:
                RankingActivity.launchRanking(activity, 2);
                break;
            case 3:
                RankingActivity.startShare(activity);
                break;
            default:
                break;
        }
    }
}
