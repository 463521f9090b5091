/*
 * Shows the current user's profile (avatar, nickname, signature, gender, area) and four
 * linked-account icons, and sends each edit to the server as a "modifyUser" request. Edits arrive
 * by several paths: UserInfoHolder2 events for positions 12, 13 and 15 (the update types handed to
 * the signature, nickname and area screens), GenderSelectHandler for gender, and camera or gallery
 * followed by a crop in onActivityResult for the avatar. Each path sets updateType and calls
 * submitUpdate, which fills a fresh UserInfo with only the changed field plus the current gender.
 * Every request reports to one PersonalInfoCallback, which is built with this activity and can
 * reach its state through the static accessors at the end. Account icons are redrawn from
 * UserManager's relation list on create, after a login event with result 0, and after successful
 * account operations.
 */
package com.norbenex.client.business.settings.personal;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.AccountInfo;
import com.norbenex.client.metadata.RespAccountList;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.user.EventAccountOper;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import unnamed.BitmapUtils;
import unnamed.FileUtils;
import unnamed.RequestSender;
import unnamed.DataHelperImpl;
import unnamed.GenderSelectDialog;
import unnamed.LoginEvent;
import unnamed.Logger;
import unnamed.PersonalInfoCallback;
import unnamed.PersonalInfoUpdateTask;
import unnamed.PhotoUtils;
import unnamed.RegionXmlParser;
import unnamed.ResponseCallback;
import unnamed.UserManager;
import unnamed.UserInfoHolder2;
import unnamed.ViewIconDialog;

public class PersonalInformationActivity extends BaseActivity implements View.OnClickListener {
    private final String logTag = PersonalInformationActivity.class.getSimpleName();
    private ProgressDialog progressDialog;

    private LinearLayout titleBackButton;
    private TextView titleText;
    private ImageView avatarView;
    private RelativeLayout chooseIconRow;
    private TextView signatureText;
    private TextView nicknameText;
    private TextView genderText;
    private TextView areaText;
    private RelativeLayout signatureLayout;
    private RelativeLayout nicknameLayout;
    private RelativeLayout genderLayout;
    private RelativeLayout areaLayout;
    private ImageView mobileIcon;
    private ImageView wechatIcon;
    private ImageView qqIcon;
    private ImageView sinaIcon;
    private ImageButton cameraButton;
    private ImageButton galleryButton;
    private RelativeLayout chooseIconLayout;

    private String iconFilePath;
    /**
     * Image to crop: set to the camera's output target before capture or to the URI the gallery
     * returns.
     */
    private Uri captureUri;
    /**
     * Crop output location, set by startCrop; when non-null it is decoded in preference to
     * captureUri.
     */
    private Uri iconFileUri;

    /**
     * Decoded crop result; submitUpdate writes it to the cache directory and attaches that file to
     * an avatar (type 11) request.
     */
    private Bitmap iconBitmap;

    /**
     * Profile the screen edits: loaded from UserManager, replaced by UserInfoHolder2 payloads or
     * setUserInfo, and read by submitUpdate for the changed fields.
     */
    private UserInfo userInfo;

    private DisplayImageOptions displayOptions;

    /**
     * Last list passed to showAccountList; stays null until a relation list is found, and is
     * handed as is to AccountShowActivity.
     */
    private RespAccountList accountList = null;


    /**
     * Kind of the latest submitted update (11 icon to 15 area), exposed through getUpdateType.
     */
    private int updateType;

    /**
     * Gender picked in the dialog, stored before its request is sent and exposed through
     * getSelectedGender.
     */
    private String selectedGender;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The crop paths and URIs are saved so they survive the activity being recreated while the
        // camera, gallery or cropper is in front.
        super.onSaveInstanceState(outState);
        outState.putParcelable("captureUri", captureUri);
        outState.putParcelable("iconFileUri", iconFileUri);
        outState.putString("iconFilePath", iconFilePath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug(logTag, "onCreate");

        super.onCreate(savedInstanceState);
        // Restored before any result arrives, so a crop result after recreation can still find its
        // input, output and temp file.
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable("captureUri");
            iconFileUri = savedInstanceState.getParcelable("iconFileUri");
            iconFilePath = savedInstanceState.getString("iconFilePath");
        }
        setContentView(R.layout.activity_personal_information);

        // A single dialog is shown by every submitUpdate call; it is not cancelable, so the user
        // cannot dismiss it by pressing back.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(false);
        
