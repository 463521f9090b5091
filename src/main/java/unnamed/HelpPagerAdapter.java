/*
 * Serves a list of help fragments to a view pager; pages appear in the order addFragment was
 * called, and the page count is the number added so far.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norbenex.client.base.BaseFragment;

import java.util.ArrayList;

public class HelpPagerAdapter extends FragmentPagerAdapter
{
	private 		ArrayList<BaseFragment> fragments;
	
	public HelpPagerAdapter(FragmentManager fm) 
	{	
		super(fm);
		
		fragments = new ArrayList<BaseFragment>();
	}
	
	public void addFragment(BaseFragment fragment)
	{
		fragments.add(fragment);
	}
	
	@Override
	public Fragment getItem(int position) 
	{		
		return fragments.get(position);
	}

	@Override
	public int getCount() 
	{	
		return fragments.size();
	}

}
