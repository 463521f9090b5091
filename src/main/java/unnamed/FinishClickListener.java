/*
 * Closes the user-post screen when the attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.norbenex.client.business.homepage.UserPostActivity;

public class FinishClickListener implements View.OnClickListener 
{
	final UserPostActivity activity;

	public FinishClickListener(UserPostActivity userPostActivity) 
	{
		activity = userPostActivity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.finish();
	}
}
