/*
 * Opens the database through DbDriverHelper; on release, it closes DbDriverHelper before
 * SessionManager and returns 0 once both close calls return.
 */
package unnamed;

import android.content.Context;

public class SystemDelegate {

	public int initDatabase(Context context, String dbName){
		return DbDriverHelper.getInstance().init(context, dbName);
	}
	
	public int releaseResources(){
		DbDriverHelper.getInstance().close();
		SessionManager.getInstance().close();
		return 0;
	}
}
