/*
 * Builds a cycling dashboard panel from one layout: a top row of figures, a compact normal row,
 * and a collapsible more-info group holding averages, maximums, calories and climbs, plus expand
 * controls. Construction inflates the layout, binds every item and its label, attaches click
 * listeners and then zeroes every value through resetValues. Each listener is given this view and
 * can reach its expand views, its icon and showMoreInfo or hideMoreInfo through the static
 * accessors. Both of those methods slide the more-info group with a 500 ms animation.
 */
package com.norbenex.client.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.ExpandViewClickListener;
import unnamed.MoreInfoHideListener;
import unnamed.MoreInfoShowListener;
import unnamed.NormalExpandClickListener;
import unnamed.RootClickListener;
import unnamed.TimeFormatUtils;

public class CyclingCurRecordView extends LinearLayout {

    //常规顶部参数
    private CyclingRecordItemView distanceItem;
    
    private CyclingRecordItemView speedItem;
    
    private CyclingRecordItemView timeItem;

    private CyclingRecordItemView placeAvgItem;
    
    //常规参数
    private CyclingRecordItemView normalDistanceItem = null;
    
    private CyclingRecordItemView normalSpeedItem = null;
    
    private CyclingRecordItemView normalTimeItem = null;

    //更多参数
    private CyclingRecordItemView avgSpeedItem;
    
    private CyclingRecordItemView maxSpeedItem;
    
    private CyclingRecordItemView calorieItem;
    
    private CyclingRecordItemView elevationItem;
    
    private CyclingRecordItemView upDistanceItem;
 
    private CyclingRecordItemView downDistanceItem;
    
    private LinearLayout moreInfoGroup = null;
    
    private LinearLayout expandView = null;
    
    private LinearLayout normalInfo = null;
    
    private LinearLayout normalExpandView = null;
    
    private ImageView expandIcon = null;
    
    private View rootView = null;
    
    private int expandState = 0;

    // Accessors used by the listener classes
    public static void callHideMoreInfo(CyclingCurRecordView view) {
        view.hideMoreInfo();
    }

    public static LinearLayout getNormalExpandView(CyclingCurRecordView view) {
        return view.normalExpandView;
    }

    public static void callShowMoreInfo(CyclingCurRecordView view) {
        view.showMoreInfo();
    }

    public static LinearLayout getMoreInfoGroup(CyclingCurRecordView view) {
        return view.moreInfoGroup;
    }

    public static ImageView getExpandIcon(CyclingCurRecordView view) {
        return view.expandIcon;
    }

    /**
     * Used when the view is inflated from XML; it passes defStyle 0 so that all setup runs once in
     * the three-argument constructor.
     */
    public CyclingCurRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @SuppressLint("NewApi")
    public CyclingCurRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    

