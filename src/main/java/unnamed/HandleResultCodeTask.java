/*
 * Turns an image-processing result code into feedback on the photo-with-record screen, either by
 * showing the zoomed image or by telling the user why the picture was refused.
 */
package unnamed;

import com.norbenex.client.business.go.timeline.record.TakePhotoWithRecordAcivity;

public class HandleResultCodeTask implements Runnable {
	
	final TakePhotoWithRecordAcivity activity;
	final int resultCode;
	public HandleResultCodeTask(TakePhotoWithRecordAcivity activity,
			int resultCode) {
		this.activity = activity;
		this.resultCode = resultCode;
	}
	@Override
	public void run() {
		// 0 shows the zoomed image. 100 shows a toast about invalid input. 101, 102 and 103 open a
		// dialog saying the picture is too small, too narrow or too wide. Any other code is only
		// logged.
		switch(resultCode){
        case 0: //success
        	TakePhotoWithRecordAcivity.showZoomedImage(activity);
            break;
        case 100: //非法参数
        	DensityUtil2.showToast("非法的输入参数!", activity);
            break;
        case 101: //图片太小了
        	TakePhotoWithRecordAcivity.showMessageDialog(activity,"您选择的图片太小了,请选择其他图片.");
            break;
        case 102:
        	TakePhotoWithRecordAcivity.showMessageDialog(activity,"您选择的图片太窄了,请选择其他图片.");
            break;
        case 103:
        	TakePhotoWithRecordAcivity.showMessageDialog(activity,"您选择的图片太宽了,请选择其他图片.");
            break;
        default:
        	Logger.warn(TakePhotoWithRecordAcivity.class.getSimpleName(),"unexpected return code.");
		}
	}

}
