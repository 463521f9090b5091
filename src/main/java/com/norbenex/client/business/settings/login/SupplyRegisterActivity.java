/*
 * Collects a nickname, gender and region to finish registering a user who signed in through a
 * third-party platform, then submits it. onCreate takes a ReqRelationMsg and a platform name from
 * the launching intent, fills the form from the message's user, and registers a location listener.
 * The static accessors let the outside listener classes for location, icon loading and the
 * register result reach this activity's private state. Gender taps, the region picked on another
 * screen (delivered as a CitySelectedEvent) and the submit step all write into that same user
 * object before AccountApi.register sends it. The outcome arrives as a LoginEvent, which closes
 * the progress dialog and either finishes the screen or shows an error.
 */
package com.norbenex.client.business.settings.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.location.BDLocation;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.business.settings.personal.CitySelectInCountryActivity;
import com.norbenex.client.metadata.ReqRelationMsg;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.AccountApi;
import unnamed.ErrorMessages;
import unnamed.IconLoadListener;
import unnamed.LocationCallback;
import unnamed.LocationHelper;
import unnamed.LoginEvent;
import unnamed.Logger;
import unnamed.PinyinConverter;
import unnamed.RegionXmlParser;
import unnamed.CitySelectedEvent;
import unnamed.StringUtils;
import unnamed.SupplyRegisterLocationListener;
import unnamed.SupplyRegisterResultRunnable;