    private void initViews() {
        // Inflating with this view as the parent attaches the layout's children to it and returns
        // this view. The findViewById calls below therefore search the inflated tree, and rootView
        // is this view itself.
        rootView = inflate(getContext(), R.layout.cycling_cur_record_view, this);
        //常规顶上的参数
        distanceItem = (CyclingRecordItemView) findViewById(R.id.distance_item_id);
        distanceItem.setLabel(R.string.cycling_distance_label);
        speedItem = (CyclingRecordItemView) findViewById(R.id.speed_item_id);
        speedItem.setLabel(R.string.cycling_speed_label);
        timeItem = (CyclingRecordItemView) findViewById(R.id.time_item_id);
        timeItem.setLabel(R.string.cycling_time_label);

        // Average-pace item; resetValues fills it through TimeFormatUtils.formatAveragePace rather
        // than with a plain zero string.
        placeAvgItem = (CyclingRecordItemView) findViewById(R.id.nomarl_place_item_id);
        placeAvgItem.setLabel(R.string.place_avg_title);

        //更多数据
        avgSpeedItem = (CyclingRecordItemView) findViewById(R.id.avg_speed_item_id);
        avgSpeedItem.setLabel(R.string.cycling_avespeed_label);
        maxSpeedItem = (CyclingRecordItemView) findViewById(R.id.max_speed_item_id);
        maxSpeedItem.setLabel(R.string.record_maxspeed);
        calorieItem = (CyclingRecordItemView) findViewById(R.id.calorie_item_id);
        calorieItem.setLabel(R.string.record_cal);
        elevationItem = (CyclingRecordItemView) findViewById(R.id.ele_item_id);
        elevationItem.setLabel(R.string.record_max_elv);
        upDistanceItem = (CyclingRecordItemView) findViewById(R.id.up_dis_item_id);
        upDistanceItem.setLabel(R.string.record_upriddistance);
        downDistanceItem = (CyclingRecordItemView) findViewById(R.id.down_dis_item_id);
        downDistanceItem.setLabel(R.string.record_downriddistance);
        
        //常规数据
        normalDistanceItem = (CyclingRecordItemView) findViewById(R.id.nomarl_distance_item_id);
        normalDistanceItem.setLabel(R.string.cycling_distance_label);
        normalSpeedItem = (CyclingRecordItemView) findViewById(R.id.nomarl_speed_item_id);
        normalSpeedItem.setLabel(R.string.cycling_speed_label);
        // Only the normal-row speed value is tinted with the skin colour. Neither resetValues nor
        // setContent touches colours, so the tint persists.
        normalSpeedItem.setContentColor(getContext().getResources().getColor(R.color.skin_color));
        normalTimeItem = (CyclingRecordItemView) findViewById(R.id.nomarl_time_item_id);
        normalTimeItem.setLabel(R.string.cycling_time_label);
        
        moreInfoGroup = (LinearLayout) findViewById(R.id.more_info_group_id);
        expandView = (LinearLayout) findViewById(R.id.expand_view_id);
        expandIcon = (ImageView) findViewById(R.id.expand_icon_id);
        normalInfo = (LinearLayout) findViewById(R.id.nomarl_info_id);
        normalExpandView = (LinearLayout) findViewById(R.id.nomarl_expand_view_id);
        
        expandView.setOnClickListener(new ExpandViewClickListener(this));
        normalExpandView.setOnClickListener(new NormalExpandClickListener(this));
        // rootView is this layout, so taps not consumed by a child view reach RootClickListener.
        rootView.setOnClickListener(new RootClickListener(this));
        
        // This call must come last because it writes into every item looked up above; run earlier,
        // it would hit null fields.
        resetValues();
    }
    
    /**
     * Writes zero placeholders into every item and collapses the panel: normal row shown,
     * more-info group GONE, down icon and expand button visible. String.format without a Locale
     * uses the default locale, so 0f renders as 0.00, or as 0,00 where a comma is the decimal
     * mark.
     */
    public void resetValues(){
        distanceItem.setContent(String.format("%.2f", 0f));
        speedItem.setContent(String.format("%.2f", 0f));
        timeItem.setContent("00:00");
        
        avgSpeedItem.setContent(String.format("%.2f", 0f));
        maxSpeedItem.setContent(String.format("%.2f", 0f));
        calorieItem.setContent("0");
        elevationItem.setContent(String.valueOf(0));
        upDistanceItem.setContent(String.format("%.2f", 0f));
        downDistanceItem.setContent(String.format("%.2f", 0f));
        
        normalDistanceItem.setContent(String.format("%.2f",0f));
        normalSpeedItem.setContent(String.format("%.2f",0f));
        normalTimeItem.setContent("00:00");

        normalInfo.setVisibility(View.VISIBLE);
        moreInfoGroup.setVisibility(View.GONE);
        expandIcon.setImageResource(R.drawable.expand_down_icon);
        normalExpandView.setVisibility(View.VISIBLE);

        placeAvgItem.setContent(TimeFormatUtils.formatAveragePace(0L));
    }
    
    /**
     * Cancels any running slide first, so that a show started during a hide replaces it. The
     * push_up_in animation is forced to 500 ms, and its events go to MoreInfoShowListener.
     */
    private void showMoreInfo() {
        moreInfoGroup.clearAnimation();
        Animation inAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_up_in);
        inAnim.setDuration(500);
        inAnim.setAnimationListener(new MoreInfoShowListener(this));
        moreInfoGroup.startAnimation(inAnim);
        // The group is made VISIBLE right after the animation starts so that it is laid out and
        // drawn while it slides in.
        moreInfoGroup.setVisibility(View.VISIBLE);
        
    }
    
    /**
     * Plays push_up_out for 500 ms but leaves visibility unchanged, so the group stays laid out
     * during the slide; its events go to MoreInfoHideListener.
     */
    private void hideMoreInfo() {
        moreInfoGroup.clearAnimation();
        Animation outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_up_out);
        outAnim.setDuration(500);
        outAnim.setAnimationListener(new MoreInfoHideListener(this));
        moreInfoGroup.startAnimation(outAnim);
    }
    
    
}
