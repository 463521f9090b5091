package unnamed;

class CyclingShowLoadSuccessTask implements Runnable {
    final CyclingShowPermissionCallback parent;

    CyclingShowLoadSuccessTask(CyclingShowPermissionCallback owner) {
        this.parent = owner;
    }

    @Override
    public void run() {
        parent.activity.setLoadingVisible(true);
        parent.activity.showProgressDialog();
    }
}
