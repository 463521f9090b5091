/*
 * Bean holding a list of KeyValueItem, stored and returned by reference.
 */
package unnamed;

import java.util.List;

public class ItemListHolder {

	private List<KeyValueItem> items;

	public List<KeyValueItem> getItems() {
		return items;
	}

	public void setItems(List<KeyValueItem> items) {
		this.items = items;
	}
	
}
