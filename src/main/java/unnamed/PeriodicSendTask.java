/*
 * One step of the upload loop: it calls sendRealTimeData, then reposts sendTask after
 * sendIntervalMs, repeating until it is removed from the handler.
 */
package unnamed;

class PeriodicSendTask implements Runnable {

    final AutoLocationManager owner;

    PeriodicSendTask(AutoLocationManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.sendRealTimeData();
        owner.handler.postDelayed(owner.sendTask, owner.sendIntervalMs);
    }
}
