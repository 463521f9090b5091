/*
 * Lets the user choose up to nine photos, or take or receive one, add text of at most 140
 * characters and publish them as a post. onCreate reads which image source to use, deletes the old
 * zoomed image and builds the views. It then immediately launches the gallery picker, the camera
 * or the record screen. onActivityResult puts the chosen paths into selectedPaths and the grid.
 * Publishing runs on PublishThread, which prepares files into uploadedPaths and hands them to
 * PostApi, while static bridge methods give the helper listeners and callbacks access to private
 * state.
 */
package com.norbenex.client.business.go.timeline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.multi_imge_selector.PictureDeleteActivity;
import com.norbenex.client.business.exercise.metadata.MultiPic;
import com.norbenex.client.business.go.timeline.record.TakePhotoWithRecordAcivity;
import com.norbenex.client.customview.MultiImageGridView;
import com.norbenex.client.multi_imge_selector.MultiImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.FileUtils;
import unnamed.ImageZoomHelper;
import unnamed.InputTextWatcher;
import unnamed.LoadingDismissListener;
import unnamed.Logger;
import unnamed.PhotoDialogClickListener;
import unnamed.PicGridCallback;
import unnamed.PostApi;
import unnamed.PublishSharingCallback;
import unnamed.ZoomFinishedRunnable;

/**
 * 发布新的分享
 */
public class NewSharingActivity extends BaseActivity implements View.OnClickListener , ImageZoomHelper.OnZoomListener{
    private final String logTag = getClass().getSimpleName();

    /**
     * Request codes matched in onActivityResult; the delete screen uses 1006 directly.
     */
    private final int selectPicRequestCode = 1001; // 选择图片
    private final int cameraRequestCode = 1003; // 拍照

    private final int recordRequestCode = 1005; // 记录拍照

    private ImageZoomHelper imageHelper;
    private PostApi shareHelper; // 分享帮助类

    private LinearLayout backButton; // 返回按钮
    private TextView titleText; // 标题文本
    private Button operationButton; // 右边按钮--发布。
    private MultiImageGridView picGridView; // 照片网格
    private EditText inputEditText; // 输入框
    private TextView tipText; // 输入时显示的提示
    private ArrayList<String> selectedPaths; // 从相册中选出来的图片地址列表
    private String cameraImagePath; // 拍照时，原图的地址
    private String zoomedImagePath; // 拍照时，压缩后图的地址
    private String postPhotoDir; // 分享的照片路径

    /**
     * Image source: 101 opens the gallery picker, 102 the camera and 103 the record screen, as
     * dispatched in handleImageSource; any other value opens nothing.
     */
    private int imgResType = 101; // 照片的来源

    /**
     * Files actually sent with the post, filled on PublishThread from selectedPaths.
     */
    private List<String> uploadedPaths = new ArrayList<String>();

    /**
     * Shared "+" tile appended to the grid by buildPicList; its type and path are set in onCreate.
     */
    private MultiPic addPicItem = new MultiPic(); // 打开相册或拍照的按钮

    /**
     * False when the picker was opened from the grid, so a cancelled pick then keeps the screen
     * open instead of finishing it.
     */
    private boolean useGallery = true;

