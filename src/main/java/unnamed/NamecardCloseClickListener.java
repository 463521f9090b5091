/*
 * Forwards a tap on any card's close button to the adapter listener's onCloseClick, without saying
 * which card.
 */
package unnamed;

import android.view.View;

class NamecardCloseClickListener implements View.OnClickListener{
	
	final NamecardAdapter adapter;
	
	NamecardCloseClickListener(NamecardAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onCloseClick();
		}
	}
}
