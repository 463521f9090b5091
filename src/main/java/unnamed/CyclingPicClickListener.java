/*
 * Routes a grid picture tap to the activity: a null picture is ignored, a RESOURES picture opens
 * the selector, and any other picture opens the picture menu for its path. The tapped index is not
 * used.
 */
package unnamed;

import com.norbenex.client.business.cyclingline.CreateCyclingDetailActivity;
import com.norbenex.client.business.exercise.metadata.MultiPic;
import com.norbenex.client.customview.MultiImageGridView;

public class CyclingPicClickListener implements MultiImageGridView.OnPicClickListener {
	final CreateCyclingDetailActivity activity;
	
	public CyclingPicClickListener(CreateCyclingDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPicClick(MultiPic pic, int index) {
    	if(pic != null)
    	{
	    	if(pic.getPicType() == MultiPic.PicType.RESOURES)
	    	{
	    		CreateCyclingDetailActivity.accessOpenPicSelector(activity);
	    	}
	    	else
	    	{
	    		CreateCyclingDetailActivity.accessShowPicMenu(activity, pic.getPath());
	    	}
    	}
	}

}
