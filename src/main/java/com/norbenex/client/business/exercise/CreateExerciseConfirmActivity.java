/*
 * Runs the last step of creating an exercise. It shows the base info passed in as "intent_data",
 * lets the user attach up to nine photos and one route, and then submits everything. Child screens
 * are started with request codes 1 (base info edit), 2 (image pick), 3 (route select) and 4 (photo
 * preview), and onActivityResult feeds their results back into baseInfo, selectedPaths and
 * selectedRoute. The public static methods let the listener and callback classes reach the private
 * methods. On submit, the data is copied into a CreateExercise; a background thread then
 * compresses its images into a temp folder and passes it to ExerciseApi.
 */
package com.norbenex.client.business.exercise;

import com.norbenex.client.multi_imge_selector.PictureDeleteActivity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.exercise.metadata.CreateExercise;
import com.norbenex.client.business.exercise.metadata.ExerciseBaseInfo;
import com.norbenex.client.business.exercise.metadata.MultiPic;
import com.norbenex.client.business.exercise.metadata.SelectExeRouteInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.multi_imge_selector.MultiImageSelectorActivity;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileUtils;
import unnamed.CreateExerciseConfirmCallback;
import unnamed.CreateExerciseDialogClickListener;
import unnamed.CreateExerciseResultCallback;
import unnamed.ExerciseApi;
import unnamed.ImageProcessor;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import unnamed.UserManager;
import unnamed.StringUtils;

