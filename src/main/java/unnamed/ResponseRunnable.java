package unnamed;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.business.settings.help.HelpActivity;
import com.norbenex.client.metadata.HelpModel;
import com.norbenex.client.metadata.RespMsg;

import java.util.List;

/**
 * 帮助列表应答(queryHelpList)：把服务器返回的帮助项加到默认项之后并刷新表格
 */
public class ResponseRunnable implements Runnable {

    final HelpActivity.ResponseHandler handler;
    final RespMsg msg;

    public ResponseRunnable(HelpActivity.ResponseHandler handler, RespMsg msg) {
        this.handler = handler;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (msg.getRespCode() != 0) {
            Logger.warn("HelpActivity", "query help list failed. code=" + msg.getRespCode());
            return;
        }
        List<HelpModel> list = null;
        try {
            list = JSON.parseArray(msg.getStrData(), HelpModel.class);
        } catch (Exception e) {
            Logger.error("HelpActivity", "parse help list failed. " + e);
        }
        if (list != null && !list.isEmpty()) {
            HelpActivity.getModels(handler.activity).addAll(list);
            HelpActivity.getAdapter(handler.activity).notifyDataSetChanged();
        }
    }
}
