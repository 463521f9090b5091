/*
 * A chat input bar: an EditText, a send button and a three-page emoji picker that inflates itself
 * from one layout resource. Picking an emoji builds a new string from the current text plus that
 * emoji's text code. That string goes through SmileyParser so each code shows as an image, and it
 * replaces the field's contents. A TextWatcher enables the send button only while the field has
 * text, and the button hands the text to the registered onSendListener. The view's Context must be
 * an Activity, because the picker and the length warning cast it.
 */
package com.norbenex.client.keyborad;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.client.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil2;

public class NorbenexKeyboradView extends LinearLayout implements TextWatcher, View.OnClickListener {

	/** 动画表情显示的LinearLayout */
	private LinearLayout mEmojiView;
	private ImageView mEmojiBtn = null;
	EditText mEditText = null;
	private TextView mSendBtn = null;
	private View mViewDivider = null;
	SmileyParser parser;
	/**
	 * Scratch buffer shared by the three grid click handlers; each handler fills it, uses it once,
	 * then replaces it with an empty buffer so the next pick starts clean.
	 */
	StringBuffer stringBuffer;


	/**
	 * Callback for the send button; it receives the raw EditText text, with emoji still as their
	 * text codes rather than images.
	 */
	public interface onSendListener {
		public void onSend(String text);
	}


	private onSendListener mListener = null;

	public NorbenexKeyboradView(Context context) {
		super(context);
		initView();
	}

	public NorbenexKeyboradView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public NorbenexKeyboradView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * All three constructors run this, so every child view, the parser and the buffer exist before
	 * any click or text event can reach the handlers.
	 */
	private void initView() {
		inflate(getContext(), R.layout.biu_keybord_view, this);
		mEmojiBtn = (ImageView) findViewById(R.id.iv_btn_emoji);
		mEditText = (EditText) findViewById(R.id.send_edit_id);
		mSendBtn = (TextView) findViewById(R.id.send_btn_id);
		mEmojiView = (LinearLayout) findViewById(R.id.ll_chat_emoji);
		mViewDivider = (View) findViewById(R.id.view_devider);
		parser = new SmileyParser(getContext());
		stringBuffer = new StringBuffer();

		mEmojiBtn.setOnClickListener(this);
		mSendBtn.setOnClickListener(this);
		mEditText.addTextChangedListener(this);
		initChatViewPager(mEmojiView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_btn_emoji:
				/* 动画表情的开关 */
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
						Activity.INPUT_METHOD_SERVICE);
				// Hides the soft keyboard before toggling, so the keyboard and the emoji panel are
				// never both opened by this button.
				imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);

