package unnamed;

import com.alibaba.fastjson.JSONException;
import com.norbenex.client.metadata.SendDataRespMsg;
import com.norbenex.client.metadata.SendDataRqstMsg;
import com.norbenex.client.metadata.ServiceRespHeader;

import java.nio.charset.Charset;

import org.apache.http.Header;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectionPoolTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.EntityUtils;

public class SendDataTask extends BaseTask
{

    private final String tag = "SendDataThreadTask";
    private SendDataRqstMsg request;
    private ResponseCallback callback;

    public SendDataTask(SendDataRqstMsg senddatarqstmsg, ResponseCallback responsecallback)
    {
        request = senddatarqstmsg;
        callback = responsecallback;
    }

    @Override
    public void run()
    {
        executeRequest();
    }

    private int executeRequest()
    {
        SendDataRespMsg senddatarespmsg = new SendDataRespMsg(request);
        if (NetworkMonitor.getInstance() != null && !NetworkMonitor.getInstance().isNetworkAvailable())
        {
            senddatarespmsg.setRespCode(-1);
            if (getCallback() != null)
                getCallback().onResponse(senddatarespmsg);
            return 6;
        }
        Logger.debug(tag, "exe | request type:" + request.getRqstType());
        Logger.info(tag, "exe | request str:" + request.getData());
        Logger.info(tag, "exe | request URL:" + request.getDstAddress());
        // false means the global callback is also notified
        boolean flag = false;
        HttpClient httpClient = null;
        try {
            httpClient = RequestSender3.createHttpClient(request.getTimeOut());
            HttpPost httppost = RequestSender3.createHttpPost(request.getDstAddress());
            MultipartEntity mpEntity = new MultipartEntity();
            mpEntity.addPart("Data", new StringBody(GzipUtils.compress(request.getData()), Charset.forName("ISO-8859-1")));
            httppost.setEntity(mpEntity);
            // 添加session到header里面
            String strSession = RequestSender3.getSessionId();
            if (strSession != null)
            {
                httppost.setHeader("Cookie", "JSESSIONID=" + strSession);
                Logger.debug(tag, "exe | set sessionID");
            }
            HttpResponse httpresponse = httpClient.execute(httppost);
            int code = httpresponse.getStatusLine().getStatusCode();
            if (code == 200)
            {
                String strresult = EntityUtils.toString(httpresponse.getEntity());
                Header c_header = httpresponse.getFirstHeader("Content-Encoding");
                if (c_header != null && c_header.getValue().equalsIgnoreCase("gzip"))
                    strresult = GzipUtils.decompress(strresult);
                Logger.info(tag, "exe | strresult:" + strresult);
                ServiceRespHeader serviceresphead = new ServiceRespHeader();
                JsonUtil.fillHeader(strresult, serviceresphead);
                senddatarespmsg.setRespCode(serviceresphead.getReturnCode());
                senddatarespmsg.setReason(serviceresphead.getReturnMsg());
                senddatarespmsg.setStrData(JsonUtil.extractBody(strresult));
                flag = serviceresphead.getReturnCode() == 0;
            } else {
                Logger.error(tag, "exe | http respcode:" + code + "," + httpresponse.getStatusLine().toString());
                senddatarespmsg.setRespCode(code);
                senddatarespmsg.setReason(httpresponse.getStatusLine().toString());
            }
        } catch (ConnectionPoolTimeoutException e) {
            Logger.debug(tag, "exe | ConnectionPoolTimeoutException:" + e.toString());
            senddatarespmsg.setRespCode(-1);
            senddatarespmsg.setReason(e.toString());
        } catch (ClientProtocolException e) {
            Logger.debug(tag, "exe | ClientProtocolException:" + e.toString());
            senddatarespmsg.setRespCode(-1);
            senddatarespmsg.setReason(e.toString());
        } catch (JSONException e) {
            Logger.debug(tag, "exe | JSONException:" + e.toString());
            senddatarespmsg.setRespCode(-1);
            senddatarespmsg.setReason(e.toString());
        } catch (Exception e) {
            Logger.error(tag, "exe | network exception:" + e.getMessage());
            senddatarespmsg.setRespCode(-1);
            senddatarespmsg.setReason(e.toString());
        }
        if (httpClient != null)
            httpClient.getConnectionManager().shutdown();
        if (!flag && RequestSender3.getGlobalCallback() != null)
            RequestSender3.getGlobalCallback().onResponse(senddatarespmsg);
        if (getCallback() != null)
            getCallback().onResponse(senddatarespmsg);
        return 0;
    }

    public ResponseCallback getCallback()
    {
        return callback;
    }
}
