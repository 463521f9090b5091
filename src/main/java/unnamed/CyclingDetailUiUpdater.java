/*
 * Posted to the UI thread by CyclingDetailFinishThread; dismisses the progress dialog of that
 * thread's activity.
 */
package unnamed;

class CyclingDetailUiUpdater implements Runnable{
	
	final CyclingDetailFinishThread owner;
	
	CyclingDetailUiUpdater(CyclingDetailFinishThread owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.dismissProgressDialog();
	}

}
