/*
 * Menu item handler for MainFragment that shows a short toast of the selected item's content; the
 * view and action arguments are not used.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.norbenex.client.business.main.MainFragment;

public class ToastItemClickListener implements OnMenuItemSelectedListener {
    private MainFragment fragment = null;
    public ToastItemClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onItemSelected(View view, MenuItem item, int action) {
        Toast.makeText(fragment.getActivity(), item.getContent(), Toast.LENGTH_SHORT)
                .show();
    }
}
