package unnamed;

/**
 * 俱乐部成员周排行
 */
public class WeekRankPresenter extends ClubMemberRankPresenter {

	@Override
	protected String getRequestType() {
		return "queryClubWeekRank";
	}
}
