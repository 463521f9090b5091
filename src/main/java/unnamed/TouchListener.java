/*
 * Receives raw touch events from the map view.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchListener {
    /**
     * 获取触碰事件
     */
    public void onTouch(MotionEvent e);
}
