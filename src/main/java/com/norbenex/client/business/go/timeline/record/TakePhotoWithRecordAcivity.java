/*
 * Builds a shareable image that lays a chosen cycling record over a photo, then hands the saved
 * screenshot path and share text back to the caller. On start it shows a random background from
 * assets and opens RecordSelectActivity straight away; the record that comes back fills the
 * overlay text. A photo pick runs through the gallery, then ClipImageActivity writing to
 * tempImagePath, then ImageZoomHelper scaling that file into zoomedImagePath, which is finally
 * shown in photoView. Request codes 1001 to 1004 route these steps in onActivityResult, and the
 * bitmap field holds the displayed image so onDestroy can recycle it.
 */
package com.norbenex.client.business.go.timeline.record;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.clipimage.ClipImageActivity;
import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

import unnamed.ConfirmDialog;
import unnamed.UserManager;
import unnamed.ImagePathUtils;
import unnamed.AppUtils;
import unnamed.BitmapUtil;
import unnamed.ShareHelper2;
import unnamed.DateUtils;
import unnamed.FileUtils;
import unnamed.Logger;
import unnamed.BitmapUtils;
import unnamed.ChatGroupIconCache;
import unnamed.StringUtils;
import unnamed.ImageZoomHelper;
import unnamed.ShowToastTask;
import unnamed.HandleResultCodeTask;
import unnamed.DialogDismissListener;

/**
 * 创建分享时，拍照界面。
 */
