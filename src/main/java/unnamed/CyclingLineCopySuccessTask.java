/*
 * UI-thread task for a successful track copy; it only dismisses the fragment's progress dialog.
 */
package unnamed;

class CyclingLineCopySuccessTask implements Runnable {
    final CyclingLineCopyThread parent;

    CyclingLineCopySuccessTask(CyclingLineCopyThread owner) {
        this.parent = owner;
    }

    @Override
    public void run() {
        parent.fragment.dismissProgressDialog();
    }
}
