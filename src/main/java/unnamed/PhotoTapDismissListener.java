/*
 * Closes the owning ImagePreviewDialog on any tap on its photo view, which also recycles the
 * displayed bitmap through the dialog's dismiss.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.customview.photoview.PhotoView;

class PhotoTapDismissListener implements PhotoView.OnViewTapListener {
    final ImagePreviewDialog dialog;

    PhotoTapDismissListener(ImagePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        dialog.dismiss();
    }
}
