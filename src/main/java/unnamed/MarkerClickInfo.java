package unnamed;

import com.norbenex.client.common.map.basemap.model.LatLngData;

/**
 * A tapped marker: where it stands and its id (the marker's title).
 */
public class MarkerClickInfo {
	public LatLngData position;
	public String markerId;
}
