package unnamed;

import android.content.Context;

import com.norbenex.client.R;
import com.norbenex.client.metadata.QuitTeam;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.HashMap;
import java.util.Map;

public class TeamQuitManager {
	/** 单实例 */
	private static TeamQuitManager instance = null;
	/** 上下文对象 */
	private Context context = null;
	/** 退出标识表 */
	private Map<Long,Boolean> quitFlags  = null;
	/**
	 * 获取单实例。
	 * @return   TeamQuitManager
	 */
	public static TeamQuitManager getInstance(Context context){
		if(instance == null){
			instance = new TeamQuitManager(context);
		}
		return instance;
	}
	
	/**
	 * 构造函数。
	 * @param context       上下文对象
	 */
	public TeamQuitManager(Context context){
		this.context = context;
		quitFlags = new HashMap<Long, Boolean>(3);
	}
	/**
	 * 以原子方式写标识位。
	 * @param tag  用于退出请求的标识。
	 * @return  是否存在。
	 */
	private boolean markTagIfAbsent(long tag){
		if(quitFlags == null) return false;
		boolean ret = false;
		if(quitFlags.containsKey(tag)) ret = true;
		else quitFlags.put(tag, false);
		return  ret;
	}
	/**
	 * 退出标识移除。
	 * @param tag  用于退出请求的标识。
	 */
	private void unmarkTag(long tag){
		if(quitFlags == null) return;
		quitFlags.remove(tag);
	}
	
	private class QuitTeamTask implements Runnable {
		
		/** 团队运动数据 */
		private UserTeamExerciseInfo info = null;
		
		/**
		 * 构造方法
		 * @param info      用户团队运动数据
		 */
		public QuitTeamTask(UserTeamExerciseInfo info){
			this.info = info;
		}
		
		/**
		 * 实现类的执行方法。
		 */
		public void run(){
			doQuitTeam(info);
		}
	}
	
	/**
	 * 从数据库加载待退出的团队并发起请求。
	 */
	public void startLoadPending(){
		new PendingQuitLoader(this).start();
	}
	
	
	/**
	 * 启动退队列表中的退队任务
	 * @param info    待退出的团队
	 */
	public void quitTeam(UserTeamExerciseInfo info){
		if(info == null) return;
		new Thread(new QuitTeamTask(info)).start();
	}
	
	/**
	 * 退队列表中团队请求。
	 * @param info                待退出的团队运动数据。
	 */
	void doQuitTeam(UserTeamExerciseInfo info){
		if(context == null || info == null || markTagIfAbsent(info.getTag())){
			return;
		}
		RequestSender sender = new DataHelperImpl();
		sender.setConnectionListener(new QuitTeamCallback(info));
		RqstMsg reqMsg = new RqstMsg();
		reqMsg.setTag(DataHelperImpl.nextRequestId());
		reqMsg.setDstAddress(context.getResources().getString(R.string.server_url));
		reqMsg.setRqstType("quitTeam");
		QuitTeam data = new QuitTeam();
		data.setTeamId(info.getTeamId());
		reqMsg.setData(reqMsg.toServiceString(data));
		sender.send(reqMsg);
	}
	
	/**
	 * 退出团队回调。
	 */
	class QuitTeamCallback implements ResponseCallback{
		
		/** 团队成员运动数据 */
		private UserTeamExerciseInfo info = null;
		
		/**
		 * 构造方法。
		 * @param info   团成员数据
		 */
		public QuitTeamCallback(UserTeamExerciseInfo info){
			this.info = info;
		}
		
		/**
		 * 回调函数。
		 */
		public int onResponse(RespMsg respMsg){			
			if(respMsg.getRespCode() == 0){
				Logger.info("quitTeam", "quit team success. " + respMsg.getStrData());
				
				if(info.getCancleFlag() == 1){
					DbDriverHelper.getInstance().delUserTeamExerciseInfoByTag(info.getTag());
				}else{
					DbDriverHelper.getInstance().onSetUserTeamExerciseInfoQuitFlag(info, 0);
				}
			}else{
				if(info != null)
					unmarkTag(info.getTag());
			}
			return 0;
		}
	}
}
