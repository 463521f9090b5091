/*
 * Runnable that shows a ConfirmDialog on the fragment's activity, with the given title as black
 * message text, no input field and only the confirm button; run it on the UI thread.
 */
package unnamed;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;

public class InputDialogTask implements Runnable {
	final String title;
	final BaseFragment fragment;
	
	public InputDialogTask(BaseFragment fragment, String title) {
		this.fragment=fragment;
		this.title = title;
	}

	@Override
	public void run() {
		ConfirmDialog dialog = new ConfirmDialog(fragment.getActivity());
		dialog.setPrefixText(title);
		dialog.setMessageColor(fragment.getActivity().getResources().getColor(R.color.color_black));
		dialog.setInputVisible(false);
		dialog.hideButtons();
		dialog.show();
	}

}
