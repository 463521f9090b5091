/*
 * Handles a choice from the picture options dialog for one image path: the dialog is dismissed
 * first, then item 0 saves the image at that path and item 1 reports the picture.
 */
package unnamed;

import android.content.DialogInterface;

import com.norbenex.client.multi_imge_selector.PictureGroupShowActivity;

public class PictureGroupDialogClickListener implements DialogInterface.OnClickListener
{
    
    final PictureGroupShowActivity activity;
    final String path;
    
    public PictureGroupDialogClickListener(PictureGroupShowActivity activity, String path)
    {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1)
    {
        arg0.dismiss();
        // Any other index only dismisses the dialog.
        switch (arg1){
        case 0:
            PictureGroupShowActivity.saveImage(activity, path);
            break;
        case 1:
            PictureGroupShowActivity.reportPicture(activity);
            break;
        }
    }

}
