/*
 * Shows a challenge history in a pull-to-refresh list, loading pages through one lazily created
 * loader that starts from id 0 and continues from the adapter's last id. Listener and callback
 * helpers reach the private loading and opening methods through the static access methods. Opening
 * a history entry shows either a web page or the challenge detail screen, chosen by the entry's
 * open mode.
 */
package com.norbenex.client.business.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.challenge.model.ChallengeHistoryModel;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.customview.listview.CustomXListView;

import unnamed.ChallengeHistoryAdapter;
import unnamed.ChallengeLoader;
import unnamed.CyclingTextUtils;
import unnamed.HistoryAdapterCallback;
import unnamed.HistoryBackListener;
import unnamed.ChallengeHistoryListListener;
import unnamed.HistoryLoadCallback;

/**
 * 个人挑战历史
 */
public class MyChallengeActivity extends BaseActivity {

    private CustomXListView listView = null;
    private EmptyView emptyView;
    private ChallengeHistoryAdapter adapter = null;
    private ChallengeLoader historyLoader = null;
    /**
     * Rows asked for per page, shared with helpers through getPageSize.
     */
    private int pageSize = 15;

    public MyChallengeActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    // Accessors used by the listener and callback helpers.
    public static void accessOpenHistoryEntry(MyChallengeActivity activity, ChallengeHistoryModel item) {
        activity.openHistoryEntry(item);
    }

    public static void accessLoadFirstPage(MyChallengeActivity activity) {
        activity.loadFirstPage();
    }

    public static void accessLoadNextPage(MyChallengeActivity activity) {
        activity.loadNextPage();
    }

    public static CustomXListView getListView(MyChallengeActivity activity) {
        return activity.listView;
    }

    public static ChallengeHistoryAdapter getAdapter(MyChallengeActivity activity) {
        return activity.adapter;
    }

    public static EmptyView getEmptyView(MyChallengeActivity activity) {
        return activity.emptyView;
    }

    public static int getPageSize(MyChallengeActivity activity) {
        return activity.pageSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.mychallenge_activity);

        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        TextView titleTV = (TextView) findViewById(R.id.secondary_page_title_text);
        titleTV.setText(R.string.my_challenge_title);

        LinearLayout backLL = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        backLL.setOnClickListener(new HistoryBackListener(this));

        emptyView = createEmptyView();
        listView = (CustomXListView) findViewById(R.id.listview_id);
        adapter = new ChallengeHistoryAdapter(this);
        listView.setAdapter(adapter);
        // Loading more by pulling up starts disabled.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new ChallengeHistoryListListener(this));
        // The empty view is placed in the list's parent layout and registered with the list, which
        // can show it when there are no rows.
        if (emptyView != null) {
            ((ViewGroup) listView.getParent()).addView(emptyView);
            listView.setEmptyView(emptyView);
        }
        adapter.setCallback(new HistoryAdapterCallback(this));
        // The refresh starts only after the adapter callback and list listener are set.
        listView.startRefresh();
    }

    /**
     * 打开挑战历史记录
     * 
     * @param item
     */
    private void openHistoryEntry(ChallengeHistoryModel item) {
        // A null entry is ignored.
        if(item != null) {
            // Open mode 0 shows targetUrl in a web page titled with the challenge title; any other
            // value opens the detail screen with the challenge id under intent_data and the title
            // under intent_title.
            if(item.getOpenMode()==0){
                CyclingTextUtils.openWebPage(this, item.getTargetUrl(), item.getChallengeTitle(), true);
            }else{
                Intent intent = new Intent(this, ChallengeDetailActivity.class);
                intent.putExtra("intent_data", item.getChallengeId());
                intent.putExtra("intent_title", item.getChallengeTitle());
                startActivity(intent);
            }
        }
    }

    /**
     * 加载第一页挑战历史
     */
    private void loadFirstPage() {
        loadHistoryPage(0, true);
    }

    /**
     * 加载下一页挑战历史
     */
    private void loadNextPage() {
        // Continues after the last id held by the adapter, while loadFirstPage passes 0 instead.
        loadHistoryPage(adapter.getLastId(), false);
    }

    /**
     * 加载挑战历史
     * 
     * @param lastId
     * @param refresh
     */
    private void loadHistoryPage(long lastId, boolean refresh) {
        // The loader is built once and reused; unlike the ranking screen, this request carries no
        // challenge id, only the cursor and the page size.
        if (null == historyLoader) {
            historyLoader = new ChallengeLoader();
        }
        historyLoader.load(lastId, pageSize, new HistoryLoadCallback(this,refresh));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the adapter is skipped if it was never created.
        if (adapter != null) {
            adapter.release();
        }
    }
}
