package unnamed;

/**
 * 俱乐部页里的子页面通知外层：要新建俱乐部，或者所在俱乐部的状态变了(退出、解散)
 */
public interface ClubCreateListener {
	void createClub();

	void onClubStateChanged();
}
