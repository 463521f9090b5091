/*
 * Backs the exercise history list: it holds UserExerciseInfo records, binds each to a recycled row
 * through a ViewHolder kept in the row's tag, and routes taps and long presses to an
 * ExerciseItemListener through per-row listener objects. Records arrive through setItems, which
 * appends a page or replaces the list, and are later changed in place by tag through removeItem
 * and markUploaded. Each change that takes effect calls notifyDataSetChanged so the list redraws.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ExerciseListAdapter2 extends BaseAdapter {
    private static final String logTag = ExerciseListAdapter2.class.getSimpleName();
    private List<UserExerciseInfo> items = new ArrayList<UserExerciseInfo>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Package-private so the row listener classes can read it at click time; while it is null,
     * getView attaches no handlers.
     */
    ExerciseItemListener listener;

    public ExerciseListAdapter2(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setItemListener(ExerciseItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when a record is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its views looked up once; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.history_data_list_child_item_view, null);
            holder = new ViewHolder();

            holder.date = (TextView) convertView.findViewById(R.id.history_data_list_item_date);
            holder.title = (TextView) convertView.findViewById(R.id.history_data_list_item_title);
            holder.distance = (TextView) convertView.findViewById(R.id.history_data_list_item_distance);
            holder.avgSpeed = (TextView) convertView.findViewById(R.id.history_data_list_item_avg_speed);
            holder.city = (TextView) convertView.findViewById(R.id.history_data_list_item_city);
            holder.duration = (TextView) convertView.findViewById(R.id.history_data_list_item_duriation);
            holder.totalMember = (TextView) convertView.findViewById(R.id.history_data_list_item_total_member);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserExerciseInfo i = items.get(position);

        // The date shown is taken from the record's end time, parsed with a seconds-precision
        // pattern.
        Date startDate = DateUtils.parse(i.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        holder.date.setText(StringUtils.formatDate(startDate));
        holder.distance.setText(StringUtils.formatNumber(i.getDistance(), "###.##"));

        holder.title.setText(getTypeLabel(i));
        holder.avgSpeed.setText(StringUtils.formatNumber((double) i.getAvgSpeed(), "###.##"));
        holder.city.setText(i.getCity());
        holder.duration.setText(StringUtils.formatDuration(i.getDuration()));

        // Reset first because a recycled row may still show a previous team record's member count.
        holder.totalMember.setText("");
        holder.totalMember.setVisibility(View.GONE);
        // Type 1 records are read as team records: the cast to UserTeamExerciseInfo gives the
        // member count, shown for example as (5人).
        if (i.getType() == 1) {
            int total = ((UserTeamExerciseInfo) i).getTotalMember();
            holder.totalMember.setText("(" + total + "人)");
            holder.totalMember.setVisibility(View.VISIBLE);
        }

        if (listener != null) {
            // New listeners on each bind carry this position's record rather than the one a
            // recycled row last showed.
            convertView.setOnClickListener(new ExerciseItemClickListener2(this, i));
            convertView.setOnLongClickListener(new ExerciseItemLongClickListener2(this, i));
        }

        return convertView;
    }

    /**
     * Type 0 gets an empty title; any other type is cast to UserTeamExerciseInfo and its team name
     * cut to 10 characters.
     */
    private String getTypeLabel(UserExerciseInfo i) {
        if (i.getType() == 0) {
            return "";
        }
        return StringUtils.truncate(((UserTeamExerciseInfo) i).getTeamName(), 10);
    }

    /**
     * With clear false the records are appended after the existing ones, as when another page
     * loads; with clear true the list is replaced. infos must not be null, since addAll
     * dereferences it.
     */
    public void setItems(List<UserExerciseInfo> infos, boolean clear) {
        if (clear) {
            items.clear();
        }
        items.addAll(infos);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first record whose tag matches and redraws only if one was found; an
     * unknown tag leaves the list unchanged.
     */
    public void removeItem(long tag) {
        if (items == null || items.isEmpty()) {
            return;
        }

        boolean removed = false;
        Iterator<UserExerciseInfo> itor = items.iterator();
        while (itor.hasNext()) {
            UserExerciseInfo i = itor.next();
            if (i.getTag() == tag) {
                itor.remove();
                removed = true;
                break;
            }
        }
        if (removed) {
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the manual upload status of the first record with a matching tag to 1 in place, then
     * redraws; no match means no redraw.
     */
    public void markUploaded(long tag) {
        if (items == null || items.isEmpty()) {
            return;
        }

        boolean updated = false;
        Iterator<UserExerciseInfo> itor = items.iterator();
        while (itor.hasNext()) {
            UserExerciseInfo i = itor.next();
            if (i.getTag() == tag) {
                i.setManualUploadStatus(1);
                updated = true;
                break;
            }
        }
        if (updated) {
            notifyDataSetChanged();
        }
    }

    public interface ExerciseItemListener {
        void onItemLongClick(UserExerciseInfo info);
        void onItemClick(UserExerciseInfo info);
    }

    class ViewHolder {
        TextView date;
        TextView title;
        TextView distance;
        TextView avgSpeed;
        TextView city;
        TextView duration;
        TextView totalMember;
    }

}
