/*
 * A fragment listing exercise records of one kind, chosen by the record_type argument: 0 loads the
 * user's own cycling records, 1 loads team records, and any other value loads nothing. onCreate
 * reads the type and a record tag from the arguments and creates a DataHelperImpl. onCreateView
 * inflates a list layout once, and initView wires an EmptyView, the inner RecordAdapter and an
 * item click listener, then loads the records. The static methods read and write the fragment's
 * fields for code that holds an instance. The adapter picks a row layout by record type and shows
 * a row as checked when its record carries the selected flag or its tag equals recordTag.
 */
package com.norbenex.client.business.go.timeline.record;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.customview.EmptyView;
import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.ArrayList;
import java.util.Date;

import unnamed.DateUtils;
import unnamed.RequestSender;
import unnamed.DataHelperImpl;
import unnamed.Logger;
import unnamed.RecordItemClickListener;
import unnamed.UserManager;
import unnamed.StringUtils;

public class RecordListrtFragment extends BaseFragment {
    private static final String TAG = RecordListrtFragment.class.getSimpleName();

    // 0: own cycling records, 1: team records
    private int recordType = 0;
    /**
     * Tag of the record to show as checked; 0 means none, because getView only compares tags when
     * recordTag is non-zero.
     */
    private long recordTag;

    private RequestSender recordManager;
    /**
     * Set and read only through the static methods below; nothing else in this class assigns it.
     */
    private UserExerciseInfo selectedRecord;

    private ListView listView;
    private RecordAdapter adapter;
    private TextView emptyText;

    private View rootView;
    
    /**
     * Returns the stored value so the caller can use it in the same expression.
     */
    public static long setTag(RecordListrtFragment instance,final long recordTag) {
        
        instance.recordTag = recordTag;
        
        return recordTag;
    }

    public static RecordAdapter getAdapter(RecordListrtFragment instance) {
        
        return instance.adapter;
    }

    public static UserExerciseInfo setSelectedRecord(RecordListrtFragment instance,final UserExerciseInfo selectedRecord) {
        
        instance.selectedRecord = selectedRecord;
        
        return selectedRecord;
    }

    public static UserExerciseInfo getSelectedRecord(RecordListrtFragment instance) {
        
        return instance.selectedRecord;
    }

    public static int getRecordType(RecordListrtFragment instance) {
        
        return instance.recordType;
    }

