/*
 * Click handler for one medal icon: it reads the adapter's listener when the click happens, not
 * when the row was bound, and passes its medal on only if a listener is set.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.medal.model.MedalInfo;

class MedalClickListener implements View.OnClickListener {
    final MedalAdapter adapter;
    final MedalInfo info;

    MedalClickListener(MedalAdapter adapter, MedalInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSelect(info);
        }
    }
}
