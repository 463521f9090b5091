/*
 * Wraps one private SharedPreferences file as a key-value store for strings, numbers, booleans and
 * string sets, reopening it by name on every call. getInstance(Context) must run once before the
 * no-argument getInstance, which returns null until then. The first context passed is kept for all
 * later calls. Every write uses commit, so it finishes synchronously on the calling thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Set;

public class ChatGroupIconCache {

	private static ChatGroupIconCache instance;
	
	private Context context;
	
	private ChatGroupIconCache(Context context){
		super();
		this.context = context;
	}
	
	/** 首次使用必须先用这个方法初始化 */
	public static ChatGroupIconCache getInstance(Context context){
		if(instance == null){
			instance = new ChatGroupIconCache(context);
		}
		return instance;
	}
	
	/** 获取最后一次的实例 */
	public static ChatGroupIconCache getInstance(){
		return instance;
	}
	
	public void remove(String key){
		SharedPreferences.Editor editor = context.getSharedPreferences("norbenex_store", Context.MODE_PRIVATE).edit();
		editor.remove(key);
		editor.commit();
	}
	
	public void putString(String key,String value){
		SharedPreferences.Editor editor = context.getSharedPreferences("norbenex_store", Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public String getString(String key){
		SharedPreferences sp = context.getSharedPreferences("norbenex_store", Context.MODE_PRIVATE);
		// An absent key reads as the empty string, the same as a stored empty string.
		return sp.getString(key, "");
	}
	
	public void putLong(String key,long value){
		SharedPreferences.Editor editor = context.getSharedPreferences("norbenex_store", Context.MODE_PRIVATE).edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	public long getLong(String key){
		SharedPreferences sp = context.getSharedPreferences("norbenex_store", Context.MODE_PRIVATE);
		// An absent key reads as -1, so a stored -1 cannot be told apart from a missing entry;
		// getInt does the same.
		return sp.getLong(key, -1);
	}
	
	public void putInt(String key,int value){
		SharedPreferences.Editor editor = context.getSharedPreferences("norbenex_store", Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public int getInt(String key){
		SharedPreferences sp = context.getSharedPreferences("norbenex_store", Context.MODE_PRIVATE);
		return sp.getInt(key, -1);
	}
	
	public void putBoolean(String key,boolean value){
		SharedPreferences.Editor editor = context.getSharedPreferences("norbenex_store", Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public boolean getBoolean(String key,boolean defaultValue){
		SharedPreferences sp = context.getSharedPreferences("norbenex_store", Context.MODE_PRIVATE);
		return sp.getBoolean(key, defaultValue);
	}
	
	@SuppressLint("NewApi")
	public void putStringSet(String key,Set<String> value){
		// A null key, or a null or empty set, writes nothing, so any earlier set under the key
		// stays in place.
		if(key != null && value != null && !value.isEmpty()){
			SharedPreferences.Editor editor = context.getSharedPreferences("norbenex_store", Context.MODE_PRIVATE).edit();
			editor.putStringSet(key, value);
			editor.commit();
		}
	}
	
	@SuppressLint("NewApi")
	public void getStringSet2(String key,Set<String> container){
		if(!TextUtils.isEmpty(key)){
			SharedPreferences sp = context.getSharedPreferences("norbenex_store", Context.MODE_PRIVATE);
			Set<String> value = sp.getStringSet(key, null);
			if(value != null){
				container.addAll(value);
			}
		}
	}
	
}
