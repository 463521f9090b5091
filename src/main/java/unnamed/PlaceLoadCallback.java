package unnamed;

import com.norbenex.client.business.settings.history.view.CyclingPlaceFragment;

import java.util.List;

/**
 * 配速计算完成后在界面线程显示
 */
public class PlaceLoadCallback implements PlaceLoader.OnPlaceLoadListener {
	final CyclingPlaceFragment fragment;
	final PlaceLoader loader;

	public PlaceLoadCallback(CyclingPlaceFragment fragment, PlaceLoader loader) {
		this.fragment = fragment;
		this.loader = loader;
	}

	@Override
	public void onPlacesLoaded(final List<Long> paces) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CyclingPlaceFragment.showPlaces(fragment, paces);
			}
		});
	}
}
