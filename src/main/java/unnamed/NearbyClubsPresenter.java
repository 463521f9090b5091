package unnamed;

/**
 * 附近的俱乐部
 */
public class NearbyClubsPresenter extends ClubListPresenter {

	@Override
	protected String getRequestType() {
		return "queryNearbyClubList";
	}
}
