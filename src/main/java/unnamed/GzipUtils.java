/*
 * Round-trips strings through GZIP. compress encodes the text as UTF-8, gzips it and packs the
 * bytes into a String, one char per byte; decompress reverses those steps. Null or empty input is
 * returned as is.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    /**
     * 字符串的压缩
     *
     * @param str 待压缩的字符串
     * @return 返回压缩后的字符串
     */
	public static String compress(String str)  {
	if (str == null || str.length() == 0) {
		return str;
	}
	try {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(str.getBytes("utf-8"));
		gzip.close();
		// ISO-8859-1 maps each byte 0–255 to exactly one char and back, so the compressed bytes
		// survive being held in a String.
		return out.toString("ISO-8859-1");
	} catch (IOException e) {
		// Fixing T to RuntimeException lets the checked IOException escape unwrapped, so callers
		// see the original exception type.
		throw GzipUtils.<RuntimeException>rethrowUnchecked(e);
	}
	}
	
	/** 
	 * 字符串的解压 
	 * @param str 对字符串解压 
	 * @return 返回解压缩后的字符串 
	 */
	public static String decompress(String str) {
	if (str == null || str.length() == 0) {
		return str;
	}
	try {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
		GZIPInputStream ginzip = new GZIPInputStream(in);

		byte[] buffer = new byte[256];
		int offset = -1;
		while ((offset = ginzip.read(buffer)) >= 0) {
			out.write(buffer, 0, offset);
		}

		str = out.toString("utf-8");
	} catch (IOException e) {
		throw GzipUtils.<RuntimeException>rethrowUnchecked(e);
	}

	return str;
	}

	// 不声明受检异常而原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast is unchecked, so no ClassCastException is raised at runtime.
		throw (T) thrown;
	}
	
}
