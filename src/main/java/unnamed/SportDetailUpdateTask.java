/*
 * Runnable that rebuilds the detail list's rows from the captured SportStatic. The fragment's
 * display configuration is read when the task runs, not when it is built.
 */
package unnamed;

import com.norbenex.client.business.sport.SportDetailChildFragment;
import com.norbenex.client.map.common.SportStatic;

public class SportDetailUpdateTask implements Runnable {
    final SportDetailChildFragment fragment;
    final SportStatic sportStatic;

    public SportDetailUpdateTask(SportDetailChildFragment sportdetailchildfragment, SportStatic sportstatic) {
        fragment = sportdetailchildfragment;
        sportStatic = sportstatic;
    }

    public void run() {
        SportDetailChildFragment.getListAdapter(fragment).loadDisplayRows(SportDetailChildFragment.getDisplayCfg(fragment),
                sportStatic);
    }
}