        displayOptions = DisplayImageOptionsFactory.userIconOptions();

        initViews();
        refreshAccountList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * One listener instance is shared by every request that submitUpdate sends.
     */
    ResponseCallback responseListener = new PersonalInfoCallback(this);

    private void initViews() {
        titleBackButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        titleBackButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        titleText.setText("个人信息");

        avatarView = (ImageView) findViewById(R.id.personal_icon);
        chooseIconRow = (RelativeLayout) findViewById(R.id.rv_choose_icon);
        signatureText = (TextView) findViewById(R.id.personal_signature);
        nicknameText = (TextView) findViewById(R.id.personal_nickname);
        genderText = (TextView) findViewById(R.id.personal_gender);
        areaText = (TextView) findViewById(R.id.personal_area);

        signatureLayout = (RelativeLayout) findViewById(R.id.rv_personal_signature);
        nicknameLayout = (RelativeLayout) findViewById(R.id.rv_personal_nickname);
        genderLayout = (RelativeLayout) findViewById(R.id.rv_personal_gender);
        areaLayout = (RelativeLayout) findViewById(R.id.rv_personal_area);


        wechatIcon = (ImageView) findViewById(R.id.wechat_btn_id);
        mobileIcon = (ImageView) findViewById(R.id.mobile_btn_id);
        qqIcon = (ImageView) findViewById(R.id.qq_btn_id);
        sinaIcon = (ImageView) findViewById(R.id.sina_btn_id);
        // This local shadows the userInfo field; the field itself is filled by refreshUserInfo
        // below.
        UserInfo userInfo = UserManager.peekInstance().getCurrentUser();
        String icon =userInfo==null ? null:userInfo.getIcon();
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.getInstance().displayImage(icon, avatarView, displayOptions);
        }

        cameraButton = (ImageButton) findViewById(R.id.btn_choose_icon_from_camera);
        cameraButton.setOnClickListener(this);
        galleryButton = (ImageButton) findViewById(R.id.btn_choose_icon_from_gallery);
        galleryButton.setOnClickListener(this);
        chooseIconLayout = (RelativeLayout)findViewById(R.id.choose_icon_layout);
        chooseIconLayout.setClickable(true);
        chooseIconLayout.setOnClickListener(this);

