package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.norbenex.client.domain.model.ClubDetailModel;
import com.norbenex.client.domain.model.event.EventClubBaseInfo;
import com.norbenex.client.domain.model.event.EventDisbandClub;
import com.norbenex.client.domain.model.event.EventQuitClub;
import com.norbenex.client.domain.model.request.ReqClubDetailParam;
import com.norbenex.client.domain.model.request.ReqClubQuitParam;
import com.norbenex.client.domain.model.request.ReqDisbandClubParam;
import com.norbenex.client.domain.model.request.ReqInviteMemberParam;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前俱乐部：查询俱乐部详情(queryClubDetail，俱乐部ID取自界面的参数 "intent_data"，0 为我所在的俱乐部)，
 * 邀请成员(inviteClubMember)、退出(quitClub)、解散(disbandClub)；界面显示时收听俱乐部的事件
 */
public class ClubPresenter extends MvpPresenter<ClubView> {

	public static final int ACTION_QUIT = 1;
	public static final int ACTION_DISBAND = 2;
	public static final int ACTION_INVITE = 3;

	private ClubDetailModel detail;
	private boolean listening = false;

	/** 界面参数里的俱乐部ID */
	private long requestedClubId() {
		if (view instanceof Fragment) {
			Bundle args = ((Fragment) view).getArguments();
			if (args != null) {
				return args.getLong("intent_data", 0);
			}
		}
		return 0;
	}

	public long getClubId() {
		if (detail != null && detail.getClub() != null) {
			return detail.getClub().getClubId();
		}
		return requestedClubId();
	}

	public boolean isLeader() {
		return detail != null && detail.getClub() != null
				&& UserManager.getInstance().isCurrentUser(detail.getClub().getLeaderId());
	}

	public void refresh() {
		if (view == null || view.getViewContext() == null) {
			return;
		}
		ReqClubDetailParam param = new ReqClubDetailParam();
		param.setClubId(requestedClubId());
		ClubRequest.send(view.getViewContext(), "queryClubDetail", param, new ClubRequest.Listener() {
			@Override
			public void onResponse(int code, String reason, String data) {
				if (view == null) {
					return;
				}
				if (code != 0) {
					view.showMessage(reason);
					return;
				}
				ClubDetailModel result = ClubRequest.parse(data, ClubDetailModel.class);
				if (result == null || result.getClub() == null) {
					detail = null;
					view.notifyClubStateChanged();
					return;
				}
				detail = result;
				view.showClubDetail(result);
			}
		});
	}

	public void resume() {
	}

	/** 界面显示时收听俱乐部的事件(被移出、创建、加入...) */
	public void startListening() {
		if (!listening && view != null) {
			EventBus.getDefault().register(view);
			listening = true;
		}
	}

	public void stopListening() {
		if (listening && view != null) {
			EventBus.getDefault().unregister(view);
		}
		listening = false;
	}

	public void onClubBaseInfoChanged(EventClubBaseInfo event) {
		refresh();
	}

	/** 选好要邀请的成员(ID) */
	public void onClubListResult(List ids) {
		if (view == null || ids == null || ids.isEmpty()) {
			return;
		}
		List<Integer> invited = new ArrayList<Integer>();
		for (Object id : ids) {
			if (id instanceof Number) {
				invited.add(((Number) id).intValue());
			}
		}
		ReqInviteMemberParam param = new ReqInviteMemberParam();
		param.setClubId(getClubId());
		param.setInvitedIds(invited);
		sendAction("inviteClubMember", param, ACTION_INVITE);
	}

	public void quitClub() {
		ReqClubQuitParam param = new ReqClubQuitParam();
		param.setClubId(getClubId());
		sendAction("quitClub", param, ACTION_QUIT);
	}

	public void disbandClub() {
		ReqDisbandClubParam param = new ReqDisbandClubParam();
		param.setClubId(getClubId());
		sendAction("disbandClub", param, ACTION_DISBAND);
	}

	private void sendAction(String type, Object param, final int action) {
		if (view == null || view.getViewContext() == null) {
			return;
		}
		final long clubId = getClubId();
		ClubRequest.send(view.getViewContext(), type, param, new ClubRequest.Listener() {
			@Override
			public void onResponse(int code, String reason, String data) {
				if (view == null) {
					return;
				}
				if (code != 0) {
					view.showMessage(reason);
					return;
				}
				if (action == ACTION_QUIT) {
					detail = null;
					EventBus.getDefault().post(new EventQuitClub());
				} else if (action == ACTION_DISBAND) {
					detail = null;
					EventDisbandClub event = new EventDisbandClub();
					event.setClubId(clubId);
					EventBus.getDefault().post(event);
				}
				view.onActionResult(action);
			}
		});
	}

	public void destroy() {
		stopListening();
		detachView();
	}
}
