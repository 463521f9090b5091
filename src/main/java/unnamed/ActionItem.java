/*
 * Holds an icon, a title and a click listener for one action.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

public class ActionItem {
    public Bitmap icon;
    public String title;
    public View.OnClickListener clickListener;
}
