/*
 * Backs a ListView of exercise cards from one mutable list of ExerciseModel objects. Callers fill,
 * page, prepend to, remove from or update that list in place, and each change that alters it ends
 * in notifyDataSetChanged so the list redraws. getView recycles rows through an inner ViewHolder,
 * which first restores the row's default look and then applies per-status colors, labels and
 * backgrounds. The current user captured at construction decides whether a running exercise shows
 * the leader's button or the join state. Row and status-button clicks go to listener objects built
 * from this adapter and the row's model, and getListener exposes the private listener to them.
 */
package com.norbenex.client.exercise.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.norbenex.client.R;
import com.norbenex.client.customview.CircleImageView;
import com.norbenex.client.customview.LabelTextView;
import com.norbenex.client.exercise.model.ExerciseModel;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ScreenUtils;
import unnamed.ClubExerciseItemClickListener;
import unnamed.ExerciseStatusClickListener;
import unnamed.UserManager;
import unnamed.DateUtils;
import unnamed.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ExerciseAdapter extends BaseAdapter {
    private final String logTag = ExerciseAdapter.class.getSimpleName();
    private Context context;
    /**
     * Snapshot of the logged-in user, taken once in the constructor. It is null when no user was
     * available then, and in that case no row is treated as led by the current user.
     */
    private UserInfo userInfo;
    /**
     * Null until the first updateExercises call. While it is null, getCount reports 0 and
     * prependExercise does nothing.
     */
    private List<ExerciseModel> exercises;
    private OnExerciseActionListener listener;
    private DisplayImageOptions backgroundOptions;
    private DisplayImageOptions leaderIconOptions;

    /**
     * Callback pair for a tap on a row and a tap on that row's status button. bindExercise
     * installs click handlers only when a listener has been set.
     */
    public interface OnExerciseActionListener {
        public void onItemClick(ExerciseModel exercise);

        public void onStatusClick(ExerciseModel exercise);
    }


    public ExerciseAdapter(Context context) {
        this.context = context;
        // Passes the same light gray color for all three placeholder arguments, so an unloaded
        // background shows as a plain gray card.
        this.backgroundOptions = DisplayImageOptionsFactory.placeholderOptions(R.color.color_gray_light, R.color.color_gray_light, R.color.color_gray_light);
        this.leaderIconOptions = DisplayImageOptionsFactory.userIconOptions();
        // Checks for a null UserManager instance and a null current user before copying.
        // Constructing the adapter while logged out therefore leaves userInfo null instead of
        // failing.
        if (UserManager.getInstance() != null && UserManager.getInstance().getCurrentUser() != null) {
            userInfo = new UserInfo();
            userInfo.setUserInfo(UserManager.getInstance().getCurrentUser());
        }
    }

    /**
     * Static accessor for the private listener, for helper classes that hold only the adapter
     * instance. It returns null until setListener is called.
     */
    public static OnExerciseActionListener getListener(ExerciseAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Set this before rows are bound. Rows bound while it is null get no click handlers until they
     * are bound again.
     */
    public void setListener(OnExerciseActionListener listener) {
        this.listener = listener;
    }

    /**
     * Reads getId of the last element, not getActivityId. It returns 0 for a null or empty list,
     * so callers must treat 0 as meaning nothing is loaded.
     */
    public long getLastActivityId() {
        return (exercises == null || exercises.isEmpty()) ? 0 : exercises.get(exercises.size() - 1).getId();
    }

    /**
     * fromRefresh true replaces the contents and false appends a page. With 10 loaded items, a
     * refresh with 5 leaves 5 and an append of 5 leaves 15. A null or empty page adds nothing, so
     * a refresh with an empty page empties the list. The view is notified in every case.
     */
    public void updateExercises(List<ExerciseModel> exList, boolean fromRefresh) {
        if (exercises == null) {
            exercises = new ArrayList<ExerciseModel>();
        }
        if (fromRefresh) {
            exercises.clear();
        }
        if (exList != null && !exList.isEmpty()) {
            exercises.addAll(exList);
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts at index 0 so the new exercise shows first. The model is ignored when it is null or
     * when updateExercises has not yet created the list.
     */
    public void prependExercise(ExerciseModel exerciseModel) {
        if (exercises != null && exerciseModel != null) {
            exercises.add(0, exerciseModel);
            notifyDataSetChanged();
        }
    }

    public void removeByActivityId(long activityId) {
        if (exercises == null || exercises.isEmpty()) {
            return;
        }
        // List.remove(Object) removes the first element equal to this probe, which carries only
        // the activity id, so which row matches depends on ExerciseModel.equals. The view is
        // notified even when nothing was removed.
        ExerciseModel exerciseModel = new ExerciseModel();
        exerciseModel.setActivityId(activityId);
        exercises.remove(exerciseModel);
        notifyDataSetChanged();
    }

    public void markJoined(long activityId) {
        updateJoinState(activityId, true);
    }

    public void markUnjoined(long activityId) {
        updateJoinState(activityId, false);
    }

    /**
     * Changes only the first model whose activity id matches, setting isJoined to 1 or 0 and
     * moving totalCount by one. The current isJoined value is not read, so every call shifts the
     * count again. Null entries are skipped, and the view is notified only when a match was found.
     */
    private void updateJoinState(long activityId, boolean joined) {
        if (exercises == null || exercises.isEmpty()) {
            return;
        }

        boolean needUpdate = false;
        for (ExerciseModel exerciseModel : exercises) {
            if (exerciseModel != null && exerciseModel.getActivityId() == activityId) {
                if (joined) {
                    exerciseModel.setIsJoined(1);
                    exerciseModel.setTotalCount(exerciseModel.getTotalCount() + 1);
                } else {
                    exerciseModel.setIsJoined(0);
                    exerciseModel.setTotalCount(exerciseModel.getTotalCount() - 1);
                }
                needUpdate = true;
                break;
            }
        }
        if (needUpdate) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return (exercises == null) ? 0 : exercises.size();
    }

    @Override
    public Object getItem(int i) {
        return getExercise(i);
    }

    /**
     * Returns null only while the list has never been created. For a non-null list, a position out
     * of range throws IndexOutOfBoundsException.
     */
    public ExerciseModel getExercise(int i){
        return (exercises == null) ? null : exercises.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id, so ids change when items are prepended or
        // removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;

        // A new row is inflated with no parent and its holder is stored as the view tag. A
        // recycled convertView returns that same holder, so the view lookups and sizing in the
        // ViewHolder constructor run once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.new_exercise_list_item_view, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (exercises != null) {
            final ExerciseModel exerciseModel = exercises.get(position);
            // A null model skips binding, so the row keeps whatever its previous bind showed.
            if (exerciseModel != null) {
                holder.bindExercise(exerciseModel);
            }
        }
        return convertView;
    }

    /**
     * Non-static inner class: it reads the outer adapter's context, userInfo, listener and image
     * options while it is constructed and bound.
     */
    public class ViewHolder {
        @Bind(R.id.main_layout) View mItemView;
        @Bind(R.id.exercise_list_item_bg) ImageView mExerciseBg;
        @Bind(R.id.exercise_list_item_user_icon) CircleImageView mLeaderIcon;
        @Bind(R.id.exercise_list_item_name) TextView mExerciseName;
        @Bind(R.id.exercise_list_item_distance) TextView mExerciseDistance;
        @Bind(R.id.exercise_list_item_start_time) LabelTextView mStartTime;
        @Bind(R.id.exercise_list_item_start_point) LabelTextView mStartPoint;
        @Bind(R.id.exercise_list_item_status) Button mExerciseStatusView;
        @Bind(R.id.exercise_list_item_member_count) TextView mExerciseMemberCount;
        @Bind(R.id.start_layout) LinearLayout mStartLayout;
        @Bind(R.id.split_line_2) View mSplitView;
        @Bind(R.id.vertical_split_1) View mVerticalSplitView;
        @Bind(R.id.exercise_main_layout) RelativeLayout mExerciseMainLayout;

        @BindInt(R.color.exercise_start_time) int mColorRed;
        @BindInt(R.color.exercise_count_color) int mExerciseCountColor;
        @BindInt(R.color.color_666666) int grayColor;
        @BindInt(R.color.exercise_sign_color) int blackColor;
        @BindInt(R.color.color_white) int whiteColor;
        @BindString(R.string.exercise_start_time_label) String mStartTimeLabel;
        @BindString(R.string.exercise_convergence_label) String mConvergenceLabel;
        @BindString(R.string.exercise_distance_label) String mDistanceLabel;
        /**
         * Default appearance read from the freshly inflated layout in the constructor.
         * bindExercise writes these values back before every bind, so a recycled row does not keep
         * the red time, gray history look, hidden split or status button of the exercise it showed
         * before.
         */
        private Drawable mStartLayoutBg;
        private Drawable mSplitBg;
        private Drawable mStatusBg;
        private CharSequence mStatusText;
        private ColorStateList mMemberCountColors;
        private int mVerticalSplitVisibility;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // getDimensionPixelSize already returns pixels, so the size is applied with
            // COMPLEX_UNIT_PX to avoid scaling it a second time. The label and content of both
            // start views share this size and the gray color.
            mStartTime.getLabelView().setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.font_size_4));
            mStartTime.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.font_size_4));
            mStartPoint.getLabelView().setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.font_size_4));
            mStartPoint.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.font_size_4));
            mStartTime.getLabelView().setTextColor(grayColor);
            mStartTime.getContentView().setTextColor(grayColor);
            mStartPoint.getLabelView().setTextColor(grayColor);
            mStartPoint.getContentView().setTextColor(grayColor);
            // Overrides the card's height with the value from ScreenUtils. The cast requires the
            // main layout's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mExerciseMainLayout.getLayoutParams();
            params.height = ScreenUtils.getItemHeight();
            mExerciseMainLayout.setLayoutParams(params);
            // These captures must come after ButterKnife.bind fills the fields. They are taken at
            // construction so they hold the layout's defaults rather than state left by an earlier
            // bind.
            mStartLayoutBg = mStartLayout.getBackground();
            mSplitBg = mSplitView.getBackground();
            mStatusBg = mExerciseStatusView.getBackground();
            mStatusText = mExerciseStatusView.getText();
            mMemberCountColors = mExerciseMemberCount.getTextColors();
            mVerticalSplitVisibility = mVerticalSplitView.getVisibility();
        }

        /**
         * Fills the row from one model in a fixed order: plain content first, then a reset to the
         * captured defaults, then the status overrides. This order lets the overrides win over
         * anything left by a recycled row.
         */
        public void bindExercise(final ExerciseModel exerciseModel) {
            //见面集合点
            mStartPoint.setLabelAndContent(mConvergenceLabel, exerciseModel.getConvergence());
            //运动人数
            mExerciseMemberCount.setText(String.valueOf(exerciseModel.getTotalCount()));
            //头像图片
            String iconUrl = exerciseModel.getThumbIcon();
            // Uses the thumbnail URL when it has text and falls back to the full icon URL when it
            // is null or empty.
            if (TextUtils.isEmpty(iconUrl)) {
                iconUrl = exerciseModel.getIcon();
            }
            ImageLoader.getInstance().displayImage(iconUrl, mLeaderIcon, leaderIconOptions);
            //背景图片
            ImageLoader.getInstance().displayImage(exerciseModel.getBackgroundUrl(), mExerciseBg, backgroundOptions);
            //运动名称
            mExerciseName.setText(exerciseModel.getActivityName());
            //跑步距离
            mExerciseDistance.setText(String.format(mDistanceLabel, StringUtils.formatNumber(exerciseModel.getDistance(), "###.#")));
            //开始运动时间
            Date startTime = new Date(exerciseModel.getStartTime());
            // getStartTime is taken as milliseconds since the epoch and shown in the MM/dd HH:mm
            // pattern after the start-time label.
            if (startTime != null) {
                mStartTime.setLabelAndContent(mStartTimeLabel, DateUtils.format(startTime, "MM/dd HH:mm"));
            }
            //设置状态
            mStartTime.getContentView().setTextColor(grayColor);
            // Reset step: restores the start layout and split backgrounds, the vertical split
            // visibility, and the status button's text and background captured in the constructor.
            // It also restores the member count colors and sets white status text.
            mStartLayout.setBackgroundDrawable(mStartLayoutBg);
            mSplitView.setBackgroundDrawable(mSplitBg);
            mVerticalSplitView.setVisibility(mVerticalSplitVisibility);
            mExerciseStatusView.setText(mStatusText);
            mExerciseStatusView.setBackgroundDrawable(mStatusBg);
            mExerciseMemberCount.setTextColor(mMemberCountColors);
            mExerciseStatusView.setTextColor(whiteColor);
            // Status 1 turns the start time red, colors the member count, and picks the status
            // button. Status 2 swaps in the history background and split color and hides the
            // vertical split. Any other status keeps the defaults restored above.
            if (exerciseModel.getStatus() == 1) {
                //活动中
                mStartTime.getContentView().setTextColor(mColorRed);
                // userInfo and its user id are checked for null before the comparison. Without a
                // current user, the button always reflects the join state instead of the leader's
                // notify label.
                if (userInfo != null && userInfo.getUserId() != null && userInfo.getUserId() == exerciseModel.getLeaderId()) {
                    //我是活动发起者
                    mExerciseStatusView.setText(R.string.exercise_notify_label);
                    mExerciseStatusView.setBackgroundResource(R.drawable.club_notify_bg);
                } else {
                    //我未参加该活动
                    if (exerciseModel.getIsJoined() == 0) {
                        // isJoined 0 shows the not-joined label on yellow with dark text. Any
                        // other value shows the joined label on light gray with the white text set
                        // above.
                        mExerciseStatusView.setText(R.string.exercise_nojoin_label);
                        mExerciseStatusView.setBackgroundResource(R.drawable.circle_yellow_bg);
                        mExerciseStatusView.setTextColor(blackColor);
                    } else {
                        mExerciseStatusView.setText(R.string.exercise_joined_label);
                        mExerciseStatusView.setBackgroundResource(R.drawable.circle_light_gray_bg);
                    }
                }
                mExerciseMemberCount.setTextColor(mExerciseCountColor);
            } else if (exerciseModel.getStatus() == 2) {
                //运动已经结束
                mStartLayout.setBackgroundResource(R.color.history_exercise_bg);
                mSplitView.setBackgroundResource(R.color.color_f5);
                mVerticalSplitView.setVisibility(View.GONE);
            }

            // New listener objects are created on each bind so they capture the current model.
            // While a listener is set, a recycled row's handlers therefore point at the exercise
            // it now shows.
            if (listener != null) {
                //运动item监听
                mItemView.setOnClickListener(new ClubExerciseItemClickListener(ExerciseAdapter.this, exerciseModel));
                //运动状态监听
                mExerciseStatusView.setOnClickListener(new ExerciseStatusClickListener(ExerciseAdapter.this, exerciseModel));
            }
        }
    }
}
