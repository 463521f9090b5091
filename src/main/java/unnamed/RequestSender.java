package unnamed;

import com.norbenex.client.metadata.DownloadInfo;
import com.norbenex.client.metadata.Logout;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserLogin;

import java.util.Map;

/**
 * 业务请求发送和本地数据访问的入口, 由DataHelperImpl实现
 */
public interface RequestSender {

	int register(RqstMsg rqstMsg, Map info);

	int login(RqstMsg rqstMsg, UserLogin userLogin);

	int logout(RqstMsg rqstMsg, Logout info);

	int send(RqstMsg rqstMsg);

	/** 下载 rqstMsg 的地址到 info 指定的文件, 完成后以应答码(0 成功)回调 */
	int send(RqstMsg rqstMsg, DownloadInfo info);

	int uploadExerciseInfo(RqstMsg rqstMsg, UserExerciseInfo info);

	int setConnectionListener(ResponseCallback callback);

	int setClientListener(ClientListener listener);

	UserInfoDelegate getUserInfoDelegate();

	UserCfgDelegate getUserCfgDelegate();

	ExerciseDelegate getExerciseInfoDelegate();

	TeamExerciseDelegate getTeamExerciseDelegate();

	FriendDelegate getFriendDelegate();

	RoutePlanningDelegate getRoutePlanningDelegate();

	DisplayCfgDelegate getDisplayCfgDelegate();

	SystemMessageDelegate getSystemMessageDelegate();

	StatisticsDelegate getStatisticsDelegate();

	SystemDelegate getSystemDelegate();
}