    @Override
    public void onAttach(Activity activity) {
        Logger.debug(TAG, "onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreate");

        Bundle mBundle = getArguments();
        // Defaults to 0, the user's own records, when the key is missing.
        recordType = mBundle.getInt("RecordListrtFragment.record_type", 0);
        // A missing tag reads as 0, which turns off the tag match in getView.
        recordTag = mBundle.getLong("RecordListrtFragment.tag");
        recordManager = new DataHelperImpl();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView");

        rootView = getCachedView();
        // initView runs only on a fresh inflate, so records load once per created view and a
        // cached view keeps its earlier rows.
        if (rootView == null) {
            rootView = inflateView(inflater,R.layout.listview);
            initView();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        super.onDestroy();
    }

    private void initView() {
        listView = (ListView) rootView.findViewById(R.id.listview);
        adapter = new RecordAdapter();

        EmptyView emptyView = new EmptyView(getActivity());
        emptyText = emptyView.getMessage();
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        // emptyText must already be set, because both load methods write their empty message into
        // it before filling the adapter.
        loadRecords();

        listView.setOnItemClickListener(new RecordItemClickListener(this));
    }

    private void loadRecords() {
        // Any type other than 0 or 1 leaves the adapter empty, so only the EmptyView shows.
        switch (recordType) {
            case 0:
                loadCyclingRecords();
                break;
            case 1:
                loadTeamRecords();
                break;
            default:
                break;
        }
    }

    private void loadTeamRecords() {
        emptyText.setText(getResources().getString(R.string.team_record_empty));
        ArrayList<UserTeamExerciseInfo> items = new ArrayList<UserTeamExerciseInfo>();
        // The list is passed to the delegate and checked afterwards, so rows appear only if that
        // call put items into it. Otherwise the adapter stays empty and the EmptyView shows the
        // team message.
        recordManager.getTeamExerciseDelegate().saveTeamExercises(items);
        if (!items.isEmpty()) {
            adapter.setItems(items);
        }
    }

    private void loadCyclingRecords() {
        emptyText.setText(getResources().getString(R.string.cycling_record_empty));
        ArrayList<UserExerciseInfo> items = new ArrayList<UserExerciseInfo>();
        recordManager.getExerciseInfoDelegate().updateExercises(items);
        if (!items.isEmpty()) {
            adapter.setItems(items);
        }
    }

    public class RecordAdapter extends BaseAdapter {
        /**
         * Held as Object so one adapter serves both record kinds. getView casts every item to
         * UserExerciseInfo, and UserTeamExerciseInfo is passed where a UserExerciseInfo is
         * expected, so it is a subtype of it.
         */
        private ArrayList<Object> items;
        private LayoutInflater mInflater;

        public RecordAdapter () {
            items = new ArrayList<Object>();
            // Uses getActivity(), so the adapter has to be created while the fragment is attached,
            // as initView does.
            mInflater = LayoutInflater.from(getActivity());
        }

        class ViewHolder {
            TextView timeText;
            TextView distanceText;
            TextView avgSpeedText;
            TextView maxSpeedText;
            TextView positionText;
            ImageView selectImage;
        }

        public void setItems(ArrayList<?> items) {
            // The given items are copied into this adapter's own list, so later changes to the
            // caller's list do not show until setItems is called again.
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // The record type picks both the layout and the holder fields: type 0 fills
                // distance and max speed, type 1 fills position and distance. The type is set once
                // in onCreate, so a recycled view always has the layout its holder expects.
                if (getRecordType(RecordListrtFragment.this) == 0) {
                    convertView = mInflater.inflate(R.layout.timeline_record_list_item_my_view,
                            null);
                    holder.distanceText = (TextView) convertView
                            .findViewById(R.id.tv_list_item_distance);
                    holder.maxSpeedText = (TextView) convertView
                            .findViewById(R.id.tv_list_item_max_speed);
                } else if (getRecordType(RecordListrtFragment.this) == 1) {
                    convertView = mInflater.inflate(R.layout.timeline_record_list_item_team_view,
                            null);
                    holder.positionText = (TextView) convertView.findViewById(R.id.tv_list_item_pos);
                    holder.distanceText = (TextView) convertView
                            .findViewById(R.id.tv_list_item_distance);
                }
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_list_item_time);
                holder.avgSpeedText = (TextView) convertView.findViewById(R.id.tv_list_item_avg_speed);
                holder.selectImage = (ImageView) convertView.findViewById(R.id.img_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            UserExerciseInfo item = (UserExerciseInfo) items.get(position);
            final String startTimeString = item.getStartTime();
            final Date startTime = DateUtils.parse(startTimeString, "yyyy-MM-dd HH:mm:ss");
            // Parsed with seconds and shown with dots and minutes only.
            holder.timeText.setText(DateUtils.format(startTime, "yyyy.MM.dd HH:mm"));
            holder.avgSpeedText.setText("均速 " + StringUtils.formatNumber(item.getAvgSpeed(), "###.##km/h"));
            if (getRecordType(RecordListrtFragment.this) == 0) {
                holder.distanceText.setText("里程 " + StringUtils.formatNumber(item.getDistance(), "###.##") + "km");
                holder.maxSpeedText.setText("最快 " + StringUtils.formatNumber(item.getMaxSpeed(), "###.##km/h"));
            } else if (getRecordType(RecordListrtFragment.this) == 1) {
                UserTeamExerciseInfo tItem = (UserTeamExerciseInfo) items.get(position);
                // The team item is passed as both arguments, so its own average speed is the
                // reference. With a reference of 20 and member averages 25, 18 and 22, two members
                // are faster and the text reads rank 3 with the member total after it.
                holder.positionText.setText("名次 " + calculatePosition(tItem, tItem) + "(" + tItem.getTotalMember() + "人)");
                holder.distanceText.setText("里程 " + StringUtils.formatNumber(tItem.getDistance(), "###.##") + "km");
            }
            // A matching tag sets the item's own selected flag, which then decides the check image
            // below on this and every later redraw.
            if (recordTag != 0 && item.getTag() == recordTag) {
                item.setSelected(true);
            }
            if (item.isSelected()) {
                holder.selectImage.setImageResource(R.drawable.check_checked);
            } else {
                holder.selectImage.setImageResource(R.drawable.checkbox_unchecked);
            }

            return convertView;
        }

        /**
         * Starts at rank 1 and adds one for each non-null member whose average speed is strictly
         * greater than selfInfo's, so ties do not lower the rank. A null argument, no current user
         * or no member array each give 1.
         */
        private int calculatePosition(UserExerciseInfo selfInfo, UserTeamExerciseInfo item) {
            int result = 1;
            if (selfInfo == null || item == null) {
                return result;
            }
            UserInfo user = UserManager.peekInstance().getCurrentUser();
            MemberCyclingInfo[] infos = item.getMemberCyclinginfo();
            if (user == null || infos == null) {
                return result;
            }

            float self_speed = selfInfo.getAvgSpeed();
            Logger.info(TAG, "caculatePos | self_speed=" + self_speed);
            for (MemberCyclingInfo info : infos) {
                if (info == null) {
                    continue;
                }
                Logger.info(TAG, "avg:" + info.getAvgSpeed() + ",self:" + self_speed);
                if (info.getAvgSpeed() > self_speed) {
                    result++;
                }
            }
            return result;
        }
    }
}
