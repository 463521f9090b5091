package com.norbenex.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.provider.CallLog;
import android.provider.ContactsContract;

import unnamed.CallLogObserver;
import unnamed.ContactsHelper;
import unnamed.ContactsObserver;
import unnamed.ContacterSyncThread;
import unnamed.SmsLogObserver;

/**
 * 通讯录同步服务：通讯录、通话记录、短信变化后，在自己的线程里重新读取通讯录。
 */
public class ContacterSyncService extends Service {

	private static final String TAG = "ContacterSyncService";

	private Handler handler;

	private CallLogObserver callLogObserver;
	private ContactsObserver contactsObserver;
	private SmsLogObserver smsLogObserver;

	public static String getTag() {
		return TAG;
	}

	public static Handler getHandler(ContacterSyncService service) {
		return service.handler;
	}

	public static Handler setHandler(ContacterSyncService service, Handler handler) {
		service.handler = handler;
		return handler;
	}

	public void syncContacts() {
		ContactsHelper.getInstance(getApplicationContext()).loadContacts();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		new Thread(new ContacterSyncThread(this), TAG).start();
		Handler main = new Handler();
		callLogObserver = new CallLogObserver(this, main);
		contactsObserver = new ContactsObserver(this, main);
		smsLogObserver = new SmsLogObserver(this, main);
		getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
		getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);
		getContentResolver().registerContentObserver(android.net.Uri.parse("content://sms"), true, smsLogObserver);
	}

	@Override
	public void onDestroy() {
		getContentResolver().unregisterContentObserver(callLogObserver);
		getContentResolver().unregisterContentObserver(contactsObserver);
		getContentResolver().unregisterContentObserver(smsLogObserver);
		if (handler != null) {
			handler.getLooper().quit();
		}
		super.onDestroy();
	}
}
