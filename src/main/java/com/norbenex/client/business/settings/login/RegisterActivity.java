/*
 * Runs the phone-number registration screen: it collects nickname, phone, SMS verification code,
 * password, an optional cropped avatar and an optional city, then builds the register request for
 * AccountApi. Verification codes are requested through a RequestSender whose callback hands
 * replies to a runnable posted on the UI thread, and the register result is likewise posted
 * through ThirdPartyRegisterCallback. The many static access and get/set methods let those helper
 * classes, the location listener and the countdown code read and change private state. Camera,
 * gallery and crop steps chain through request codes 1, 2 and 3, with the image URIs kept across
 * activity recreation. A later LoginEvent either finishes the screen or returns the entered
 * account and password with result code 100.
 */
package com.norbenex.client.business.settings.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.settings.personal.CitySelectInCountryActivity;
import com.norbenex.client.metadata.ReqAuthMsg;
import com.norbenex.client.metadata.ReqRelationMsg;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.AccountApi;
import unnamed.BitmapUtils;
import unnamed.FileUtils;
import unnamed.CitySelectedEvent;
import unnamed.ErrorMessages;
import unnamed.RequestSender;
import unnamed.DataHelperImpl;
import unnamed.LocationCallback;
import unnamed.LocationHelper;
import unnamed.LoginEvent;
import unnamed.Logger;
import unnamed.MaxLengthTextWatcher;
import unnamed.PhotoUtils;
import unnamed.PinyinConverter;
import unnamed.RegionXmlParser;
import unnamed.RegisterLocationListener;
import unnamed.RegisterProtocolSpan;
import unnamed.RegisterResultCallback;
import unnamed.RegisterSendCodeRunnable;
import unnamed.RegisterSignUpResultRunnable;
import unnamed.RegisterUpdateResultRunnable;
import unnamed.ResponseCallback;
import unnamed.UserManager;
import unnamed.StringUtils;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
	private final String logTag = RegisterActivity.class.getSimpleName();

	private Button		   registerButton;
	private ImageButton    cameraButton;
	private ImageButton    galleryButton;
	private Button		   getCodeButton;

	private RelativeLayout iconChooseLayout;
	/**
	 * Starts true to match initViews, which shows the password in plain text with the pressed eye
	 * icon.
	 */
	private Boolean        passwordVisible = true;

	private LinearLayout   titleBar;
	private TextView	   titleText;
	private TextView	   cityText;
	private EditText	   nickInput;
	private TextView	   nickSizeText;
	private ImageView	   nickBg;
	private EditText	   phoneInput;
	private ImageView	   phoneBg;
	private EditText	   codeInput;
	private ImageView	   codeBg;
	private EditText	   passwordInput;
	private ImageView	   passwordBg;
	private ImageView	   avatarView;
	private ImageView	   viewPasswordToggle;
	private BDLocation	   location;
	private String 		   country;
	private String 		   province;
	private String 		   city;
	private UserInfo	   userInfo;
	private Uri			   imageUri, cropOutputUri;
	private String		   cropFilePath;
	private Bitmap		   avatarBitmap;
	private TextView	   permissionText;
	private CountDownTimer countDownTimer;
	/**
	 * While true, setGetCodeButtonEnabled ignores input changes so the countdown keeps control of
	 * the code button; it is changed only through setCountingDown.
	 */
	private boolean		   countingDown	  = false;

	/**
	 * Kept across city picks so the picker always receives the same object.
	 */
	private UserInfo cityUserInfo;  // 更新城市是使用

	/**
	 * These static accessors and setters exist so helper classes outside the activity can reach
	 * private fields and methods; each one reads or writes exactly one member or calls one method.
	 */
	public static CountDownTimer setCountDownTimer(RegisterActivity activity, CountDownTimer timer) {
		activity.countDownTimer = timer;
		return timer;
	}

	public static BDLocation setLocation(RegisterActivity activity, BDLocation location) {
		activity.location = location;
		return location;
	}

	public static String getLogTag(RegisterActivity activity) {
		return activity.logTag;
	}

	public static void accessHandleResponse(RegisterActivity activity, RespMsg msg) {
		activity.handleResponse(msg);
	}

	public static void accessShowToast(RegisterActivity activity, String message) {
		activity.showToast(message);
	}

	public static void accessSetGetCodeButtonEnabled(RegisterActivity activity, boolean enabled) {
		activity.setGetCodeButtonEnabled(enabled);
	}

	public static String getCountry(RegisterActivity activity) {
		return activity.country;
	}

	public static BDLocation getLocation(RegisterActivity activity) {
		return activity.location;
	}

	public static boolean setCountingDown(RegisterActivity activity, boolean countingDown) {
		activity.countingDown = countingDown;
		return countingDown;
	}

	public static TextView getCityText(RegisterActivity activity) {
		return activity.cityText;
	}

	/**
	 * This and the getLoadingDialog, getWaitingDialog and getRequestDialog accessors all return
	 * the same inherited progressDialog.
	 */
	public static ProgressDialog getProgressDialog(RegisterActivity activity) {
		return activity.progressDialog;
	}

	public static ProgressDialog getLoadingDialog(RegisterActivity activity) {
		return activity.progressDialog;
	}

	public static void accessDismissProgressDialog(RegisterActivity activity) {
		activity.dismissProgressDialog();
	}

	public static void accessLoginWithAccount(RegisterActivity activity) {
		activity.loginWithAccount();
	}

	public static ProgressDialog getWaitingDialog(RegisterActivity activity) {
		return activity.progressDialog;
	}

	public static ProgressDialog getRequestDialog(RegisterActivity activity) {
		return activity.progressDialog;
	}

	public static UserInfo getUserInfo(RegisterActivity activity) {
		return activity.userInfo;
	}

	public static CountDownTimer getCountDownTimer(RegisterActivity activity) {
		return activity.countDownTimer;
	}

	public static Button getGetCodeButton(RegisterActivity activity) {
		return activity.getCodeButton;
	}
	
	/********************************************************
	 * onCreate 方法
	 ********************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debug(logTag, "onCreate");
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		// Restores the camera and crop URIs so a result returned after the activity was recreated
		// can still find the photo and the crop output.
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("imageUri");
			cropOutputUri = savedInstanceState.getParcelable("cropOutputUri");
			cropFilePath = savedInstanceState.getString("cropFilePath");
		}
		setContentView(R.layout.activity_register);
		initViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved because the camera or crop activity may be in front long enough for this one to be
		// destroyed; without these, onActivityResult would see null URIs.
		outState.putParcelable("imageUri", imageUri);
		outState.putParcelable("cropOutputUri", cropOutputUri);
		outState.putString("cropFilePath", cropFilePath);
	}

	/********************************************************
	 * onDestroy 方法
	 ********************************************************/
	@Override
	public void onDestroy() {
		Logger.debug(logTag, "onDestroy");
		// Cancels the countdown so its ticks stop touching this activity's views after
		// destruction.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		// Unregisters the same listener that initViews registered, so the location helper holds no
		// reference to a destroyed activity.
		if (LocationHelper.getOrCreateInstance() != null) {
			LocationHelper.getOrCreateInstance().unregisterListener(serviceListener);
		}
		super.onDestroy();
	}

	/********************************************************
	 * 初始化控件
	 ********************************************************/
	private void initViews() {
		titleBar = (LinearLayout)findViewById(R.id.secondary_page_title_back);
		titleBar.setOnClickListener(this);
		titleText = (TextView)findViewById(R.id.secondary_page_title_text);
		titleText.setText("注册帐号");

		cityText = (TextView) findViewById(R.id.register_city);

		nickInput = (EditText) findViewById(R.id.register_nik);

		nickSizeText = (TextView) findViewById(R.id.tv_register_nik_size);
		nickSizeText.setText("20");
		// The counter label starts at 20 to match the 20-character limit the watcher enforces on
		// the nickname.
		nickInput.addTextChangedListener(new MaxLengthTextWatcher(20, nickInput, nickSizeText));

		nickBg = (ImageView) findViewById(R.id.register_nick_bg);
		phoneInput = (EditText) findViewById(R.id.register_phoneno);
		phoneBg = (ImageView) findViewById(R.id.register_phoneno_bg);
		codeInput = (EditText) findViewById(R.id.register_identifying_code);
		codeBg = (ImageView) findViewById(R.id.register_identifying_code_bg);
		passwordInput = (EditText) findViewById(R.id.register_password);
		passwordBg = (ImageView) findViewById(R.id.register_password_bg);
		getCodeButton = (Button) findViewById(R.id.btn_get_identifying_code);
		registerButton = (Button) findViewById(R.id.btn_register);
		viewPasswordToggle = (ImageView) findViewById(R.id.register_view_password);
		viewPasswordToggle.setBackgroundResource(R.drawable.view_password_p);
		// Shows the password in plain text at start, matching passwordVisible being true.
		passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

		avatarView = (ImageView) findViewById(R.id.register_icon_choose);
		avatarView.setOnClickListener(this);

		nickInput.setOnFocusChangeListener(this);
		phoneInput.setOnFocusChangeListener(this);
		codeInput.setOnFocusChangeListener(this);
		passwordInput.setOnFocusChangeListener(this);

		nickInput.addTextChangedListener(new InputWatcher(R.id.register_nik));
		phoneInput.addTextChangedListener(new InputWatcher(R.id.register_phoneno));
		codeInput.addTextChangedListener(new InputWatcher(R.id.register_identifying_code));
		passwordInput.addTextChangedListener(new InputWatcher(R.id.btn_get_identifying_code));

		cameraButton = (ImageButton) findViewById(R.id.btn_choose_icon_from_camera);
		cameraButton.setOnClickListener(this);

		galleryButton = (ImageButton) findViewById(R.id.btn_choose_icon_from_gallery);
		galleryButton.setOnClickListener(this);

		iconChooseLayout = (RelativeLayout) findViewById(R.id.choose_icon_layout);
		iconChooseLayout.setClickable(true);
		iconChooseLayout.setOnClickListener(this);

		getCodeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		cityText.setOnClickListener(this);
		viewPasswordToggle.setOnClickListener(this);

		// Both action buttons start unclickable; InputWatcher enables them once the inputs
		// qualify.
		getCodeButton.setClickable(false);

		registerButton.setClickable(false);

		permissionText = (TextView) findViewById(R.id.account_register_permission_textView);
		permissionText.setText(buildPermissionText());
		permissionText.setMovementMethod(LinkMovementMethod.getInstance());
		
		// If no helper exists yet, one is created from the application context rather than the
		// activity, so it does not keep the activity alive.
		LocationHelper helper = LocationHelper.getOrCreateInstance();
		if (helper == null) {
			helper = LocationHelper.getInstance(getApplicationContext());
		}
		if (helper != null) {
			helper.registerListener(serviceListener);
		}
	}

	/********************************************************
	 * 构造协议
	 ********************************************************/
	@SuppressWarnings("deprecation")
	private SpannableString buildPermissionText() {
		// All three spans below cover from index 18 to the end of this text, so rewording the
		// sentence means moving that offset too.
		String agreeDesc = "点击上面的“注册”按钮，即表示你同意《云帆运动软件许可及服务协议》";
		SpannableString spanString = new SpannableString(agreeDesc);
		int serviceColor = Color.parseColor("#3e739f");
		int protocolStart = 18;
		UnderlineSpan underlineSpan = new UnderlineSpan();
		spanString.setSpan(underlineSpan, protocolStart, agreeDesc.length(), spanString.SPAN_EXCLUSIVE_EXCLUSIVE);
		RegisterProtocolSpan protocolSpan = new RegisterProtocolSpan(this);
		// The clickable span makes the agreement part tappable; LinkMovementMethod, set by the
		// caller, is what delivers the taps.
		spanString.setSpan(protocolSpan, protocolStart, agreeDesc.length(), spanString.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(serviceColor);
		spanString.setSpan(foregroundColorSpan, protocolStart, agreeDesc.length(), spanString.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}
	
	/********************************************************
	 * 拍照/相机 意图
	 ********************************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any cancelled or failed result stops here; for the crop request (3) the temp file made
		// by cropImage is also deleted so it does not pile up.
		if (resultCode != RESULT_OK) {
			if (requestCode == 3) {
				FileUtils.deleteFile(cropFilePath);
			}
			return;
		}
		// Gallery pick (2) takes its URI from the returned data; the camera (1) already wrote the
		// photo to imageUri, so both go straight on to cropping.
		if (requestCode == 2) {
			if (data != null) {
				imageUri = data.getData();
				cropImage();
			}
		} else if (requestCode == 1) {
			cropImage();
		} else if (requestCode == 3) {
			try {
				Uri localUri = imageUri;
				// Reads the cropped file when one was made, otherwise falls back to the original
				// image URI.
				if (cropOutputUri != null) {
					localUri = cropOutputUri;
				}
				// If opening the stream fails, the exception is printed and the previous avatar
				// and chooser state remain.
				avatarBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(localUri));
				avatarView.setImageBitmap(avatarBitmap);
				iconChooseLayout.setVisibility(View.GONE);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/********************************************************
	 * 裁剪图片
	 ********************************************************/
	private void cropImage() {
		// Each crop gets a fresh temp path; the path and URI are kept in fields so
		// onActivityResult and onSaveInstanceState can reach them.
		cropFilePath = PhotoUtils.createTempIconPath();
		cropOutputUri = Uri.fromFile(new File(cropFilePath));
		PhotoUtils.cropImage(this, imageUri, cropOutputUri);
	}

	/********************************************************
	 * 输入框焦点改变
	 ********************************************************/
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Swaps the underline image of the matching field between pressed (focused) and normal;
		// other views are ignored.
		if (hasFocus) {
			switch (v.getId()) {
			case R.id.register_phoneno:
				phoneBg.setBackgroundResource(R.drawable.edittext_bg_p);
				break;
			case R.id.register_identifying_code:
				codeBg.setBackgroundResource(R.drawable.edittext_bg_p);
				break;
			case R.id.register_password:
				passwordBg.setBackgroundResource(R.drawable.edittext_bg_p);
				break;
			case R.id.register_nik:
				nickBg.setBackgroundResource(R.drawable.edittext_bg_p);
				break;
			}
		} else {
			switch (v.getId()) {
			case R.id.register_phoneno:
				phoneBg.setBackgroundResource(R.drawable.edittext_bg_n);
				break;
			case R.id.register_identifying_code:
				codeBg.setBackgroundResource(R.drawable.edittext_bg_n);
				break;
			case R.id.register_password:
				passwordBg.setBackgroundResource(R.drawable.edittext_bg_n);
				break;
			case R.id.register_nik:
				nickBg.setBackgroundResource(R.drawable.edittext_bg_n);
				break;
			}
		}
	}

	/********************************************************
	 * @param b
	 * 验证码按钮状态变化
	 ********************************************************/
	private void setGetCodeButtonEnabled(boolean b) {
		// During the countdown the call is ignored, so typing cannot re-enable the button early.
		if (!countingDown) {
			if (b) {
				getCodeButton.setClickable(true);
				getCodeButton.setBackgroundResource(R.color.skin_color);
			} else {
				getCodeButton.setClickable(false);
				getCodeButton.setBackgroundResource(R.color.color_translucent);
			}
		}
	}

	/********************************************************
	 * @param b
	 * 注册按钮状态变化
	 ********************************************************/
	private void setRegisterButtonEnabled(boolean b) {
		if (b) {
			registerButton.setClickable(true);
			registerButton.setBackgroundResource(R.color.skin_color);
		} else {
			registerButton.setClickable(false);
			registerButton.setBackgroundResource(R.color.color_translucent);
		}
	}

	/********************************************************
	 * 请求验证码
	 ********************************************************/
	private void requestVerifyCode() {
		Logger.info(logTag, "下发验证码,phone:" + phoneInput.getText().toString());
		// The dialog is shown before sending and is expected to be closed from the response path.
		progressDialog.setMessage("下发验证码...");
		progressDialog.show();

		Map<String, String> parmMap = new HashMap<String, String>();
		RqstMsg rqstMsg = new RqstMsg();
		rqstMsg.setRqstType("getVerifyCode");
		// Each request gets a new tag from DataHelperImpl so its reply can be matched.
		rqstMsg.setTag(DataHelperImpl.nextRequestId());
		rqstMsg.setDstAddress(getResources().getString(R.string.server_url));

		// The phone number is sent as the account parameter.
		parmMap.put("account", phoneInput.getText().toString());

		RequestSender dataStore = new DataHelperImpl();
		// The listener is set before send so the reply reaches verifyCallback.
		dataStore.setConnectionListener(verifyCallback);
		rqstMsg.setData(rqstMsg.toServiceString(parmMap));
		dataStore.send(rqstMsg);
	}

	/**************************** --> 请求验证码回调  ****************************************/
	ResponseCallback verifyCallback = new RegisterResultCallback(this);

	/********************************************************
	 * @param msg
	 * 请求验证码回调的处理
	 ********************************************************/
	private void handleResponse(RespMsg msg) {
		// The reply may arrive on a background thread, so UI updates are posted to the main
		// thread.
		runOnUiThread(new RegisterUpdateResultRunnable(this, msg));
	}

	/**************************** <-- 请求验证码回调  ****************************************/

	/********************************************************
	 * 点击事件处理
	 ********************************************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_identifying_code:
			requestVerifyCode();
			break;
		case R.id.register_view_password:
			togglePasswordVisibility(passwordVisible);
			break;
		case R.id.btn_register:
			validateAndRegister();
			break;
		case R.id.rv_choose_icon:
			iconChooseLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.choose_icon_layout:
			iconChooseLayout.setVisibility(View.GONE);
			break;
		case R.id.btn_choose_icon_from_camera:
			// The camera writes its photo to this new URI; requestCode 1 then crops it.
			imageUri = PhotoUtils.createPhotoUri();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, 1);
			break;
		case R.id.btn_choose_icon_from_gallery:
			Intent photoIntent = new Intent(Intent.ACTION_PICK);
			photoIntent.setType("image/*");
			startActivityForResult(photoIntent, 2);
			break;
		case R.id.register_icon_choose:
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard before showing the avatar chooser so it does not cover the
			// choices.
			im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			iconChooseLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.register_city:
			// Created once and reused; the chosen city comes back through a CitySelectedEvent, not
			// an activity result.
			if (cityUserInfo == null) {
				cityUserInfo = new UserInfo();
			}
			Intent selectCity = new Intent(this, CitySelectInCountryActivity.class);
			selectCity.putExtra("updateType", 16);
			selectCity.putExtra("userInfo", cityUserInfo);
			startActivity(selectCity);
			break;
		case R.id.secondary_page_title_back:
			finish();
			break;
		}
	}

	/***************************************************************************
	 * 城市选择结果事件，在主线程中响应，更新城市显示.
	 *
	 * @param citySelectedEvent
	 **************************************************************************/
	public void onEventMainThread(CitySelectedEvent citySelectedEvent) {
		if (citySelectedEvent != null) {
			country = citySelectedEvent.getCountry();
			province = citySelectedEvent.getProvince();
			city = citySelectedEvent.getCity();
			// The picked region is stored in the fields that fillUserInfo later prefers over the
			// device location.
			cityText.setText(RegionXmlParser.formatArea(country, province, city));
		}
	}

	/********************************************************
	 * @param paramBoolean
	 * 密码可见性切换
	 ********************************************************/
	public void togglePasswordVisibility(boolean paramBoolean) {
		// Works from the passwordVisible field: visible switches to masked with the normal icon,
		// masked switches to plain with the pressed icon, then the flag is flipped.
		if (!this.passwordVisible) {
			this.viewPasswordToggle.setBackgroundResource(R.drawable.view_password_p);
			this.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
		if (this.passwordVisible) {
			this.viewPasswordToggle.setBackgroundResource(R.drawable.view_password_n);
			this.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		this.passwordVisible = !this.passwordVisible;
		this.passwordInput.postInvalidate();
		Spannable localSpannable = this.passwordInput.getText();
		if ((localSpannable instanceof Spannable)) {
			// Changing the transformation resets the cursor, so it is moved back to the end of the
			// text.
			Selection.setSelection(localSpannable, localSpannable.length());
		}
	}

	/********************************************************
	 * 输入框字符数改变事件
	 ********************************************************/
	class InputWatcher implements TextWatcher {
		private int resId;

		public InputWatcher(int resId) {
			this.resId = resId;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The code button needs exactly 11 characters; for example a 10-digit entry keeps it
			// disabled and the 11th digit enables it.
			boolean c = !StringUtils.isEmpty(phoneInput.getText().toString()) && phoneInput.getText().toString().length() == 11;
			setGetCodeButtonEnabled(c);

			// Register becomes clickable only when all four fields are non-empty; length and
			// format are checked later in validateAndRegister.
			boolean allCanRegister = !StringUtils.isEmpty(nickInput.getText().toString()) &&
							   		  !StringUtils.isEmpty(phoneInput.getText().toString()) &&
							   		  !StringUtils.isEmpty(codeInput.getText().toString()) &&
							   		  !StringUtils.isEmpty(passwordInput.getText().toString());
			setRegisterButtonEnabled(allCanRegister);
		}
	}

	/********************************************************
	 * 第三方账号注册
	 ********************************************************/
	public class ThirdPartyRegisterCallback implements AccountApi.RegisterCallback {
		/**
		 * Exposes the outer activity to RegisterSignUpResultRunnable, which receives this
		 * callback.
		 */
		public final RegisterActivity activity = RegisterActivity.this;

		private ThirdPartyRegisterCallback() {
		}

		@Override
		public void onRegisterResult(int resultCode, String resultDesc) {
			Logger.info(logTag, "第三方注册结果:" + resultCode + ",msg:" + resultDesc);
			runOnUiThread(new RegisterSignUpResultRunnable(this, resultCode));
		}
	}

	/**************************************************
	 * 注册验证和注册
	 **************************************************/
	private void validateAndRegister() {
		String account = phoneInput.getText().toString();
		String passwd = passwordInput.getText().toString();

		// The phone must be non-empty and the password 6 to 20 characters inclusive; for example 5
		// or 21 characters shows the toast and sends nothing.
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(passwd) || passwd.length() < 6 || passwd.length() > 20) {
			showToast("密码最少6位");
		} else {
			progressDialog.setMessage("正在注册...");
			progressDialog.show();
			doRegister();
		}
	}

	private UserInfo fillUserInfo(UserInfo userInfo) {
		String nickName = nickInput.getText().toString();
		userInfo.setNickName(nickName);

		// A city picked by the user wins; otherwise a location with a non-empty address supplies
		// province and city under a fixed country; with neither, no region is set.
		if (country != null && !country.equals("")) {
			userInfo.setCountry(country);
			userInfo.setProvince(province);
			userInfo.setCity(city);
		} else if (location != null && (location.getAddrStr() != null) && !(location.getAddrStr().equals(""))) {
			userInfo.setCountry("中国");
			userInfo.setProvince(location.getProvince());
			userInfo.setCity(location.getCity());
		}
		// Stores the pinyin of the nickname, and gender is always set to "0" here.
		String pingyin = PinyinConverter.getInstance().toPinyin(nickName);
		userInfo.setPinyin(pingyin);
		userInfo.setGender("0");
		return userInfo;
	}

	/**************************************************
	 * 注册
	 **************************************************/
	private void doRegister() {
		// The same UserInfo is reused and refilled on each attempt.
		if (userInfo == null) {
			userInfo = new UserInfo();
		}
		userInfo = fillUserInfo(userInfo);

		String icon = "";
		// The avatar is written as a JPEG in the cache directory, named after the user info's
		// account; exceptions are ignored and registration goes on. Without an avatar, icon stays
		// empty.
		if (avatarBitmap != null) {
			try {
				icon = getApplication().getCacheDir() + File.separator + userInfo.getAccount();
				FileUtils.saveJpeg(icon, avatarBitmap);
			} catch (Exception e) {
			}
		}

		ReqRelationMsg registerMsg = new ReqRelationMsg();
		registerMsg.setUser(userInfo);

		ReqAuthMsg auth = new ReqAuthMsg();
		// Account type 0 is used with the phone number as the account.
		auth.setAccountType(0);
		auth.setAccount(phoneInput.getText().toString());
		auth.setPasswd(passwordInput.getText().toString());

		registerMsg.setAuth(auth);
		registerMsg.setVerifyCode(codeInput.getText().toString());

		AccountApi.register(this, registerMsg, userInfo, icon, new ThirdPartyRegisterCallback());
	}

	private void loginWithAccount() {
		String account = phoneInput.getText().toString();
		String password = passwordInput.getText().toString();
		// Uses the phone and password from this form; checkPassword failure only shows a toast and
		// sends no login.
		if (!AccountApi.checkPassword(account, password)) {
			Toast.makeText(this, "账号密码输入错误", Toast.LENGTH_SHORT).show();
		} else {
			UserInfo userInfo = new UserInfo();
			userInfo.setAccount(account);
			userInfo.setPasswd(password);
			UserManager.peekInstance().login(userInfo);
			progressDialog.show();
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(LoginEvent event) {
		// Closes the dialog only if it is visible, then handles the result.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (event != null) {
			if (event.getResultCode() == 0) {
				Logger.info(logTag, "loing sucess.");
				finish();
			} else {
				Logger.info(logTag, "loing failed.");
				// On failure, returns the entered phone and password with result code 100 so the
				// caller can reuse them.
				Intent intent = new Intent();
				intent.putExtra("account", phoneInput.getText().toString());
				intent.putExtra("password", passwordInput.getText().toString());
				setResult(100, intent);

				showToast(ErrorMessages.getMessage(event.getResultCode()));
			}
		}
	}

	/**************************** --> 定位监听器  ****************************************/
	private LocationCallback serviceListener = new RegisterLocationListener(this);
	/**************************** <-- 定位监听器  ****************************************/


	public void dismissProgressDialog() {
		// Posts a runnable built with this activity to the UI thread, so callers on background
		// threads can use it.
		runOnUiThread(new RegisterSendCodeRunnable(this));
	}

}
