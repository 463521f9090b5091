/*
 * Shows the detail of one ride: a CyclingDetailView header above a list that, for team rides,
 * lists the members by distance. onCreate reads the ride from the intent, sets up the views and
 * calls loadData. loadData adds the header, attaches the adapter and, for type 1 rides, gathers
 * and sorts the members. The static open… wrappers make the private navigation methods callable by
 * code holding an activity reference; the header callback and the item click listener are both
 * given this activity. Sharing shows a progress dialog until an EventShareResp arrives in
 * onEventMainThread.
 */
package com.norbenex.client.business.settings.history;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclingline.CyclingLineShow;
import com.norbenex.client.metadata.EventShareResp;
import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.CyclingDetailItemClickListener;
import unnamed.CyclingDetailViewCallback;
import unnamed.RequestSender;
import unnamed.DataHelperImpl;
import unnamed.MemberCyclingAdapter;
import unnamed.ShareHelper;
import unnamed.ShareHelper2;
import unnamed.TrackPointCache;

public class CyclingDetailActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = CyclingDetailActivity.class.getSimpleName();

    private TextView titleText;
    private LinearLayout backButton;
    private TextView shareButton;
    private ProgressDialog loadingDialog;
    private ListView listView;

    private ArrayList<MemberCyclingInfo> members;

    private UserExerciseInfo exerciseInfo;
    private CyclingDetailView detailView;

    private MemberCyclingAdapter adapter;

    public static UserExerciseInfo getExerciseInfo(CyclingDetailActivity activity) {
        return activity.exerciseInfo;
    }

    public static void openTeamDetail(CyclingDetailActivity activity) {
        activity.startTeamDetailActivity();
    }

    public static void openLineMap(CyclingDetailActivity activity) {
        activity.startLineShowActivity();
    }

    public static void openDataDetail(CyclingDetailActivity activity) {
        activity.startDataDetailActivity();
    }

    public static void openChartDetail(CyclingDetailActivity activity) {
        activity.startChartDetailActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycling_detail);
        // The same extra key as the choose screen. If it is missing, loadData returns early and
        // the list gets no adapter.
        exerciseInfo = (UserExerciseInfo) getIntent().getSerializableExtra("cycling_history_data");
        initViews();
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                onBackPressed();
                break;
            case R.id.tv_handler:
                onShareClicked();
                break;
        }
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        shareButton = (TextView) findViewById(R.id.tv_handler);
        listView = (ListView) findViewById(R.id.listview);

        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        shareButton.setText(R.string.share_label);
        titleText.setText("详细");
        // Created here but shown only while a share request is pending.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在加载...");
        adapter = new MemberCyclingAdapter(this);

        listView.setOnItemClickListener(new CyclingDetailItemClickListener(this));
    }

    private void startTeamDetailActivity() {
        Intent intent = new Intent(this, TeamHistoryDetailByMembersActivity.class);
        // members is non-null only after loadData's type 1 branch, so the cast runs only for team
        // rides. The sorted list is copied into the ride before the ride is passed as an extra.
        if (members != null) {
            final int size = members.size();
            ((UserTeamExerciseInfo)exerciseInfo).setMemberCyclinginfo(members.toArray(new MemberCyclingInfo[size]));
        }
        intent.putExtra("TeamHistoryDetailByMembersActivity.cycling.data", exerciseInfo);
        startActivity(intent);
    }

    private void loadData() {
        if (exerciseInfo == null) {
            return;
        }

        // The header is added before setAdapter, which older ListView versions require.
        detailView = new CyclingDetailView(this, CyclingDetailView.ViewType.HISTORY);
        detailView.setExerciseInfo(exerciseInfo);
        listView.addHeaderView(detailView);
        listView.setAdapter(adapter);

        if (exerciseInfo.getType() == 1) {
            RequestSender dataStore = new DataHelperImpl();
            // An empty list is handed to saveMembers with the ride's tag. Sorting and the adapter
            // use whatever the list holds afterwards.
            members = new ArrayList<MemberCyclingInfo>();
            dataStore.getTeamExerciseDelegate().saveMembers(members, exerciseInfo.getTag());
            sortMembers();
            adapter.setMembers(members);
        }

        detailView.setDetailListener(new CyclingDetailViewCallback(this));
    }

    private void startLineShowActivity() {
        Intent intent = new Intent(this, CyclingLineShow.class);
        intent.putExtra("intent_data", exerciseInfo);
        startActivity(intent);
    }

    private void startChartDetailActivity() {
        Intent intent = new Intent(this, CyclingDetailByChartActivity.class);
        intent.putExtra("CyclingDetailByChartActivity.cycling.data", exerciseInfo);
        // The chart screen opens only after the header has finished loading. Track points travel
        // through the static TrackPointCache, not the intent, and when they are null the cache is
        // left as it was.
        if (!detailView.isLoading()) {
            if (detailView.getTrackPoints() != null) {
                TrackPointCache.setTracks(detailView.getTrackPoints());
            }
            startActivity(intent);
        } else {
            showToast("数据加载中,请稍后...");
        }
    }

    private void startDataDetailActivity() {
        Intent intent = new Intent(this, CyclingDetailByDataActivity.class);
        intent.putExtra("CyclingDetailByDataActivity.cycling.data", exerciseInfo);
        startActivity(intent);
    }

    private void showProgress() {
        try {
            // The isShowing checks make repeated calls no-ops, and any exception from show or
            // dismiss is ignored.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {

        }
    }

    private void hideProgress() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    private void onShareClicked() {
        showProgress();
        // Passes type 0 and no ride. The result arrives later as an EventShareResp.
        ShareHelper2.startShare((Activity) this, 0, (UserExerciseInfo) null);
    }

    public void onEventMainThread(EventShareResp evt) {
        // The dialog is hidden for every response, including null or other types, before the
        // filter below.
        hideProgress();

        // Only type 0 events are handled, the same value passed to startShare.
        if (evt == null || evt.getType() != 0) {
            return;
        }

        // An nCode of 0 means success: the local image path, the recommend text and the URL go to
        // ShareHelper.
        if (evt.getnCode() == 0) {
            ShareHelper.getInstance().withContext(this).shareWithUrls(evt.getLocalPath(), getString(R.string.recommend_to_friend), evt.getUrlString());
        } else {
            Log.i(TAG, "share error: " + evt.getnCode());
            showToast("分享失败");
        }
    }

    private void sortMembers() {
        // A null or empty list returns at once. A single-member list is kept as is and not
        // renamed.
        if (members == null || members.isEmpty()) {
            return;
        }
        if (members.size() > 1) {
            // The first entry is taken as the current user, renamed "我" and kept on top, and the
            // rest are sorted by distance, largest first. For example, [me 5, A 3, B 8] becomes [我
            // 5, B 8, A 3].
            MemberCyclingInfo me = members.get(0);
            ArrayList<MemberCyclingInfo> subList = new ArrayList<MemberCyclingInfo>(members.subList(1, members.size()));
            Collections.sort(subList, new DistanceComparator());
            members.clear();
            members.addAll(subList);
            me.setName("我");
            members.add(0, me);
        }
    }

    /**
     * A raw Comparator: elements are cast to MemberCyclingInfo, and a null on either side counts
     * as equal.
     */
    static class DistanceComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareByDistance((MemberCyclingInfo)lhs, (MemberCyclingInfo)rhs);
        }

        public int compareByDistance(MemberCyclingInfo obj1, MemberCyclingInfo obj2) {
            if (obj1 == null || obj2 == null) {
                return 0;
            }
            // Comparing obj2 to obj1 reverses the natural order, so longer distances sort first.
            return Float.valueOf(obj2.getDistance()).compareTo(Float.valueOf(obj1.getDistance()));
        }
    }
}
