/*
 * Writes tagged messages to logcat behind a debugEnabled switch, can append them to per-day text
 * files in a log directory, and can measure and upload those files. Every public level method goes
 * through printLog, which picks the logcat call by comparing the message level with logLevel. File
 * output goes through appendLog for normal logs and appendCheckLog for the separate check log.
 * uploadLogs sends each file as its own request and deletes it only after a success response.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description: This class is used for logging.
 * 日志类
 */
public class Logger {
    
    /**
     * These switches and the level below have no setters in this class. With these values, every
     * message that reaches printLog goes to logcat and none is written to file.
     */
    private static Boolean logcatEnabled = true;
    private static Boolean fileLogEnabled = false;
    
    private static char logLevel = 'v';
    
    private static String logDirectory = "/sdcard/norbenex/logs/";
    
    private static int reserved = 0;
    
    private static String logFileName = "Maodao_Log.txt";
    private static String checkLogFileName = "Norbenex_check_log.txt";
    
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    
    /**
     * Off by default; until setDebugEnabled(true) runs, every level method, including errorObject
     * and debugObject, returns without logging.
     */
    private static boolean debugEnabled = false;
    
    private static boolean verboseFileEnabled = false;
    
    public static void setDebugEnabled(boolean enabled){
    	debugEnabled = enabled;
    }
    
    public static void errorObject(String tag, Object log) {
        if(debugEnabled){
        	// log.toString() runs only when debugging is on; a null log then throws
        	// NullPointerException.
        	printLog(tag, log.toString(),'e');
        }
    }
    
    public static void debugObject(String tag, Object log) {
    	if(debugEnabled){
    		printLog(tag, log.toString(),'d');
    	}
    }
    
    
    public static void warn(String tag, String log) {
    	if(debugEnabled){
    		printLog(tag, log,'w');
    	}
    }
    
    public static void error(String tag, String log) {
    	if(debugEnabled){
    		printLog(tag, log,'e');
    	}
    }
    
    public static void debug(String tag, String log) {
    	if(debugEnabled){
    		printLog(tag, log,'d');
    	}
    }
    
    public static void info(String tag, String log) {
    	if(debugEnabled){
    		printLog(tag, log,'i');
    	}
    }
    
    public static void verbose(String tag, String log) {
    	if(debugEnabled){
    		printLog(tag, log,'v');
    	}
    }
    
    public static void trace(String tag, String log) {
    	verbose(tag, log);
    }
    
    /** 日志目录中日志文件的总字节数 */
    public static long getLogSize() {
        long size = 0;
        // listFiles gives null when the directory does not exist, which yields 0.
        File[] files = new File(logDirectory).listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }
    
    /** 把日志目录中的日志文件逐个上传到服务器(uploadLogs)，上传成功的删除 */
    public static void uploadLogs() {
        File[] files = new File(logDirectory).listFiles();
        // Does nothing when the directory is missing or the application context has not been set.
        if (files == null || LeqiApplication.appContext == null) {
            return;
        }
        for (final File file : files) {
            RqstMsg rqst = new RqstMsg();
            // Each file gets its own request id and its own sender, so files are sent and answered
            // independently.
            rqst.setTag(DataHelperImpl.nextRequestId());
            rqst.setDstAddress(LeqiApplication.appContext.getString(R.string.server_url));
            rqst.setRqstType("uploadLogs");
            rqst.setFile(file.getAbsolutePath());
            RequestSender sender = new DataHelperImpl();
            sender.setConnectionListener(new ResponseCallback() {
                @Override
                public int onResponse(RespMsg respMsg) {
                    // Only response code 0 deletes the file; any other code keeps it for a later
                    // upload.
                    if (respMsg.getRespCode() == 0) {
                        file.delete();
                    }
                    return 0;
                }
            });
            sender.send(rqst);
        }
    }
    
    private static void printLog(String tag, String log,char level) {
        if (logcatEnabled) {
            // With logLevel 'v', each level maps to its own logcat call. A level that fails its
            // check still falls through to Log.v; for example, a 'd' message with logLevel 'e' is
            // logged as verbose. An 'i' message passes only when logLevel is 'd' or 'v'.
            if (('e' == level) && ('e' == logLevel || 'v' == logLevel)) {
                Log.e(tag, log);
            } else if (('w' == level) && ('w' == logLevel || 'v' == logLevel)) {
                Log.w(tag, log);
            } else if (('d' == level) && ('d' == logLevel || 'v' == logLevel)) {
                Log.d(tag, log);
            } else if (('i' == level) && ('d' == logLevel || 'v' == logLevel)) {
                Log.i(tag, log);
            } else {
                Log.v(tag, log);
            }
            
            if (fileLogEnabled) {
                // Only 'e' and 'd' messages, under the same level checks, are appended to the log
                // file.
                if (('e' == level) && ('e' == logLevel || 'v' == logLevel)) {
                    appendLog(String.valueOf(level), tag, log);
                } else if (('d' == level) && ('d' == logLevel || 'v' == logLevel)) {
                    appendLog(String.valueOf(level), tag, log);
                } 
            }
        }
    }
    
    /**
     * 写入检查日志文件
     * @param tag
     * @param log
     */
    public static void logVerboseToFile(String tag,String log){
    	if(TextUtils.isEmpty(tag) || TextUtils.isEmpty(log)){
    		return;
    	}
    	
    	// Gated by verboseFileEnabled, not by debugEnabled.
    	if(verboseFileEnabled){//允许才写入
    		appendCheckLog("v",tag, log);
    	}
    	
    }
    
    private static void appendCheckLog(String level, String tag, String text) {
        Date theDate = new Date();
        
        SimpleDateFormat FDforDirname = dateFormat;
        
        String strDirname = FDforDirname.format(theDate);
        
        SimpleDateFormat FDforFile = timeFormat;
        
        StringBuilder sbLog = new StringBuilder();
        // Line format: time, level, tag and text, separated by four spaces.
        sbLog.append(FDforFile.format(theDate)).append("    ").append(level).append("    ").append(tag).append("    ").append(text);
        
        // The day string and file name are joined without a separator, giving one file per day
        // directly in the log directory. The directory is not created here, so if it is missing
        // FileWriter throws and the IOException is only printed.
        String filename = logDirectory + strDirname + checkLogFileName;
        
        File file = new File(filename);
        
        FileWriter fw;
        try {
            // Append mode, so lines accumulate in the day's file.
            fw = new FileWriter(file, true);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(sbLog.toString());
            
            bw.newLine();
            bw.close();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    private static void appendLog(String level, String tag, String text) {
        Date theDate = new Date();
        
        SimpleDateFormat FDforDirname = dateFormat;  

        String strDirname = FDforDirname.format(theDate);
        
        SimpleDateFormat FDforFile = timeFormat;

        StringBuilder sbLog = new StringBuilder();
        sbLog.append(FDforFile.format(theDate)).append("    ").append(level).append("    ").append(tag).append("    ").append(text);

        // Same per-day naming as the check log, but with the main log file name.
        String filename = logDirectory + strDirname + logFileName;

        File file = new File(filename);
        
        FileWriter fw;
        try {
            fw = new FileWriter(file, true);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(sbLog.toString());
            
            bw.newLine();
            bw.close();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    
    
}
