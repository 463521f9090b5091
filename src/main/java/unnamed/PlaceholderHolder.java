/*
 * Package-private class with no fields and only a no-argument constructor.
 */
package unnamed;

class PlaceholderHolder {

	public PlaceholderHolder() {
		super();
	}

}
