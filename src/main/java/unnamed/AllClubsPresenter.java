package unnamed;

/**
 * 全部俱乐部(按排名)
 */
public class AllClubsPresenter extends ClubListPresenter {

	@Override
	protected String getRequestType() {
		return "queryClubList";
	}
}
