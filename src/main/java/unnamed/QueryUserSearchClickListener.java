/*
 * Search button listener that reads the search field and, when the text is non-empty, requests a
 * query of type 0 with it; an empty field sends nothing.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.friend.QueryUserActivity;

public class QueryUserSearchClickListener implements View.OnClickListener {

    final QueryUserActivity activity;

    public QueryUserSearchClickListener(QueryUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String filter = QueryUserActivity.getSearchContentText(activity).getText().toString();
        if (!StringUtils.isEmpty(filter)) {
            QueryUserActivity.requestQuery(activity, filter, 0);
        }
    }

}
