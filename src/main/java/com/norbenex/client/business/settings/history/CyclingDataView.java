/*
 * Shows a compact summary of one ride: end time, team name and member count for team rides, city,
 * distance, duration and average speed. The constructor inflates history_data_view, adds it as a
 * child and caches its views. setViewType adjusts the background and the speed row, and bindData
 * fills the text from a UserExerciseInfo.
 */
package com.norbenex.client.business.settings.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.Date;

import unnamed.DateUtils;
import unnamed.StringUtils;

public class CyclingDataView extends LinearLayout {

    private LinearLayout speedLayout;

    private TextView timeView;
    private TextView titleView;
    private TextView memberView;
    private TextView cityView;
    private TextView distanceView;
    private TextView durationView;
    private TextView avgSpeedView;

    public CyclingDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent and then added with addView, so it gets this LinearLayout's
        // default layout params, not the root attributes from the XML.
        View view = LayoutInflater.from(context).inflate(R.layout.history_data_view, null);

        speedLayout = (LinearLayout) view.findViewById(R.id.speed_layout);

        timeView = (TextView) view.findViewById(R.id.history_data_time);
        titleView = (TextView) view.findViewById(R.id.history_data_title);
        memberView = (TextView) view.findViewById(R.id.history_data_member);
        cityView = (TextView) view.findViewById(R.id.history_data_city);
        distanceView = (TextView) view.findViewById(R.id.history_data_distance);
        durationView = (TextView) view.findViewById(R.id.history_data_duriation);
        avgSpeedView = (TextView) view.findViewById(R.id.history_data_avg_speed);

        addView(view);
    }

    public void setViewType(ViewType type) {

        switch (type) {
            case TEAM_MEMBER:
                // Only TEAM_MEMBER hides the speed row, and no case shows it again, so it stays
                // hidden if the type is changed later.
                speedLayout.setVisibility(View.GONE);
                setBackgroundResource(R.color.color_white);
                break;
            case CYCLING_MAP:
                setBackgroundResource(R.color.color_white_translucent);
                break;
            case NORMAL:
                setBackgroundResource(R.color.color_white);
                break;
        }
    }

    public void bindData(UserExerciseInfo data) {
        // A null ride leaves the previously bound text unchanged.
        if (data != null) {
            Date date = DateUtils.parse(data.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            timeView.setText(StringUtils.formatDate(date));
            titleView.setText(buildTitle(data));
            memberView.setText(buildMemberText(data));
            // Type 0 is a solo ride. INVISIBLE keeps the title and member space in the layout. Any
            // other type must be a UserTeamExerciseInfo, because buildTitle and buildMemberText
            // cast to it.
            if (data.getType() == 0) {
                titleView.setVisibility(TextView.INVISIBLE);
                memberView.setVisibility(TextView.INVISIBLE);
            } else {
                titleView.setVisibility(TextView.VISIBLE);
                memberView.setVisibility(TextView.VISIBLE);
            }
            cityView.setText(data.getCity());
            distanceView.setText(StringUtils.formatNumber(data.getDistance(), "###.##"));
            durationView.setText(StringUtils.formatDuration(Float.valueOf(data.getDuration())));
            avgSpeedView.setText(StringUtils.formatNumber((double) data.getAvgSpeed(), "###.##"));
        }
    }

    private String buildTitle(UserExerciseInfo data) {
        // Team names are cut to 10 characters by StringUtils.truncate.
        return data.getType() == 0 ? "" : StringUtils.truncate(((UserTeamExerciseInfo)data).getTeamName(), 10);
    }

    private String buildMemberText(UserExerciseInfo data) {
        // A team with 5 members shows "(5人)".
        return data.getType() == 0 ? "" : "(" + ((UserTeamExerciseInfo)data).getTotalMember() + "人)";
    }

    public static enum ViewType {
        TEAM_MEMBER,
        CYCLING_MAP,
        NORMAL
    }
}
