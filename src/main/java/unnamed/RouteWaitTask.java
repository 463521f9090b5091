/*
 * Waits on its own thread, about 20 seconds at most, for RoutePlanController.routing to turn true,
 * and resets the flag when it does. If the progress dialog is still showing afterwards, it posts a
 * MarkerData with a network-failure label on EventBus and dismisses the dialog.
 */
package unnamed;

import de.greenrobot.event.EventBus;

class RouteWaitTask implements Runnable {
    final RoutePlanController controller;

    RouteWaitTask(RoutePlanController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            int timer = 0;
            while (timer < 20) {
                Thread.sleep(1 * 1000);
                if (controller.routing) {
                    controller.routing = false;
                    break;
                }
                timer++;
            }

            // Also reached after success, when the dialog has already been dismissed and no event
            // is posted.
            if (controller.progressDialog.isShowing()) {

                        MarkerData data = new MarkerData();
                        data.label = "生成失败,请检查下网络...";
                        EventBus.getDefault().post(data);
                        controller.progressDialog.dismiss();


            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
