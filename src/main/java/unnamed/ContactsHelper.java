/*
 * Reads the device phone book through the Android contacts provider. One static instance, built by
 * the first getInstance call, keeps that call's Context and its ContentResolver. release clears
 * the resolver and the static instance, so the next getInstance builds a fresh one. loadContacts
 * turns each phone row into a ContactInfo, and searchContacts returns FriendInfo entries matching
 * a name or number prefix that are not already friends.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import com.norbenex.client.business.friend.metadata.ContactInfo;
import com.norbenex.client.metadata.FriendInfo;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactsHelper {
	
	private static final String TAG = ContactsHelper.class.getSimpleName();
	
	private static ContactsHelper instance;
	
	/**
	 * Rows are read by index, so this order matters: 0 is the display name and 1 is the phone
	 * number.
	 */
	private static final String[] PROJECTION = new String[] {
        Phone.DISPLAY_NAME,
        Phone.NUMBER,
        Phone.CONTACT_ID,
        Contacts.SORT_KEY_PRIMARY
    };
	
	private Context context;
	
	private ContentResolver resolver;
	
	private ContactsHelper(Context context) {
		initContext(context);
	}
	
	/**
	 * Later calls return the existing instance and ignore their context argument.
	 */
	public static  ContactsHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ContactsHelper(context);
		}
		return instance;
	}
	
	private void initContext(Context context) {
		this.context = context;
		resolver = context.getContentResolver();
	}
	
	/**
	 * Returns null before the first getInstance call and after release.
	 */
	public static ContactsHelper peekInstance() {
		return instance;
	}
	
	/**
	 * After release this object's resolver is null, so loadContacts and searchContacts on it
	 * return empty lists.
	 */
	public void release() {
		if (resolver != null) {
			resolver = null;
		}
		if (instance != null) {
			instance = null;
		}
	}
	
	/**
	 * 获取联系人列表
	 * @return
	 */
	public List<ContactInfo> loadContacts() {
		List<FriendInfo> localFriends = new ArrayList<FriendInfo>();
		List<FriendInfo> friends = new ArrayList<FriendInfo>();
		
		UserInfo user = null;
		// Without a UserManager instance, user stays null and no row is skipped as the user's own
		// number.
		if (UserManager.peekInstance() != null) {
			localFriends = UserManager.peekInstance().getFriendList();
			user = UserManager.peekInstance().getCurrentUser();
		}
		
		friends.addAll(localFriends);
		
		List<ContactInfo> contactList = new ArrayList<ContactInfo>();
		if (resolver == null) {
			return contactList;
		}
		
		Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				PROJECTION, null, null, null);
		if (phones != null) {
			while (phones.moveToNext()) {
				String phoneNum = phones.getString(1);
				if (StringUtils.isEmpty(phoneNum)) {
					continue;
				}
				String trimmedNum = normalizePhone(phoneNum);
				// The user's account is compared against the normalized number, so spacing, dashes
				// and a leading +86 do not prevent the match.
				if (user != null && trimmedNum.equals(user.getAccount())) {
					continue;
				}
				FriendInfo friend = new FriendInfo();
				UserInfo userInfo = new UserInfo();
				userInfo.setAccount(trimmedNum);
				friend.setUserInfo(userInfo);
				
				ContactInfo contact = new ContactInfo();
				contact.setContactName(phones.getString(0));
				// The raw number is kept for display next to the normalized one.
				contact.setPhoneNumber(phoneNum);
				contact.setTrimPhoneNumber(normalizePhone(phoneNum));
				contactList.add(contact);
			}
			phones.close();
		}
		return contactList;
	}
	
	/**
	 * Example: "+86 12-34" loses its whitespace to become "+8612-34", then its +86 to become
	 * "12-34", then its dash to become "1234"; null or empty input is returned unchanged.
	 */
	private String normalizePhone(String phone) {
		if (StringUtils.isEmpty(phone)) {
			return phone;
		}
		String result = phone.replaceAll("\\s*", "");
		if (result.startsWith("+86")) {
			result = result.replace("+86", "");
		}
		result = result.replaceAll("-", "");
		return result;
	}
	
	/**
	 * 从联系人库中查询user
	 * @param userName user name filter
	 * @param currentPhone current phone no
	 * @return list
	 */
	public List<FriendInfo> searchContacts(String userName, String currentPhone) {
		List<FriendInfo> list = new ArrayList<FriendInfo>();
		
		// Single quotes are doubled, so a filter of a'b becomes a''b inside the quoted SQL
		// literal.
		String filter = userName.replaceAll("'", "''");
		// data1 is the number column for phone rows, so a row matches when its name or its number
		// starts with the filter.
		String where = "display_name like '" + filter + "%' or data1 like '" + filter + "%' ";
		
		if (resolver == null) {
			return list;
		}
		
		Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				PROJECTION, where, null, null);
		
		if (phones != null) {
			// UserManager.peekInstance() is dereferenced here, so a UserManager instance must
			// exist whenever the query returns a cursor.
			List<FriendInfo> friends = UserManager.peekInstance().getFriendList();
			while (phones.moveToNext()) {
				String phoneNum = phones.getString(1);
				// currentPhone is compared with the raw number, before normalization.
				if (StringUtils.isEmpty(phoneNum)
						|| phoneNum.equals(currentPhone)) {
					continue;
				}
				
				FriendInfo friend = new FriendInfo();
				UserInfo user = new UserInfo();
				String name = phones.getString(0);
				friend.setDesc("手机号：" + phoneNum);
				
				user.setAccount(normalizePhone(phoneNum.trim()));
				user.setNickName(name);
				friend.setUserInfo(user);
				// contains relies on FriendInfo equality; the entry built here holds only an
				// account, a nickname and a description.
				if ((friends == null) || (friends.isEmpty())
						|| !friends.contains(friend)) {
					list.add(friend);
				}
			}
			
			if (phones != null) {
				phones.close();
			}
		}
		return list;
	}
}
