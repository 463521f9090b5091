// Stand-in for Umeng feedback (com.umeng.fb.FeedbackAgent): there is no feedback service, so nothing opens.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {

	public FeedbackAgent(Context context) {
	}

	public void startFeedbackActivity() {
		Log.i("FeedbackAgent", "no feedback service");
	}
}
