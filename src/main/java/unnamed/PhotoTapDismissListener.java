package unnamed;

import android.view.View;

class PhotoTapDismissListener implements PhotoViewAttacher.OnViewTapListener {
    final ImagePreviewDialog dialog;

    PhotoTapDismissListener(ImagePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        dialog.dismiss();
    }
}
