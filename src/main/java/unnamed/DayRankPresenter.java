package unnamed;

/**
 * 俱乐部成员日排行
 */
public class DayRankPresenter extends ClubMemberRankPresenter {

	@Override
	protected String getRequestType() {
		return "queryClubDayRank";
	}
}
