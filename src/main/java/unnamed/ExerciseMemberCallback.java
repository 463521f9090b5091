package unnamed;

import com.norbenex.client.business.exercise.ExerciseDetailActivity;
import com.norbenex.client.team.TeamMemberInfo;

import java.util.ArrayList;

/**
 * Receives the member list of the exercise shown on the detail page.
 */
public class ExerciseMemberCallback implements ExerciseApi.MemberListListener
{
    
    /** The owner. */
    final ExerciseDetailActivity owner;

    /**
 * Instantiates a new exercise member callback.
 *
 * @param exerciseDetailActivity the exercise detail activity
 */
public ExerciseMemberCallback(ExerciseDetailActivity exerciseDetailActivity)
    {
        this.owner = exerciseDetailActivity;
    }

    @Override
    public void onMemberListLoaded(ArrayList<TeamMemberInfo> list, int resultCode)
    {
        
        // The progress dialog is dismissed for every result before the list and code are handed
        // over. The list may be null.
        owner.dismissProgressDialog();
        owner.postMembers(list, resultCode);
    }

}
