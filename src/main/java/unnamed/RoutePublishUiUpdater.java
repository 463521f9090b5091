/*
 * Posted to the UI thread by RoutePublishCallback; dismisses the progress dialog of the callback's
 * activity.
 */
package unnamed;

class RoutePublishUiUpdater implements Runnable{
	
	final RoutePublishCallback owner;
	
	RoutePublishUiUpdater(RoutePublishCallback owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.dismissProgressDialog();
	}

}
