/*
 * Static helpers for the app's storage. Init methods build per-account folders and record them in
 * static path fields that the getters read back; the other helpers delete trees, write JPEGs, zip
 * one file, hash with MD5, download over HTTP and read assets. setRootPath must run before
 * initUserPaths, which puts the data and cache folders under that root. initSdcardPath must run
 * before initTrackPaths, which puts the track-history and log folders under the external-storage
 * path. Account names given to those two init methods appear in paths only as 32-character MD5
 * hex, and failures caught inside the try blocks are printed and surface as a false or null
 * result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils<T1> {
  /**
   * Process-wide path settings. Each is null until its setter or init method assigns it, and the
   * getters return it unchanged.
   */
  private static String   rootPath;
  private static String   dataPath;
  private static String   sdcardPath;
  private static String   cachePath;
  private static String   trackInfoPath;
  private static String   logsPath;

  /**
   * 判断存储卡是否装载成功
   *
   * @return
   */
  public static boolean isSdcardMounted() {
    // True only when the external storage state is exactly MEDIA_MOUNTED, so a read-only mount
    // (MEDIA_MOUNTED_READ_ONLY) counts as not mounted.
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }

      /***
       * 创建目录
       *
       * @param strPath
       *            路径名称
       * @return true 创建目录成功 false 创建目录失败
       */
      public static boolean createDirectory(String strPath)
      {
          boolean result = false;
          try {
              if (strPath != null) {
                  // 目标文件夹不存在才创建文件夹
                  File file = new File(strPath);
                  if (!file.exists()) {
                      // mkdirs also creates any missing parents, so a/b/c works when only a
                      // exists.
                      file.mkdirs();
                  }
                  // The result is true whenever strPath is non-null and no exception was thrown,
                  // whether the folder already existed or was just made; the boolean returned by
                  // mkdirs is not consulted.
                  result = true;
              }
          } catch (Exception e) {
              Log.e("FileHelper", "createDirectory | Exception error:" + e.toString() + "mkdir " + strPath +  " failure");
              e.printStackTrace();
          }
  
          return result;
      }

      /***
       * 删除文件根据路径(兼容文件夹删除)
       *
       * @param name
       *            文件路径
       */
      public static void deleteFile(String name)
      {
          try {
              if (name != null) {
                  File file = new File(name);
                  // Handles both files and folders because deleteDirectory checks which kind it
                  // got; a null name does nothing.
                  deleteDirectory(file);
              }
          } catch (Exception ex) {
              Log.e("FileHelper", "delFile(String name) | Exception error:" + ex.toString() + "delete " + name +  " failure");
              ex.printStackTrace();
          }
      }

      /***
       * 递归删除目录下的所有文件及子目录下所有文件
       *
       * @param file
       *            将要删除的文件目录
       */
      public static void deleteDirectory(File file)
      {
          try {
              if (file != null && file.exists()) {
                  if (!file.isDirectory() && file.exists()) {
                      file.delete();
                  } else if (file.isDirectory()) {
                      String files[] = file.list();
                      // list() can return null, for example when the folder cannot be read; the
                      // resulting NullPointerException is caught below and logged, and nothing at
                      // this level is deleted.
                      int len = files.length;
                      for (int i = 0; i < len; i++) {
                          File f = new File(file.getAbsoluteFile() + File.separator + files[i]);
                          if (!f.isDirectory() && f.exists()) {
                              f.delete();
                          } else if (f.isDirectory() && f.exists()) {
                              // Children are removed depth-first: the recursive call empties the
                              // subfolder first, because File.delete fails on a non-empty folder.
                              deleteDirectory(new File(file.getAbsoluteFile() + File.separator + files[i]));
                              f.delete();
                          }
                      }
                      // 如果用户直接指定图片目录自身，则会删除所有图片，然后自己也要删除
                      file.delete();
                  }
              }
          } catch (Exception ex) {
              Log.e("FileHelper", "delDirectory | Exception error:" + ex.toString() + "delete " +  file.getName() + " failure");
              ex.printStackTrace();
          }
      }

      /**
       * 保存bitmap到硬盘
       *
       * @param strPath
       *            路径
       * @param strName
       *            文件名
       * @param bitmap
       *            位图
       * @return
       */
      public static boolean saveBitmap(String strPath, String strName, Bitmap bitmap)
      {
          // Uses a default JPEG quality of 90 on the 0–100 scale of Bitmap.compress.
          return saveBitmap(strPath, strName, bitmap, 90);
      }

      public static boolean saveBitmap(String strPath, String strName, Bitmap bitmap, int quality)
      {
          // Short-circuits, so any null argument or a failing createDirectory returns false before
          // a file is opened. The target is strPath + separator + strName, e.g. ("/x/pics",
          // "a.jpg") gives "/x/pics/a.jpg".
          return strPath != null && strName != null && bitmap != null && createDirectory(strPath)
                  ? compressToFile(strPath + File.separator + strName, bitmap, quality) : false;
      }

      // 以JPEG格式将bitmap写入文件
      private static boolean compressToFile(String path, Bitmap bitmap, int quality)
      {
          boolean bCreate = false;

          if (bitmap != null && path != null) {
              FileOutputStream filecon = null;

              try {
                  // 打开文件输出流
                  filecon = new FileOutputStream(path);

                  if (filecon != null) {
                      // The format is always JPEG whatever the file's extension; the stream is
                      // flushed here and closed in finally, so the handle is released on every
                      // path.
                      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, filecon);
                      filecon.flush();
                      bCreate = true;
                  }
              } catch (FileNotFoundException FNFE) {
                  Log.e("FileHelper", "saveBitmap | FileNotFoundException error:" + FNFE.toString() + "save " + path + " failure");
                  FNFE.printStackTrace();
              } catch (IOException IOE) {
                  Log.e("FileHelper", "saveBitmap | IOException error:" + IOE.toString() + "save " +  path + " failure");
                  IOE.printStackTrace();
              } finally {
                  if (filecon != null) {
                      try {
                          filecon.close();
                      } catch (IOException e) {
                          e.printStackTrace();
                      }
                  }
              }
          }
          return bCreate;
      }

      /**
       * 判断文件是否存在
       *
       * @param strFile
       * @return
       */
      public static boolean fileExists(String strFile)
      {
          // new File(null) throws NullPointerException, which is not caught here, so callers must
          // pass a non-null path.
          File f = new File(strFile);
          if (f.exists()) {
              return true;
          } else {
              return false;
          }
      }

      /**
       * 初始化数据目录
       *
       * @param strRoot
       *            根目录
       * @param strName
       *            目录名字
       * @return
       */
      private static boolean initDataPath(String strRoot, String strName)
      {
          boolean bRet = false;
          // Path is strRoot/strName; dataPath is updated only when the folder exists or
          // createDirectory reports success, so on failure it keeps its previous value.
          String strPath = strRoot + File.separator + strName;
          File f = new File(strPath);
          bRet = f.isDirectory();
          if (!bRet) {
              bRet = FileUtils.createDirectory(strPath);
          }
          if (true == bRet) {
              FileUtils.dataPath = strPath;
          }
          return bRet;
      }

      /**
       * 初始化cache目录
       *
       * @param strRoot
       *            根目录
       * @param strName
       *            目录名字
       * @return
       */
      private static boolean initCachePath(String strRoot, String strName)
      {
          boolean bRet = false;
          // Same steps as initDataPath; because initUserPaths passes identical arguments to both,
          // dataPath and cachePath end up naming the same folder.
          String strPath = strRoot + File.separator + strName;
          File f = new File(strPath);
          bRet = f.isDirectory();
          if (!bRet) {
              bRet = FileUtils.createDirectory(strPath);
          }
          if (true == bRet) {
              FileUtils.cachePath = strPath;
          }
          return bRet;
      }

      public static String getCachePath()
      {
          return cachePath;
      }

      /**
       * 初始化历史轨迹目录
       *
       * @param userName
       *            目录名字
       * @return
       */
      private static boolean initTrackInfoPath(String sdcardRoot, String userName)
      {
          if (!new File(sdcardRoot).isDirectory()) {
              createDirectory(sdcardRoot);
          }

          // Example: root "/x/app" and account hash "abc…" give "/x/app/history/trackinfo/abc…";
          // trackInfoPath is set and true returned regardless of what the createDirectory calls
          // report.
          String strPath = sdcardRoot + File.separator + "history" + File.separator + "trackinfo" + File.separator + userName;
          File f = new File(strPath);

          if (!f.isDirectory()) {
              FileUtils.createDirectory(strPath);
          }

          FileUtils.trackInfoPath = strPath;

          return true;
      }

      public static String getDataPath()
      {
          return dataPath;
      }

      public static boolean setRootPath(String strInst)
      {
          boolean bRet = false;
          // A null argument is rejected and leaves the existing rootPath unchanged; any non-null
          // string, even an empty one, is accepted.
          if (strInst == null) {
              bRet = false;
          } else {
              bRet = true;
              FileUtils.rootPath = strInst;
          }
          return bRet;
      }

      public static String getRootPath()
      {
          return FileUtils.rootPath;
      }

      /**
       * 判断sdcard 状态
       *
       * @return
       */
      public static boolean isSdcardReady()
      {
          if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
              return true;
          }
          return false;
      }

      /**
       * 初始化sdcard 的相关路径
       *
       * @param strRoot
       * @param strName
       * @return
       */
      public static boolean initSdcardPath(String strRoot, String strName)
      {
          boolean bRet = true;
          // Both arguments must be non-empty; otherwise the method returns false and changes
          // nothing.
          if (StringUtils.isEmpty(strRoot) || StringUtils.isEmpty(strName)) {
              bRet = false;
          } else {
              // strRoot is taken relative to the external storage directory, e.g. "app" gives
              // <external dir>/app.
              String strPath = Environment.getExternalStorageDirectory().toString() + File.separator + strRoot;
              if (true == isSdcardReady()) {
                  if (true == createDirectory(strPath)) {
                      FileUtils.sdcardPath = strPath;
                  }
              } else {
                  // Without mounted storage, strName itself becomes sdcardPath, so it must work as
                  // a path on its own. Past the argument check the method returns true in every
                  // branch, including when createDirectory fails and sdcardPath keeps its old
                  // value.
                  FileUtils.sdcardPath = strName;
              }
          }

          return bRet;
      }

      /**
       * 初始化Logs目录
       *
       * @param sdcardRoot
       *            根目录
       * @return
       */
      private static boolean initLogsPath(String sdcardRoot, String userName)
      {
          if (!new File(sdcardRoot).isDirectory()) {
              createDirectory(sdcardRoot);
          }

          // The logs folder sits directly under the root and userName does not enter the path, so
          // every account shares sdcardRoot/logs.
          String strPath = sdcardRoot + File.separator + "logs";
          File f = new File(strPath);
          if (!f.isDirectory()) {
              createDirectory(strPath);
          }

          FileUtils.logsPath = strPath;

          return true;
      }

      public static void saveJpeg(String strPath, Bitmap bitmap)
      {
          // Writes a JPEG at quality 90 to the full path given; unlike saveBitmap it creates no
          // folders and drops the success flag.
          compressToFile(strPath, bitmap, 90);
      }

      public static String getSdcardPath()
      {
          return FileUtils.sdcardPath;
      }

      public static String getTrackInfoPath()
      {
          return FileUtils.trackInfoPath;
      }

      public static String getAppName()
      {
          // Fixed app folder name; ImageLoader2 builds its external-storage cache paths from it.
          return "ridelog";
      }

      /**
       * 将文件压缩成zip
       *
       * @param sourceFile
       *            源文件
       * @param targetZipFile
       *            目的文件名称: 全路径 e.g. /mnt/sdcard/msj/photo.msj
       * @return 压缩成功则返回true,否则返回false。
       */
      public static boolean zipFile(File sourceFile, String targetZipFile)
      {
          boolean rtn = false;
          if (sourceFile == null || targetZipFile == null)
          {
              return rtn;
          }

          // Only an existing regular file is zipped; a missing source or a directory returns false
          // without touching the target.
          if (true == sourceFile.exists() && false == sourceFile.isDirectory())
          {
              // 删除目标文件，然后再保存
              FileUtils.deleteFile(targetZipFile);
              try
              {
                  ZipOutputStream zipout = new ZipOutputStream(new FileOutputStream(
                          targetZipFile));
                  FileInputStream zipin = new FileInputStream(sourceFile);
                  // The archive holds a single entry named by the source's file name alone, so
                  // unzipping yields e.g. photo.jpg without its parent folders.
                  zipout.putNextEntry(new ZipEntry(sourceFile.getName()));
                  // 记录注释
                  zipout.setComment("www.ridelog.example");

                  byte[] buff = new byte[1024];
                  int countNum = 0;
                  while ((countNum = zipin.read(buff, 0, buff.length)) > 0)
                  {
                      zipout.write(buff, 0, countNum);
                  }
                  // The entry is closed before the streams, and closing zipout writes the
                  // archive's central directory, without which the zip is unreadable.
                  zipout.closeEntry();
                  zipin.close();
                  zipout.close();

                  rtn = true;
              }
              catch (IOException ex)
              {
                  ex.printStackTrace();
              }
          }

          return rtn;
      }

      /**
       * 计算string 的md5值
       *
       * @param str
       * @return
       */
      public static String md5String(String str)
      {
          MessageDigest messageDigest = null;
          String md5String = null;

          try
          {
              messageDigest = MessageDigest.getInstance("MD5");
              // Hashes the string's bytes in the platform default charset, so non-ASCII text can
              // hash differently under another charset; any exception, including one from a null
              // str, yields null.
              messageDigest.update(str.getBytes());

              byte[] md5bytes = messageDigest.digest();
              md5String = bytesToHex(md5bytes);
          } catch (Exception e)
          {
              e.printStackTrace();
          }

          return md5String;
      }

      /**
       * 计算文件的md5值
       *
       * @param file
       * @return
       */
      public static String md5File(File file)
      {
          String md5String = null;

          FileInputStream in = null;
          try
          {
              in = new FileInputStream(file);

              // Feeds the file through the digest in 1 KB reads, so a large file never has to fit
              // in memory; a null or unreadable file yields null, and the stream is closed in
              // finally.
              byte[] buffer = new byte[1024];
              MessageDigest messageDigest = MessageDigest.getInstance("MD5");
              int len;
              while ((len = in.read(buffer)) != -1)
              {
                  messageDigest.update(buffer, 0, len);
              }
              byte[] md5bytes = messageDigest.digest();
              md5String = bytesToHex(md5bytes);

          } catch (Exception e)
          {
              e.printStackTrace();
          } finally
          {
              if (in != null)
              {
                  try
                  {
                      in.close();
                  } catch (IOException e)
                  {
                      e.printStackTrace();
                  }
              }
          }
          return md5String;
      }

      public static String bytesToHex(byte[] bytes)
      {
          final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

          char[] chars = new char[bytes.length * 2];
          int index = 0;
          for (byte b : bytes)
          {
              // Each byte becomes two lowercase hex chars, high nibble first. For 0xA3 (-93 as a
              // byte), b >>> 4 works on the sign-extended int 0xFFFFFFA3 and gives 0x0FFFFFFA; &
              // 0xf keeps 0xA, giving 'a'. b & 0xf is 3, giving '3', so the pair is "a3". A
              // 16-byte MD5 gives 32 chars.
              chars[index++] = HEX_DIGITS[b >>> 4 & 0xf];
              chars[index++] = HEX_DIGITS[b & 0xf];
          }

          return new String(chars);
      }

      /**
       * 初始化用户相关的文件夹
       *
       * @param strAccount
       * @return
       */
      public static boolean initUserPaths(String strAccount)
      {
          boolean bRet = false;
          if (StringUtils.isEmpty(strAccount)) {
              bRet = false;
          } else {
              // Both folders are named by the MD5 hex of the account, and their init results are
              // ignored, so true only means the account was non-empty.
              FileUtils.initDataPath(FileUtils.getRootPath(), FileUtils.md5String(strAccount));
              FileUtils.initCachePath(FileUtils.getRootPath(), FileUtils.md5String(strAccount));
              bRet = true;
          }

          return bRet;
      }

      /**
       * 初始化用户轨迹相关的路径
       *
       * @param strAccount
       * @return
       */
      public static boolean initTrackPaths(String strAccount)
      {
          boolean bRet = false;
          if (StringUtils.isEmpty(strAccount)) {
              bRet = false;
          } else {
              bRet = true;
              // initSdcardPath must have set sdcardPath first; a null root makes new
              // File(sdcardRoot) in the init methods throw.
              FileUtils.initTrackInfoPath(FileUtils.getSdcardPath(), FileUtils.md5String(strAccount));
              FileUtils.initLogsPath(FileUtils.getSdcardPath(), FileUtils.md5String(strAccount));
          }

          return bRet;
      }

      public static boolean saveBitmapToFile(Bitmap bitmap, String path, int quality) {
        if (bitmap != null && !TextUtils.isEmpty(path)) {
          try {
            String dirPath = null;
            // The folder is the text before the last separator and needs an index > 0: "/x/a.jpg"
            // gives "/x", but "a.jpg" (-1) or "/a.jpg" (0) leaves dirPath null, and nothing is
            // written.
            int idx = path.lastIndexOf(File.separator);
            if (idx > 0) {
              dirPath = path.substring(0, idx);
            }

            if (!TextUtils.isEmpty(dirPath)) {
              File file = new File(dirPath);

              if (!file.exists()) {
                file.mkdirs();
              }

              file = new File(path);
              // Any existing file is removed first so the new JPEG replaces it.
              if (file.exists()) {
                file.delete();
              }

              BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));

              bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);

              bos.flush();

              bos.close();
            }

          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        return false;
      }

      public static boolean downloadFile(String url, String path) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {
          File file = new File(path);
          if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();

          }
          try {
            URL _url = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) _url.openConnection();
            // Only the connect step has a timeout (5 s); no read timeout is set here.
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            conn.connect();

            // For an HTTP error status getInputStream throws IOException, which leads to false;
            // otherwise the whole body is copied in 4 KB chunks and true is returned.
            InputStream inStream = conn.getInputStream();
            if (inStream != null) {
              FileOutputStream outStream = new FileOutputStream(path);
              byte buffer[] = new byte[4096];
              int readLength = 0;
              while ((readLength = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, readLength);
              }
              inStream.close();
              if (outStream != null) {
                outStream.close();
              }
              return true;
            }

          } catch (IOException e) {
            e.printStackTrace();
          }

        }
        return false;
      }
      /**
       * 读取 assets 中的文本文件（UTF-8）
       *
       * @return 文件内容；读不到时为 null
       */
      public static String readFile(Context context, String name) {
        try {
          InputStream in = context.getAssets().open(name);
          // All bytes are collected before decoding, so a multi-byte UTF-8 character split across
          // two 4 KB reads still decodes correctly; a missing asset returns null.
          java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
          byte buffer[] = new byte[4096];
          int readLength = 0;
          while ((readLength = in.read(buffer)) > 0) {
            out.write(buffer, 0, readLength);
          }
          in.close();
          return out.toString("UTF-8");
        } catch (IOException e) {
          e.printStackTrace();
        }
        return null;
      }
      /** 是否网络地址（http / https），否则为本地文件路径 */
      public static boolean isRemotePath(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
      }
}