public class TakePhotoWithRecordAcivity extends BaseActivity implements View.OnClickListener,
        ImageZoomHelper.OnZoomListener {
    private final static String logTag = TakePhotoWithRecordAcivity.class.getSimpleName();
    /**
     * Directory taken from the launching intent; confirmSelection writes the composed screenshot
     * here and returns a path inside it.
     */
    private String screenShotDir;
    /**
     * Output of the ImageZoomHelper scaling step, decoded by loadZoomedImage; set by
     * initTempPaths.
     */
    private String zoomedImagePath;
    /**
     * File ClipImageActivity writes its clipped output to, read back by cropImage once request
     * 1004 returns.
     */
    private String tempImagePath;
    /**
     * Root view captured by saveScreenShot, so everything drawn inside it, photo and record
     * overlay, ends up in the shared image.
     */
    private RelativeLayout mainLayout;

    private TextView nextButton;
    private TextView titleText;
    private LinearLayout backButton;
    private LinearLayout noRecordTip;
    private LinearLayout recordLayout;
    private ImageView photoView;
    private ImageView userIconView;

    private TextView avgSpeedText;
    private TextView distanceText;
    private TextView timeText;
    private TextView maxSpeedText;

    private Button selectRecordButton;
    private Button selectPicButton;

    private UserExerciseInfo selectedRecord;
    private ImageZoomHelper imageHelper;

    private String[] bgNames;

    /**
     * True only while the record picker opened automatically from initViews is pending; a cancel
     * then closes this screen, whereas cancelling a picker the user opened keeps the current
     * record.
     */
    private boolean finishOnCancel = true;
    Random random = new Random();
    /**
     * Bitmap last loaded for photoView, either the random background or the decoded zoomed image;
     * recycled in onDestroy.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Logger.debug(logTag, "onCreate");
        super.onCreate(savedInstanceState);

        screenShotDir = getIntent().getStringExtra("TakePhotoWithRecordAcivity.screen_shot_dir");
        setContentView(R.layout.activity_take_photo_record);
        // Read before initViews because loadRandomBackground, called from there, picks from this
        // array.
        bgNames = getResources().getStringArray(R.array.time_line_record_bgs);
        initViews();
        initTempPaths();
    }

    @Override
    public void onDestroy() {
        Logger.debug(logTag, "onDestroy");
        super.onDestroy();

        // The isRecycled check keeps a bitmap from being recycled twice.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secondary_page_title_back:
                finish();
                break;

            case R.id.tv_handler:
                confirmSelection();
                break;

            case R.id.btn_select_record:
                startRecordSelect(false);
                break;

            case R.id.btn_select_pic:
                pickImage();
                break;

            // 选择区域都切换
            case R.id.imageview:
                pickImage();
                break;

            case R.id.record_layout:
                startRecordSelect(false);
                break;

            default:
                break;
        }
    }

    /**
     * 初始化窗口控件
     */
    private void initViews() {
        imageHelper = new ImageZoomHelper(this);

        backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        nextButton = (TextView) findViewById(R.id.tv_handler);
        titleText = (TextView) findViewById(R.id.secondary_page_title_text);

        titleText.setText("");
        nextButton.setText("下一步");

        noRecordTip = (LinearLayout) findViewById(R.id.no_record_tip);
        recordLayout = (LinearLayout) findViewById(R.id.record_layout);
        selectRecordButton = (Button) findViewById(R.id.btn_select_record);
        photoView = (ImageView) findViewById(R.id.imageview);
        mainLayout = (RelativeLayout) findViewById(R.id.mainlayout);

        timeText = (TextView) findViewById(R.id.tv_time);
        distanceText = (TextView) findViewById(R.id.tv_distance);
        avgSpeedText = (TextView) findViewById(R.id.tv_avg_speed);
        maxSpeedText = (TextView) findViewById(R.id.tv_max_speed);
        userIconView = (ImageView) findViewById(R.id.tv_user_icon);
        selectPicButton = (Button) findViewById(R.id.btn_select_pic);

        selectRecordButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        selectPicButton.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        photoView.setOnClickListener(this);

        loadRandomBackground();
        // Opens the record picker at once with finishOnCancel set, so a user who backs out without
        // choosing leaves this screen too.
        startRecordSelect(true);
    }

    private void startRecordSelect(boolean firstTime) {
        finishOnCancel = firstTime;
        Intent intent = new Intent(TakePhotoWithRecordAcivity.this, RecordSelectActivity.class);
        // Request code 1003 routes the picker's result to loadSelectedRecord in onActivityResult.
        startActivityForResult(intent, 1003);
    }

    /**
     * 显示选择的骑行记录信息
     */
    private void updateRecordInfo() {
        if (null != selectedRecord) {
            recordLayout.setVisibility(View.VISIBLE);
            noRecordTip.setVisibility(View.GONE);

            // Start time arrives as yyyy-MM-dd HH:mm:ss and is shown with dots and without
            // seconds.
            Date epxerciseDate = DateUtils.parse(selectedRecord
                    .getStartTime(), "yyyy-MM-dd HH:mm:ss");
            String showDate = DateUtils.format(epxerciseDate, "yyyy.MM.dd HH:mm");
            timeText.setText(showDate);

            String avgSpeedFormat = "###.##km/h";
            avgSpeedText.setText("均速 " + StringUtils.formatNumber(
                    selectedRecord.getAvgSpeed(), avgSpeedFormat));

            // Type 0 shows distance and top speed; type 1 is cast to a team record and shows the
            // rank in the top-speed field. Any other type updates only time and average speed and
            // leaves the other texts as they were.
            if (0 == selectedRecord.getType()) {
                String distFormat = "###.##";
                String maxSpeedFormat = "###.##km/h";
                String distance = "里程 " + StringUtils.formatNumber(
                        selectedRecord.getDistance(), distFormat) + "km";
                distanceText.setText(distance);
                String maxSpeed = "最快 " + StringUtils.formatNumber(
                        selectedRecord.getMaxSpeed(), maxSpeedFormat);
                maxSpeedText.setText(maxSpeed);
                userIconView.setImageResource(R.drawable.timeline_my_icon);

            } else if (1 == selectedRecord.getType()) {
                // The cast requires type 1 records to be UserTeamExerciseInfo instances; any other
                // class throws ClassCastException here.
                UserTeamExerciseInfo teamExerciseInfo = (UserTeamExerciseInfo) selectedRecord;
                // 排名
                int rank = calculateRank(selectedRecord, teamExerciseInfo);
                String maxSpeed = "名次 " + rank + "(" + teamExerciseInfo.getTotalMember() + "人)";
                maxSpeedText.setText(maxSpeed);
                // 距离
                String distFormat = "###.##";
                String distance = "里程 " + StringUtils.formatNumber(
                        selectedRecord.getDistance(), distFormat) + "km";
                distanceText.setText(distance);
                userIconView.setImageResource(R.drawable.timeline_team_icon);
            }
        } else {
            recordLayout.setVisibility(View.GONE);
            noRecordTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 计算组队内的排名。
     */
    private int calculateRank(UserExerciseInfo record, UserTeamExerciseInfo info) {
        // Rank is 1 plus the number of members whose average speed is strictly above the record's,
        // so equal speeds do not push it down. Example: own 20, members 25, 18, 22 and a null
        // entry gives rank 3.
        int rank = 1;

        if (null == record || null == info) {
            return rank;
        }

        UserInfo currentUser = UserManager.peekInstance().getCurrentUser();
        MemberCyclingInfo[] members = info.getMemberCyclinginfo();

        // currentUser is only checked for null; with no current user or no member data the rank
        // stays 1.
        if (null == currentUser || null == members) {
            return rank;
        }

        float currentSpeed = record.getAvgSpeed();
        Logger.info(logTag, "caculatePos | self_speed=" + currentSpeed);

        float tmpSpeed = 0;
        int size = members.length;
        MemberCyclingInfo item = null;
        for (int i = 0; i < size; i++) {
            item = members[i];
            if (null == item) {
                continue;
            }

            tmpSpeed = item.getAvgSpeed();
            if (tmpSpeed > currentSpeed) {
                rank++;
            }
        }

        return rank;
    }

    private void loadRandomBackground() {
        try {
            // A missing or empty resource array leaves photoView without a background.
            if (null != bgNames && bgNames.length > 0) {
                List<String> bgNameList = new ArrayList<String>();
                bgNameList.addAll(Arrays.asList(bgNames));

                if (null != ChatGroupIconCache.getInstance()) {
                    // 去掉重复的，避免每次都相同。
                    String lastBgName = ChatGroupIconCache.getInstance().getString(
                            "last.select_bg");
                    if (!StringUtils.isEmpty(lastBgName)) {
                        // Drops the name used last time so two openings in a row get different
                        // backgrounds; a stored name not in the array leaves the list unchanged.
                        bgNameList.remove(lastBgName);
                    }
                }

                String[] arr = new String[bgNameList.size()];
                String[] bgs = bgNameList.toArray(arr);
                String name = bgs[random.nextInt(bgs.length)];
                bitmap = BitmapUtil.loadAssetBitmap(this, name);
                if (null != bitmap) {
                    // The name is stored only after the asset loaded, so a failed load does not
                    // exclude that background next time.
                    ChatGroupIconCache.getInstance().putString("last.select_bg", name);
                    photoView.setImageBitmap(bitmap);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 生成分享截图，并返回给编辑界面。
     */
    private void confirmSelection() {
        // Without a record nothing is saved and the screen stays open.
        if (null == selectedRecord) {
            showToast("请选择一个骑行记录哦!");
        } else {
            // The screenshot is taken before finish so the layout as currently shown, photo and
            // overlay included, is what gets shared.
            String fullPath = saveScreenShot();
            Intent intent = new Intent();
            intent.putExtra("photo_file_path", fullPath);
            intent.putExtra("param_share_content",
                    ShareHelper2.getShareContent(selectedRecord, TakePhotoWithRecordAcivity.this));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private String saveScreenShot() {
        Bitmap shotBmp = BitmapUtils.captureView(mainLayout);
        // JPEG at quality 60 under a fixed name, so each confirmation overwrites the previous
        // screenshot in this directory.
        FileUtils.saveBitmap(
                screenShotDir, "screen_shot.jpeg",
                shotBmp, 60);

        // The capture is only needed for the save, so its memory is freed right after.
        if (null != shotBmp && !shotBmp.isRecycled()) {
            shotBmp.recycle();
        }

        String fullPath = screenShotDir + "/" + "screen_shot.jpeg";

        return fullPath;
    }

    /**
     * 弹出提示信息
     */
    public void showToast(String msg) {
        // Posted through runOnUiThread so callers off the main thread can use it.
        runOnUiThread(new ShowToastTask(this, msg));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void pickImage() {
        // API 19 is KitKat; the two picker actions get separate request codes because their
        // returned URIs are resolved differently in onActivityResult.
        if (Build.VERSION.SDK_INT >= 19) {
            // 大于等于19版本使用此方法打开图库
            Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            i.setType("image/*");
            startActivityForResult(i, 1002);
        } else {
            // 小于19的版本使用下面方法调用手机图库
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            startActivityForResult(i, 1001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info(logTag, "onActivityResult | requestCode=" + requestCode);

        // A cancelled record picker closes the screen only on the automatic first pick; any other
        // non-OK result is ignored.
        if (requestCode == 1003 && resultCode != RESULT_OK) {
            if (finishOnCancel) {
                finish();
            }
        } else if (resultCode == RESULT_OK) {
            Uri uri = null;

            switch (requestCode) {
                case 1001:
                    if (data != null && data.getData() != null) {
                        uri = data.getData();
                        // 早期图库获取方式
                        String filePath = ImagePathUtils.getPath(getApplicationContext(), uri);
                        int dgree = imageHelper.getImageDegree(filePath);
                        zoomImage(uri, dgree);
                    }
                    break;

                case 1002:
                    if (data != null && data.getData() != null) {
                        uri = data.getData();
                        // 为了兼容kitkat及以上版本，需要单独的适配类获取文件路径
                        String file = ImagePathUtils.getPath(getApplicationContext(), uri);
                        Logger.info(logTag, "file: " + file);
                        if (!TextUtils.isEmpty(file)) {
                            File imgFile = new File(file);
                            int dgree = imageHelper.getImageDegree(file);
                            uri = Uri.fromFile(imgFile);
                            zoomImage(uri, dgree);
                        }
                    }
                    break;
                case 1004: // 裁剪图片返回
                    // ClipImageActivity has written tempImagePath by now; cropImage continues with
                    // the scaling step.
                    cropImage();
                    break;

                case 1003: // 获取选择的骑行记录
                    loadSelectedRecord(data);
                    break;
            }
        }
    }

    /**
     * 加载用户选择的骑行记录。
     */
    private void loadSelectedRecord(Intent data) {
        // A missing intent or record extra keeps the previously selected record and its display.
        if (null == data) {
            return;
        }

        if (null != data.getSerializableExtra("TakePhotoWithRecordAcivity.select_record")) {
            selectedRecord = (UserExerciseInfo) data
                    .getSerializableExtra("TakePhotoWithRecordAcivity.select_record");
            updateRecordInfo();
        }
    }

    /**
     * 切割并保存裁切后的图像
     */
    private void cropImage() {
        // Scales the clipped file into zoomedImagePath, passing this activity to ImageZoomHelper
        // as its OnZoomListener so progress arrives in onZoomProgress.
        int dgree = imageHelper.getImageDegree(tempImagePath);
        Uri fromUri = Uri.fromFile(new File(tempImagePath));
        imageHelper.zoomImage(fromUri, zoomedImagePath, dgree, this);
    }

    /**
     * 加载裁切的图像
     */
    private void loadZoomedImage() {
        File imageFile = new File(zoomedImagePath);
        // If the zoomed file is missing or fails to decode, only a warning is logged and photoView
        // keeps its previous image.
        if (imageFile.exists()) {
            Uri toUri = Uri.fromFile(imageFile);
            try {
                bitmap = BitmapFactory.decodeStream(getContentResolver()
                        .openInputStream(toUri));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (null != bitmap) {
                photoView.setImageBitmap(bitmap);
                return;
            }
        }
        Logger.warn(logTag, "onImageReady | image zoom failed.");
    }

    private void zoomImage(Uri uri, int degree) {
        Logger.info(logTag, "zoomImage");

        // A null URI ends the flow here, so no clip screen opens.
        if (null == uri) {
            Logger.error(logTag, "get image failed.");
            return;
        }

        Intent intent = new Intent(this, ClipImageActivity.class);
        intent.setType("image/*");
        intent.setData(uri);
        // The clipper writes its output to tempImagePath, which cropImage reads when request 1004
        // returns.
        intent.putExtra("PARAM_OUTPUT_IMG_FILE", tempImagePath);
        intent.putExtra("CrownProportion", 0.75);
        startActivityForResult(intent,
                1004);
    }

    /**
     * 初始化保存图片所需的临时路径等信息
     */
    private void initTempPaths() {
        String dir = "";
        // External storage under the app name when mounted, otherwise the private cache dir; both
        // end in photo_temp.
        if (FileUtils.isSdcardMounted()) {
            dir = Environment.getExternalStorageDirectory() + File.separator
                    + FileUtils.getAppName()
                    + File.separator + "photo_temp";
        } else {
            dir = getCacheDir().getPath() + File.separator
                    + "photo_temp";
        }

        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // Fixed names, so each pick overwrites the previous temp and zoomed files.
        tempImagePath = dir + File.separator + "temp.jpg";
        zoomedImagePath = dir + File.separator + "zoomed_img.jpg";
    }

    /**
     * 图片裁切进度
     *
     * @param progress
     */
    @Override
    public void onZoomProgress(int progress) {
        // HandleResultCodeTask gets the progress value on the UI thread, whichever thread reports
        // it.
        runOnUiThread(new HandleResultCodeTask(this, progress));
    }

    /**
     * Static bridges letting other classes reach the private loadZoomedImage and
     * showMessageDialog.
     */
    public static void showZoomedImage(TakePhotoWithRecordAcivity activity) {
        activity.loadZoomedImage();
    }

    public static void showMessageDialog(TakePhotoWithRecordAcivity activity, String msg) {
        activity.showMessageDialog(msg);
    }

    private void showMessageDialog(String msg) {
        ConfirmDialog mNoNetworkDialog = new ConfirmDialog(this);
        mNoNetworkDialog.init();
        mNoNetworkDialog.setMessage(msg);
        mNoNetworkDialog.setOnDismissListener(new DialogDismissListener(this));
        mNoNetworkDialog.show();
    }
}
