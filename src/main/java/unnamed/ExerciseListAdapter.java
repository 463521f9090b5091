/*
 * Backs an exercise list view with an in-memory list of Exercise objects that callers fill and
 * edit, then redraw with notifyDataSetChanged, since none of the mutators here notify on their
 * own. getView binds each entry into a recycled row through a ViewHolder. When a listener is set,
 * it attaches the three small click-listener classes, which call back into ExerciseItemListener
 * with that row's exercise. markJoined, markLeft and removeExerciseById find an entry by its
 * activity id, and getMaxExerciseId supplies the offset that the refresh listeners use.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.metadata.Exercise;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ExerciseListAdapter extends BaseAdapter
{

    /**
     * Receives row events; rows are wired to it only if it is non-null when they are bound.
     */
    public interface ExerciseItemListener
    {
        void onUserClick(UserInfo user);

        void onExerciseLongClick(Exercise exercise);

        void onExerciseClick(Exercise exercise);
    }

    /**
     * Backing list; getCount, getItem and getView all index into it.
     */
    private List<Exercise> exercises = new ArrayList<Exercise>();

    private LayoutInflater inflater;
    private Context context;
    private DisplayImageOptions displayOptions = DisplayImageOptionsFactory.userIconOptions();
    /**
     * Captured once at construction, so if no user is logged in at that moment, rows never get the
     * own-user styling.
     */
    private UserInfo currentUser;
    /**
     * Package-private so the click-listener classes can read it when a click happens.
     */
    ExerciseItemListener listener;

    public ExerciseListAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);

        // peekInstance is checked before use, so an adapter built while UserManager has no
        // instance leaves currentUser null.
        if (UserManager.peekInstance() != null && UserManager.peekInstance().getCurrentUser() != null)
        {
            currentUser = UserManager.peekInstance().getCurrentUser();
        }
    }

    public void setListener(ExerciseItemListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getCount()
    {
        return exercises.size();
    }

    @Override
    public Object getItem(int position)
    {
        return exercises.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position is the id, so ids shift whenever a prepend or a removal changes the list.
        return position;
    }

    public void clear()
    {
        if (exercises != null)
        {
            exercises.clear();
        }
    }

    public void prependExercise(Exercise exercise)
    {
        if (exercise != null)
        {
            // Inserting at index 0 puts the newest entry first; a null argument is ignored.
            exercises.add(0, exercise);
        }
    }

    public void appendExercises(List<Exercise> newExercises)
    {
        // Adds the elements of a copy of the caller's list rather than keeping a reference to that
        // list.
        exercises.addAll(new ArrayList<Exercise>(newExercises));
    }

    /**
     * With clear set to false, this behaves like appendExercises; with true, the old entries are
     * dropped first.
     */
    public void replaceExercises(List<Exercise> newExercises, boolean clear)
    {
        if (clear)
        {
            exercises.clear();
        }
        exercises.addAll(new ArrayList<Exercise>(newExercises));
    }

    /**
     * Finds the first entry whose activity has this id, adds one to its member count and sets the
     * exercise status to 1, which getView highlights when the activity status is also 1. For
     * example, a count of 4 becomes 5 and true is returned. An id of 0 or below returns false
     * without searching.
     */
    public boolean markJoined(long activityId)
    {
        if (activityId > 0)
        {
            for (Exercise exercise : exercises)
            {
                if (exercise != null && exercise.getActivity() != null
                        && exercise.getActivity().getActivityId() == activityId)
                {
                    exercise.getActivity().setTotalCount(exercise.getActivity().getTotalCount() + 1);
                    exercise.setStatus(1);
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Mirror of markJoined: the first match loses one member and gets status 2, for which
     * getStatusText returns an empty label while the activity status is 1.
     */
    public boolean markLeft(long activityId)
    {
        if (activityId > 0)
        {
            for (Exercise exercise : exercises)
            {
                if (exercise != null && exercise.getActivity() != null
                        && exercise.getActivity().getActivityId() == activityId)
                {
                    exercise.getActivity().setTotalCount(exercise.getActivity().getTotalCount() - 1);
                    exercise.setStatus(2);
                    return true;
                }
            }
        }
        return false;
    }

    public boolean removeExerciseById(long activityId)
    {
        if (activityId > 0)
        {
            // An explicit Iterator is used because removing from the list inside a for-each loop
            // would throw ConcurrentModificationException; only the first match is removed.
            for (Iterator<Exercise> iterator = exercises.iterator(); iterator.hasNext();)
            {
                Exercise exercise = iterator.next();

                if (exercise != null && exercise.getActivity() != null
                        && exercise.getActivity().getActivityId() == activityId)
                {
                    iterator.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scans every entry for the largest id, starting from 0, so an empty list or a list with only
     * non-positive ids yields 0. For example, ids 5, 12 and 7 give 12.
     */
    public long getMaxExerciseId()
    {
        long maxId = 0;
        if (exercises != null && !exercises.isEmpty())
        {
            for (Exercise exercise : exercises)
            {
                maxId = exercise.getId() > maxId ? exercise.getId() : maxId;
            }
        }
        return maxId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder;
        // A new row is inflated and its child views are looked up once; the holder is stored as
        // the row's tag so recycled rows skip findViewById.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.exercise_list_item_view, null);

            holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.main_layout);
            holder.genderIcon = (ImageView) convertView.findViewById(R.id.exercise_list_gender);
            holder.nickText = (TextView) convertView.findViewById(R.id.exercise_list_item_nick);
            holder.avatar = (ImageView) convertView.findViewById(R.id.exercise_list_item_icon);
            holder.cityText = (TextView) convertView.findViewById(R.id.exercise_list_city);
            holder.distanceText = (TextView) convertView.findViewById(R.id.exercise_list_distance);
            holder.startTimeText = (TextView) convertView.findViewById(R.id.exercise_list_start_time);
            holder.nameText = (TextView) convertView.findViewById(R.id.exercise_list_name);
            holder.countText = (TextView) convertView.findViewById(R.id.exercise_list_count);
            holder.statusText = (TextView) convertView.findViewById(R.id.exercise_list_status);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        Exercise exercise = exercises.get(position);
        if (exercise != null)
        {
            // Visibility is reset on every bind because a recycled row may have been hidden by an
            // earlier own-user entry.
            holder.statusText.setVisibility(View.VISIBLE);
            // Rows created by the current user show a fixed label in the skin colour and hide the
            // status when the activity status is 1.
            if (currentUser != null && currentUser.getId() == exercise.getUser().getId())
            {
                holder.nickText.setText("我");
                holder.nickText.setTextColor(context.getResources().getColor(R.color.skin_color));
                if (exercise.getActivity().getStatus() == 1)
                    holder.statusText.setVisibility(View.INVISIBLE);
            }
            else
            {
                // Other users' nicknames are passed through StringUtils.truncate with a limit of
                // 6.
                holder.nickText.setText(StringUtils.truncate(exercise.getUser().getNickName(), 6));
                holder.nickText.setTextColor(context.getResources().getColor(R.color.color_gray));
            }

            holder.cityText.setText(exercise.getActivity().getCity());
            holder.countText.setText("人数：" + exercise.getActivity().getTotalCount() + "人");
            // The server time string is parsed with the full pattern and shown without the year
            // and seconds.
            Date startTime = DateUtils.parse(exercise.getActivity().getStartTime(),
                    "yyyy-MM-dd HH:mm:ss");
            holder.startTimeText.setText(DateUtils.format(startTime, "MM-dd HH:mm"));
            holder.statusText.setText(getStatusText(exercise.getActivity().getStatus(), exercise.getStatus()));
            // Only an activity with status 1 whose exercise status is also 1 gets the highlight
            // colour; every other combination is grey.
            if (exercise.getActivity().getStatus() == 1
                    && exercise.getStatus() == 1)
                holder.statusText.setTextColor(context.getResources().getColor(R.color.skin_color));
            else
                holder.statusText.setTextColor(context.getResources().getColor(R.color.color_gray));
            holder.nameText.setText("名称：" + exercise.getActivity().getActivityName());
            holder.distanceText.setText(exercise.getActivity().getDistance() + "km");

            String photoUrl = exercise.getUser().getIcon();
            ImageLoader.getInstance().displayImage(photoUrl, holder.avatar, displayOptions);
            // Gender "1" selects the woman icon; any other value, including null, selects the man
            // icon.
            int gender = "1".equals(exercise.getUser().getGender())
                    ? R.drawable.woman_icon
                    : R.drawable.man_icon;
            holder.genderIcon.setImageResource(gender);

            // Click handlers and the background are set only when a listener exists, and each such
            // bind replaces the handlers with new ones tied to this row's exercise.
            if (listener != null)
            {
                holder.avatar.setOnClickListener(new ExerciseAvatarClickListener(this, exercise));
                holder.mainLayout.setOnClickListener(new ExerciseItemClickListener(this, exercise));
                holder.mainLayout.setOnLongClickListener(new ExerciseItemLongClickListener(this, exercise));

                // Activity status 1 gives a white background; every other status gives light grey.
                if (exercise.getActivity().getStatus() == 1)
                    holder.mainLayout.setBackgroundResource(R.color.color_white);
                else
                    holder.mainLayout.setBackgroundResource(R.color.color_gray_light);
            }

        }
        return convertView;
    }

    /**
     * Maps the two statuses to a label: activity 1 with exercise 1 gives the joined label,
     * activity 1 with any other exercise status gives an empty string, 0 gives the cancelled
     * label, 2 gives the ended label, and any other activity status gives an empty string.
     */
    private String getStatusText(int actStatus, int status)
    {
        String text = "";
        if (actStatus == 1)
        {
            if (status == 1)
            {
                text = "已报名";
            }
        }
        else if (actStatus == 0)
        {
            text = "活动取消";
        }
        else if (actStatus == 2)
        {
            text = "已结束";
        }

        return text;
    }

    /**
     * Holds a row's child views; one is created per inflated row and stored as that row's tag.
     */
    static class ViewHolder
    {
        LinearLayout mainLayout;
        TextView nickText;
        ImageView genderIcon;
        ImageView avatar;
        TextView cityText;
        TextView distanceText;
        TextView nameText;
        TextView startTimeText;
        TextView countText;
        TextView statusText;
    }
}
