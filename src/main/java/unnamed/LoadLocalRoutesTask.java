package unnamed;

import com.norbenex.client.business.cyclingline.CyclingLineLocalSelectFragment;

/**
 * 后台读取本地路书，读完在主线程显示到列表。
 */
public class LoadLocalRoutesTask extends Thread {
    final CyclingLineLocalSelectFragment fragment;

    /** 是否已经读完（之后在主线程刷新列表） */
    private boolean loaded = false;

    public LoadLocalRoutesTask(CyclingLineLocalSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!loaded) {
            new DataHelperImpl().getRoutePlanningDelegate().updateRoutePlans(
                    CyclingLineLocalSelectFragment.getRoutes(fragment),
                    CyclingLineLocalSelectFragment.isUploadFlag(fragment));
            loaded = true;
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(this);
            }
            return;
        }
        CyclingLineLocalSelectFragment.getEmptyView(fragment).setMessage("暂无本地路书,快去创建吧");
        CyclingLineLocalSelectFragment.getAdapter(fragment).clearRoutes();
        CyclingLineLocalSelectFragment.getAdapter(fragment).addRoutes(
                CyclingLineLocalSelectFragment.getRoutes(fragment));
        CyclingLineLocalSelectFragment.getAdapter(fragment).notifyDataSetChanged();
    }
}
