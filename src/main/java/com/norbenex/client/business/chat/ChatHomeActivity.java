/*
 * Chat home screen with a title bar holding back and operation buttons, entries that open the
 * nearby-users and message-list screens, and a list of chats with swipe menus. The chat data is a
 * ChatUserList held in items. The list's swipe-menu clicks go to a ChatMenuItemListener. The
 * static removeItem lets code outside the class drop a row and refresh the adapter.
 */
package com.norbenex.client.business.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.customview.swipelistview.SwipeMenuListView;

import java.util.ArrayList;

import unnamed.ChatListAdapter;
import unnamed.ChatMenuCreator;
import unnamed.ChatMenuItemListener;
import unnamed.ChatUserList;

public class ChatHomeActivity extends BaseActivity implements View.OnClickListener{
	
	private LinearLayout backLayout;
	private Button operationButton;
	
	private SwipeMenuListView chatListView;
	private ChatListAdapter adapter;
	
	private LinearLayout aroundUserLayout;
	private LinearLayout messageTipLayout;
	
	private final String tag3 = "ChatHomeActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_chat_home);
		initViews();
	}
	
	
	private void initViews() {
		
		// These view IDs come from a shared title bar layout, and onClick switches on the same
		// IDs.
		operationButton = (Button) findViewById(R.id.title_with_text_btn_opreation);
		operationButton.setOnClickListener(this);
		operationButton.setText(getResources().getString(R.string.title_btn_chat_home));
		
		backLayout = (LinearLayout) findViewById(R.id.title_with_text_btn_back);
		backLayout.setOnClickListener(this);
		((TextView)findViewById(R.id.title_with_text_btn_text)).setText(getResources().getString(R.string.title_chat_home));
		
		aroundUserLayout = (LinearLayout) findViewById(R.id.chat_home_around_user);
		aroundUserLayout.setOnClickListener(this);
		
		messageTipLayout = (LinearLayout) findViewById(R.id.chat_home_message_tip);
		messageTipLayout.setOnClickListener(this);
		
		chatListView = (SwipeMenuListView) findViewById(R.id.chat_home_list);
		// The swipe menu is set up before the adapter is attached.
		initSwipeMenu();
		
		adapter = new ChatListAdapter(this);
		// removeItem later edits items directly and then calls notifyDataSetChanged on this
		// adapter.
		adapter.setItems(items);
		chatListView.setAdapter(adapter);
	}

	/**
	 * Field initializers run during construction, before onCreate, so items and swipeListener
	 * already exist when initViews uses them.
	 */
	private ArrayList<String> items = new ChatUserList(this);

	/**
	 * Positions outside the list, including -1, are ignored instead of throwing; for example, with
	 * 3 items, position 3 does nothing.
	 */
	public static void removeItem(ChatHomeActivity activity, int position) {
		if (position >= 0 && position < activity.items.size()) {
			activity.items.remove(position);
			activity.adapter.notifyDataSetChanged();
		}
	}

	private void initSwipeMenu() {
		// The creator builds each row's swipe menu; clicks on those menu items are delivered to
		// swipeListener.
		ChatMenuCreator creator = new ChatMenuCreator(this);
		chatListView.setMenuCreator(creator);
		
		chatListView.setOnMenuItemClickListener(swipeListener);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_with_text_btn_opreation:
			onOperationClick();
			break;
		case R.id.chat_home_around_user:
			openAroundUsers();
			break;
		case R.id.chat_home_message_tip:
			openMessageList();
			break;
		case R.id.title_with_text_btn_back:
			closeActivity();
			break;
		default:
			break;
		}
	}

	
	private void closeActivity() {
		finish();
	}

	/**
	 * Both entry screens are started without extras, so AroundUsersActivity will locate the device
	 * itself.
	 */
	private void openAroundUsers() {
		Intent intent = new Intent(this, AroundUsersActivity.class);
		startActivity(intent);
	}
	

	private void openMessageList() {
		Intent intent = new Intent(this, MessageListActivity.class);
		startActivity(intent);
	}

	private void onOperationClick() {
		
	}

	

	/**
	 * Declared after its use in initSwipeMenu, but it is assigned during construction like every
	 * field initializer.
	 */
	private SwipeMenuListView.OnMenuItemClickListener swipeListener = new ChatMenuItemListener(this);
}
