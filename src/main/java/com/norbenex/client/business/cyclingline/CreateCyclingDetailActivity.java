/*
 * Shows a chosen cycling route, lets the user attach up to 9 photos, and publishes the route with
 * them. The route comes in as a serialized "intent_data" extra. Its text fields can be edited on
 * another screen, which returns on request code 6. Picking photos replaces selectedPaths, rebuilds
 * the grid and starts a background thread. The private steps are reached from listener and thread
 * classes through the static access methods. prepareRouteWithPics and uploadRoute both build the
 * cached createRoute payload, and processRoutePics scales its pictures into tempDir. createRoute
 * is cleared whenever photos are removed or route text changes, so the next publish rebuilds it;
 * tempDir is deleted in onDestroy.
 */
package com.norbenex.client.business.cyclingline;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.cyclingline.metadata.CreateCyclingRoute;
import com.norbenex.client.business.cyclingline.metadata.ReqCyclingRoute;
import com.norbenex.client.multi_imge_selector.PictureDeleteActivity;
import com.norbenex.client.business.exercise.metadata.ExerciseRoute;
import com.norbenex.client.business.exercise.metadata.MultiPic;
import com.norbenex.client.business.exercise.metadata.SelectExeRouteInfo;
import com.norbenex.client.customview.MultiImageGridView;
import com.norbenex.client.metadata.RoutePlanningInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.multi_imge_selector.MultiImageSelectorActivity;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CyclingDetailDialogListener;
import unnamed.CyclingDetailFinishThread;
import unnamed.CyclingDetailSaveThread;
import unnamed.CyclingPicClickListener;
import unnamed.CyclingRouteHelper;
import unnamed.DataHelperImpl;
import unnamed.DateUtils;
import unnamed.FileUtils;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import unnamed.ImageProcessor;
import unnamed.RoutePublishCallback;
import unnamed.StringUtils;
import unnamed.UserManager;

