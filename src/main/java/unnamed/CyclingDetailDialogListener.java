/*
 * Dismisses the dialog, then maps the chosen item index to an action on the activity: 0 opens the
 * picture selector, while 1 and 2 pass the stored text to the remove and delete actions. Any other
 * index only dismisses.
 */
package unnamed;

import android.content.DialogInterface;

import com.norbenex.client.business.cyclingline.CreateCyclingDetailActivity;

public class CyclingDetailDialogListener implements DialogInterface.OnClickListener {
	final CreateCyclingDetailActivity activity;
	final String text;
	
	public CyclingDetailDialogListener(CreateCyclingDetailActivity activity, String text)
	{
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		switch (which) {
		case 0:
			CreateCyclingDetailActivity.accessOpenPicSelector(activity);
			break;
		case 1:
			CreateCyclingDetailActivity.accessRemovePic(activity, text);
			break;
		case 2:
			CreateCyclingDetailActivity.accessOpenPictureDelete(activity, text);
			break;
		default:
			break;
		}
	}

}