				// The divider is shown and hidden together with the emoji panel here and in
				// onSetEmojVisible.
				if (mEmojiView.getVisibility() == View.VISIBLE) {
					mEmojiView.setVisibility(View.GONE);
					mViewDivider.setVisibility(GONE);
				} else {
					mEmojiView.setVisibility(View.VISIBLE);
					mViewDivider.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.send_btn_id:
				if (mListener != null) {
					mListener.onSend(mEditText.getText().toString());
				}
				break;
			default:
				break;
		}
	}

	public void onSetEditText(String str) {
		mEditText.setText(str);
	}

	public void onSetEditTextHint(String hint) {
		mEditText.setHint(hint);
	}

	public void onSetEmojVisible(boolean bool) {
		if (bool) {
			mEmojiView.setVisibility(VISIBLE);
			mViewDivider.setVisibility(VISIBLE);
		} else {
			mEmojiView.setVisibility(GONE);
			mViewDivider.setVisibility(GONE);
		}
	}

	/**
	 * Passing false still leaves the field focusable in touch mode, so a later tap can focus it
	 * again. Either branch closes the emoji panel at the end.
	 */
	public void onSetEditFocus(boolean bool) {
		mEditText.setFocusable(bool);
		InputMethodManager manager = (InputMethodManager) getContext().getSystemService(
				Activity.INPUT_METHOD_SERVICE);

		if (bool) {
			mEditText.setFocusableInTouchMode(true);
			mEditText.requestFocus();
			manager.showSoftInput(mEditText, 0);
		} else {
			mEditText.setFocusableInTouchMode(true);
			manager.hideSoftInputFromWindow(mEditText
					.getWindowToken(), 0);
		}
		onSetEmojVisible(false);
	}


	public void onSetTextColor(int color){
		mEditText.setTextColor(color);
	}

	private void initChatViewPager(LinearLayout layout) {
		// Splits the emoji list into pages of 21, 21 and 18 entries. The list must hold at least
		// 60 items, or subList throws IndexOutOfBoundsException.
		final List<ChatEmojiInfo> pager1Infos = EmojiUtils.getChatEmoji((Activity) getContext()).subList(0, 21);
		final List<ChatEmojiInfo> pager2Infos = EmojiUtils.getChatEmoji((Activity) getContext()).subList(21, 42);
		final List<ChatEmojiInfo> pager3Infos = EmojiUtils.getChatEmoji((Activity) getContext()).subList(42, 60);
		RelativeLayout rl = (RelativeLayout) LayoutInflater.from((Activity) getContext()).inflate(R.layout.chat_pager, null);
		ViewPager mChatViewPager = (ViewPager) rl.findViewById(R.id.chat_viewPager);
		GridView gv1 = (GridView) LayoutInflater.from((Activity) getContext()).inflate(R.layout.chat_pager_grid1, null);
		GridView gv2 = (GridView) LayoutInflater.from((Activity) getContext()).inflate(R.layout.chat_pager_grid1, null);
		GridView gv3 = (GridView) LayoutInflater.from((Activity) getContext()).inflate(R.layout.chat_pager_grid1, null);
		ChatGridAdapter ca1 = new ChatGridAdapter((Activity) getContext(), pager1Infos);
		ChatGridAdapter ca2 = new ChatGridAdapter((Activity) getContext(), pager2Infos);
		ChatGridAdapter ca3 = new ChatGridAdapter((Activity) getContext(), pager3Infos);
		gv1.setAdapter(ca1);
		gv2.setAdapter(ca2);
		gv3.setAdapter(ca3);
		gv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// The first page inserts at the cursor. With text "ab", the cursor at 1 and a code
				// F, the buffer becomes "a" + F + "b". The other two pages always append at the
				// end.
				int index = mEditText.getSelectionStart();
				// At index 0 the code is simply put before the whole text, which gives the same
				// result as the split in the else branch.
				if (index == 0) {//光标位于开头
					stringBuffer.append(pager1Infos.get(pos).getImageFlag());
					stringBuffer.append(mEditText.getText().toString());
				} else {
					stringBuffer.append(mEditText.getText().toString(), 0, index);
					stringBuffer.append(pager1Infos.get(pos).getImageFlag());
					stringBuffer.append(mEditText.getText().toString(), index, mEditText.getText().toString().length());
				}
				// Clearing the field and then appending the parsed text puts the whole string back
				// at once, with images spanned over every code it contains, including codes that
				// were already there.
				mEditText.setText("");
				mEditText.append(parser.replace(stringBuffer.toString()));
				stringBuffer = new StringBuffer("");
			}
		});
		gv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				stringBuffer.append(mEditText.getText().toString());
				stringBuffer.append(pager2Infos.get(pos).getImageFlag());
				mEditText.setText("");
				mEditText.append(parser.replace(stringBuffer.toString()));
				stringBuffer = new StringBuffer("");
			}
		});

		gv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				stringBuffer.append(mEditText.getText().toString());
				stringBuffer.append(pager3Infos.get(pos).getImageFlag());
				mEditText.setText("");
				mEditText.append(parser.replace(stringBuffer.toString()));
				stringBuffer = new StringBuffer("");
			}
		});
		// The dot row gets one indicator per grid, so the indicator count follows the page count.
		List<GridView> grids = new ArrayList<GridView>();
		grids.add(gv1);
		grids.add(gv2);
		grids.add(gv3);

		ImageView[] imageViews = new ImageView[grids.size()];
		ViewGroup group = (ViewGroup) rl.findViewById(R.id.chat_viewGroup);
		group.removeAllViews();

		// The 10 by 10 size is for the dots and the 5 by 10 size is for the spacers between them.
		// Both are raw pixel values, not dp.
		LinearLayout.LayoutParams lp = new LayoutParams(10, 10);
		LinearLayout.LayoutParams lpdot = new LayoutParams(5, 10);

		for (int i = 0; i < grids.size(); i++) {
			ImageView imageView = new ImageView((Activity) getContext());
			imageView.setLayoutParams(lp);
			imageViews[i] = imageView;
			if (i == 0) {
				//第一张图片表示选择状态
				imageViews[i].setBackgroundResource(R.drawable.foucson);
			} else {
				//其他的表示没选择状态
				imageViews[i].setBackgroundResource(R.drawable.foucssoff);
			}
			group.addView(imageViews[i]);
			// Adds a spacer after each dot except the last: three pages give dot, spacer, dot,
			// spacer, dot.
			if (i != grids.size() - 1) {
				View v2 = new View((Activity) getContext());
				v2.setLayoutParams(lpdot);
				group.addView(v2);
			}
		}
		mChatViewPager.setAdapter(new ChatPagerAdapter(grids));
		// ChatPagerListener gets the same grids and dot views, so it can move the selected dot
		// drawable as pages change.
		mChatViewPager.setOnPageChangeListener(new ChatPagerListener(grids, imageViews));
		mChatViewPager.setCurrentItem(300);
		layout.addView(rl);
	}

	/**
	 * Only one listener is kept; a new call replaces the previous one, and passing null makes the
	 * send button do nothing.
	 */
	public void onSendClickListener(onSendListener listener) {
		this.mListener = listener;
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {


	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {

		// Runs on every edit, including the setText("") and append steps of an emoji pick, so the
		// send button's state always follows the current text.
		if (TextUtils.isEmpty(mEditText.getText())) {
			mSendBtn.setBackgroundResource(R.drawable.keyboard_send_d);
			mSendBtn.setEnabled(false);
		} else {
			mSendBtn.setBackgroundResource(R.drawable.keyboard_send_u);
			mSendBtn.setEnabled(true);
		}
		// From 150 characters on, the toast is shown again on every further change. Nothing here
		// stops the text from growing longer.
		if(mEditText.getText().toString().length() >= 150){
			DensityUtil2.showToast("最多输入150个字符",(Activity)getContext());
		}
	}



}
