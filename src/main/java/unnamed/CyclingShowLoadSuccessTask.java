/*
 * UI-thread task posted when track loading starts; it makes the progress dialog cancelable before
 * showing it.
 */
package unnamed;

class CyclingShowLoadSuccessTask implements Runnable {
    final CyclingShowPermissionCallback parent;

    CyclingShowLoadSuccessTask(CyclingShowPermissionCallback owner) {
        this.parent = owner;
    }

    @Override
    public void run() {
        parent.activity.setProgressCancelable(true);
        parent.activity.showProgressDialog();
    }
}
