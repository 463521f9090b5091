/*
 * Profile home tab that shows the current user's icon, nickname and signature, an unread badge and
 * a locally stored cover picture. It also has entry points to friends, messages, posts, points,
 * medals, history and settings. The view is inflated once and reused through getCachedView, while
 * refreshUserInfo runs on every onCreateView and on login and user-info events. Changing the cover
 * is a chain of activity results: the chooser overlay launches the camera (request 1) or the
 * gallery (request 2), either one leads to startCoverCrop (request 3), and the crop result is
 * shown and its path stored per user so loadCoverImage can restore it. captureUri, cropUri and
 * cropPath carry state across that chain and are saved in onSaveInstanceState.
 */
package com.norbenex.client.business.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.chat.MessageListActivity;
import com.norbenex.client.business.friend.MainMyFriendActivity;
import com.norbenex.client.business.homepage.UserPostActivity;
import com.norbenex.client.business.medal.MedalShowActivity;
import com.norbenex.client.business.points.PointsShowActivity;
import com.norbenex.client.business.settings.history.HistoryDataActivity;
import com.norbenex.client.business.settings.personal.PersonalInformationActivity;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import unnamed.LoginEvent;
import unnamed.SystemMessageManager;
import unnamed.UserManager;
import unnamed.Logger;
import unnamed.ChatGroupIconCache;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import unnamed.CitySaveResultEvent;
import unnamed.PhotoUtils;

public class UserHomePageFragment extends BaseFragment implements View.OnClickListener {

	private final String tag = getClass().getSimpleName();
	public static String userInfoParamKey = "param_user_info";

	private UserInfo userInfo;
	private View rootView;

	private ImageView userIcon;
	private DisplayImageOptions iconOptions;

	private ImageView coverImage;
	private DisplayImageOptions coverOptions;

	private TextView nicknameText;
	private TextView signText;
	private TextView unreadNumberText;

	private ImageView settingButton;

	private LinearLayout pointsLayout;
	private LinearLayout friendLayout;
	private LinearLayout messageLayout;
	private LinearLayout cyclingRecordLayout;
	private LinearLayout postGroupLayout;
	private LinearLayout medalLayout;

	private RelativeLayout coverChooserLayout;

	private ImageButton cameraButton;
	private ImageButton galleryButton;

	private Uri captureUri;
	private Uri cropUri;
	private String cropPath;


	@Override
	public void onAttach(Activity activity) {
		Logger.debug(tag, "onAttach");
		super.onAttach(activity);

		// Icon options are built on attach, before onCreateView can call refreshUserInfo, which
		// uses them.
		iconOptions = DisplayImageOptionsFactory.userIconOptions();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The three photo fields are saved because the process may be killed while the camera,
		// gallery or crop app is in front. onCreate restores them so onActivityResult still has
		// the source image and the crop target.
		outState.putParcelable("captureUri", captureUri);
		outState.putParcelable("cropUri", cropUri);
		outState.putString("cropPath", cropPath);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(tag, "onCreate");
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			captureUri = savedInstanceState.getParcelable("captureUri");
			cropUri = savedInstanceState.getParcelable("cropUri");
			cropPath = savedInstanceState.getString("cropPath");
		}