public class SupplyRegisterActivity extends BaseActivity implements
		View.OnClickListener {
	
	private static final String TAG = SupplyRegisterActivity.class.getSimpleName();
	private ProgressDialog progressDialog;
	private ImageView iconView;
	private EditText nickNameInput;
	private ImageButton manButton;
	private ImageButton womanButton;
	private TextView handlerView;
	private TextView titleTextView;
	private LinearLayout titleBackView;

	/**
	 * Authorization payload from the launching intent; when it is null, submitRegister stops with
	 * a toast and saveGender does nothing.
	 */
	private ReqRelationMsg relationMsg = null;
	/**
	 * ShareSDK platform name from the intent; the back button removes that platform's stored
	 * account before leaving.
	 */
	private String platformName = null;
	private DisplayImageOptions imageOptions;
	/**
	 * Filled through setIconBitmap by the icon-load listener and recycled in onDestroy.
	 */
	private Bitmap iconBitmap;
	/**
	 * Region from a CitySelectedEvent; while country is empty, submitRegister uses the default
	 * country and the last known location instead.
	 */
	private String country;
	private String province;
	private String city;
	/**
	 * Last location, stored through setLocation by the location listener; read only as a fallback
	 * in submitRegister.
	 */
	private BDLocation location;
	private CountDownTimer countDownTimer;
	private TextView cityView = null;
	
	/**
	 * The same instance is registered in onCreate and unregistered in onDestroy, so the helper
	 * drops exactly this listener.
	 */
	private LocationCallback resultListener = new SupplyRegisterLocationListener(this);

	// Accessors used by the listener classes outside this activity
	public static Bitmap setIconBitmap(SupplyRegisterActivity activity, Bitmap bitmap) {
		activity.iconBitmap = bitmap;
		return bitmap;
	}

	public static TextView getCityView(SupplyRegisterActivity activity) {
		return activity.cityView;
	}

	public static BDLocation setLocation(SupplyRegisterActivity activity, BDLocation location) {
		activity.location = location;
		return location;
	}

	public static void showProgress(SupplyRegisterActivity activity, String msg) {
		activity.showProgress(msg);
	}

	public static ImageView getIconView(SupplyRegisterActivity activity) {
		return activity.iconView;
	}

	public static void showToast(SupplyRegisterActivity activity, String msg) {
		activity.showToast(msg);
	}

	public static ReqRelationMsg getRelationMsg(SupplyRegisterActivity activity) {
		return activity.relationMsg;
	}

	public static String getTag() {
		return TAG;
	}

	/**
	 * Same effect as showToast; both route to the instance showToast.
	 */
	public static void showMessage(SupplyRegisterActivity activity, String msg) {
		activity.showToast(msg);
	}

	public static void dismissProgress(SupplyRegisterActivity activity) {
		activity.dismissProgress();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_supply_register_info);

		imageOptions = DisplayImageOptionsFactory.userIconOptions();
		progressDialog = new ProgressDialog(this);
		// The extra keys must match, as spelled here, the keys the launching code uses, or both
		// fields stay null.
		relationMsg = (ReqRelationMsg) getIntent().getSerializableExtra("SupplyResisterActivity.default.data");
		platformName = getIntent().getStringExtra("SupplyResisterActivity.platform");
		// Not cancelable, so the back key cannot dismiss the dialog while a submit is in flight;
		// only dismissProgress closes it.
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在提交...");
		initViews();
		
		// The null check guards the registration; the helper is fetched again for the call itself.
		if(null != LocationHelper.getOrCreateInstance()){
			LocationHelper.getOrCreateInstance().registerListener(resultListener);
		}
	}

	@Override
	public void onDestroy() {
		
		// Recycles the bitmap only if one was loaded and it has not already been recycled.
		if(iconBitmap != null && !iconBitmap.isRecycled())
			iconBitmap.recycle();

		if (null != countDownTimer) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		
		if(null != LocationHelper.getOrCreateInstance()){
			LocationHelper.getOrCreateInstance().unregisterListener(resultListener);
		}
		
		// The activity's own cleanup runs first, and super.onDestroy is called last.
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_gender_woman:
			// The codes passed here are "w" and "m"; updateGenderView treats every value other
			// than "m" as woman.
			updateGenderView("w");
			break;
		case R.id.user_gender_man:
			updateGenderView("m");
			break;
		case R.id.user_city:
			Intent citySelectTotalIntent = new Intent(SupplyRegisterActivity.this,CitySelectInCountryActivity.class);
			// In CitySelectInCityActivity, any updateType other than 15 ends in a
			// CitySelectedEvent rather than a saved UserInfo, and
			// onEventMainThread(CitySelectedEvent) below consumes that event.
			citySelectTotalIntent.putExtra("updateType", 16);
			UserInfo userInfoTotal = new UserInfo();
			// A fresh, empty UserInfo, so the picker starts with no region preselected.
			citySelectTotalIntent.putExtra("userInfo", userInfoTotal);
			startActivity(citySelectTotalIntent);
			break;
		case R.id.secondary_page_title_back:
			// With no platform name, the screen simply goes back; otherwise the platform's stored
			// authorization is removed first.
			if (!StringUtils.isEmpty(platformName)) {
				Platform platform = ShareSDK.getPlatform(SupplyRegisterActivity.this, platformName);
				if (null != platform) {
					platform.removeAccount();
				}
			}
			onBackPressed();
			break;
		case R.id.tv_handler:
			submitRegister();
			break;
		default:
			break;
		}
	}

    /**
     * Keeps the three parts for submitRegister and shows them as one formatted area string; a null
     * event changes nothing.
     */
    public void onEventMainThread(CitySelectedEvent citySelectedEvent) {
        if (citySelectedEvent != null) {
            country = citySelectedEvent.getCountry();
            province = citySelectedEvent.getProvince();
            city = citySelectedEvent.getCity();
            if(null != cityView) {
                cityView.setText(RegionXmlParser.formatArea(citySelectedEvent.getCountry(),
                        citySelectedEvent.getProvince(), citySelectedEvent.getCity()));
            }
        }
    }

	/**
	 * An empty message keeps the dialog's current text; any exception from showing it is printed
	 * and swallowed.
	 */
	private void showProgress(String msg) {
        try {
            if(!StringUtils.isEmpty(msg)){
                progressDialog.setMessage(msg);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
	}
	
	private void dismissProgress() {
		try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
	}

	/**
	 * Wires every view to this click listener, then pre-fills nickname, gender and icon from
	 * relationMsg's user when one is present.
	 */
	private void initViews() {
		titleBackView = (LinearLayout) findViewById(R.id.secondary_page_title_back);
		titleTextView = (TextView) findViewById(R.id.secondary_page_title_text);
		handlerView = (TextView) findViewById(R.id.tv_handler);
		iconView = (ImageView) findViewById(R.id.user_icon);
		nickNameInput = (EditText) findViewById(R.id.user_nick_name);
		womanButton = (ImageButton) findViewById(R.id.user_gender_woman);
		manButton = (ImageButton) findViewById(R.id.user_gender_man);
		cityView = (TextView) findViewById(R.id.user_city);
		cityView.setOnClickListener(this);

		titleTextView.setText("完善资料");
		handlerView.setText("完成");
		handlerView.setVisibility(View.VISIBLE);
		titleBackView.setOnClickListener(this);
		womanButton.setOnClickListener(this);
		manButton.setOnClickListener(this);
		handlerView.setOnClickListener(this);

		if (null != relationMsg) {
			UserInfo userInfo = relationMsg.getUser();
			if (null != userInfo) {
				nickNameInput.setText(userInfo.getNickName());
				updateGenderView(userInfo.getGender());
				// The image loads asynchronously through IconLoadListener, which holds this
				// activity; the check below only sees a bitmap already stored in iconBitmap.
				ImageLoader.getInstance().loadImage(userInfo.getIcon(),
						imageOptions, new IconLoadListener(this));

				if (null != iconBitmap) {
					iconView.setImageBitmap(iconBitmap);
				}
			}
		}
	}

	/**
	 * Only "m" highlights the man button; any other value, including null, highlights the woman
	 * button. The value is then passed to saveGender.
	 */
	private void updateGenderView(String gender) {
		if ("m".equals(gender)) {
			manButton.setImageResource(R.drawable.account_radio_u);
			womanButton.setImageResource(R.drawable.account_radio_d);
		} else {
			manButton.setImageResource(R.drawable.account_radio_d);
			womanButton.setImageResource(R.drawable.account_radio_u);
		}

		saveGender(gender);
	}

	/**
	 * Converts the UI code into the stored value: "m" becomes "0", and any other non-empty value,
	 * such as "w", becomes "1". It returns without changes if relationMsg is null, gender is
	 * empty, or there is no user.
	 */
	private void saveGender(String gender) {
		if (null == relationMsg || TextUtils.isEmpty(gender)) {
			return;
		}

		UserInfo userInfo = relationMsg.getUser();
		if (null == userInfo) {
			return;
		}
		if ("m".equals(gender)) {
			userInfo.setGender("0");
		} else {
			userInfo.setGender("1");
		}
	}

	/**
	 * Checks run in order: authorization data present, then nickname not empty. Only then is the
	 * form copied into the user and the request sent.
	 */
	private void submitRegister() {
		if (null == relationMsg) {
			showToast("拉取授权信息失败,请重新授权!");
			return;
		}
		if (!validateNickName()) {
			return;
		}
		
		UserInfo userInfo = relationMsg.getUser();
		
		if(null != userInfo){
			userInfo.setNickName(nickNameInput.getText().toString());
            // The pinyin is derived from the same nickname text and stored alongside it.
            userInfo.setPinyin(PinyinConverter.getInstance().toPinyin(nickNameInput.getText().toString()));
			// set location
			if(!TextUtils.isEmpty(country)){
				userInfo.setCountry(country);
				userInfo.setProvince(province);
				userInfo.setCity(city);
			}else{
				userInfo.setCountry("中国");
				if(null != location){
					userInfo.setProvince(location.getProvince());
					userInfo.setCity(location.getCity());
				}
			}
		}
		
		showProgress("正在提交...");
		// The server's reply comes back through ThirdPartyRegisterCallback, not through a return
		// value.
		AccountApi.register(this, relationMsg, userInfo, null, new ThirdPartyRegisterCallback());
	}
	
	/**
	 * Every LoginEvent closes the progress dialog. Code 0 finishes the screen; any other code
	 * shows the message ErrorMessages maps to it.
	 */
	public void onEventMainThread(LoginEvent loginEvent) {
		dismissProgress();
		if (null != loginEvent) {
			if (loginEvent.getCode() == 0) {
				Logger.info(TAG, "loing sucess.");
				finish();
			} else {
				Logger.info(TAG, "loing failed.");
				showToast(ErrorMessages.getMessage(loginEvent.getCode()));
			}
		}
	}

	/**
	 * Only emptiness is checked; any non-empty nickname passes.
	 */
	private boolean validateNickName() {
		boolean valid = true;
		if (StringUtils.isEmpty(nickNameInput.getText().toString())) {
			showToast("昵称不能为空!");
			valid = false;
		}
		return valid;
	}

	/**
	 * Receives AccountApi's register result and hands it, with this callback, to
	 * SupplyRegisterResultRunnable on the UI thread; the activity field exposes the outer instance
	 * to that runnable.
	 */
	public class ThirdPartyRegisterCallback implements AccountApi.RegisterCallback {
		public final SupplyRegisterActivity activity = SupplyRegisterActivity.this;

		/**
		 * Private, so only this activity creates the callback, in submitRegister.
		 */
		private ThirdPartyRegisterCallback() {
		}

		@Override
		public void onRegisterResult(int resultCode, String msg) {
			Logger.info(TAG, "第三方注册结果:" + resultCode + ",msg:" + msg);
			SupplyRegisterActivity.this.runOnUiThread(new SupplyRegisterResultRunnable(this, resultCode));
		}
	}
}