        chooseIconRow.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        mobileIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        sinaIcon.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);

        refreshUserInfo();
    }


    /**
     * Loads the current user into the field and fills the text views; with no current user nothing
     * changes. Gender "0" shows 男, any other non-null value 女, and null falls back to 男; a null or
     * empty signature shows 未填写.
     */
    private void refreshUserInfo() {
        userInfo = UserManager.peekInstance().getCurrentUser();
        if (userInfo != null) {
            String icon =userInfo==null ? null:userInfo.getIcon();
            if (!TextUtils.isEmpty(icon)) {
                ImageLoader.getInstance().displayImage(icon, avatarView, displayOptions);
            }

            nicknameText.setText(userInfo.getNickName());
            if(userInfo.getGender() != null){
                genderText.setText(userInfo.getGender().equals("0")? "男":"女");
            }
            else{
                genderText.setText("男");
            }
            areaText.setText(RegionXmlParser.formatArea(userInfo.getCountry(), userInfo.getProvince(), userInfo.getCity()));
            if(userInfo.getSign() != null){
                if(userInfo.getSign().equals("")){
                    signatureText.setText("未填写");
                }
                else
                    signatureText.setText(userInfo.getSign());
            }
            else{
                signatureText.setText("未填写");
            }
        }
    }

    /**
     * userInfo is replaced for any position, but only 15, 13 and 12 trigger a request. An empty
     * gender argument keeps the current gender: for example, a nickname save posts position 13, so
     * updateType becomes 13 and submitUpdate(13, "") sends the new nickname.
     */
    public void onEventMainThread(UserInfoHolder2 userInfoHolder2) {
        if (userInfoHolder2 != null) {
            userInfo = userInfoHolder2.getUserInfo();
            if (userInfoHolder2.getPosition() == 15 || userInfoHolder2.getPosition() == 13 ||userInfoHolder2.getPosition() == 12) {
                updateType = userInfoHolder2.getPosition();
                submitUpdate(userInfoHolder2.getPosition(), "");
            }
        }
    }


    private void refreshAccountList() {
        loadAccountList();
    }

    public void onEventMainThread(LoginEvent loginEvent) {
        // Only result code 0 reloads the icons; failed logins leave them as they were.
        if (loginEvent != null && loginEvent.getResultCode() == 0) {
            loadAccountList();
        }
    }
    /**
     * Wraps UserManager's relation users in a RespAccountList so they go through the same path as
     * server responses; a null manager or null list leaves the icons untouched.
     */
    private void loadAccountList() {
        UserManager sm = UserManager.peekInstance();
        if(sm!=null){
            List<AccountInfo> accountInfoList = sm.getRelationUsers();
            if (accountInfoList != null) {
                RespAccountList accountInfos = new RespAccountList();
                accountInfos.setRelationUserList(accountInfoList);
                showAccountList(accountInfos);
            }
        }
    }

    public void onEventMainThread(EventAccountOper eventAccountOper) {
        if(eventAccountOper!=null){
            // A nonzero code logs only the request type and leaves the icons as they are.
            if(eventAccountOper.getnCode()==0){
                handleAccountOper(eventAccountOper);
            }else{
                Log.e(logTag,eventAccountOper.getRequestType()+"code");
            }

        }
    }

    private void handleAccountOper(EventAccountOper eventAccountOper){
        if(eventAccountOper != null){
            // Link and unlink re-read the cached list from UserManager, while a relationUserList
            // result uses the list carried by the event; other request types are ignored.
            if(TextUtils.equals(eventAccountOper.getRequestType(),"deleteUserRelation")) {
                refreshAccountList();
            }else if(TextUtils.equals(eventAccountOper.getRequestType(),"relationUser")){
                refreshAccountList();
            }else if(TextUtils.equals(eventAccountOper.getRequestType(),"relationUserList")){
                showAccountList(eventAccountOper.getAccountList());
            }
        }
    }

    /**
     * All four icons are reset to their "_d" images first, so an account missing from the list
     * shows as unlinked; an empty list leaves all four reset, and a null response changes neither
     * accountList nor the icons.
     */
    private void showAccountList(RespAccountList respAccountList){
        if(respAccountList != null){
            accountList = respAccountList;
            resetAccountIcons();
            List<AccountInfo> gotList = respAccountList.getRelationUserList();
            if (gotList != null && !gotList.isEmpty()) {
                for (AccountInfo info : gotList) {
                    if (info != null) {
                        updateAccountIcon(info);
                    }
                }
            }
        }
    }

    /**
     * Account types 0 to 3 map to the mobile, WeChat, QQ and Sina icons; an id of 0 or more picks
     * the "_u" image and a negative id the "_d" image, and other types are ignored. For example,
     * type 2 with id 7 shows account_qq_u.
     */
    private void updateAccountIcon(AccountInfo info){
        if(info != null){
            switch (info.getAccountType()){
                case 0:
                    if(info.getId()>=0){
                        mobileIcon.setImageResource(R.drawable.account_mobile_u);
                    }else{
                        mobileIcon.setImageResource(R.drawable.account_mobile_d);
                    }
                    break;
                case 1:
                    if(info.getId()>=0){
                        wechatIcon.setImageResource(R.drawable.account_wechat_u);
                    }else{
                        wechatIcon.setImageResource(R.drawable.account_wechat_d);
                    }
                    break;
                case 2:
                    if(info.getId()>=0){
                        qqIcon.setImageResource(R.drawable.account_qq_u);
                    }else{
                        qqIcon.setImageResource(R.drawable.account_qq_d);
                    }
                    break;
                case 3:
                    if(info.getId()>=0){
                        sinaIcon.setImageResource(R.drawable.account_sina_u);
                    }else{
                        sinaIcon.setImageResource(R.drawable.account_sina_d);
                    }
                    break;
            }
        }
    }

    private void resetAccountIcons(){
        mobileIcon.setImageResource(R.drawable.account_mobile_d);
        wechatIcon.setImageResource(R.drawable.account_wechat_d);
        qqIcon.setImageResource(R.drawable.account_qq_d);
        sinaIcon.setImageResource(R.drawable.account_sina_d);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_choose_icon:
                // The picker panel is shown here and hidden by tapping the panel itself or after a
                // successful crop.
                chooseIconLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.choose_icon_layout:
                chooseIconLayout.setVisibility(View.GONE);
                break;
            case R.id.secondary_page_title_back:
                finish();
                break;
            case R.id.wechat_btn_id:
            case R.id.mobile_btn_id:
            case R.id.qq_btn_id:
            case R.id.sina_btn_id:
                // All four icons open the same screen with the current list, which may still be
                // null.
                Intent intentAccountShow = new Intent(this,AccountShowActivity.class);
                intentAccountShow.putExtra("account_param", accountList);
                startActivity(intentAccountShow);
                break;
            case R.id.btn_choose_icon_from_camera:
                // The camera writes the full image to this new URI, which later becomes the crop
                // input.
                captureUri = PhotoUtils.createPhotoUri();
                Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                // request code 1: camera capture
                startActivityForResult(intentCamera, 1);
                break;
            case R.id.btn_choose_icon_from_gallery:
                Intent intentGallery = new Intent(Intent.ACTION_PICK);
                intentGallery.setType("image/*");
                // request code 2: gallery pick
                startActivityForResult(intentGallery, 2);
                break;
            case R.id.personal_icon:
                // With no user loaded the dialog gets a null icon.
                String userIcon = userInfo==null ? null:userInfo.getIcon();
                ViewIconDialog viewIconDialog = new ViewIconDialog(this,userIcon);
                viewIconDialog.show();
                break;
            case R.id.rv_personal_signature:
                Intent intentSignature = new Intent(this, PersonalInformationUpdateActivity.class);
                intentSignature.putExtra("updateType", 12);
                intentSignature.putExtra("userInfo",userInfo);
                startActivity(intentSignature);
                break;
            case R.id.rv_personal_nickname:
                Intent intentNickname =new Intent(this, PersonalInformationUpdateActivity.class);
                intentNickname.putExtra("updateType", 13);
                intentNickname.putExtra("userInfo",userInfo);
                startActivity(intentNickname);
                break;
            case R.id.rv_personal_gender:
                // The dialog reports the choice to GenderSelectHandler, which sends the gender
                // update.
                GenderSelectDialog genderSelectDialog = new GenderSelectDialog(this,userInfo,new GenderSelectHandler());
                genderSelectDialog.setCanceledOnTouchOutside(true);
                genderSelectDialog.show();
                break;
            case R.id.rv_personal_area:
                // This case has no break and falls into default, which only breaks.
                Intent intentArea = new Intent(this,CitySelectInCountryActivity.class);
                intentArea.putExtra("updateType", 15);
                intentArea.putExtra("userInfo", userInfo);
                startActivity(intentArea);
            default:
                break;
        }

    }

    /**
     * Camera (1) and gallery (2) results both lead to startCrop, the gallery first replacing
     * captureUri with the picked image; the crop result (3) is decoded and sent as an avatar
     * update. Any exception is printed and swallowed, so a failed step leaves the screen as it
     * was.
     */
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        // request codes: 1 camera, 2 gallery, 3 crop
        try {
            // A cancelled or failed crop deletes the temp file startCrop made; cancelled camera or
            // gallery results need no cleanup.
            if(resultCode != RESULT_OK){
                if(requestCode == 3){
                    FileUtils.deleteFile(iconFilePath);
                }
                return;
            }
            if(requestCode == 2){
                if(data!=null){
                    captureUri = data.getData();
                    startCrop();
                }
            }else if(requestCode == 1){
                startCrop();
            }else if(requestCode == 3){
                try {
                    Uri uri;
                    if(iconFileUri!=null){
                        uri = iconFileUri;
                    }else{
                        uri = captureUri;
                    }
                    // decodeStream returns null for data it cannot decode; iconBitmap then stays
                    // null and submitUpdate sends the request without a file.
                    iconBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                    updateType = 11;
                    submitUpdate(11,"");
                    chooseIconLayout.setVisibility(View.GONE);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each crop gets a new temp path, recorded in iconFilePath so a cancelled crop can delete it.
     */
    private void startCrop(){
        iconFilePath = PhotoUtils.createTempIconPath();
        iconFileUri = Uri.fromFile(new File(iconFilePath));
        PhotoUtils.cropImage(PersonalInformationActivity.this, captureUri, iconFileUri);
    }

    // update types: 11 icon, 12 signature, 13 nickname, 14 gender, 15 area
    private void submitUpdate(int updateType,String gender){
        // The request carries the current gender plus only the field named by updateType. For
        // example, type 14 with "1" sends gender "1", while type 14 with "" keeps the stored
        // gender; types 11, 12, 13 and 15 read userInfo, so it must be non-null for them.
        progressDialog.show();
        UserInfo userInfo2 = new UserInfo();
        if(userInfo != null){
            userInfo2.setGender(userInfo.getGender());
        }

        RqstMsg rqstMsg = new RqstMsg();
        rqstMsg.setRqstType("modifyUser");
        // Each request gets a fresh tag from DataHelperImpl.nextRequestId.
        rqstMsg.setTag(DataHelperImpl.nextRequestId());
        rqstMsg.setDstAddress(getResources().getString(R.string.server_url));
        if (updateType == 11) {
            if (iconBitmap != null) {
                if (iconBitmap != null) {
                    // The bitmap is saved as <cache dir>/<user id>/icon.jpeg and that path is
                    // attached to the request.
                    String filePath = getApplication().getCacheDir() + File.separator + String.valueOf(userInfo.getId());
                    FileUtils.saveBitmap(filePath, "icon.jpeg", iconBitmap);
                    rqstMsg.setFile(filePath + "/" + "icon.jpeg");
                }
            }
        }
        if (updateType == 14) {
            if (gender != null && !gender.equals("")) {
                userInfo2.setGender(gender);
            }
        }
        if(updateType==15){
            userInfo2.setCity(userInfo.getCity());
            userInfo2.setCountry(userInfo.getCountry());
            userInfo2.setProvince(userInfo.getProvince());
        }
        if(updateType==12){
            userInfo2.setSign(userInfo.getSign());
        }
        if(updateType==13){
            userInfo2.setNickName(userInfo.getNickName());
        }

        RequestSender dataStore = new DataHelperImpl();
        dataStore.setConnectionListener(responseListener);
        // The payload is userInfo2 serialized through toServiceString, so unset fields are left
        // out of the change only as far as that serializer does so.
        rqstMsg.setData(rqstMsg.toServiceString(userInfo2));

        dataStore.send(rqstMsg);
    }

    private void showRespMessage(RespMsg respMsg) {
        // Runs the response handling on the main thread, whichever thread delivers the response.
        runOnUiThread(new PersonalInfoUpdateTask(this,respMsg));
    }

    /**
     * Records the picked gender, then sends it as a type 14 update.
     */
    class GenderSelectHandler implements GenderSelectListener{

        @Override
        public void onGenderSelected(UserInfo userInfo) {
             updateType = 14;
            selectedGender = userInfo.getGender();
            submitUpdate(14, userInfo.getGender());
        }
    }

    public interface GenderSelectListener {
        void onGenderSelected(UserInfo userInfo);
    }
    

    /**
     * These static accessors let PersonalInfoCallback and PersonalInfoUpdateTask, which are built
     * with this activity, read and change its private state.
     */
    public static ProgressDialog getProgressDialog(PersonalInformationActivity activity) {
        return activity.progressDialog;
    }

    public static String getLogTag(PersonalInformationActivity activity) {
        return activity.logTag;
    }

    public static UserInfo getUserInfo(PersonalInformationActivity activity) {
        return activity.userInfo;
    }

    public static UserInfo setUserInfo(PersonalInformationActivity activity, UserInfo userInfo) {
        activity.userInfo = userInfo;
        return activity.userInfo;
    }

    public static int getUpdateType(PersonalInformationActivity activity) {
        return activity.updateType;
    }

    public static String getSelectedGender(PersonalInformationActivity activity) {
        return activity.selectedGender;
    }

    public static ImageView getAvatarView(PersonalInformationActivity activity) {
        return activity.avatarView;
    }

    public static DisplayImageOptions getDisplayOptions(PersonalInformationActivity activity) {
        return activity.displayOptions;
    }

    public static TextView getGenderText(PersonalInformationActivity activity) {
        return activity.genderText;
    }

    public static TextView getAreaText(PersonalInformationActivity activity) {
        return activity.areaText;
    }

    public static TextView getSignatureText(PersonalInformationActivity activity) {
        return activity.signatureText;
    }

    public static TextView getNicknameText(PersonalInformationActivity activity) {
        return activity.nicknameText;
    }

    public static void showMessageText(PersonalInformationActivity activity, String message) {
        activity.showToast(message);
    }

    /**
     * Lets the callback hand a response to the main-thread update task.
     */
    public static void forwardRespMsg(PersonalInformationActivity activity, RespMsg respMsg) {
        activity.showRespMessage(respMsg);
    }
}
