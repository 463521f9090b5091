/*
 * Lazily creates one shared instance that loads a bold and a regular typeface from the app assets,
 * then applies either one to a TextView, ignoring null views.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontManager {

    private static FontManager instance = null;

    private FontManager(Context context) {
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/AGENCYB.TTF");
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/AGENCYR.TTF");
    }

    public Typeface boldTypeface;
    public Typeface regularTypeface;

    public static FontManager getInstance(Context context) {
        // Only the first call's context loads the fonts; contexts passed later are ignored.
        if (instance == null) {
            instance = new FontManager(context);
        }

        return instance;
    }

    /**
     * Returns null until getInstance has run once.
     */
    public static FontManager getCachedInstance() {
        return instance;
    }

    public void applyBoldFont(TextView textView) {
        if (textView != null) {
            textView.setTypeface(boldTypeface);
        }
    }

    public void applyRegularFont(TextView textView) {
        if (textView != null) {
            textView.setTypeface(regularTypeface);
        }
    }
}