public class CreateExerciseConfirmActivity extends BaseActivity implements
         View.OnClickListener{
    private static final String LOG_TAG = CreateExerciseConfirmActivity.class.getSimpleName();
    private LinearLayout titleBackLayout;
    private Button okButton;
    private TextView titleText;
    private ExerciseBaseInfo baseInfo;
	private ExerciseDetailView detailView;
    private SelectExeRouteInfo selectedRoute;
    /**
     * Holds the file paths of the chosen photos and stays null until the first image-pick result
     * arrives; buildPicList, removePic and submitExercise all read it.
     */
    private ArrayList<String> selectedPaths; 
    private DisplayImageOptions displayOptions;
    /**
     * Resource-type tile that goes at the end of the photo grid as the "add" entry; onCreate sets
     * its type and path.
     */
    private MultiPic addPicPlaceholder = new MultiPic();
    private ImageView routeImage;
    private TextView addRouteHint;
    private ImageView routeClearIcon;
    private RelativeLayout routeContainer;
    private ImageProcessor imageCompressor;
    /**
     * Set by compressPics on the submit thread and read through getPicDirPath, so it stays null
     * until a submit has started.
     */
    private String picDirPath;
    /**
     * Overwritten for each image that compressPics processes; after the loop it holds only the
     * last output path.
     */
    private String zoomedPicPath;

    // Entry points used by the listener and callback classes
    public static void openImageSelector(CreateExerciseConfirmActivity activity) {
        activity.openImageSelector();
    }

    public static void showPicMenu(CreateExerciseConfirmActivity activity, String path) {
        activity.showPicMenu(path);
    }

    public static void updateRouteView(CreateExerciseConfirmActivity activity, boolean value) {
        activity.updateRouteView(value);
    }

    public static void openRouteSelector(CreateExerciseConfirmActivity activity) {
        activity.openRouteSelector();
    }

    public static void removePic(CreateExerciseConfirmActivity activity, String path) {
        activity.removePic(path);
    }

    public static void openBaseInfoEditor(CreateExerciseConfirmActivity activity) {
        activity.openBaseInfoEditor();
    }

    public static void openPicPreview(CreateExerciseConfirmActivity activity, String path) {
        activity.openPicPreview(path);
    }

    /**
     * Returns null if compressPics has not yet run.
     */
    public static String getPicDirPath(CreateExerciseConfirmActivity activity) {
        return activity.picDirPath;
    }

    public static void showToast(CreateExerciseConfirmActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * Shows the message through the same toast as showToast.
     */
    public static void showMessage(CreateExerciseConfirmActivity activity, String message) {
        activity.showToast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_exercise_confirm);
        displayOptions = DisplayImageOptionsFactory.placeholderOptions(
                R.color.color_gray_light, -1, -1);

        Intent intent = getIntent();
        // The previous step's info; it must be non-null by the time submitExercise runs, because
        // that method calls baseInfo.clone().
        baseInfo = (ExerciseBaseInfo) intent.getSerializableExtra("intent_data");
        addPicPlaceholder.setPicType(MultiPic.PicType.RESOURES);
        addPicPlaceholder.setPath("add_pic_icon");
        imageCompressor = new ImageProcessor(this);
        initViews();
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.btn_ok:
            submitExercise();
            break;
            
            
        case R.id.secondary_page_title_back:
            onBackPressed();
            break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from openBaseInfoEditor; the edited info replaces baseInfo and is
        // rebound to the detail view.
        if( 1 == requestCode && resultCode == RESULT_OK ){
            if( null != data ){
                baseInfo = (ExerciseBaseInfo) data.getSerializableExtra("intent_data");
                refreshBaseInfo();
            }
        }else if( 2 == requestCode && resultCode == RESULT_OK ){
            // Request code 2 comes from openImageSelector; the returned list replaces
            // selectedPaths rather than adding to it, because the selector was started with the
            // current selection preloaded.
            if( null != data ){
                selectedPaths = data.getStringArrayListExtra("select_result");
                List<MultiPic> pics = buildPicList();
                showPics(pics);
            }
        }else if( 3 == requestCode && resultCode == RESULT_OK ){
            if( null != data ){
            	// Passing true shows the route, unless its picture path is empty, in which case
            	// updateRouteView drops it.
            	selectedRoute = (SelectExeRouteInfo) data.getSerializableExtra("select_route");
            	updateRouteView(true);
            }
        }else if( 4 == requestCode && resultCode == RESULT_OK ){
            if( null != data ){
                // Request code 4 comes from the preview screen, which sends back the path of the
                // photo to remove.
                String path = data.getStringExtra("intent_data");
                removePic(path);
            }
        }
    }

    /**
     * Turns selectedPaths into grid items and adds the add tile only while there is room; for
     * example, 3 paths give 4 items, and 9 paths give 9 items with no add tile.
     */
    private List<MultiPic> buildPicList(){
        List<MultiPic> pics = new ArrayList<MultiPic>();
        for( String path : selectedPaths ){
            MultiPic pic = new MultiPic();
            pic.setPath(path);
            pic.setPicType(MultiPic.PicType.FILE);
            pics.add(pic);
        }
        if( pics.size() < 9 ){
            pics.add(addPicPlaceholder);
        }
        return pics;
    }
    private void updateRouteView(boolean value){
    	
    	// A missing route, an empty picture path or value false all reset the view to its empty
    	// state and set selectedRoute to null, so a route without a picture is never submitted.
    	if(selectedRoute == null ||  StringUtils.isEmpty(selectedRoute.getPicPath()) ||  !value){
    		routeContainer.setClickable(true);
    		routeClearIcon.setVisibility(View.GONE);
    		addRouteHint.setVisibility(View.VISIBLE);
    		routeImage.setVisibility(View.GONE);
    		selectedRoute = null;
    	}else {
    		// ImageLoader needs a URI, so the local path is wrapped as a file-scheme URI.
    		String imageUrl = ImageDownloader.Scheme.FILE.wrap(selectedRoute.getPicPath());
    		ImageLoader.getInstance().displayImage(imageUrl, routeImage, displayOptions);
    		routeClearIcon.setVisibility(View.VISIBLE);
    		addRouteHint.setVisibility(View.GONE);
    		routeImage.setVisibility(View.VISIBLE);
    		// The container is clickable only in the empty state.
    		routeContainer.setClickable(false);
    	}
    	
    }
    private void openBaseInfoEditor(){
        Intent intent = new Intent(this, ExerciseBaseInfoUpdrateActivity.class);
        intent.putExtra("intent_data", baseInfo);
        startActivityForResult(intent, 1);
    }
    private void initViews(){
        titleBackLayout = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        detailView = (ExerciseDetailView) findViewById(R.id.exercise_detail_view);
        titleText.setText(getResources().getString(R.string.create_exercise));
        okButton = (Button) findViewById(R.id.btn_ok);
        // The route widgets belong to detailView; this activity only keeps references to them.
        routeContainer = detailView.getRouteLayout();
        addRouteHint = detailView.getNoRouteTip();
        routeImage = detailView.getRouteImage();
        routeClearIcon = detailView.getDeleteRouteBtn();
        titleBackLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        refreshBaseInfo();
        // The callback gets this activity and reaches its private behaviour through the static
        // entry points above.
        detailView.setListener(new CreateExerciseConfirmCallback(this));
        // Before anything is picked, the grid contains only the add tile.
        List<MultiPic> pics = new ArrayList<MultiPic>();
        pics.add(addPicPlaceholder);
        showPics(pics);
    }
    
    private void showPicMenu(String path) {
        // CreateExerciseDialogClickListener handles the index of the tapped item together with the
        // photo path.
        new AlertDialog.Builder(this)
                .setItems(new String[] { "相册", "删除照片","查看图片" }, new CreateExerciseDialogClickListener(this,path))
                .setNegativeButton("取消", null).show();

    }

    private void removePic(String path) {
        // A path that was never selected, or an empty selection, leaves the grid unchanged.
        if( null == selectedPaths || selectedPaths.isEmpty() ){
            return;
        }
        if( !selectedPaths.contains(path) ){
            return;
        }
        // remove(Object) deletes only the first matching entry, after which the grid is rebuilt
        // from what is left.
        selectedPaths.remove(path);
        List<MultiPic> pics = buildPicList();
        showPics(pics);
    }
    
    private void openPicPreview(String path) {
        Intent intent = new Intent(this, PictureDeleteActivity.class);
        intent.putExtra("intent_data", path);
        startActivityForResult(intent,
                4);
    }
    
    private void showPics(List<MultiPic> pics){
        detailView.bindPics(pics);
    }
    private void openRouteSelector(){
    	Intent intent= new Intent(this,CyclingLineSelectActivity.class);
    	intent.putExtra("CyclingLineSelectActivity.param",2);
    	startActivityForResult(intent, 3);
    }
    private void openImageSelector() {
        Intent intent = new Intent(this,
                MultiImageSelectorActivity.class);
        // whether show camera
         intent.putExtra("show_camera", false);
        // max select image amount
         intent.putExtra("max_select_count", 9);
        // select mode
         intent.putExtra("select_count_mode",
         1);
        // Passes the current selection so that the selector opens with those images already
        // ticked.
        if (selectedPaths != null && selectedPaths.size() > 0) {
            intent.putExtra("default_list",
                    selectedPaths);
        }
        startActivityForResult(intent, 2);
    }

    private void refreshBaseInfo() {
        if (null != baseInfo) {
            detailView.bindBaseInfo(baseInfo);
        }
    }
    /**
     * Runs on the UI thread: it shows a cancelable loading dialog, builds the request, and leaves
     * image work and upload to SubmitExerciseThread.
     */
    private void submitExercise(){
        setProgressCancelable(true);
        showLoading("正在创建活动...");
        CreateExercise exercise = new CreateExercise();
        ExerciseBaseInfo info = baseInfo.clone();
        // An empty description is replaced with the default introduction text.
        if( StringUtils.isEmpty(info.getDescriptions()) ){
            info.setDescriptions(getResources().getString(R.string.default_team_introduction));
        }
        // The start time is read from baseInfo and stored on info with seconds added; for example,
        // a time part of "12:00" becomes "12:00:00".
        info.setStartTime(baseInfo.getStartTime() + ":00");
        // City and province come from the current user when one exists; otherwise whatever
        // baseInfo already held is kept.
        if( null != UserManager.peekInstance() && null != UserManager.peekInstance().getCurrentUser() ){
        	UserInfo userInfo = UserManager.peekInstance().getCurrentUser();
        	info.setCity(userInfo.getCurrentCity());
        	info.setProvince(userInfo.getCurrentProvince());
        }
        exercise.setActivity(info);
        if( selectedRoute != null ){
    		exercise.setGpxPath(selectedRoute.getTrackPath());
    		exercise.setGpxPicPath(selectedRoute.getPicPath());
    		exercise.setActivityRoute(selectedRoute.getRouteInfo());
        }
        if( null != selectedPaths ){
        	// Hands over a new ArrayList so that compressPics can swap in compressed paths without
        	// changing selectedPaths or the grid.
        	exercise.setPicPath(new ArrayList<String>(selectedPaths));
        }
        new SubmitExerciseThread(exercise).start();
    }
    /**
     * Called from SubmitExerciseThread after compression, so ExerciseApi receives the updated
     * paths.
     */
    private void uploadExercise(CreateExercise exercise){
        ExerciseApi.getInstance().createActivity(this, exercise, new CreateExerciseResultCallback(this));
    }
    /**
     * Chooses the temp folder on external storage when FileUtils reports it ready, and falls back
     * to the app cache folder otherwise.
     */
    private void compressPics(CreateExercise exercise){
        boolean sdcard = FileUtils.isSdcardReady();
        picDirPath = null;
        if( sdcard  ){
            picDirPath = Environment.getExternalStorageDirectory() + File.separator + 
                    FileUtils.getAppName() + File.separator + "exercise_photo_temp";
        }else{
            picDirPath = getCacheDir().getPath()+ File.separator + "exercise_photo_temp";
        }
        File file = new File(picDirPath);
        if( !file.exists() ){
            file.mkdirs();
        }
        List<PicUploadItem> picInfos = new ArrayList<PicUploadItem>();
        // The route picture is queued as type 0 at index 0; each photo is queued as type 1 with
        // its position in the pic list.
        if( !StringUtils.isEmpty(exercise.getGpxPicPath()) ){
            PicUploadItem item = new PicUploadItem();
            item.type = 0;
            item.index = 0;
            item.path = exercise.getGpxPicPath();
            picInfos.add(item);
        }
        if( null != exercise.getPicPath() && !exercise.getPicPath().isEmpty() ){
            for( int i = 0;i < exercise.getPicPath().size();i++ ){
                PicUploadItem item = new PicUploadItem();
                item.type= 1;
                item.index = i;
                item.path = exercise.getPicPath().get(i);
                picInfos.add(item);
            }
        }
        if( null != picInfos && !picInfos.isEmpty() ){
            for( PicUploadItem item : picInfos ){
                // Each output file is named from the current time in milliseconds.
                zoomedPicPath = picDirPath + File.separator
                	+"zoomed_img_" + System.currentTimeMillis() + ".jpg";
            	// The rotation is read from the original file and passed to zoomPicture.
            	int rotation = imageCompressor.readRotation(item.path);
            	// Only a return value of 0 replaces the path; for example, success on the photo at
            	// index 2 sets picPath[2] to the new file, and on failure the original path stays
            	// in the request.
            	if(0 == imageCompressor.zoomPicture(Uri.fromFile(new File(item.path)), zoomedPicPath,rotation)){
                	if( 0 == item.type ){
                		exercise.setGpxPicPath(zoomedPicPath);
                	}else{
                		exercise.getPicPath().set(item.index, zoomedPicPath);
                	}            		
            	}
            }
        }
    }
    /**
     * Runs compressPics before uploadExercise on the same thread, so the upload sees the replaced
     * paths.
     */
    class SubmitExerciseThread extends Thread{
        CreateExercise exercise;
        public SubmitExerciseThread(CreateExercise exercise){
            this.exercise = exercise;
        }
        @Override
        public void run() {
            compressPics(exercise);
            uploadExercise(exercise);
        };
    }
    /**
     * Type 0 marks the route picture and type 1 a photo; index is the position in the exercise's
     * pic list that is written back after compression.
     */
    class PicUploadItem{
        int type;
        int index;
        String path;
    }
}
