/*
 * Uploads one file from a request as a multipart HTTP POST and reports the outcome through a
 * response object. run calls upload, which checks the network and the file, optionally zips the
 * file, attaches its MD5 and the compressed request data, sends it with the stored session cookie,
 * and fills the response from the server's JSON reply or from the error. The task's own callback
 * receives each outcome; failed send attempts also go to the global callback first.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.norbenex.client.metadata.ServiceRespHeader;
import com.norbenex.client.metadata.UploadFileRespMsg;
import com.norbenex.client.metadata.UploadFileRqstMsg;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;

public class UploadFileTask extends BaseTask
{
	/**
	 * Log tag for every message this task writes.
	 */
	private  final String 			tag = "UploadFileThreadTask";
	private UploadFileRqstMsg		request;
	private ResponseCallback 		callback;
	
	
	public UploadFileTask(UploadFileRqstMsg rqst, ResponseCallback cb)
	{
		request = rqst;
		callback = cb;
	}
	
	public void run() 
	{
		upload();
	}
	
	private int upload()
	{
		int ret = 0;
		
		UploadFileRespMsg resp = new UploadFileRespMsg(request);
		
		// 网络监控开启并且是无连接网络时，立即返回
		if (NetworkMonitor.getInstance() != null
			&& NetworkMonitor.getInstance().isNetworkAvailable() == false)
		{
			// Offline result: code -1 goes to the callback and upload returns 6.
			resp.setRespCode(-1);
			getCallback().onResponse(resp);
			ret = 6;
		}
		else
		{
			// 开始打印请求通信类型、内容和URL
			Logger.info(tag, "exe | request type:" + request.getRqstType());
			Logger.debug(tag, "exe | request str:" + request.getData());
			Logger.debug(tag, "exe | request URL:" + request.getDstAddress());
			
			// 从请求对象中获取文件路径，文件对象，MD5计算对象。
			String filePathName = request.getFile();
			File file = new File(filePathName);
			String md5 = null;
			String zipname = null;
			
			// 文件不存在时，返回错误码5
			if (file == null || file.exists() == false)
			{
				// Missing source file: code 5, and the callback's own return value becomes the
				// result.
				resp.setRespCode(5);
				ret = getCallback().onResponse(resp);
			}
			else
			{
				Logger.debug(tag, "isZip:" + request.isZip() + ",");
				if (request.isZip())
				{	// 先将文件压缩成ZIP
					// The zip sits beside the source, e.g. "track.dat" becomes "track.dat.zip",
					// and replaces it as the file sent and hashed.
					zipname = filePathName + ".zip";
					Logger.debug(tag, "zipname:" + zipname + ",");
					
					if (FileUtils.zipFile(file, zipname) == false)
					{	
						resp.setRespCode(-1);
						resp.setReason("zip file" + filePathName + "failure");
						return getCallback().onResponse(resp);
					}
					else
					{	// 如果生成的ZIP文件为空或者文件不存在，则直接返回错误码，不继续操作了。
						file = new File(zipname);
						if (file == null || file.exists() == false)
						{
							resp.setRespCode(-1);
							resp.setReason("no zip file" + zipname + "failure");
							return getCallback().onResponse(resp);
						}
						else	// 生成的ZIP文件生效，计算ZIP文件的MD5值
						{
							// The hash is always of the bytes actually sent, zip or original.
							md5 = FileUtils.md5File(file);
						}
					}
				}
				else	// 无需生成ZIP文件直接上传文件时，计算文件的MD5值
				{
					md5 = FileUtils.md5File(file);
				}
				
				boolean isSuccess = false;
				HttpPost httpRequest 	= null;
	
				FileBody fileBody = null;
				MultipartEntity entity 	= null;
				
				HttpClient httpClient = null;

				try
				{
					// first, create http client
					httpClient = RequestSender3.createHttpClient(request.getTimeOut());
					
					// second, post request, packet entity
					httpRequest = RequestSender3.createHttpPost(request.getDstAddress());
					
					fileBody = new FileBody(file);
					entity 	= new MultipartEntity();
					
					// A null MD5 omits that part; the file and Data parts are always added.
					if (md5 != null)
					{
						entity.addPart("MD5", new StringBody(md5));
					}
					entity.addPart("file", fileBody);

					// 对字符串数据先压缩，再按ISO-8859-1编码上传。
					entity.addPart("Data", new StringBody(GzipUtils.compress(request.getData()), Charset.forName("ISO-8859-1")));
	
					httpRequest.setEntity(entity);
					
					// 添加session到header里面
					String session_Id = RequestSender3.getSessionId();
					if (session_Id != null)
					{
						// Reuses the session id RequestSender3 holds, sent as a JSESSIONID cookie.
						httpRequest.setHeader("Cookie", "JSESSIONID=" + session_Id);
						Logger.info(tag, "exe | set sessionID");
					}
					
					HttpResponse httpResponse = httpClient.execute(httpRequest);
	
					int code = httpResponse.getStatusLine().getStatusCode();
					
					// Only HTTP 200 counts as success; the response code then comes from the
					// server's JSON header, even if that reports an error.
					if (200 == code)
					{
						String strResult = EntityUtils.toString(httpResponse.getEntity());
						
						Header contentEncoding = httpResponse.getFirstHeader("Content-Encoding");
						// The body is decompressed only when the server marks it gzip-encoded.
						if (contentEncoding != null
							&& contentEncoding.getValue().equalsIgnoreCase("gzip"))
						{
							strResult = GzipUtils.decompress(strResult);
						}
						
						ServiceRespHeader serveResp = new ServiceRespHeader();
						
						JsonUtil.fillHeader(strResult, serveResp);
						
						resp.setRespCode(serveResp.getReturnCode());
						resp.setReason(serveResp.getReturnMsg());
						resp.setStrData(JsonUtil.extractBody(strResult));
						
						Logger.info(tag, "exe | Upload file successful! code:"
										+ serveResp.getReturnCode() + ",msg:"
										+ resp.getReason() + "data:"
										+ resp.getStrData());		
						
						isSuccess = true;
					}
					else
					{
						Logger.error(tag, "exe | http respcode:" + code + ","
								+ httpResponse.getStatusLine().toString());
						
						// Non-200: the HTTP status, such as 500, becomes the response code and the
						// status line the reason.
						resp.setRespCode(code);
						resp.setReason(httpResponse.getStatusLine().toString());
						isSuccess = false;
					}
				} 
				catch (ConnectionPoolTimeoutException e) 
				{
					// Every exception path sets code -1 and the exception text as reason; only the
					// log line differs.
					Logger.info(tag, "exe | ConnectionPoolTimeoutException:" + e.toString());
					
					resp.setRespCode(-1);
					resp.setReason(e.toString());
					
					e.printStackTrace();
				} 
				catch (org.apache.http.client.ClientProtocolException e)
				{
					Logger.info(tag, "exe | HttpException:" + e.toString());
					
					resp.setRespCode(-1);
					resp.setReason(e.toString());
					
					e.printStackTrace();
				}
				catch(JSONException e)
				{
					Logger.info(tag, "exe | JSONException:" + e.toString());
					
					resp.setRespCode(-1);
					resp.setReason(e.toString());
					
					e.printStackTrace();					
				}
				catch (Exception e) 
				{
					Logger.error(tag, "exe | network exception:" + e.getMessage());
					
					resp.setRespCode(-1);
					resp.setReason(e.toString());

					e.printStackTrace();
				}
				finally
				{
					// When zipping, file points at the temporary zip, so only the zip is deleted
					// and the source stays.
					if (request.isZip() && file != null
						&& file.exists() && file.isFile())
					{
						file.delete();
					}
				}

				// The global callback hears every unsuccessful send before the task's callback.
				if (isSuccess == false
					&& RequestSender3.getGlobalCallback() != null)
				{
					RequestSender3.getGlobalCallback().onResponse(resp);
				}
				
				if (httpClient != null)
				{
					// Shutting down the connection manager frees this client's connections, since
					// each upload makes its own client.
					httpClient.getConnectionManager().shutdown();
				}
			
				if (getCallback() != null)
				{
					getCallback().onResponse(resp);
				}
			}
		}
		
		// Returns 0 for any attempt that reached the HTTP stage, whatever its outcome.
		return ret;
	}
	
	public ResponseCallback getCallback()
	{
		return this.callback;
	}
}
