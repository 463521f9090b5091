package com.norbenex.client.business.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;

import java.util.HashMap;
import java.util.Map;

import unnamed.DataHelperImpl;
import unnamed.ResponseCallback;

/**
 * 红包奖金提现到支付宝(extractRedPacket)
 */
public class ExtracteAlpayActivity extends BaseActivity implements View.OnClickListener {

	private float money;
	private EditText accountEdit;
	private EditText nameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_extracte_alpay);
		money = getIntent().getFloatExtra("intent_data", 0);
		((TextView) findViewById(R.id.secondary_page_title_text)).setText("提现");
		((TextView) findViewById(R.id.textview_id)).setText(String.format("%.2f", money));
		accountEdit = (EditText) findViewById(R.id.et_alipay_account);
		nameEdit = (EditText) findViewById(R.id.et_alipay_name);
		findViewById(R.id.secondary_page_title_back).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.secondary_page_title_back:
			finish();
			break;
		case R.id.btn_ok:
			submit();
			break;
		default:
			break;
		}
	}

	private void submit() {
		String account = accountEdit.getText().toString().trim();
		String name = nameEdit.getText().toString().trim();
		if (money <= 0) {
			showToast("没有可提现的奖金");
			return;
		}
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
			showToast("请填写支付宝账号和真实姓名");
			return;
		}
		showProgressDialog("正在提交...");
		DataHelperImpl requester = new DataHelperImpl();
		requester.setConnectionListener(new ResponseCallback() {
			@Override
			public int onResponse(final RespMsg msg) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissProgressDialog();
						if (msg != null && msg.getRespCode() == 0) {
							showToast("提现申请已提交");
							finish();
						} else {
							showToast("提现失败,请稍后再试");
						}
					}
				});
				return 0;
			}
		});
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("money", money);
		param.put("alipayAccount", account);
		param.put("realName", name);
		RqstMsg msg = new RqstMsg();
		msg.setTag(DataHelperImpl.nextRequestId());
		msg.setDstAddress(getString(R.string.server_url));
		msg.setRqstType("extractRedPacket");
		msg.setData(msg.toServiceString(param));
		requester.send(msg);
	}
}
