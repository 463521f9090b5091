/*
 * Inflates the exercise detail layout into this LinearLayout, keeps references to its child views
 * and fills them from an ExerciseBaseInfo and a list of MultiPic. Clicks on the base info block,
 * the route block, the delete-route button and the total-count block all come to onClick, which
 * forwards each one to the single ActionListener set through setListener. Picture clicks go
 * through an ExerciseDetailPicClickListener built with this view. The route views are handed out
 * by getters so the owner can show or hide them, and the captain and total-count rows become
 * visible only once their setters run.
 */
package com.norbenex.client.business.exercise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.exercise.metadata.ExerciseBaseInfo;
import com.norbenex.client.business.exercise.metadata.MultiPic;
import com.norbenex.client.customview.MultiImageGridView;

import java.util.List;

import unnamed.ExerciseDetailPicClickListener;
import unnamed.StringUtils;

public class ExerciseDetailView extends LinearLayout implements View.OnClickListener {
	@SuppressWarnings("unused")
	private static final String TAG = ExerciseDetailView.class.getSimpleName();

	private Context context;
	private RatingBar difficultyBar;
	private TextView nameText;
	private TextView descText;
	private TextView departureTimeText;
	private TextView startingPlaceText;
	private TextView destinationText;
	private ImageView routeImage;
	private TextView distanceText;
	private TextView noPicTip;
	private LinearLayout baseInfoLayout;
	private MultiImageGridView picGridView;
	private LinearLayout captainLayout;
	private TextView captainText;
	private LinearLayout totalCountLayout;
	private TextView totalCountText;
	private ActionListener listener;

	private TextView noRouteTip;
	private ImageView deleteRouteBtn;
	private RelativeLayout routeLayout;
	
	/**
	 * Static accessor so code holding only a view instance can read its listener, which is null
	 * until setListener is called.
	 */
	public static ActionListener getListener(ExerciseDetailView view) {
		return view.listener;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, all four click sources are ignored; an id not in the switch is
		// ignored as well.
		if (listener != null) {
			switch (v.getId()) {
			case R.id.exercise_base_info_layout:
				listener.onBaseInfoClick();
				break;
			case R.id.route_layout:
				listener.onRouteClick();
				break;
			case R.id.delete_route_btn:
				listener.onDeleteRouteClick();
				break;
			case R.id.exercise_totalcount_layout:
				listener.onTotalCountClick();
				break;
			default:
				break;
			}
		}
	}
	
	public RelativeLayout getRouteLayout() {
		return routeLayout;
	}

	public ImageView getRouteImage() {
		return routeImage;
	}

	public TextView getNoRouteTip() {
		return noRouteTip;
	}

	public ImageView getDeleteRouteBtn() {
		return deleteRouteBtn;
	}

	/**
	 * Both constructors run the same init, so the view behaves the same whether built from code or
	 * from XML.
	 */
	public ExerciseDetailView(Context context) {
		super(context);
		init(context);
	}

	public ExerciseDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflator = LayoutInflater.from(context);
		// With attachToRoot true the inflater returns this view itself, so root is this and the
		// lookups below search the children just added to it.
		View root = inflator.inflate(R.layout.exercise_detail_view, this, true);
		baseInfoLayout = (LinearLayout) root
				.findViewById(R.id.exercise_base_info_layout);
		routeLayout = (RelativeLayout) root.findViewById(R.id.route_layout);
		noRouteTip = (TextView) root.findViewById(R.id.no_route_tip);
		routeImage = (ImageView) root.findViewById(R.id.route_img);
		deleteRouteBtn = (ImageView) root.findViewById(R.id.delete_route_btn);
		difficultyBar = (RatingBar) root.findViewById(R.id.exercise_difficulty);
		nameText = (TextView) root.findViewById(R.id.exercise_name);
		descText = (TextView) root.findViewById(R.id.exercise_desc);
		departureTimeText = (TextView) root
				.findViewById(R.id.departure_time);
		startingPlaceText = (TextView) root
				.findViewById(R.id.starting_place);
		destinationText = (TextView) root
				.findViewById(R.id.destination);
		distanceText = (TextView) root
				.findViewById(R.id.exercise_distance);
		picGridView = (MultiImageGridView) root.findViewById(R.id.pic_grid_view);
		captainLayout = (LinearLayout) root.findViewById(R.id.exercise_captain_layout);
		captainText = (TextView) root.findViewById(R.id.exercise_captain);
		totalCountLayout = (LinearLayout) root.findViewById(R.id.exercise_totalcount_layout);
		totalCountText = (TextView) root.findViewById(R.id.exercise_totalcount);
		noPicTip = (TextView) root.findViewById(R.id.no_pic_tip);
		
		// This view is the click handler for all four views, so every id registered here needs a
		// matching case in onClick.
		deleteRouteBtn.setOnClickListener(this);
		routeLayout.setOnClickListener(this);
		baseInfoLayout.setOnClickListener(this);
		totalCountLayout.setOnClickListener(this);
		picGridView.setOnPicClickListener(new ExerciseDetailPicClickListener(this));
	}

	public int getPicCount() {
		return picGridView.getPicCount();
	}
	
	/**
	 * The row is shown on the first call and nothing in this class hides it again.
	 */
	public void setTotalCount(String count) {
		totalCountText.setText(count);
		totalCountLayout.setVisibility(View.VISIBLE);
	}
	
	public void setCaptain(String captain) {
		captainText.setText(captain);
		captainLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * A null info leaves every field as it was. An empty description is replaced with the default
	 * introduction string. Distance gets a km suffix, so a distance of 12 reads 12km.
	 */
	public void bindBaseInfo(ExerciseBaseInfo info) {
		if (info != null) {
			difficultyBar.setRating(info.getLevel());
			departureTimeText.setText(info.getStartTime());
			String intro = info.getDescriptions();
			if (StringUtils.isEmpty(intro)) {
				intro = getResources().getString(
						R.string.default_team_introduction);
			}
			descText.setText(intro);
			nameText.setText(info.getActivityName());
			distanceText.setText(info.getDistance() + "km");
			startingPlaceText.setText(info.getConvergence());
			destinationText.setText(info.getDestination());
		}
	}
	
	/**
	 * A null or empty list shows the no-picture tip and hides the grid; otherwise the tip is
	 * hidden and the grid is shown and given the list.
	 */
	public void bindPics(List<MultiPic> pics) {
		if (pics == null || pics.isEmpty()) {
			noPicTip.setVisibility(View.VISIBLE);
			picGridView.setVisibility(View.GONE);
		} else {
			noPicTip.setVisibility(View.GONE);
			picGridView.setVisibility(View.VISIBLE);
			picGridView.setPics(pics);
		}
	}

	/**
	 * onPicClick has no call in onClick; picture clicks reach the grid's own listener instead.
	 */
	public interface ActionListener {
		void onBaseInfoClick();
		void onRouteClick();
		void onPicClick(MultiPic pic);
		void onDeleteRouteClick();
		void onTotalCountClick();
	}
}