		coverOptions = DisplayImageOptionsFactory
				.placeholderOptions(R.color.color_gray_light, R.color.color_gray_light, R.color.color_gray_light);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		Logger.debug(tag, "onCreateView");
		// A cached view means initViews and loadCoverImage already ran for it, so only the user
		// fields are refreshed again below.
		rootView = getCachedView();
		if (rootView == null) {
			rootView = inflateView(inflater, R.layout.fragment_user_homepage);
			initViews();

			loadCoverImage();
		}
		refreshUserInfo();
		return rootView;
	}

	@SuppressLint("NewApi")
	private void initViews() {
		pointsLayout = (LinearLayout) rootView.findViewById(R.id.user_points_id);
		pointsLayout.setOnClickListener(this);
		friendLayout = (LinearLayout) rootView.findViewById(R.id.user_friend_id);
		friendLayout.setOnClickListener(this);
		messageLayout = (LinearLayout) rootView.findViewById(R.id.user_message_id);
		messageLayout.setOnClickListener(this);

		cyclingRecordLayout = (LinearLayout) rootView.findViewById(R.id.homepage_cycling_record_layout);
		cyclingRecordLayout.setOnClickListener(this);

		settingButton = (ImageView) rootView.findViewById(R.id.front_page_title_btn_setting);
		settingButton.setVisibility(View.VISIBLE);
		settingButton.setOnClickListener(this);

		userIcon = (ImageView) rootView.findViewById(R.id.user_homepage_icon);
		userIcon.setOnClickListener(this);

		coverImage = (ImageView) rootView.findViewById(R.id.user_homepage_cover);
		coverImage.setOnClickListener(this);

		nicknameText = (TextView) rootView.findViewById(R.id.homepage_user_nickname);
		signText = (TextView) rootView.findViewById(R.id.homepage_user_sign);

		medalLayout = (LinearLayout) rootView.findViewById(R.id.user_medal_id);
		medalLayout.setOnClickListener(this);

		coverChooserLayout = (RelativeLayout) rootView.findViewById(R.id.choose_cover_layout);
		coverChooserLayout.setOnClickListener(this);
		cameraButton = (ImageButton)rootView.findViewById(R.id.btn_choose_icon_from_camera);
		cameraButton.setOnClickListener(this);
		galleryButton = (ImageButton) rootView.findViewById(R.id.btn_choose_icon_from_gallery);
		galleryButton.setOnClickListener(this);


		postGroupLayout = (LinearLayout) rootView.findViewById(R.id.user_post_group_id);
		postGroupLayout.setOnClickListener(this);


		unreadNumberText = (TextView) rootView.findViewById(R.id.unread_address_number);
	}

	private final String coverPathSuffix = "cover_path";

	private void loadCoverImage(){
		// Without the store or a logged-in user there is no key to look up, so the cover keeps its
		// layout default.
		if(ChatGroupIconCache.getInstance() == null || UserManager.peekInstance() == null
				|| UserManager.peekInstance().getCurrentUser() == null){
			return;
		}
		// The key is the user id followed by cover_path; for example, id 42 gives 42cover_path, so
		// each account keeps its own cover. showCoverImage writes the same key.
		String filePathKey = String.valueOf(UserManager.peekInstance().getCurrentUser().getId())+coverPathSuffix;
		String coverPath = ChatGroupIconCache.getInstance().getString(filePathKey);
		showCoverImage(coverPath);
	}

	@Override
	public void onResume() {
		// The badge is recomputed on each resume, so the current unread total shows when the tab
		// comes back.
		refreshUnreadBadge();

		super.onResume();
	}


	@Override
	public boolean onBackPressed() {
		boolean handled = false;

		// Back first closes an open cover chooser, and the base fragment decides only when the
		// chooser is hidden.
		if(coverChooserLayout.getVisibility() == View.VISIBLE){
			coverChooserLayout.setVisibility(View.GONE);
			handled = true;
		}
		else{
			handled = super.onBackPressed();
		}

		return handled;
	}

	private void openFriendList() {
		startActivity(new Intent(getActivity(), MainMyFriendActivity.class));
	}

	private void openMedalPage() {
		// The medal page needs the user object, so a tap before refreshUserInfo has found a user
		// does nothing.
		if(userInfo != null) {
			Intent intent = new Intent(getActivity(), MedalShowActivity.class);
			intent.putExtra("intent_data", userInfo);
			startActivity(intent);
		}
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.homepage_cycling_record_layout:
				startActivity(new Intent(getActivity(), HistoryDataActivity.class));
				break;

			case R.id.user_medal_id:
				openMedalPage();
				break;

			case R.id.btn_choose_icon_from_camera :
				//拍照取封面
				captureUri = PhotoUtils.createPhotoUri();
				Intent localIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				localIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
				startActivityForResult(localIntent, 1);

				break;

			case R.id.btn_choose_icon_from_gallery:
				//从手机相册取封面
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				// Request code 2; the picked image's uri arrives in the result data.
				startActivityForResult(intent, 2);
				break;

			case R.id.user_homepage_cover:
				// Tapping the cover only reveals the chooser overlay. The camera and gallery
				// buttons inside it do the work, and tapping the overlay itself hides it again.
				coverChooserLayout.setVisibility(View.VISIBLE);
				break;


			case R.id.user_homepage_icon:
				if (userInfo == null) {
					break;
				}
				Intent intent1 = new Intent(getActivity(), PersonalInformationActivity.class);
				intent1.putExtra("UserId", userInfo.getId());
				startActivity(intent1);
				break;

			case R.id.user_message_id:
				openMessageList();
				break;

			case R.id.user_friend_id :
				openFriendList();
				break;

			case R.id.user_post_group_id:
				openUserPosts();
				break;

			case R.id.user_points_id:
				openPointsPage();
				break;

			case R.id.choose_cover_layout:
				coverChooserLayout.setVisibility(View.GONE);

				break;


			case R.id.front_page_title_btn_setting:
				startActivity(new Intent(getActivity(), SettingActivity.class));
				break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// The chooser is hidden on every result, cancellations included, before the result
			// code is checked.
			coverChooserLayout.setVisibility(View.GONE);

			if (resultCode != Activity.RESULT_OK)
				return;
			switch (requestCode) {
				case 2:
					//choose image from gallery
					if (data == null) {
						return;
					}
					// The gallery uri replaces captureUri, so startCoverCrop reads a single source
					// field for both paths.
					captureUri = data.getData();
					Logger.info(tag, "on request image "+captureUri);
					startCoverCrop();
					break;
				case 1:
					//choose image from camera
					startCoverCrop();
					break;

				case 3: //crop result
					// cropPath is the file the crop app was told to write; showCoverImage ignores
					// it if that file does not exist.
					showCoverImage(cropPath);
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void startCoverCrop(){
		// Each crop gets a fresh temporary path, and its file uri is handed to the crop app as the
		// output.
		cropPath = PhotoUtils.createTempIconPath();
		cropUri = Uri.fromFile(new File(cropPath));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(captureUri, "image/*");
		intent.putExtra("crop", true);
		intent.putExtra("scale", true);
		// Output size is the cover view's measured size, so the crop matches what is displayed;
		// both values are 0 if the view has not been measured yet.
		int outputWidth = coverImage.getMeasuredWidth();
		int outputHeight = coverImage.getMeasuredHeight();

		// aspectX and aspectY request a 5:2 frame; for example, a width of 1000 px pairs with a
		// height of 400 px.
		intent.putExtra("aspectX", 5);
		intent.putExtra("aspectY", 2);
		intent.putExtra("outputX", outputWidth);
		intent.putExtra("outputY", outputHeight);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("noFaceDetection", true);
		if (cropUri != null) {
			intent.putExtra("output", cropUri);
		} else {
			intent.putExtra("output", captureUri);
		}
		startActivityForResult(intent, 3);
	}

	private void showCoverImage(String cropPath){
		// A null, empty or missing path returns early, so neither the stored key nor the displayed
		// cover changes.
		if(TextUtils.isEmpty(cropPath) || !new File(cropPath).exists()){
			return;
		}

		if(ChatGroupIconCache.getInstance() != null && UserManager.peekInstance() != null
				&& UserManager.peekInstance().getCurrentUser() != null){
			UserInfo userInfo = UserManager.peekInstance().getCurrentUser();
			// The path is stored under the same user-id-plus-cover_path key that loadCoverImage
			// reads, so the cover comes back when the view is rebuilt.
			ChatGroupIconCache.getInstance().putString(String.valueOf(userInfo.getId()) + coverPathSuffix, cropPath);
		}

		// The plain path is wrapped into a file-scheme uri, the form ImageLoader takes for local
		// files.
		String cropUrl = ImageDownloader.Scheme.FILE.wrap(cropPath);
		ImageLoader.getInstance().displayImage(cropUrl, coverImage, coverOptions);
	}

	private void openPointsPage() {
		Intent intent = new Intent(getActivity(), PointsShowActivity.class);
		intent.putExtra("intent_data", userInfo);
		// Sends the current userInfo as intent_data, the same extra key that openMedalPage uses.
		getActivity().startActivity(intent);
	}

	private void openMessageList() {
		// getActivity() is null while the fragment is detached, and in that case the tap is
		// ignored.
		if(getActivity() != null) {
			Intent intent = new Intent(getActivity(), MessageListActivity.class);
			getActivity().startActivity(intent);
		}
	}

	/**
	 * Called after a successful login.
	 */
	public void onEventMainThread(LoginEvent event){
		Logger.info(tag, "onEventMainThread | onLoginSuccess");
		refreshUserInfo();
	}

	/**
	 * Called after the user info has been saved.
	 */
	public void onEventMainThread(CitySaveResultEvent event){
		Logger.info(tag, "onEventMainThread | onUserInfoUpdateSuccess");
		refreshUserInfo();
	}

	/**刷新未读消息提示
	 *
	 */
	public void refreshUnreadBadge() {

		// Only the system-message unread total feeds the badge; without the manager the total
		// stays 0 and the badge stays hidden.
		int number = 0;
		if (SystemMessageManager.getInstance() != null) {
			number += SystemMessageManager.getInstance().getUnreadTotal();

		}

		// The badge is only shown or hidden here; no number is written into unreadNumberText.
		if (number == 0) {
			unreadNumberText.setVisibility(View.GONE);
		} else {
			unreadNumberText.setVisibility(View.VISIBLE);
		}
	}

	private void refreshUserInfo(){
		// The user is read again on every call so that login and profile-save events update the
		// header. When there is no user, the method returns and the old texts stay in place.
		userInfo = UserManager.peekInstance().getCurrentUser();
		if(userInfo == null){
			return ;
		}
		String icon = userInfo == null ? null : userInfo.getIcon();
		// An empty icon url skips loading and keeps whatever image the view already has.
		if (!TextUtils.isEmpty(icon)) {
			ImageLoader.getInstance().displayImage(icon, userIcon, iconOptions);
		}
		nicknameText.setText(userInfo.getNickName());
		signText.setText(userInfo.getSign());
	}

	private void openUserPosts(){

		if(userInfo == null){
			return;
		}

		Intent intent = new Intent(getActivity(), UserPostActivity.class);
		// userId is used when it is present and the numeric id otherwise, both under the same
		// userId extra.
		if(userInfo.getUserId() != null){
			intent.putExtra("userId", userInfo.getUserId());
		}
		else{
			intent.putExtra("userId", userInfo.getId());
		}
		startActivity(intent);
	}

}
