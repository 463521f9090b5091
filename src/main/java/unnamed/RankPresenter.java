package unnamed;

/**
 * 俱乐部成员总排行
 */
public class RankPresenter extends ClubMemberRankPresenter {

	@Override
	protected String getRequestType() {
		return "queryClubRank";
	}
}
