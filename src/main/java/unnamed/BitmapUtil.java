package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载工具类。
 *
 */
public class BitmapUtil {

	
	/**
	 * 加载assets目录下的图片
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static Bitmap loadAssetBitmap(Context context, String fileName){
		Bitmap bitmap = null;
		InputStream inputStream = null;
		if (context == null || TextUtils.isEmpty(fileName))
		{
			return bitmap;
		}
		
		try
		{
			inputStream = context.getResources().getAssets().open(fileName);
			bitmap = decodeStream(inputStream);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				
			}
		}

		
		return bitmap;
	}
	
	/**
	 * 从输入流解码图片。
	 * @param inputStream
	 * @return
	 */
	public static Bitmap decodeStream(InputStream inputStream) {
		Bitmap bitmap = null;
		if (inputStream != null) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				byte[] data = readAllBytes(inputStream);
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, options);
				options = applySampleSize(options);
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
	
	/**
	 * 读取图片边界。
	 * @param uri         图片路径
	 * @param resolver    解析者
	 * @return BitmapFactory.Options
	 */
	public static Options readBounds (Uri uri, ContentResolver resolver) {
		BitmapFactory.Options options = null;
		InputStream is = null;
		try {
			is = resolver.openInputStream(Uri.parse(uri.toString()));
			byte[] data = readAllBytes(is);
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
		}catch(Exception e){
			e.printStackTrace();
		}
		if(is != null){
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return options;
	}
	
	
	
	/**
	 * 加载图片，并限制到合适的大小。
	 * @param uri              URI对象，如/sdcard/img.jpeg
	 * @param resolver         解析器
	 * @return  可能为NULL的Bitmap。
	 */
	public static Bitmap loadBitmap(Uri uri,ContentResolver resolver){
		Bitmap ret = null;
		if(uri == null || resolver == null)return ret;
		
		InputStream is = null;
		try {
			is = resolver.openInputStream(Uri.parse(uri.toString()));
			byte[] data = readAllBytes(is);
			if(data != null){
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, options);
				options = applySampleSize(options);
				ret = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(is != null) try {is.close();} catch (IOException e) {e.printStackTrace();}
		}
		return ret;
	}
	
	/**
	 * 加载图片，并缩放到指定宽度，高度自适应。
	 * @param uri              URI对象，如/sdcard/img.jpeg
	 * @param resolver         解析器
	 * @param scaledWidth      指定宽度
	 * @return  可能为NULL的Bitmap。
	 */
	public static Bitmap loadScaledBitmap(Uri uri,ContentResolver resolver,int scaledWidth){
		Bitmap ret = null;
		if(uri == null || resolver == null)return ret;
		
		InputStream is = null;
		try {
			is = resolver.openInputStream(Uri.parse(uri.toString()));
			byte[] data = readAllBytes(is);
			if(data != null){
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, options);
				
				int width = options.outWidth;
				options = applySampleSize(options);
				options.inSampleSize =(int) Math.ceil((float)width / scaledWidth);
				
				//按指定宽度计算采样率后解码
				ret = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(is != null) try {is.close();} catch (IOException e) {e.printStackTrace();}
		}
		return ret;
	}
	
	/**
	 * 应用图片大小。
	 * @param options          BitmapFactory.Options
	 * @return Bitmap.NULL或有效的Options
	 */
	private static Options applySampleSize(Options options){
		Options ops = null;
		if(options != null){
			ops = options;
			int maxNumOfPixels = BitmapUtils.getScreenWidth() * BitmapUtils.getScreenHeight();
			int sampleSize = computeSampleSize(options, -1, maxNumOfPixels);
			Logger.info("BitmapUtil", "sampleSize=" + sampleSize);
			
			ops.inSampleSize = sampleSize;
	        ops.inJustDecodeBounds = false;
	        ops.inPreferredConfig = Bitmap.Config.RGB_565;
	        ops.inPurgeable = true;
	        ops.inInputShareable = true;
		}
		return ops;
	}
	
	
	private static int computeSampleSize(Options options,int  minSideLength, int maxNumOfPixels) {
		//检测图片的宽高，做相应的缩放
		int initialSize = computeRawSampleSize(options, minSideLength, maxNumOfPixels);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	private static int computeRawSampleSize(Options options,
			int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;

		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math
				.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(
				Math.floor(w / minSideLength), Math.floor(h / minSideLength));

		if (upperBound < lowerBound) {
			return lowerBound;
		}

		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			// 按照像素调整采样率
			return lowerBound;
		}else {
			return upperBound;
		}
	}
	
	/**
	 * 读取流中所有字节。
	 * @param is        InputStream流。
	 * @return byte[]
	 * @throws IOException
	 */
	private static byte[] readAllBytes(InputStream is) throws IOException{
		byte[] buf = new byte[1024];
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		int size = 0;
		while((size = is.read(buf)) != -1){
			bao.write(buf, 0, size);
		}
		
		byte[] data = bao.toByteArray();
		bao.close();
		is.close();
		
		return data;
	}
}