    private final int maxTextLength = 140;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_sharing);

        shareHelper = new PostApi();
        imageHelper = new ImageZoomHelper(this);
        // Cleanup runs before handleImageSource so a stale zoomed_img.jpg from an earlier run is
        // gone before a new one is written to the same path.
        clearTempFiles();
        readIntentExtras(this.getIntent());
        initViews();

        // 添加从"+"按钮
        addPicItem.setPicType(MultiPic.PicType.RESOURES);
        addPicItem.setPath("add_pic_icon");

        // 处理不同来源的图片
        handleImageSource(imgResType);
    }

    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            // A missing extra leaves the gallery source, 101.
            imgResType = intent.getIntExtra("param_img_res", 101);
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // 图片网格框
        picGridView = (MultiImageGridView) findViewById(R.id.pic_grid_view);
        // 标题文本
        titleText = (TextView) findViewById(R.id.title_with_text_btn_text);
        titleText.setText("分享");
        // 返回按钮
        backButton = (LinearLayout) findViewById(R.id.title_with_text_btn_back);
        backButton.setOnClickListener(this);
        // 右边操作按钮
        operationButton = (Button) findViewById(R.id.title_with_text_btn_opreation);
        operationButton.setText("发布");
        operationButton.setOnClickListener(this);
        // 输入文本框
        inputEditText = (EditText) findViewById(R.id.new_sharing_input_text);
        inputEditText.addTextChangedListener(textWatcher);
        tipText = (TextView) findViewById(R.id.new_sharing_input_tip);
        tipText.setText("还可以输入" + maxTextLength + "字");

        // Grid taps are only wired for the gallery source; camera and record posts get no grid tap
        // handling.
        if (101 == imgResType) {
            // 设置图片框点击处理接口
            picGridView.setOnPicClickListener(new PicGridCallback(this));
        }
    }

    /**
     * TextWatcher implement
     */
    private TextWatcher textWatcher = new InputTextWatcher(this);

    /**
     * 弹出对话框，显示相册、删除照片、查看图片等操作
     *
     * @param type 指定的图片路径
     */
    private void showPhotoDialog(String type) {
        // The chosen option goes to PhotoDialogClickListener together with the tapped path; cancel
        // only dismisses the dialog.
        new AlertDialog.Builder(this).setItems(new String[]{"相册", "删除照片", "查看图片"}, new PhotoDialogClickListener(this, type)).setNegativeButton("取消", null).show();
    }

    /**
     * 根据路径移除图片
     */
    private void removeSelectedPicById(String id) {
        // Unknown or absent paths are ignored; otherwise the grid is rebuilt with the "+" tile,
        // which reappears once fewer than nine photos remain.
        if (selectedPaths == null || selectedPaths.isEmpty() || !selectedPaths.contains(id)) {
            return;
        }
        selectedPaths.remove(id);
        picGridView.setPics(buildPicList(true));
    }

    private void openPictureDeleteScreen(String type) {
        Intent intent = new Intent(NewSharingActivity.this, PictureDeleteActivity.class);
        intent.putExtra("intent_data", type);
        // The delete screen returns the same path under intent_data, and onActivityResult removes
        // it from the selection.
        startActivityForResult(intent, 1006);
    }

    /**
     * 响应点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_with_text_btn_back:
                finish(); // 销毁自己
                break;
            case R.id.title_with_text_btn_opreation:
                // 确认
                confirmSharing();
                break;
        }
    }

    /**
     * 删除临时文件
     */
    private void clearTempFiles() {
        Logger.info(logTag, "clearTempFiles");

        if (FileUtils.isSdcardMounted()) {
            String imgPath = android.os.Environment.getExternalStorageDirectory() + File.separator
                    + FileUtils.getAppName() + File.separator + "photo_temp";
            File imgDir = new File(imgPath);
            if (imgDir.exists()) {
                // Only the zoomed image is deleted, in both the external and the cache temp
                // folders since either may have been used; camera originals and post_photo_temp
                // files are left in place.
                FileUtils.deleteFile(imgPath + File.separator + "zoomed_img.jpg");
            }
        }

        String imgPath = this.getCacheDir().getPath() + File.separator + "photo_temp";
        File imgDir = new File(imgPath);
        if (imgDir.exists()) {
            FileUtils.deleteFile(imgPath + File.separator + "zoomed_img.jpg");
        }
    }

    /**
     * 打开多图相册
     */
    private void openGalleryPicker(boolean useSystemGallery) {
        // 使用多图相册
        this.useGallery = useSystemGallery;
        // The picker is limited to nine images with its camera off, and the current selection is
        // passed in so it opens preselected; its result replaces selectedPaths.
        Intent intent = new Intent(NewSharingActivity.this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", false);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 9);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        if (selectedPaths != null && selectedPaths.size() > 0) {
            intent.putExtra("default_list", selectedPaths);
        }
        startActivityForResult(intent, selectPicRequestCode);
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        if (!FileUtils.isSdcardMounted()) {
            Toast.makeText(this, "SD卡不可用,无法拍照", Toast.LENGTH_SHORT).show();
            finish();
        }

        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full-size photo to cameraImagePath, and the camera branch of
        // onActivityResult reads it back from there.
        File file = new File(cameraImagePath);
        if (file != null) {
            //指定输出路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, cameraRequestCode);
        }
    }

    /**
     * 打开拍照记录界面
     */
    private void openRecordActivity(String photoDir) {
        Intent intent = new Intent(this, TakePhotoWithRecordAcivity.class);
        intent.putExtra("TakePhotoWithRecordAcivity.screen_shot_dir", photoDir);
        startActivityForResult(intent, recordRequestCode);
    }

    /***
     * 缩放图片
     *
     * @param source   原图的uri
     * @param rotation 旋转角度
     */
    private void zoomImage(Uri source, int rotation) {
        Logger.info(logTag, "zoomImage");

        if (null == source) {
            Logger.warn(logTag, "get image failed.");
            finishActivity();
            return;
        }

        // Zooming finishes asynchronously: the helper writes to zoomedImagePath and reports
        // through onZoomProgress, where the loading dialog shown next is dismissed.
        imageHelper.zoomImage(source, zoomedImagePath, rotation, this);
        showLoading("正在处理图片...");
    }

    /***
     * 图片缩放完成的处理
     */
    @Override
    public void onZoomProgress(int resultCode) {
        // 关闭加载对话框
        dismissProgressDialog();

        // 处理UI
        super.runOnUiThread(new ZoomFinishedRunnable(this, resultCode));
    }

    /***
     * 显示加载对话框
     *
     * @param loadContent 加载文字显示
     */
    private void showLoadingDialog(String loadContent) {
        // Builds a ConfirmDialog as a loading message; LoadingDismissListener handles its
        // dismissal.
        final ConfirmDialog loadingDialog = new ConfirmDialog(this);
        loadingDialog.init();
        loadingDialog.setMessage(loadContent);
        loadingDialog.setOnDismissListener(new LoadingDismissListener(this));
        loadingDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info(logTag, "onActivityResult | requestCode=" + requestCode);

        // 不是正确的返回值，但相册和图片删除时不退出
        if (Activity.RESULT_OK != resultCode && 1006 != requestCode && useGallery) {
            // Reached when a result is not RESULT_OK, did not come from the delete screen and
            // useGallery is true. For example, backing out of the picker opened at start closes
            // the screen, while backing out of one opened from the grid keeps it.
            finishActivity();
            return;
        }

        switch (requestCode) {
            case selectPicRequestCode:
                // 选择图片后处理
                if (data != null && data.getStringArrayListExtra("select_result") != null) {
                    // A new pick replaces the whole selection, since the picker was handed the
                    // previous one as default_list.
                    selectedPaths = data.getStringArrayListExtra("select_result");
                    refreshGridView();
                }

                break;
            case cameraRequestCode:
                // 拍照结束后，按原图处理
                File file = new File(cameraImagePath);
                if (file != null && file.exists()) {
                    // The rotation read from the original is passed on so the zoomed copy can
                    // account for the photo's orientation.
                    int rotation = imageHelper.getImageDegree(cameraImagePath);
                    Uri uri = Uri.fromFile(file);
                    zoomImage(uri, rotation);
                } else {
                    Logger.error(logTag, "onActivityResult | get img from camera failed.");
                    finishActivity();
                }

                break;
            case recordRequestCode:
                // 拍照结束后，按原图处理
                handleRecordResult(data);
                break;
            case 1006:
                if (data != null) {
                    // Removes the path the delete screen sent back; null data leaves the selection
                    // as it is.
                    removeSelectedPicById(data.getStringExtra("intent_data"));
                }
                break;
            default:
                break;
        }
    }

    private void refreshGridView() {
        picGridView.setPics(buildPicList(true));
    }

    /**
     * 获得拍照处理的返回的结果
     */
    private void handleRecordResult(Intent data) {
        if (null == data) {
            finishActivity();
            return;
        }
        if (data.getStringExtra("photo_file_path") != null) {
            // The photo file from the record screen becomes the only selection, and any non-empty
            // text it returns replaces the input.
            setPhotoFromPath(data.getStringExtra("photo_file_path"));

            // 保存文本内容到当前页面
            if (data.hasExtra("param_share_content")) {
                String content = data.getStringExtra("param_share_content");
                if (!TextUtils.isEmpty(content)) {
                    inputEditText.setText(content);
                }
            }

        } else {
            // No photo path means there is nothing to share, so the screen closes.
            finishActivity();
            return;
        }
    }

    /**
     * 填充路径为path的照片
     *
     * @param path 照片的绝对路径
     */
    private void setPhotoFromPath(String path) {
        File file = new File(path);
        // A missing file closes the screen rather than showing an empty post.
        if (!file.exists()) {
            finishActivity();
            return;
        }
        if (selectedPaths != null) {
            selectedPaths.clear();
        } else {
            selectedPaths = new ArrayList<String>();
        }
        // The path becomes the sole selection, and the grid is built without the "+" tile so no
        // more photos can be added.
        selectedPaths.add(path);
        picGridView.setPics(buildPicList(false));
    }

    private void handleImageSource(int type) {
        String photoTempPath;
        // External storage is used when mounted, otherwise the app cache dir; both temp folders
        // are created if missing.
        if (FileUtils.isSdcardMounted()) {
            photoTempPath = android.os.Environment.getExternalStorageDirectory() + File.separator
                    + FileUtils.getAppName() + File.separator + "photo_temp";
            postPhotoDir = android.os.Environment.getExternalStorageDirectory() + File.separator
                    + FileUtils.getAppName() + File.separator + "post_photo_temp";
        } else {
            photoTempPath = this.getCacheDir().getPath() + File.separator + "photo_temp";
            postPhotoDir = getCacheDir().getPath() + File.separator + "post_photo_temp";
        }

        // 确保目录存在
        File dir = new File(photoTempPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        dir = new File(postPhotoDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The timestamp gives each camera file a distinct name, while the zoomed output always has
        // the fixed name that clearTempFiles deletes.
        cameraImagePath = photoTempPath + File.separator
                + String.format(getString(R.string.img_file_name), "" + System.currentTimeMillis());
        zoomedImagePath = photoTempPath + File.separator + "zoomed_img.jpg";

        switch (type) {
            case 101:
                openGalleryPicker(true);
                break;
            case 102:
                openCamera();
                break;
            case 103:
                openRecordActivity(photoTempPath);
                break;
            default:
                break;
        }
    }

    /**
     * 根据图片资源地址组装照片列表
     *
     * @param hasAddBtn 是否添加按钮键
     * @return 照片列表
     */
    private List<MultiPic> buildPicList(boolean hasAddBtn) {
        List<MultiPic> list = new ArrayList<MultiPic>();
        // Inside the loop addPicItem is a new local tile per path; after the loop the name refers
        // again to the shared "+" field.
        for (String path : selectedPaths) {
            MultiPic addPicItem = new MultiPic();
            addPicItem.setPath(path);
            addPicItem.setPicType(MultiPic.PicType.FILE);
            list.add(addPicItem);
        }

        // Example: eight photos with hasAddBtn give nine items, the last being the "+" tile; nine
        // photos give nine items and no tile.
        if (list.size() < 9 && hasAddBtn) { // 最多上传9张照片
            list.add(addPicItem);
        }
        return list;
    }

    /**
     * 结束当前界面
     */
    private void finishActivity() {
        this.finish();
    }

    /**
     * 验证检验
     */
    private void confirmSharing() {
        String content = inputEditText.getText().toString();
        Logger.debug(logTag,  "confirmSharing | " + content);

        // 验证输入的合法性
        // 输入不能超过最大值
        if (content.length() > this.maxTextLength) {
            // More than maxTextLength characters is rejected while exactly 140 is accepted; empty
            // text is allowed as long as a photo is chosen.
            showToast("您输入的文字数量超出限制");
            return;
        }

        // 图片不能为空
        if (selectedPaths == null || selectedPaths.isEmpty()) {
            showToast("请选择照片");
            return;
        }

        //	去发布分享
        showLoading("正在发布分享...");
        // Image processing and upload run off the main thread; the loading dialog shown just
        // before stays up while they run.
        new PublishThread(content).start();
    }

    /**
     * 上传分享
     *
     * @param content 分享的文本
     */
    private void uploadSharing(String content) {
        // Called on PublishThread; PublishSharingCallback receives the result of the post.
        shareHelper.addPost(this, content, uploadedPaths, new PublishSharingCallback(this));
    }

    /**
     * 拷贝相册中的照片到分享目录
     */
    private void copyPicsToPostDir() {
        if (selectedPaths == null || selectedPaths.isEmpty()) {
            return;
        }

        // Cleared first so a repeated publish does not send paths from an earlier attempt.
        uploadedPaths.clear();

        File file = new File(postPhotoDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        for (String imagePath : selectedPaths) {
            // Each selected image is processed into postPhotoDir and the returned path stored,
            // keeping the selection order.
            String output = imageHelper.processImage(imagePath, postPhotoDir);
            uploadedPaths.add(output);
        }
    }

    /**
     * Static bridges let the helper listeners and callbacks, which are handed this activity, read
     * its fields and call its private methods.
     */
    public static String getTag(NewSharingActivity activity) {
        return activity.logTag;
    }

    public static String getPicPath(NewSharingActivity activity) {
        return activity.zoomedImagePath;
    }

    public static void showSuccessTip(NewSharingActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showFailureTip(NewSharingActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showPhoto(NewSharingActivity activity, String path) {
        activity.setPhotoFromPath(path);
    }

    /**
     * Passes false so that cancelling a pick started from the grid does not close the screen.
     */
    public static void openGallery(NewSharingActivity activity) {
        activity.openGalleryPicker(false);
    }

    public static void showPhotoDialog(NewSharingActivity activity, String path) {
        activity.showPhotoDialog(path);
    }

    public static void removeSelectedPic(NewSharingActivity activity, String path) {
        activity.removeSelectedPicById(path);
    }

    public static void openPictureDelete(NewSharingActivity activity, String path) {
        activity.openPictureDeleteScreen(path);
    }

    public static int getMaxTextLength(NewSharingActivity activity) {
        return activity.maxTextLength;
    }

    public static TextView getTipText(NewSharingActivity activity) {
        return activity.tipText;
    }


    /**
     * 压缩图片的过程会阻塞主线程，故建新的线程来处理并上传
     */
    class PublishThread extends Thread {
        /**
         * Text captured when publishing starts, so later edits to the input do not change what is
         * sent.
         */
        private String content;

        public PublishThread(String content) {
            this.content = content;
        }

        @Override
        public void run() {
            // Gallery picks are processed into the post folder; any other source sends only the
            // first selected path, unprocessed. uploadedPaths must be filled before uploadSharing,
            // which reads it.
            if (imgResType == 101) {
                copyPicsToPostDir();
            } else {
                uploadedPaths.clear();
                uploadedPaths.add(selectedPaths.get(0));
            }
            uploadSharing(content);
        }
    }
}
