package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import com.norbenex.client.R;
import com.norbenex.client.metadata.EventShareResp;
import com.norbenex.client.metadata.ReqPublishSharing;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 分享助手类。
 *
 */
public class ShareHelper2 {
	
	private static Activity activity = null;
	//分享类型
	static int shareType = 0;
	/**
	 * 获取分享描述文字(IM软件中网页连接下的文字描述)。
	 * @param info      运动记录数据
	 * @return String
	 */
	public static String getShareContent(UserExerciseInfo info, Context context) {
		String ret = "";
		if(info != null && context != null) {
				String user = "我";
				UserInfo userInfo = UserManager.peekInstance().getCurrentUser();
				if(userInfo != null) {
					user = userInfo.getNickName();
				}
				DateUtils.format(DateUtils.parse(info.getStartTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy.MM.dd HH:mm");
				float   km        = (float)info.getDistance();
				String  kmStr     = StringUtils.formatNumber(km, "###.##")
						+ "km";
				if(info.getType() == 0) { //个人轨迹
					ret = String.format(
								context.getString(R.string.record_share_content_format),
								user, kmStr, getDistanceLabel(km,context));
						
				}else if(info.getType() == 1) { //团队轨迹
					UserTeamExerciseInfo tinfo = (UserTeamExerciseInfo)info;
					ret = String.format(
								context.getString(R.string.record_share_content_group_format),
								user, tinfo.getTeamName()
								, Integer.valueOf(tinfo.getTotalMember()), kmStr, getTeamLabel(tinfo.getTotalMember(),context));
				}
		}
		return ret;
	}
	
	/**
	 * 根据里程数，产生符合描述的句子。
	 * @param km  里程
	 * @return String.NULL或有效的描述
	 */
	private static final String getDistanceLabel(float km,Context context) {
		String label = null;
		if(context == null) {
			return label;
		}
		
		if(km < 5) {
			label = context.getString(R.string.my_exercise_label_5);
		}else if(km < 10){
			label = context.getString(R.string.my_exercise_label_10);
		}else if(km < 20){
			label = context.getString(R.string.my_exercise_label_20);
		}else {
			label = context.getString(R.string.my_exercise_label_20_more);
		}
		return label;
	}
	
	private static final String getTeamLabel(int num,Context context) {
		String label = null;
		if(context == null) {
			return label;
		}
		
		label = context.getString(R.string.team_exercise_label_1);
		if(num == 1) {
			label = context.getString(R.string.team_exercise_label_1);
		}else if(num == 2){
			label = context.getString(R.string.team_exercise_label_2);
		}else if(num > 2 && num <= 5){
			label = String.format(context.getString(R.string.team_exercise_label_5)
						, Integer.valueOf(num));
		}else if(num > 5 && num <= 10){
			label = context.getString(R.string.team_exercise_label_10);
		}else if(num > 10){
			label = context.getString(R.string.team_exercise_label_10_more);
		}
		return label;
	}
	
	/**
	 * 开始分享。
	 * @param activity   Activity对象
	 */
	public static void startShare(Activity activity,int shareType , UserExerciseInfo info) {
		if(activity != null) {
			ShareHelper2.activity = activity;
			ShareHelper2.shareType = shareType;
			if(info == null) { //截屏分享
				captureAndUpload(0);
			}
		}
	}
	
	/**
	 * 截图并上传图片。
	 * @param layoutId     截图根布局编号
	 */
	private static void captureAndUpload(int layoutId){
		if(activity != null) {
			String imgPath= takeScreenshot(layoutId);
			if(TextUtils.isEmpty(imgPath)){
				return;
			}
			File imgFile = new File(imgPath);
			if (!imgFile.exists()){
				EventBus.getDefault().post(new EventShareResp(-1,shareType,null,null));
				return;
			}
			uploadPicture(imgPath);
		}
	}
	
	public static void shareImagePath(Activity activity,int shareType,String imgPath){
		ShareHelper2.activity = activity;
		ShareHelper2.shareType = shareType;
		uploadPicture(imgPath);
	}
	
	/**
	 * 上传图片到服务器。
	 * @param imgPath  图片路径。
	 */
	private static void uploadPicture(String imgPath) {
		
		RequestSender sender = new DataHelperImpl();
		String dstAddress = activity.getString(R.string.server_url);
		sender.setConnectionListener(new ShareUploadCallback(imgPath));
		RqstMsg reqMsg = new RqstMsg();
		reqMsg.setTag(DataHelperImpl.nextRequestId());
		reqMsg.setDstAddress(dstAddress);
		reqMsg.setRqstType("pictureUpload");
		reqMsg.setFile(imgPath);
		
		ReqPublishSharing request = new ReqPublishSharing();
		request.setContent("发布一次内容");
		reqMsg.setData(reqMsg.toServiceString(request));
		sender.send(reqMsg);
	}
	
	
	
	
	/** 图片上传回调。 */
	static class ShareUploadCallback implements ResponseCallback{
		private String filePath = null;
		public ShareUploadCallback(String filePath){
			this.filePath = filePath;
		}
		public int onResponse(RespMsg respMsg){
			notifyUploadResult(respMsg, filePath);
			return 0;
		}
	}
	
	/**
	 * 通知图片发布结果。
	 * @param respMsg    响应对象
	 * @param picPath    分享图片路径
	 */
	private static void notifyUploadResult(RespMsg respMsg, String picPath){
		if(activity == null) {
			EventBus.getDefault().post(new EventShareResp(-1,shareType,null,null));
		}else {
			activity.runOnUiThread(new ShareResultTask(respMsg, picPath));
		}
	}
	
	/**
	 * 进行截图，并返回路径。
	 * @param layoutId         布局编号
	 * @return  空或图片路径
	 */
	private static String takeScreenshot(int layoutId){
		String ret = null;
		if(activity == null) {
			return ret;
		}
		Bitmap bmp = BitmapUtils.captureScreen(activity, layoutId);
		String dir = getScreenShotDir(activity);
		FileUtils.deleteFile(dir + File.separator + "screen_shot.jpeg");
		FileUtils.saveBitmap(dir, "screen_shot.jpeg", bmp);
		ret = dir + File.separator + "screen_shot.jpeg";
		return ret;
	}
	
	/**
	 * 获取截图目录。
	 * @return String
	 */
	public static String getScreenShotDir(Context context){
		return FileUtils.isSdcardReady() ? Environment.getExternalStorageDirectory()
			+ File.separator + "screen_shot"
			: context.getFilesDir().getAbsolutePath() + File.separator + "screen_shot";
	}
	
	/**
	 * 获取地图截图服务的文件存取目录。
	 * @return String
	 */
	public static String getMapShotDir(Context context){
		return FileUtils.isSdcardReady() ? Environment.getExternalStorageDirectory()
			+ File.separator + "/norbenex/mapshot/"
			: context.getFilesDir().getAbsolutePath() + File.separator + "/norbenex/mapshot/";
	}
	
	/**
	 * 创建查找好友的公里文。
	 * @param context     上下文对象
	 * @param cityName    城市名称
	 * @param distance    公里数
	 * @return CharSequence
	 */
	public static CharSequence buildFindFriendText(Context context, String cityName, String distance) {
		CharSequence ret = "";
		if(context != null && !TextUtils.isEmpty(distance)){
			String fmt = String.format(context
					.getString(R.string.cycling_find_friend_dis_format_label) 
					, cityName);
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(fmt);
			SpannableString disSpan = new SpannableString(distance);
			//设置字号
			disSpan.setSpan(new AbsoluteSizeSpan(DensityUtil2.dpToPx(context, 24.0F)), 0, distance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			//加粗
			disSpan.setSpan(new StyleSpan(FontManager.getCachedInstance().boldTypeface.getStyle()), 0, distance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(disSpan);
			builder.append("km");
			ret = builder;
		}
		return ret;
	}
	
	/**
	 * 
	 * 显示消息。
	 * @param  context    上下文对象
	 * @param  message  消息内容
	 */
	public static void showMessage(Context context, String message) {
		if(context != null && !TextUtils.isEmpty(message)) {
			Activity activity = (Activity)context; 
			activity.runOnUiThread(new ToastRunnable(context,message));
		}
	}
}
