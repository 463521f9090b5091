package unnamed;

import android.text.TextUtils;

import com.norbenex.client.metadata.EventShareResp;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RespPicUpload;

import de.greenrobot.event.EventBus;

/**
 * 分享图片回调。
 *
 */
final class ShareResultTask implements Runnable{
	/**相应结果 */
	final RespMsg msg;
	/** 分享图片路径 */
	final String picPath;
	/**
	 * 构造函数。
	 * @param msg        相应结果
	 * @param picPath    分享图片路径
	 */
	ShareResultTask(RespMsg msg, String picPath){
		this.msg = msg;
		this.picPath = picPath;
	}

	public void run(){
		if(msg != null){
			if(msg.getRespCode() == 0){               
				RespPicUpload upload = HomePageParser.parsePicUpload(msg.getStrData());
				if(upload != null && !TextUtils.isEmpty(picPath)) {
					EventBus.getDefault().post(new EventShareResp(msg.getRespCode(),ShareHelper2.shareType,upload.getPicPath(),picPath));
				}
			}else{
				EventBus.getDefault().post(new EventShareResp(msg.getRespCode(),ShareHelper2.shareType,null,null));
			}
		}else{
			EventBus.getDefault().post(new EventShareResp(-1,ShareHelper2.shareType,null,null));
		}
	}
}
