package unnamed;

/**
 * 俱乐部成员月排行
 */
public class MonthRankPresenter extends ClubMemberRankPresenter {

	@Override
	protected String getRequestType() {
		return "queryClubMonthRank";
	}
}
