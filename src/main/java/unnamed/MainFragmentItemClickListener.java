/*
 * Handles taps on the MainFragment's sport message list by looking up the tapped SportMessage in
 * the fragment's own adapter and acting on its type code. Three types start an activity from the
 * fragment's host activity, one opens feedback through MainFragment, and one shares a
 * recommendation text through ShareHelper.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norbenex.client.R;
import com.norbenex.client.business.cyclingline.CyclingLineActivity;
import com.norbenex.client.business.exercise.ExerciseActivity;
import com.norbenex.client.business.main.MainFragment;
import com.norbenex.client.business.ranking.RankingActivity;

public class MainFragmentItemClickListener implements AdapterView.OnItemClickListener {
    private MainFragment fragment = null;
    
    public MainFragmentItemClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SportMessageAdapter adapter = MainFragment.getMessageAdapter(fragment);
        // The cast holds because SportMessageAdapter only stores SportMessage items, and the
        // position comes from the list that adapter backs.
        SportMessage msg = (SportMessage) adapter.getItem(position);
        switch (msg.getType()) {
            case 1010:
                Intent intent = new Intent(fragment.getActivity(), CyclingLineActivity.class);
                fragment.getActivity().startActivity(intent);
                break;
            case 1009:
            	Intent start=new Intent(fragment.getActivity(),RankingActivity.class);
            	fragment.getActivity().startActivity(start);
            	break;
            case 1008:
                MainFragment.openFeedbackFrom(fragment);
                break;
            case 1007:
                // The shared text is the fragment's recommend_to_friend string resource, sent
                // through the ShareHelper singleton bound to the host activity.
                ShareHelper.getInstance().withContext(fragment.getActivity())
                    .shareText(fragment.getResources().getString(R.string.recommend_to_friend));
                break;
            case 1003:
                Intent intent1 = new Intent(fragment.getActivity(), ExerciseActivity.class);
                fragment.getActivity().startActivity(intent1);
                break;
                // Type 0, which a SportMessage has when setType was never called, and every other
                // unlisted type fall here and do nothing.
                default:
                    break;
        }
    }
}
