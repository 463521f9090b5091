/*
 * Backs the points history list. Each row shows the entry name, a formatted time and the point
 * change, colored by its sign. setRecords replaces the list for a refresh, while appendRecords
 * adds a page; both notify the view. getLastId supplies the last record's id for paging.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.points.model.PointsHistoryModel;
import com.norbenex.client.business.points.model.RespPointsHistoryModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 记录
 */
public class PointsHistoryAdapter extends BaseAdapter {

    private Context context = null;
    private List<RespPointsHistoryModel> records = new ArrayList<RespPointsHistoryModel>();

    public PointsHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setRecords(List<RespPointsHistoryModel> rds) {
        if (rds != null) {
            records.clear();
            // The replace reuses appendRecords, so the add and the single notify happen in one
            // place.
            appendRecords(rds);
        }
    }

    public void appendRecords(List<RespPointsHistoryModel> rds) {
        if (rds != null) {
            records.addAll(rds);
            notifyDataSetChanged();
        }
    }

    public long getLastId() {
        long lastId = 0;
        if (records != null && !records.isEmpty()) {
            // Returns the last record's detail id. It returns 0 when the list is empty, is null
            // after clear, or ends in a null entry.
            RespPointsHistoryModel model = records.get(records.size() - 1);
            if (model != null)
                lastId = model.pointsDetail.getId();
        }

        return lastId;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int i) {
        return records == null ? null : records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PointsHistoryViewHolder holder;
        View v;
        if (view == null) {
            v = LayoutInflater.from(this.context).inflate(R.layout.points_history_adapter, null);
            holder = new PointsHistoryViewHolder(v);
            v.setTag(holder);
        } else {
            v = view;
            holder = (PointsHistoryViewHolder) view.getTag();
        }

        // Rows read the nested pointsDetail; a null inner model returns no view.
        PointsHistoryModel history = records.get(i).pointsDetail;
        if (history == null)
            return null;

        holder.title.setText(history.getPointsName());
        holder.time.setText(formatTime(history.getCreateTime()));

        // Positive amounts get a plus sign and the skin color, so 50 shows as +50. Zero and
        // negative amounts print as they are in the color_points_history_payed color, for example
        // 0 or -200.
        if(history.getPoints() > 0) {
            holder.points.setText("+" + history.getPoints());
            holder.points.setTextColor(context.getResources().getColor(R.color.skin_color));
        } else {
            holder.points.setText(history.getPoints() + "");
            holder.points.setTextColor(context.getResources().getColor(R.color.color_points_history_payed));
        }

        return v;
    }

    private String formatTime(final String createTime) {
        String timeString;
        // An empty or null time shows as blank text.
        if (TextUtils.isEmpty(createTime)) {
            timeString = "";
        } else {
            // createTime is parsed as yyyy-MM-dd HH:mm:ss. Entries from the current year leave out
            // the year and others include it; both formats end with hour and minute.
            Date date = DateUtils.parse(createTime, "yyyy-MM-dd HH:mm:ss");
            Date now = new Date();
            if (now.getYear() == date.getYear())
                timeString = DateUtils.format(date, "MM月dd日    HH:mm");
            else
                timeString = DateUtils.format(date, "yyyy年MM月dd日    HH:mm");
        }

        return timeString;
    }

    public void clear() {
        if (records != null) {
            records.clear();
            records = null;
        }
    }

    class PointsHistoryViewHolder {

        public TextView title;
        public TextView time;
        public TextView points;

        public PointsHistoryViewHolder(View v) {
            if (v != null) {
                title = (TextView) v.findViewById(R.id.title_view_id);
                time = (TextView) v.findViewById(R.id.time_view_id);
                points = (TextView) v.findViewById(R.id.pay_points_id);
            }
        }
    }
}
