/*
 * Uploads one or more local files together with gzip-compressed request data in a single multipart
 * POST, sending the session id that LoginTask stored as a JSESSIONID cookie. Each entry of the
 * request's path map becomes a file part named by its key; an empty map or a missing file ends the
 * task with respCode 5 before anything is sent. The reply is decompressed when marked gzip, parsed
 * by JsonUtil into return code, message and body, and delivered as an UploadFileRespMsg. Unlike
 * the login and register tasks, this task tells the global listener whenever the exchange did not
 * return HTTP 200 or threw, whatever the server's return code.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.norbenex.client.metadata.MultiUploadFileRqstMsg;
import com.norbenex.client.metadata.ServiceRespHeader;
import com.norbenex.client.metadata.UploadFileRespMsg;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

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

public class MultiUploadFileTask extends BaseTask
{

    private final String tag = "MultiUploadFileThreadTask";
    private MultiUploadFileRqstMsg request;
    private ResponseCallback callback;

    /**
     * Only stores the request and callback; RequestSender3.sendMultiFiles creates the task and
     * hands it to a DataCallback, which calls run().
     */
    public MultiUploadFileTask(MultiUploadFileRqstMsg multiuploadfilerqstmsg, ResponseCallback responsecallback)
    {
        request = multiuploadfilerqstmsg;
        callback = responsecallback;
    }

    @Override
    public void run()
    {
        // The result code is dropped, so outcomes reach callers only through the callbacks.
        executeUpload();
    }

    /**
     * Returns 6 when no network is reported, returns the callback's own return value when the file
     * paths are rejected with respCode 5, and returns 0 after an attempted upload.
     */
    private int executeUpload()
    {
        int i;
        UploadFileRespMsg uploadfilerespmsg;
        
        i = 0;
        // The offline response carries only respCode -1 with no reason, and the global listener is
        // not told.
        if (NetworkMonitor.getInstance() != null && !NetworkMonitor.getInstance().isNetworkAvailable())
        {
        	uploadfilerespmsg = new UploadFileRespMsg(request);
            uploadfilerespmsg.setRespCode(-1);
            getCallback().onResponse(uploadfilerespmsg);
            return 6;
        }
        uploadfilerespmsg = new UploadFileRespMsg(request);
        Logger.debug("MultiUploadFileThreadTask", (new StringBuilder("exe | request type:")).append(request.getRqstType()).toString());
        Logger.info("MultiUploadFileThreadTask", (new StringBuilder("exe | request str:")).append(request.getData()).toString());
        Logger.info("MultiUploadFileThreadTask", (new StringBuilder("exe | request URL:")).append(request.getDstAddress()).toString());
        // A null or empty path map is rejected with respCode 5 before any client is created, and
        // only the task's callback is told.
        if (request.getMutilFilePath() == null || request.getMutilFilePath().isEmpty()) {
            uploadfilerespmsg.setRespCode(5);
            return getCallback().onResponse(uploadfilerespmsg);
        }
            
        HttpClient httpClient1 = null;
        // flag records whether HTTP 200 came back; every exception and non-200 status leaves it
        // false, and a false flag is what triggers the global listener below.
        boolean flag = false;
        try {
        	
        	httpClient1 = RequestSender3.createHttpClient(request.getTimeOut());
        	
        	HttpPost httppost = RequestSender3.createHttpPost(request.getDstAddress());
            MultipartEntity reqEntity = new MultipartEntity();
            java.util.Map.Entry entry;
            String s;
            FileBody filebody;
            // The for-update clause adds a part only after the body has run, so each entry is
            // checked for existence before its FileBody is attached under the map key. Example: an
            // entry photo to a.jpg gives a part named photo that holds that file.
            for (Iterator iterator = request.getMutilFilePath().entrySet().iterator(); iterator.hasNext(); reqEntity.addPart((String)entry.getKey(), filebody))
            {
                entry = (java.util.Map.Entry)iterator.next();
                s = (String)entry.getValue();
                File file = new File(s);
                // The first missing file stops the whole upload with respCode 5, even if the other
                // files exist, and the request is never sent.
                if (!file.exists())
                {
                    uploadfilerespmsg.setRespCode(5);
                    return getCallback().onResponse(uploadfilerespmsg);
                }
                filebody = new FileBody(file);
            }

            // The Data part follows all the file parts; ISO-8859-1 maps each char from 0 to 255 to
            // one byte.
            reqEntity.addPart("Data", new StringBody(GzipUtils.compress(request.getData()),Charset.forName("ISO-8859-1")));
            httppost.setEntity(reqEntity);
            // This client has no cookie store, so the id saved by LoginTask is sent as a raw
            // Cookie header; after clearSessionId the value is null and the header is left out.
            String strSession = RequestSender3.getSessionId();
            if (strSession != null)
            {
                httppost.setHeader("Cookie", (new StringBuilder("JSESSIONID=")).append(strSession).toString());
                Logger.debug("MultiUploadFileThreadTask", "exe | set sessionID");
            }
            HttpResponse httpresponse = httpClient1.execute(httppost);
            int j = httpresponse.getStatusLine().getStatusCode();
            // Any 200 counts as success here, even when the server's return code reports an error,
            // so in that case the global listener is not told.
            if (200 == j)
                {
                    String str = EntityUtils.toString(httpresponse.getEntity());
                    Header c_header = httpresponse.getFirstHeader("Content-Encoding");
                    if (c_header != null && c_header.getValue().equalsIgnoreCase("gzip"))
                        str = GzipUtils.decompress(str);
                    ServiceRespHeader serviceresphead = new ServiceRespHeader();
                    JsonUtil.fillHeader(str, serviceresphead);
                    uploadfilerespmsg.setRespCode(serviceresphead.getReturnCode());
                    uploadfilerespmsg.setReason(serviceresphead.getReturnMsg());
                    uploadfilerespmsg.setStrData(JsonUtil.extractBody(str));
                    flag = true;
                    Logger.debug("MultiUploadFileThreadTask", (new StringBuilder("exe | Upload file successful! code:")).append(serviceresphead.getReturnCode()).append(",msg:").append(uploadfilerespmsg.getReason()).append("data:").append(uploadfilerespmsg.getStrData()).toString());
                } else {
                    Logger.error("MultiUploadFileThreadTask", (new StringBuilder("exe | http respcode:")).append(j).append(",").append(httpresponse.getStatusLine().toString()).toString());
                    // A non-200 status is reported as the HTTP code itself, for example respCode
                    // 500 with the status line as the reason.
                    uploadfilerespmsg.setRespCode(j);
                    uploadfilerespmsg.setReason(httpresponse.getStatusLine().toString());
                    flag = false;
                }
        	
		} catch (ConnectionPoolTimeoutException e) {
			 // Every handler sets respCode -1 with the exception text and leaves flag false, so
			 // the global listener also receives these failures.
			 Logger.debug("MultiUploadFileThreadTask", (new StringBuilder("exe | ConnectionPoolTimeoutException:")).append(e.toString()).toString());
	            uploadfilerespmsg.setRespCode(-1);
	            uploadfilerespmsg.setReason(e.toString());
	            e.printStackTrace();
		} catch (org.apache.http.client.ClientProtocolException e) {
			Logger.debug("MultiUploadFileThreadTask", (new StringBuilder("exe | HttpException:")).append(e.toString()).toString());
            uploadfilerespmsg.setRespCode(-1);
            uploadfilerespmsg.setReason(e.toString());
            e.printStackTrace();
		} catch (JSONException e) {
			Logger.debug("MultiUploadFileThreadTask", (new StringBuilder("exe | JSONException:")).append(e.toString()).toString());
            uploadfilerespmsg.setRespCode(-1);
            uploadfilerespmsg.setReason(e.toString());
            e.printStackTrace();
		} catch (Exception e) {
			Logger.error("MultiUploadFileThreadTask", (new StringBuilder("exe | network exception:")).append(e.getMessage()).toString());
            uploadfilerespmsg.setRespCode(-1);
            uploadfilerespmsg.setReason(e.toString());
            e.printStackTrace();
		}
        // The global listener is called before the client is shut down, and the task's callback
        // after it.
        if (!flag && RequestSender3.getGlobalCallback() != null)
            RequestSender3.getGlobalCallback().onResponse(uploadfilerespmsg);
        if (httpClient1 != null)
            httpClient1.getConnectionManager().shutdown();
        if (getCallback() != null)
            getCallback().onResponse(uploadfilerespmsg);
        // i is never changed after it is set, so an attempted upload returns 0.
        return i;
    }

    public ResponseCallback getCallback()
    {
        return callback;
    }


}
