/*
 * Entry point for sending requests: each send method checks that the request has a destination
 * address and data, wraps it in the matching task with this sender's current callback, and hands
 * the task to the DataCallback from SessionManager. Static state is shared by all tasks: the
 * session id that LoginTask stores and MultiUploadFileTask sends as a cookie, and a global
 * ClientListener that tasks call in the error cases each one defines. The static factories build
 * the per-request HttpClient and HttpPost with fixed timeouts, a retry handler, UTF-8 parameters
 * and gzip headers.
 */
package unnamed;

import com.norbenex.client.metadata.LoginRqstMsg;
import com.norbenex.client.metadata.MultiUploadFileRqstMsg;
import com.norbenex.client.metadata.RegisterRqstMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.SendDataRqstMsg;
import com.norbenex.client.metadata.UploadFileRqstMsg;

import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class RequestSender3 implements RequestSender2
{

    /**
     * Shared by every sender and task, and guarded by the class lock in its three accessors;
     * clearSessionId sets it to null, which makes upload tasks skip the Cookie header.
     */
    private static String sessionId = "";
    /**
     * Each task copies this callback when it is created, so a later setListener call has no effect
     * on tasks already dispatched.
     */
    private ResponseCallback callback;
    /**
     * A single listener for all senders, read by tasks without the class lock.
     */
    private static ClientListener globalCallback;

    public static void setSessionId(String strSessionId)
    {
        synchronized (RequestSender3.class)
        {
            sessionId = strSessionId;
        }
    }

    public static String getSessionId()
    {
        synchronized (RequestSender3.class)
        {
            return sessionId;
        }
    }

    public static void clearSessionId()
    {
        synchronized (RequestSender3.class)
        {
            sessionId = null;
        }
    }

    @Override
    public int setListener(ResponseCallback responsecallback)
    {
        callback = responsecallback;
        return 0;
    }

    public ResponseCallback getCallback()
    {
        return callback;
    }

    public static ClientListener getGlobalCallback() {
		return globalCallback;
	}

	/**
	 * Replaces the listener for every sender and always returns 0; tasks check for null before
	 * calling it, so passing null turns global notification off.
	 */
	public static int setGlobalCallback(ClientListener globalCallback) {
		RequestSender3.globalCallback = globalCallback;
		return 0;
	}

	/**
	 * Returns 1 for an invalid request and 0 otherwise; 0 is also returned when SessionManager has
	 * no DataCallback, in which case the task is created but never run. The other send methods
	 * follow the same pattern.
	 */
	@Override
	public int sendRegister(RegisterRqstMsg registerrqstmsg)
    {
        if (isValidRequest(registerrqstmsg))
        {
            DataCallback datacallback = SessionManager.getDataCallback();
            BaseTask requestcallback = new RegisterTask(registerrqstmsg, getCallback());
            if (datacallback != null)
                datacallback.dispatch(requestcallback);
            return 0;
        } else
        {
            return 1;
        }
    }

    /**
     * A dispatched LoginTask updates the shared session id when the reply sets a JSESSIONID
     * cookie.
     */
    @Override
    public int sendLogin(LoginRqstMsg loginrqstmsg)
    {
        if (isValidRequest(loginrqstmsg))
        {
            DataCallback datacallback = SessionManager.getDataCallback();
            BaseTask requestcallback = new LoginTask(loginrqstmsg, getCallback());
            if (datacallback != null)
                datacallback.dispatch(requestcallback);
            return 0;
        } else
        {
            return 1;
        }
    }

    @Override
    public int sendData(SendDataRqstMsg senddatarqstmsg)
    {
        if (isValidRequest(senddatarqstmsg))
        {
            DataCallback datacallback = SessionManager.getDataCallback();
            BaseTask requestcallback = new SendDataTask(senddatarqstmsg, getCallback());
            if (datacallback != null)
                datacallback.dispatch(requestcallback);
            return 0;
        } else
        {
            return 1;
        }
    }

    @Override
    public int sendFile(UploadFileRqstMsg uploadfilerqstmsg)
    {
        if (isValidRequest(uploadfilerqstmsg))  {
            DataCallback datacallback = SessionManager.getDataCallback();
            BaseTask requestcallback = new UploadFileTask(uploadfilerqstmsg, getCallback());
            if (datacallback != null)
                datacallback.dispatch(requestcallback);
            return 0;
        } else
        {
            return 1;
        }
    }

    @Override
    public int sendMultiFiles(MultiUploadFileRqstMsg multiuploadfilerqstmsg)
    {
        if (isValidRequest(multiuploadfilerqstmsg))
        {
            DataCallback datacallback = SessionManager.getDataCallback();
            BaseTask requestcallback = new MultiUploadFileTask(multiuploadfilerqstmsg, getCallback());
            if (datacallback != null)
                datacallback.dispatch(requestcallback);
            return 0;
        } else
        {
            return 1;
        }
    }

    /**
     * Both the destination address and the data must be non-empty according to
     * StringUtils.isEmpty; file paths are checked later, inside MultiUploadFileTask.
     */
    public boolean isValidRequest(RqstMsg rqstmsg)
    {
        return !StringUtils.isEmpty(rqstmsg.getDstAddress()) && !StringUtils.isEmpty(rqstmsg.getData());
    }

    /**
     * The connection timeout is fixed at 10 s; the socket read timeout is the given value in
     * milliseconds, or 10 s when it is 0. Example: 30000 gives 10 s to connect and 30 s to wait
     * for data, while 0 gives 10 s for both.
     */
    public static HttpClient createHttpClient(int timeout)
    {

    	HttpParams httpParameters = new BasicHttpParams();
    	
    	//设置连接超时
    	HttpConnectionParams.setConnectionTimeout(httpParameters, 10*1000);
    	//设置Socket超时
    	if (timeout == 0)
    		HttpConnectionParams.setSoTimeout(httpParameters, 10*1000);
    	else HttpConnectionParams.setSoTimeout(httpParameters, timeout);
    	
    	DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
    	httpClient.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET,"UTF-8");
    	httpClient.getParams().setParameter(HTTP.CONTENT_ENCODING,"UTF-8");
    	httpClient.getParams().setParameter(HTTP.CHARSET_PARAM,"UTF-8");
    	httpClient.getParams().setParameter(HTTP.US_ASCII,"UTF-8");
    	
    	// DefaultHttpRequestRetryHandler(3, true) retries a failed execution up to three times,
    	// even when the request body was already sent, so on I/O errors the same POST can be sent
    	// up to four times in all.
    	HttpRequestRetryHandler retryHandler= new DefaultHttpRequestRetryHandler(3, true);

    	httpClient.setHttpRequestRetryHandler(retryHandler);
    	
    	return httpClient;
    }

    /**
     * Accept-Encoding: gzip lets the server compress its replies, which the tasks undo when the
     * reply's Content-Encoding is gzip; every post also carries a Content-Encoding: gzip header.
     */
    public static HttpPost createHttpPost(String url)
    {
    	HttpPost httpPost = new HttpPost(url);
    	
    	httpPost.addHeader("Accept-Encoding","gzip"); 
    	httpPost.addHeader("Content-Encoding","gzip"); 
    	httpPost.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET,"UTF-8");
    	httpPost.getParams().setParameter(HTTP.CONTENT_ENCODING,"UTF-8");
    	httpPost.getParams().setParameter(HTTP.CHARSET_PARAM,"UTF-8");
    	httpPost.getParams().setParameter(HTTP.US_ASCII,"UTF-8");
    	return httpPost;
    }

}
