/*
 * Context wrapper that treats each database name as a file path. It appends ".db" when that suffix
 * is missing, creates the parent directories, and opens or creates the SQLite file at that path
 * instead of in the app's default database folder.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;

class DatabaseContextWrapper extends ContextWrapper {

	public DatabaseContextWrapper(Context base) {
		super(base);
	}
	
	@Override
	public File getDatabasePath(String name) {
		// For example, "data/run" becomes "data/run.db", while "data/run.db" is kept as is.
		String path = name;
		if (!name.endsWith(".db")){
			path = name + ".db";
			
		}
		File file = new File(path);
		// Expects the name to include a directory part, since the parent file is used without a
		// null check.
		if (!file.getParentFile().exists()){
			file.getParentFile().mkdirs();
		}
		Log.i("DBContext", "getDatabasePath(" + name + ") = " + file.getAbsolutePath());
		
		return file;
	}
	
	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
		// Both overloads ignore mode, factory and errorHandler, and open with a null cursor
		// factory.
		SQLiteDatabase result = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(
				name), null);
		Log.i("DBContext", "openOrCreateDatabase(" + name + ",,) = " + result.getPath());
		return result;
	}
	
	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
	}
	
}
