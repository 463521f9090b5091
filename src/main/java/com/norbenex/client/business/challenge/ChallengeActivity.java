/*
 * Shows a paged list of challenges with pull-to-refresh. initView wires the title bar, the
 * my-challenges link, an optional empty view, the adapter and a refresh listener, then
 * startRefresh triggers the first load. The listener and callback helpers reach private members
 * through the static access and get methods. The refresh listener calls loadFirstPage or
 * loadNextPage, and each page request carries a ChallengeLoadCallback. Item clicks open a web page
 * or the detail screen, and a type-1 ChallengeEvent updates the matching row's join status.
 */
package com.norbenex.client.business.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.challenge.model.ChallengeModel;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.CustomXListView;
import com.norbenex.client.message.EventChallengeStatusModel;

import unnamed.ChallengeEvent;
import unnamed.CyclingTextUtils;
import unnamed.Analytics;
import unnamed.ChallengeBackClickListener;
import unnamed.MyChallengeClickListener;
import unnamed.ChallengeItemClickListener;
import unnamed.ChallengeRefreshListener;
import unnamed.ChallengeLoadCallback;
import unnamed.ChallengeLoader;
import unnamed.ChallengeListAdapter;

public class ChallengeActivity extends BaseActivity {

    private CustomXListView listView;

    /**
     * Created in initView; it also provides the last loaded id for paging and finds items by
     * challenge id.
     */
    private ChallengeListAdapter adapter = null;

    /**
     * Created lazily on the first page request and reused for every later page.
     */
    private ChallengeLoader loader = null;

    private EmptyView emptyView;

    /**
     * Item count asked for in every loadChallenges call; helpers read it through getPageSize.
     */
    private int pageSize = 10;

    public ChallengeActivity() {
        // never true; only keeps a reference to Hack.class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    // Accessors used by the listener and callback helpers.
    public static void accessOpenChallenge(ChallengeActivity activity, ChallengeModel obj) {
        activity.openChallenge(obj);
    }

    public static void accessLoadFirstPage(ChallengeActivity activity) {
        activity.loadFirstPage();
    }

    public static void accessLoadNextPage(ChallengeActivity activity) {
        activity.loadNextPage();
    }

    public static CustomXListView getListView(ChallengeActivity activity) {
        return activity.listView;
    }

    public static ChallengeListAdapter getAdapter(ChallengeActivity activity) {
        return activity.adapter;
    }

    public static EmptyView getEmptyView(ChallengeActivity activity) {
        return activity.emptyView;
    }

    public static int getPageSize(ChallengeActivity activity) {
        return activity.pageSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);
        initView();
        // The analytics view event is recorded once per activity creation.
        Analytics.onEvent(ChallengeActivity.this, "View_FX02");
    }

    private void initView() {
        ((TextView) findViewById(R.id.secondary_page_title_text))
                .setText(R.string.challenge_title);
        LinearLayout backBtn = (LinearLayout) this.findViewById(R.id.secondary_page_title_back);
        backBtn.setOnClickListener(new ChallengeBackClickListener(this));

        // loading layout
        emptyView = createEmptyView();
        TextView my_challenge_txt = (TextView) findViewById(R.id.tv_handler);
        my_challenge_txt.setText(getString(R.string.my_challenge_title));
        my_challenge_txt.setOnClickListener(new MyChallengeClickListener(this));

        listView = (CustomXListView) findViewById(R.id.listview_id);
        // Pull-up loading starts disabled here; helpers can reach the list through getListView.
        listView.setPullLoadEnable(false);

        // createEmptyView may return null; only a non-null view is added beside the list and
        // registered as its empty view.
        if (emptyView != null) {
            ((ViewGroup) listView.getParent()).addView(emptyView);
            listView.setEmptyView(emptyView);
        }

        adapter = new ChallengeListAdapter(this);

        listView.setAdapter(adapter);
        adapter.setItemClickListener(new ChallengeItemClickListener(this));

        // set listener
        listView.setXListViewListener(new ChallengeRefreshListener(this));

        // async load list data
        listView.startRefresh();
    }

    private void openChallenge(ChallengeModel obj) {
        if (obj != null) {
            // Open mode 0 opens the challenge's target URL as a web page. Any other mode starts
            // ChallengeDetailActivity with the id, title and type as extras. That activity reads
            // "intent_data" as a long.
            if (obj.getOpenMode() == 0) {
                CyclingTextUtils.openWebPage(this, obj.getTargetUrl(),
                        obj.getChallengeTitle(), true);
            } else {
                Intent intent = new Intent(ChallengeActivity.this,
                        ChallengeDetailActivity.class);
                intent.putExtra("intent_data", obj.getChallengeId());
                intent.putExtra("intent_title", obj.getChallengeTitle());
                intent.putExtra("challengeType", obj.getChallengeType());
                this.startActivity(intent);
            }
        }
    }

    private void loadFirstPage() {
        // The first page starts from id 0 and a later page starts from adapter.getLastId(). For
        // example, if the last loaded id is 57, the next request starts at 57.
        loadPage(0, true);
    }

    private void loadNextPage() {
        loadPage(adapter.getLastId(), false);
    }

    private void loadPage(long startId, boolean isFirstPage) {
        if (loader == null) {
            loader = new ChallengeLoader();
        }

        // The first-page flag goes into the callback so it can tell a refresh from an appended
        // page.
        loader.loadChallenges(startId, pageSize, new ChallengeLoadCallback(this, isFirstPage));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is released only if initView created it.
        if (adapter != null) {
            adapter.release();
        }
    }

    public void onEventMainThread(ChallengeEvent event) {
        if (event != null) {
            // Only type 1 events are handled; null events and other types are ignored.
            if (event.type == 1) {
                updateChallengeStatus(event.statusModel);
            }
        }
    }

    private void updateChallengeStatus(EventChallengeStatusModel obj) {
        if (obj != null) {
            // findChallenge pairs the row position with its model; a null pair means the challenge
            // is not in the list, and nothing changes.
            Pair<Integer, ChallengeModel> cp = adapter.findChallenge(obj.challengeId);
            if (cp != null) {
                ChallengeModel tmp = cp.second;
                if (tmp != null) {
                    tmp.setJoinStatus(obj.isJoinStatus);
                    // Each handled event adds one to the join count, so 4 becomes 5, and
                    // updateItem redraws that row at its position.
                    tmp.setJoinCount(tmp.getJoinCount() + 1);
                    adapter.updateItem(cp.first, tmp);
                }
            }
        }
    }

}
