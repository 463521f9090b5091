package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.norbenex.client.domain.model.ClubModel;
import com.norbenex.client.domain.model.event.EventClubBaseInfo;
import com.norbenex.client.domain.model.event.EventCreateClub;
import com.norbenex.client.domain.model.request.ClubParam;
import com.norbenex.client.domain.model.request.ReqCreateClubParam;
import com.norbenex.client.domain.model.request.ReqModifyClubParam;
import com.norbenex.client.domain.model.respond.RespClubModifyParam;
import com.norbenex.client.LeqiApplication;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 新建俱乐部(createClub)或修改俱乐部资料(modifyClub)：名称、介绍、公开状态和图标(上传)
 */
public class ClubAddInfoPresenter extends MvpPresenter<ClubAddInfoView> {

	private boolean paused = false;

	/**
	 * @param iconPath 新选的图标文件，没有选时为 null
	 * @param action   1 新建，2 修改
	 */
	public void submitClubInfo(String iconPath, final String name, final String descriptions, final int publicStatus,
			final int action) {
		Context context = view != null && view.getContext() != null ? view.getContext() : LeqiApplication.appContext;
		if (context == null) {
			return;
		}
		Map<String, String> files = new HashMap<String, String>();
		if (!TextUtils.isEmpty(iconPath)) {
			files.put("icon", iconPath);
		}
		Object param;
		String type;
		if (action == 1) {
			ReqCreateClubParam create = new ReqCreateClubParam();
			ReqCreateClubParam.ReqClubParam club = create.new ReqClubParam();
			club.setClubName(name);
			club.setDescriptions(descriptions);
			club.setPublicStatus(publicStatus);
			create.setClub(club);
			create.setFilePath(iconPath);
			param = create;
			type = "createClub";
		} else {
			ReqModifyClubParam modify = new ReqModifyClubParam();
			ClubParam club = new ClubParam();
			club.setClubName(name);
			club.setDescriptions(descriptions);
			club.setPublicStatus(publicStatus);
			modify.setClub(club);
			modify.setFilePath(iconPath);
			param = modify;
			type = "modifyClub";
		}
		final String iconFile = iconPath;
		if (view != null) {
			view.showLoading();
		}
		ClubRequest.send(context, type, param, files, new ClubRequest.Listener() {
			@Override
			public void onResponse(int code, String reason, String data) {
				if (view != null) {
					view.dismissLoading();
				}
				if (code != 0) {
					if (view != null) {
						view.onError();
						view.showToast(reason);
					}
					return;
				}
				RespClubModifyParam resp = ClubRequest.parse(data, RespClubModifyParam.class);
				ClubModel club = resp == null ? null : resp.getClub();
				if (action == 1) {
					EventCreateClub event = new EventCreateClub();
					event.setClubId(club == null ? 0 : club.getClubId());
					EventBus.getDefault().post(event);
				} else {
					EventClubBaseInfo event = new EventClubBaseInfo();
					event.setClubName(name);
					event.setDescriptions(descriptions);
					event.setPublicStatus(publicStatus);
					event.setIconFilePath(iconFile);
					EventBus.getDefault().post(event);
				}
				if (view != null) {
					view.onRefreshComplete();
				}
			}
		});
	}

	public void resume() {
		paused = false;
	}

	public void pause() {
		paused = true;
	}

	public void destroy() {
		detachView();
	}
}
