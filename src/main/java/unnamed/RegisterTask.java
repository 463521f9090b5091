/*
 * Sends a registration as a multipart POST: the gzip-compressed request data goes in a "Data"
 * part, and when the request has an icon file whose MD5 can be computed, the digest and the file
 * are attached as "MD5" and "file" parts. No session cookie is sent or captured. The reply is
 * decompressed when marked gzip and parsed by JsonUtil into the return code, message and body of
 * one SendDataRespMsg. That message goes to the global listener only when an HTTP 200 reply
 * carries a nonzero return code, and then to the task's callback if one is set; network and parse
 * failures become respCode -1.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.norbenex.client.metadata.RegisterRqstMsg;
import com.norbenex.client.metadata.SendDataRespMsg;
import com.norbenex.client.metadata.ServiceRespHeader;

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

public class RegisterTask extends BaseTask
{

    private final String tag = "RegisterThreadTask";
    private RegisterRqstMsg request;
    private ResponseCallback callback;

    public RegisterTask(RegisterRqstMsg registerrqstmsg, ResponseCallback responsecallback)
    {
        request = registerrqstmsg;
        callback = responsecallback;
    }

    @Override
    public void run()
    {
        executeRegister();
    }

    /**
     * Returns 4 when the network monitor reports no connection, after telling the callback with
     * respCode -1, and otherwise returns 0 after the callbacks have run. The offline code here is
     * 4, where the login and upload tasks return 6.
     */
    private int executeRegister()
    {
    	
    	int i = 0;
    	SendDataRespMsg senddatarespmsg = new SendDataRespMsg(request);

    	//Check Network
        if (NetworkMonitor.getInstance() != null && !NetworkMonitor.getInstance().isNetworkAvailable())
        {
            senddatarespmsg.setRespCode(-1);
            getCallback().onResponse(senddatarespmsg);
            return 4;
        }

        Logger.debug("RegisterThreadTask", (new StringBuilder("exe | request type:")).append(request.getRqstType()).toString());
        Logger.info("RegisterThreadTask", (new StringBuilder("exe | request str:")).append(request.getData()).toString());
        Logger.info("RegisterThreadTask", (new StringBuilder("exe | request URL:")).append(request.getDstAddress()).toString());
        
        // false means the global callback is also notified
        boolean flag = true;
        HttpClient httpClient = null;
        
        try {
        	// The request's timeout becomes the socket read timeout, with 0 meaning 10 s; the
        	// client is shut down after the exchange.
        	httpClient = RequestSender3.createHttpClient(request.getTimeOut());
        	
        	HttpPost httppost = RequestSender3.createHttpPost(request.getDstAddress());
            MultipartEntity mpEntity = new MultipartEntity();
            // ISO-8859-1 maps each char from 0 to 255 to one byte, so the compressed string is
            // written one char per byte.
            mpEntity.addPart("Data", new StringBody(GzipUtils.compress(request.getData()),Charset.forName("ISO-8859-1")));
          
            // An icon whose MD5 comes back null is left out, and the registration is still sent
            // with only the Data part; when attached, the MD5 part comes before the file part.
            if (request.getIcon() != null) {
                String md5 = FileUtils.md5File(request.getIcon());
                if (md5 != null) {
                    FileBody fileBody = new FileBody(request.getIcon());
                    mpEntity.addPart("MD5",new StringBody(md5));
                    mpEntity.addPart("file", fileBody);
                }
            }

            httppost.setEntity(mpEntity);
            // The request is executed without an HttpContext or a Cookie header, so it carries no
            // stored session.
            HttpResponse httpresponse = httpClient.execute(httppost);
            
            int j = httpresponse.getStatusLine().getStatusCode();
            if (j == 200)
            {
                String _str = EntityUtils.toString(httpresponse.getEntity());
                Header c_header = httpresponse.getFirstHeader("Content-Encoding");
                if (c_header != null && c_header.getValue().equalsIgnoreCase("gzip")){
                	_str = GzipUtils.decompress(_str);
                }

                Logger.debug("RegisterThreadTask", (new StringBuilder("exe | http respcode:200,")).append(_str).toString());
                ServiceRespHeader serviceresphead = new ServiceRespHeader();
                JsonUtil.fillHeader(_str, serviceresphead);
                senddatarespmsg.setRespCode(serviceresphead.getReturnCode());
                senddatarespmsg.setReason(serviceresphead.getReturnMsg());
                senddatarespmsg.setStrData(JsonUtil.extractBody(_str));
                
                // Example: return code 0 keeps flag true, so only the task's callback is told; a
                // nonzero code clears flag, so the global listener receives the same message
                // first.
                if (serviceresphead.getReturnCode() != 0)
                    flag = false;
                else
                    flag = true;
                
            } else
            {
                // A non-200 status leaves flag true, so unlike MultiUploadFileTask the global
                // listener is not told of HTTP errors.
                Logger.error("RegisterThreadTask", (new StringBuilder("exe | http respcode:")).append(j).append(",").append(httpresponse.getStatusLine().toString()).toString());
                senddatarespmsg.setRespCode(j);
                senddatarespmsg.setReason(httpresponse.getStatusLine().toString());
            }
        	
		} catch (ConnectionPoolTimeoutException e) {
			// Every handler sets respCode -1 with the exception text and leaves flag true, so only
			// the task's callback learns of the failure.
			Logger.debug("RegisterThreadTask", (new StringBuilder("exe | ConnectionPoolTimeoutException:")).append(e.toString()).toString());
            senddatarespmsg.setRespCode(-1);
            senddatarespmsg.setReason(e.toString());
            e.printStackTrace();
		} catch (org.apache.http.client.ClientProtocolException e) {
			Logger.debug("RegisterThreadTask", (new StringBuilder("exe | HttpException:")).append(e.toString()).toString());
            senddatarespmsg.setRespCode(-1);
            senddatarespmsg.setReason(e.toString());
            e.printStackTrace();
		} catch (JSONException e) {
			Logger.debug("RegisterThreadTask", (new StringBuilder("exe | JSONException:")).append(e.toString()).toString());
            senddatarespmsg.setRespCode(-1);
            senddatarespmsg.setReason(e.toString());
            e.printStackTrace();
		} catch (Exception e) {
			Logger.error("RegisterThreadTask", (new StringBuilder("exe | network exception:")).append(e.getMessage()).toString());
            senddatarespmsg.setRespCode(-1);
            senddatarespmsg.setReason(e.toString());
            e.printStackTrace();
		} 
        
        // The client is shut down before either callback runs.
        if (httpClient != null)
            httpClient.getConnectionManager().shutdown();
        if (!flag && RequestSender3.getGlobalCallback() != null)
            RequestSender3.getGlobalCallback().onResponse(senddatarespmsg);
        if (getCallback() != null)
            getCallback().onResponse(senddatarespmsg);
        return i;
    }

    public ResponseCallback getCallback()
    {
        return callback;
    }

}
