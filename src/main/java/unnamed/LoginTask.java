/*
 * Performs a login as one HTTP POST when run: it checks that the network is available, sends the
 * gzip-compressed request data in a multipart "Data" part, and saves the server's JSESSIONID
 * cookie into RequestSender3's shared session id, which MultiUploadFileTask later sends as a
 * Cookie header. The reply is decompressed when marked gzip, split by JsonUtil into a return code,
 * a message and a body, and copied into one SendDataRespMsg. The global listener receives that
 * message only when the server reports a nonzero return code; the task's own callback then
 * receives it if one is set.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.norbenex.client.metadata.LoginRqstMsg;
import com.norbenex.client.metadata.SendDataRespMsg;
import com.norbenex.client.metadata.SendDataRqstMsg;
import com.norbenex.client.metadata.ServiceRespHeader;

import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class LoginTask extends BaseTask
{

    private final String tag = "LoginThreadTask";
    private LoginRqstMsg request;
    private ResponseCallback callback;

    /**
     * Only stores the request and callback; RequestSender3.sendLogin builds the task with the
     * sender's current callback and hands it to a DataCallback, which calls run().
     */
    public LoginTask(LoginRqstMsg loginrqstmsg, ResponseCallback responsecallback)
    {
        request = loginrqstmsg;
        callback = responsecallback;
    }

    /**
     * The status code from executeRequest is dropped, so callers learn the outcome only through
     * the callbacks.
     */
    @Override
    public void run()
    {
        executeRequest();
    }

    /**
     * Returns 6 when the NetworkMonitor reports no network, after telling the callback with
     * respCode -1, and otherwise returns 0 once the callbacks have run. With no NetworkMonitor
     * instance the check is skipped and the request is attempted.
     */
    private int executeRequest()
    {
        int i;
        SendDataRespMsg senddatarespmsg;
        int j;
        ServiceRespHeader serviceresphead;
        // i is reused below as the index into the cookie list, so it must start at 0.
        i = 0;
        // 0 means the global callback is also notified
        j = 1;
        // One response object is filled in on every path and is the message that both callbacks
        // receive.
        senddatarespmsg = new SendDataRespMsg(getRequest());
        if (NetworkMonitor.getInstance() != null && !NetworkMonitor.getInstance().isNetworkAvailable())
        {
            senddatarespmsg.setRespCode(-1);
            getCallback().onResponse(senddatarespmsg);
            return 6;
        }
        Logger.debug("LoginThreadTask", (new StringBuilder("exe | request type:")).append(getRequest().getRqstType()).toString());
        Logger.info("LoginThreadTask", (new StringBuilder("exe | request str:")).append(getRequest().getData()).toString());
        Logger.info("LoginThreadTask", (new StringBuilder("exe | request URL:")).append(getRequest().getDstAddress()).toString());
        HttpClient httpClient = null;
        
        try {
        	
            // Each login gets its own client, and its connection manager is shut down after the
            // call; the request's timeout becomes the socket read timeout, and 0 means 10 s.
            httpClient = RequestSender3.createHttpClient(request.getTimeOut());
      
        HttpPost httppost = RequestSender3.createHttpPost(getRequest().getDstAddress());
          
        MultipartEntity mpEntity = new MultipartEntity();
        // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so the compressed string is
        // written one char per byte.
        mpEntity.addPart("Data", new StringBody(GzipUtils.compress(getRequest().getData()),Charset.forName("ISO-8859-1")));
        httppost.setEntity(mpEntity);
        // A fresh cookie store, bound through the HttpContext, collects only the cookies this
        // response sets, which is how the JSESSIONID is read back; no earlier session id is sent
        // with the login.
        BasicCookieStore cookieStore = new BasicCookieStore();
        HttpContext httpContext = new BasicHttpContext();
        httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
        HttpResponse httpresponse = httpClient.execute(httppost, httpContext);
        int i1 = httpresponse.getStatusLine().getStatusCode();
        if (i1 == 200)
            {
                // The first JSESSIONID cookie is stored globally and the loop stops; if none is
                // present, the previously stored session id is left unchanged.
                for (List cookies = cookieStore.getCookies(); i < cookies.size(); i++)
                    if ("JSESSIONID".equals(((org.apache.http.cookie.Cookie)cookies.get(i)).getName()))
                    {
                        String strsession = ((org.apache.http.cookie.Cookie)cookies.get(i)).getValue();
                        Logger.debug("LoginThreadTask", "exe | Sessoin received");
                        RequestSender3.setSessionId(strsession);
                        break;
                    }

                // The body is read as text before decompression, so GzipUtils.decompress works on
                // a String, not on raw bytes.
                String strresult = EntityUtils.toString(httpresponse.getEntity());
                Header c_header = httpresponse.getFirstHeader("Content-Encoding");
                if (c_header != null && c_header.getValue().equalsIgnoreCase("gzip"))
                    strresult = GzipUtils.decompress(strresult);
                Logger.info("LoginThreadTask", (new StringBuilder("exe | strresult:")).append(strresult).toString());
                serviceresphead = new ServiceRespHeader();
                // A JSONException raised while parsing is caught below and becomes respCode -1,
                // with the exception text as the reason.
                JsonUtil.fillHeader(strresult, serviceresphead);
                senddatarespmsg.setRespCode(serviceresphead.getReturnCode());
                senddatarespmsg.setReason(serviceresphead.getReturnMsg());
                senddatarespmsg.setStrData(JsonUtil.extractBody(strresult));
                // Example: return code 0 keeps j at 1, so only the task's callback hears of the
                // success; any nonzero code, say 1, sets j to 0, and the global listener gets the
                // message as well.
                if (serviceresphead.getReturnCode() != 0)
                    j = 0;
                else
                    j = 1;
                Logger.debug("LoginThreadTask", (new StringBuilder("exe | respcode:")).append(senddatarespmsg.getRespCode()).toString());
                Logger.debug("LoginThreadTask", (new StringBuilder("exe | reason:")).append(senddatarespmsg.getReason()).toString());
                Logger.debug("LoginThreadTask", (new StringBuilder("exe | resp data:")).append(senddatarespmsg.getStrData()).toString());
            } else {
                // A non-200 status is reported as the HTTP code itself, for example respCode 500
                // with the status line as the reason; j stays 1, so the global listener is not
                // told.
                Logger.error("LoginThreadTask", (new StringBuilder("exe | http respcode:")).append(i1).append(",").append(httpresponse.getStatusLine().toString()).toString());
                senddatarespmsg.setRespCode(i1);
                senddatarespmsg.setReason(httpresponse.getStatusLine().toString());
                j = 1;
            }
        	
		} catch (ConnectionPoolTimeoutException e) {
			  // j changes only after the reply is fully parsed, so a failure while sending or
			  // parsing leaves it at 1, and only the task's callback learns of it.
			  Logger.debug("LoginThreadTask", (new StringBuilder("exe | ConnectionPoolTimeoutException:")).append(e.toString()).toString());
              senddatarespmsg.setRespCode(-1);
              senddatarespmsg.setReason(e.toString());
              e.printStackTrace();
		} catch (org.apache.http.client.ClientProtocolException e) {
			Logger.debug("LoginThreadTask", (new StringBuilder("exe | HttpException:")).append(e.toString()).toString());
            senddatarespmsg.setRespCode(-1);
            senddatarespmsg.setReason(e.toString());
			e.printStackTrace();
		} catch (JSONException e) {
			Logger.debug("LoginThreadTask", (new StringBuilder("exe | JSONException:")).append(e.toString()).toString());
            senddatarespmsg.setRespCode(-1);
            senddatarespmsg.setReason(e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			Logger.error("LoginThreadTask", (new StringBuilder("exe | network exception:")).append(e.getMessage()).toString());
            senddatarespmsg.setRespCode(-1);
            senddatarespmsg.setReason(e.toString());
			e.printStackTrace();
		} 
        // The client is shut down before the callbacks run, whatever the outcome.
        if (httpClient != null)
            httpClient.getConnectionManager().shutdown();
        if (j == 0 && RequestSender3.getGlobalCallback() != null)
            RequestSender3.getGlobalCallback().onResponse(senddatarespmsg);
        if (getCallback() != null)
            getCallback().onResponse(senddatarespmsg);
        return 0;
    }

    /**
     * Declared as SendDataRqstMsg, so LoginRqstMsg must be a subtype of it for this return to
     * compile.
     */
    public SendDataRqstMsg getRequest()
    {
        return request;
    }

    public ResponseCallback getCallback()
    {
        return callback;
    }
}
