/*
 * Converts a whole dp value to pixels with the display density; the int cast truncates, so 3 dp at
 * density 1.5 gives 4.5 and then 4.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

public class DimensionUtils {

	public static int dpToPx(Resources resources,
			int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				resources.getDisplayMetrics());
	}
}