public class CreateCyclingDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Resource-type tile placed at the end of the grid while fewer than 9 photos are shown; it is
	 * created in the constructor and given its resource name in initViews.
	 */
	private MultiPic addPicIcon;
	private Button okButton = null;
	private LinearLayout baseLayout;
	private TextView nameView;
	private TextView startView;
	private TextView endView;
	private TextView despView;
	private TextView distanceView;
	private TextView upgradeDistanceView;
	private RatingBar ratingBar;
	private ImageView routeImageView;
	private MultiImageGridView picGridView;
	
	/**
	 * File paths returned by the image selector; null until the first selection. It is passed back
	 * to the selector as "default_list" so the previous choice is preselected.
	 */
	private ArrayList<String> selectedPaths;
	private SelectExeRouteInfo selectedRouteInfo = null;
	private DisplayImageOptions displayOptions;
	/**
	 * Cached upload payload. Null means uploadRoute must rebuild it. It is reset after a photo
	 * removal or a route edit, so stale text or photos are not sent.
	 */
	private CreateCyclingRoute createRoute = null;
	private ImageProcessor imageProcessor = new ImageProcessor(this);
	/**
	 * Output path of the most recent scaled picture; it is overwritten for each picture processed.
	 */
	private String zoomedPicPath;
	/**
	 * Set by processRoutePics and null before the first call; onDestroy deletes this directory.
	 */
	private String tempDir;
	
	/**
	 * type 0 is the route map picture (gpx pic path) and type 1 is a user photo; index is the
	 * photo's position in the payload's pic path list, so the scaled path can be written back in
	 * place.
	 */
	class PicItem {
		int type;
		int index;
		String path;
	}
	
	public CreateCyclingDetailActivity() {
		addPicIcon = new MultiPic();
	}

	// Entry points used by the listeners and worker threads of this screen
	public static void accessOpenPicSelector(CreateCyclingDetailActivity activity) {
		activity.openPicSelector();
	}

	public static void accessSaveRouteRecord(CreateCyclingDetailActivity activity, long routeId, String routeSerialNumber) {
		activity.saveRouteRecord(routeId, routeSerialNumber);
	}

	public static void accessShowPicMenu(CreateCyclingDetailActivity activity, String path) {
		activity.showPicMenu(path);
	}

	public static void accessUploadRoute(CreateCyclingDetailActivity activity) {
		activity.uploadRoute();
	}

	public static void accessRemovePic(CreateCyclingDetailActivity activity, String path) {
		activity.removePic(path);
	}

	public static void accessPrepareRouteWithPics(CreateCyclingDetailActivity activity) {
		activity.prepareRouteWithPics();
	}

	public static void accessOpenPictureDelete(CreateCyclingDetailActivity activity, String path) {
		activity.openPictureDelete(path);
	}

	public static String accessTempDir(CreateCyclingDetailActivity activity) {
		return activity.tempDir;
	}

	public static void accessShowToast(CreateCyclingDetailActivity activity, String message) {
		activity.showToast(message);
	}

	/**
	 * Shows the message as a toast, exactly like accessShowToast.
	 */
	public static void accessShowMessage(CreateCyclingDetailActivity activity, String message) {
		activity.showToast(message);
	}
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_create_cycling_detail);
		displayOptions = DisplayImageOptionsFactory.placeholderOptions(R.color.color_gray_light, R.color.color_gray_light, R.color.color_gray_light);
		// May be null; every method that reads it checks for null first.
		selectedRouteInfo = (SelectExeRouteInfo)getIntent().getSerializableExtra("intent_data");
		initViews();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		FileUtils.deleteFile(tempDir);
	}

	private void initViews() {
		TextView title = (TextView) findViewById(R.id.secondary_page_title_text);
		title.setText(getString(R.string.send_cycling_line_title));
		findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
		
		// The add tile is a resource identified by name rather than a file path.
		addPicIcon.setPicType(MultiPic.PicType.RESOURES);
		addPicIcon.setPath("add_pic_icon");
		
		baseLayout = (LinearLayout) findViewById(R.id.cycling_line_base_layout);
		baseLayout.setOnClickListener(this);
		nameView = (TextView)findViewById(R.id.name_id);
		startView = (TextView)findViewById(R.id.start_id);
		endView = (TextView)findViewById(R.id.end_id);
		distanceView = (TextView)findViewById(R.id.distance_id);
		upgradeDistanceView = (TextView)findViewById(R.id.uprid_dis_id);
		ratingBar = (RatingBar)findViewById(R.id.ratingbar_id);
		despView = (TextView)findViewById(R.id.desp_id);
		routeImageView = (ImageView)findViewById(R.id.route_img_id);
		picGridView = (MultiImageGridView)findViewById(R.id.pic_grid_view);
		
		okButton = (Button) findViewById(R.id.ok_btn_id);
		okButton.setOnClickListener(this);
		
		// The grid starts with only the add tile because no photos are selected yet.
		List<MultiPic> list = new ArrayList<MultiPic>();
		list.add(this.addPicIcon);
		this.showPicGrid(list);
		
		this.picGridView.setOnPicClickListener(new CyclingPicClickListener(this));
		
		showRouteInfo();
	}
	
	private void showRouteInfo() {
		if( null != this.selectedRouteInfo ) {
			ExerciseRoute route = selectedRouteInfo.getRouteInfo();
			if( null != route ) {
				nameView.setText(route.getRouteName());
				startView.setText(route.getStartPoint());
				endView.setText(route.getEndPoint());
				despView.setText(route.getDescriptions());
				ratingBar.setRating(route.getLevel());
				
				distanceView.setText(StringUtils.formatNumber(route.getDistance(), "###.##") + "km");
				upgradeDistanceView.setText(StringUtils.formatNumber(route.getUpgradeDistance(), "###.##") + "km");
			}
			// The map picture is shown only when its path names an existing regular file; the path
			// is wrapped as a file URI for ImageLoader.
			if(! TextUtils.isEmpty(this.selectedRouteInfo.getPicPath())) {
				File file = new File(this.selectedRouteInfo.getPicPath());
				if(file.isFile() && file.exists()) {
                	String imageUri = ImageDownloader.Scheme.FILE.wrap(this.selectedRouteInfo.getPicPath());
                	ImageLoader.getInstance().displayImage(imageUri, routeImageView, displayOptions);
				}
			}
		}
	}
	
	private void openPictureDelete(String paramString) {
		Intent intent = new Intent(this, PictureDeleteActivity.class);
		intent.putExtra("intent_data", paramString);
		// Request code 4; onActivityResult removes the path that this screen sends back.
		startActivityForResult(intent, 4);
	}
	
	/**
	 * 图片显示
	 * @param paramList
	 */
	private void showPicGrid(List<MultiPic> paramList) {
		picGridView.setPics(paramList);
	}

	/**
	 * 图片选择
	 */
	private void openPicSelector() {
		Intent intent = new Intent(this, MultiImageSelectorActivity.class);
		// Selector without camera, at most 9 pictures, mode 1; the result returns on request code
		// 2.
		intent.putExtra("show_camera", false);
		intent.putExtra("max_select_count", 9);
		intent.putExtra("select_count_mode", 1);
		if (selectedPaths != null && selectedPaths.size() > 0) {
			intent.putExtra("default_list", selectedPaths);
		}
		startActivityForResult(intent, 2);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 2 is the selector, 4 is the delete preview, 6 is the route editor. Any
		// other code, or a result other than RESULT_OK, is ignored.
		if (2 == requestCode && resultCode == RESULT_OK) {
			if (data != null) {
				// The returned list replaces the old selection rather than adding to it; the grid
				// is redrawn before the background processing starts.
				this.selectedPaths = data.getStringArrayListExtra("select_result");
				showPicGrid(buildPicList());
				startPicProcessing();
			}
		} else if (4 == requestCode && resultCode == RESULT_OK) {
			if (data != null) {
				String path = data.getStringExtra("intent_data");
				removePic(path);
			}
		} else if( 6 == requestCode && resultCode == RESULT_OK) {
			if( null != data ) {
				// The stored route is updated in place. Only name, start, end, description and
				// level are copied, so distance and climb keep their values. createRoute is
				// cleared so the next publish uses the edited text.
				ExerciseRoute route = (ExerciseRoute)data.getSerializableExtra("intent_data");
				if( null != this.selectedRouteInfo) {
					ExerciseRoute route2 = this.selectedRouteInfo.getRouteInfo();
					route2.setRouteName(route.getRouteName());
					route2.setStartPoint(route.getStartPoint());
					route2.setEndPoint(route.getEndPoint());
					route2.setDescriptions(route.getDescriptions());
					route2.setLevel(route.getLevel());
					this.createRoute = null;
					
					nameView.setText(route2.getRouteName());
					startView.setText(route2.getStartPoint());
					endView.setText(route2.getEndPoint());
					despView.setText(route2.getDescriptions());
					ratingBar.setRating(route2.getLevel());
					
					distanceView.setText(StringUtils.formatNumber(route2.getDistance(), "###.##") + "km");
					upgradeDistanceView.setText(StringUtils.formatNumber(route2.getUpgradeDistance(), "###.##") + "km");
				}
			}
		}
	}

	/**
	 * One FILE tile per selected path, plus the add tile while there are fewer than 9. For
	 * example, 3 paths give 4 tiles, while 9 paths give 9 tiles and no add tile.
	 */
	private List<MultiPic> buildPicList() {
		List<MultiPic> list = new ArrayList<MultiPic>();
		String path;
		for (int i = 0; i < selectedPaths.size(); i++) {
			path = selectedPaths.get(i);
			MultiPic multiPic = new MultiPic();
			multiPic.setPath(path);
			multiPic.setPicType(MultiPic.PicType.FILE);
			list.add(multiPic);
		}
		if (list.size() < 9) {
			list.add(addPicIcon);
		}
		return list;
	}
	
	private void showPicMenu(String path) {
		// The menu offers album, delete photo and view picture; the listener receives the chosen
		// index and the tapped path. Cancel only closes the dialog.
		new AlertDialog.Builder(this)
				.setItems(new String[] {"相册", "删除照片", "查看图片"},
						new CyclingDetailDialogListener(this, path))
				.setNegativeButton("取消", null).show();
	}

	/**
	 * 图片删除
	 * @param path 图片路径
	 */
	private void removePic(String path) {
		// Nothing to remove before any selection.
		if (selectedPaths == null || selectedPaths.isEmpty()) {
			return;
		}
		// An unknown path is ignored; only a real removal clears the payload and redraws the grid.
		if (selectedPaths.contains(path)) {
			selectedPaths.remove(path);
			createRoute = null;
			showPicGrid(buildPicList());
		}
	}

	@Override
	public void onClick(View v) {
		// Back closes the screen, tapping the route area opens the editor, and OK publishes.
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			finish();
			break;
		case R.id.cycling_line_base_layout:
			openRouteEditor();
			break;
		case R.id.ok_btn_id:
			publishRoute();
			break;
		}
		
	}

	private void openRouteEditor() {
		// The editor opens only when route data exists; its result comes back as request code 6.
		if( null != this.selectedRouteInfo) {
			ExerciseRoute route = this.selectedRouteInfo.getRouteInfo();
			if( null != route) {
				Intent intent = new Intent(this, CyclingLineUpdateActivity.class);
				intent.putExtra("intent_data", route);
				startActivityForResult(intent, 6);
			}
		}
	}
	
	
	private void publishRoute() {
		// The loading dialog is shown before the upload thread starts.
		showLoading("路书发布中，请稍等...");
    	CyclingDetailSaveThread taskThread = new CyclingDetailSaveThread(this);
    	taskThread.start();
    }
	
	private void startPicProcessing() {
		showLoading("图片处理中,请稍后...");
		Thread taskThread = new CyclingDetailFinishThread(this);
		taskThread.start();
	}
	
	/**
	 * Prepares the payload ahead of publishing, but only once photos have been picked. City and
	 * province come from the user's profile city here, while uploadRoute prefers the route's own
	 * city. Pictures are scaled at the end, so a later publish can reuse createRoute as it is.
	 */
	private void prepareRouteWithPics() {
		if( null == selectedPaths) {
			return;
		}
		createRoute = new CreateCyclingRoute();
		if(null != selectedRouteInfo) {
			createRoute.setGpxPath(this.selectedRouteInfo.getTrackPath());
			createRoute.setGpxPicPath(this.selectedRouteInfo.getPicPath());
			ReqCyclingRoute route = new ReqCyclingRoute();
			ExerciseRoute routeInfo = this.selectedRouteInfo.getRouteInfo();
			if( null != routeInfo) {
				route.setRouteName(routeInfo.getRouteName());
				route.setAltitude((int)routeInfo.getAltitude());
				route.setDescriptions(routeInfo.getDescriptions());
				route.setDistance((float)routeInfo.getDistance());
				route.setUpgradeDistance((float)routeInfo.getUpgradeDistance());
				route.setEndPoint(routeInfo.getEndPoint());
				route.setStartPoint(routeInfo.getStartPoint());
				route.setLevel(routeInfo.getLevel());
				
				UserInfo userInfo = UserManager.peekInstance().getCurrentUser();
				if( null != userInfo) {
					route.setCity(userInfo.getCity());
					route.setProvince(userInfo.getProvince());
				}
			}
			createRoute.setRoute(route);
			// Copies the list so that processRoutePics can swap in scaled paths without altering
			// selectedPaths, which the grid and the selector use.
			createRoute.setPicPath(new ArrayList<String>(selectedPaths));
		}
		processRoutePics(createRoute);
	}

	private void uploadRoute() {
		// A payload already prepared after photo selection is reused as it is. Otherwise it is
		// built and its pictures scaled here, before the upload call.
		if( null == createRoute ) {
			createRoute = new CreateCyclingRoute();
			if(null != selectedRouteInfo) {
				createRoute.setGpxPath(this.selectedRouteInfo.getTrackPath());
				createRoute.setGpxPicPath(this.selectedRouteInfo.getPicPath());
				ReqCyclingRoute route = new ReqCyclingRoute();
				ExerciseRoute routeInfo = this.selectedRouteInfo.getRouteInfo();
				if( null != routeInfo) {
					route.setRouteName(routeInfo.getRouteName());
					route.setAltitude((int)routeInfo.getAltitude());
					route.setDescriptions(routeInfo.getDescriptions());
					route.setDistance((float)routeInfo.getDistance());
					route.setUpgradeDistance((float)routeInfo.getUpgradeDistance());
					route.setEndPoint(routeInfo.getEndPoint());
					route.setStartPoint(routeInfo.getStartPoint());
					route.setLevel(routeInfo.getLevel());
					// The route's own city is used when set; otherwise the user's current city and
					// province are used.
					if(! TextUtils.isEmpty(routeInfo.getCity())) {
						route.setCity(routeInfo.getCity());
						route.setProvince(routeInfo.getProvince());
					} else {
						UserInfo userInfo = UserManager.peekInstance().getCurrentUser();
						if( null != userInfo) {
							route.setCity(userInfo.getCurrentCity());
							route.setProvince(userInfo.getCurrentProvince());
						}
					}
				}
				createRoute.setRoute(route);
				// Null when no photos were ever selected; processRoutePics then handles only the
				// map picture.
				createRoute.setPicPath(null == selectedPaths ? null : new ArrayList<String>(selectedPaths));
			}
			processRoutePics(createRoute);
		}
		// The upload always receives createRoute, whether reused or just built;
		// RoutePublishCallback gets this screen.
		CyclingRouteHelper.getInstance().addRoute(this, createRoute, new RoutePublishCallback(this));
	}

	/**
	 * Chooses tempDir on external storage when the card is ready, otherwise in the app cache, and
	 * creates it if needed. It then collects the map picture (type 0) and each photo (type 1 with
	 * its index). Each one is rotation-corrected and scaled into a new jpg. When zoomPicture
	 * returns 0, the route's path is replaced by the scaled file; otherwise the original path
	 * stays.
	 */
	private void processRoutePics(CreateCyclingRoute route) {
		boolean exist = FileUtils.isSdcardReady();
		this.tempDir = null;
        if (exist) {
        	tempDir = Environment.getExternalStorageDirectory() + File.separator + 
        			FileUtils.getAppName() + File.separator + "exercise_photo_temp";
        } else {
        	tempDir = getCacheDir().getPath() + File.separator + "exercise_photo_temp";
        }
        File file = new File(tempDir);
        if( !file.exists()){
        	file.mkdirs();
        }
		List<PicItem> picList = new ArrayList<PicItem>();
		if(! StringUtils.isEmpty(route.getGpxPicPath())) {
			PicItem item = new PicItem();
			item.type = 0;
			item.index = 0;
			item.path = route.getGpxPicPath();
			picList.add(item);
		}
		if(null != route.getPicPath() && ! route.getPicPath().isEmpty()) {
			for(int i=0; i<route.getPicPath().size(); i++) {
				PicItem item = new PicItem();
				item.type = 1;
				item.index = i;
				item.path = route.getPicPath().get(i);
				picList.add(item);
			}
		}
		if( null != picList && ! picList.isEmpty()) {
			for(PicItem item : picList) {
				// The file name uses the current time in milliseconds, for example
				// zoomed_img_<millis>.jpg inside tempDir.
				this.zoomedPicPath = this.tempDir + File.separator + 
						"zoomed_img_" + System.currentTimeMillis()+".jpg";
				
				// The rotation read from the source file is passed to zoomPicture so the scaled
				// copy gets that orientation.
				int degree = imageProcessor.readRotation(item.path);
    			if(0 == imageProcessor.zoomPicture(
    					Uri.fromFile(new File(item.path)), zoomedPicPath,
    					degree)) {
    				if( 0 == item.type ) {
    					route.setGpxPicPath(zoomedPicPath);
    				} else {
    					route.getPicPath().set(item.index, zoomedPicPath);
    				}
    			}
			}
		}
	}

	/**
	 * Records the published route locally under the server's id and serial number. The current
	 * time in milliseconds becomes the tag, and the tag is used both as the folder name under the
	 * track info path and as the file name inside it. The record is saved only when a track path
	 * exists, the folder is created and the copy succeeds; otherwise nothing is stored.
	 */
	private void saveRouteRecord(long routeId,String routeSerialNumber) {
		if( null == this.selectedRouteInfo || null == this.selectedRouteInfo.getRouteInfo()) {
			return;
		}
        ExerciseRoute routeInfo = this.selectedRouteInfo.getRouteInfo();
		RoutePlanningInfo route = new RoutePlanningInfo();
		route.setRouteId(routeId);
		route.setRouteSerialNumber(routeSerialNumber);
        Date date = new Date();
        route.setTag(date.getTime());
        route.setDescriptions(routeInfo.getDescriptions());
        route.setDistance(((Double)routeInfo.getDistance()).floatValue());
        route.setStartPoint(routeInfo.getStartPoint());
        route.setEndPoint(routeInfo.getEndPoint());
        route.setRouteName(routeInfo.getRouteName());
        route.setLevel(routeInfo.getLevel());
        // Human-readable form of the same instant used for the tag.
        route.setTime(DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"));
        UserInfo userInfo = (UserInfo)(UserManager.peekInstance().getCurrentUser());
        if( null != userInfo) {
        	route.setUserName(userInfo.getNickName());
        }
        if( ! StringUtils.isEmpty(this.selectedRouteInfo.getTrackPath())) {
        	String dirPath = FileUtils.getTrackInfoPath() + File.separator + route.getTag();
        	if(FileUtils.createDirectory(dirPath)) {
        		String filePath = dirPath + File.separator + route.getTag();
        		if(copyFile(this.selectedRouteInfo.getTrackPath(), filePath)) {
        			route.setPath(dirPath);
        			new DataHelperImpl().getRoutePlanningDelegate().saveRoutePlan(route);
        		}
        	}
        }
	}

    /**
     * Copies the file in 1024-byte chunks. Returns false when the source is missing or any
     * exception occurs, and true only after the output is flushed and both streams are closed.
     */
    public boolean copyFile(String srcFileName, String destFileName) {
    	boolean flag = false;
    	try {
    		File file = new File(srcFileName);
    		if(! file.exists()) {
    			return flag;
    		}
    		InputStream in = new FileInputStream(srcFileName);
    		FileOutputStream out = new FileOutputStream(destFileName);
    		byte[] bytes = new byte[1024];
    		int index = 0;
    		int total = 0;
    		while ((index = in.read(bytes)) !=-1) {
    			total += index;
    			out.write(bytes, 0, index);
    		}
    		out.flush();
    		out.close();
    		in.close();
     		flag = true;
    	} catch(Exception e) {
    		
    	}
    	return flag;
    }	  
}
