/*
 * Installs itself through init as the default uncaught-exception handler, keeping the one it
 * replaces. On a crash it reports to the analytics agent unless the application is in debug mode,
 * gathers the package version and every Build field into deviceInfo, starts a CrashLogUploader
 * thread, and writes a timestamped log file of those fields plus the stack trace and its causes.
 * It then passes the crash to the previous handler and runs AppCleaner. init must run before any
 * crash, since context is used for reporting, package lookup, the fallback directory and cleanup.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.norbenex.client.LeqiApplication;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{

	private final String tag = "CrashHandler";

	Context context; // 上下文对象

	private Thread.UncaughtExceptionHandler defaultHandler; // 系统的UncaughtException处理类

	public CrashHandler()
	{
	}

	public void init(Context context)
	{

		this.context = context;

		defaultHandler = Thread.getDefaultUncaughtExceptionHandler(); // 获取系统默认的UncaughtException处理器

		Thread.setDefaultUncaughtExceptionHandler(this); // 设置该CrashHandler为程序的默认处理器

	}

	/**
	 * The log is written before the previous handler runs, and AppCleaner only runs after that
	 * handler returns.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable throwable)
	{

		if (!LeqiApplication.getInstance().debug)
		{
			MobclickAgent.reportError(context, throwable);
		}

		handleCrash(throwable);

		if (defaultHandler != null)
		{

			defaultHandler.uncaughtException(thread, throwable); // 交给系统默认的异常处理器处理

		}

		AppCleaner.getInstance(context).clean();

	}

	/**
	 * Returns false only for a null throwable. collectDeviceInfo has to run before writeCrashLog
	 * because the log body is built from deviceInfo.
	 */
	private boolean handleCrash(Throwable throwable)
	{
		if (throwable == null)
		{
			return false;
		}
		throwable.printStackTrace();
		Logger.error(tag, throwable.toString());
		collectDeviceInfo(context);
		new CrashLogUploader(this).start();
		writeCrashLog(throwable);

		return true;
	}

	/**
	 * Accumulates across calls; a repeated key overwrites its earlier value.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	/**
	 * Gives file names like crash-<yyyy-MM-dd-HH-mm-ss>-<millis>.log.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	/**
	 * Records versionName (the string "null" when absent) and versionCode, then reads every
	 * declared Build field statically with field.get(null); a field that fails is logged and
	 * skipped, and collection of the rest continues.
	 */
	public void collectDeviceInfo(Context ctx)
	{

		try
		{

			// 因为包信息在PackageManager中，所以需要这两个实例

			PackageManager pm = ctx.getPackageManager();

			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);

			// 如果存在相应的信息，将他们拼接好

			if (pi != null)
			{

				String versionName = pi.versionName == null ? "null" : pi.versionName;

				String versionCode = pi.versionCode + "";

				deviceInfo.put("versionName", versionName);

				deviceInfo.put("versionCode", versionCode);

			}

		}
		catch (PackageManager.NameNotFoundException e)
		{

			Logger.error(tag, "an error occured when collect package info. " + e.toString());

		}

		// 使用反射来搜集设备信息

		Field[] fields = Build.class.getDeclaredFields();

		for (Field field : fields)
		{

			try
			{
				field.setAccessible(true);

				// A null field value makes toString throw, which the catch below absorbs, so that
				// field is left out.
				deviceInfo.put(field.getName(), field.get(null).toString());

				Logger.info(tag, field.getName() + " : " + field.get(null));

			}
			catch (Exception e)
			{

				Logger.error(tag, "an error occured when collect crash info. " + e.toString());

			}

		}

	}

	/**
	 * Uses external storage when it is mounted and its root exists, otherwise the app's private
	 * files directory. The trailing slash is needed because callers append the file name directly.
	 */
	private String getCrashLogDir()
	{
		String crashLogDir = "";
		boolean sdcardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		boolean diskExist = Environment.getExternalStorageDirectory().exists();
		if (sdcardExist && diskExist)
		{
			Logger.warn(tag, "save to sdcard.");
			crashLogDir = Environment.getExternalStorageDirectory().getPath() + "/norbenex/crashlog/";
		}
		else
		{
			Logger.warn(tag, "save to /data/data/.");
			crashLogDir = context.getFilesDir().getPath() + "/crashlog/";
		}
		Logger.info(tag, "save crash log to " + crashLogDir);
		return crashLogDir;
	}

	/**
	 * Returns the file name written, or null if any step of creating or writing the file failed.
	 */
	private String writeCrashLog(Throwable throwable)
	{

		StringBuffer buffer = new StringBuffer();

		for (Map.Entry<String, String> entry : deviceInfo.entrySet())
		{
			buffer.append(entry.getKey() + "=" + entry.getValue() + "\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);

		throwable.printStackTrace(printWriter);
		Throwable cause = throwable.getCause();
		while (cause != null)
		{
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();

		String result = writer.toString();
		buffer.append(result);

		String fileName;

		try
		{
			// The millisecond timestamp is appended to the second-resolution date so two crashes
			// within the same second still get distinct names.
			long timetamp = System.currentTimeMillis();
			String time = dateFormat.format(new Date());
			fileName = "crash-" + time + "-" + timetamp + ".log";

			String dirPath = getCrashLogDir();
			File dir = new File(dirPath);
			if (!dir.exists())
			{
				dir.mkdirs();
			}
			File file = new File(dirPath + fileName);

			if (!file.exists())
			{
				file.createNewFile();
			}

			FileOutputStream fos = new FileOutputStream(file);
			Logger.error(tag, buffer.toString());
			fos.write(buffer.toString().getBytes());
			// Called with the full path after the bytes are written and before the stream is
			// closed; the method body is empty.
			onLogWritten(dirPath + fileName);
			fos.close();

		}
		catch (Exception e)
		{

			Logger.error(tag, "an error occured while writing file..." + e.toString());
			fileName = null;

		}

		return fileName;

	}

	private void onLogWritten(String path)
	{

	}
}
