/*
 * Merges a freshly loaded exercise detail into the detail activity's current exercise and decides
 * what happens next. A failed load hides the progress dialog, shows a toast and stops. A
 * successful load copies the server status, and unless the activity's short path applies, also the
 * route, pictures, chat group and text fields. Then either the list is refreshed at once or nearby
 * members are loaded.
 */
package unnamed;

import com.norbenex.client.business.exercise.ExerciseDetailActivity;
import com.norbenex.client.metadata.Exercise;

/**
 * Receives the loaded exercise detail and updates the detail activity.
 */
public class ExerciseDetailLoadCallback implements ExerciseApi.ExerciseDetailListener
{

    /**
     * The owner.
     */
    final ExerciseDetailActivity owner;

    /**
     * Instantiates a new exercise detail load callback.
     *
     * @param exerciseDetailActivity the exercise detail activity
     */
    public ExerciseDetailLoadCallback(ExerciseDetailActivity exerciseDetailActivity)
    {
        this.owner = exerciseDetailActivity;
    }

    @Override
    public void onExerciseDetailLoaded(Exercise exercise, int resultCode)
    {
        if (resultCode != 0)
        {
            owner.dismissProgressDialog();
            owner.showToast("加载数据失败...");
            return;
        }

        if (resultCode == 0 && exercise != null)
        {
            // The status is copied first, so even the early return below leaves the owner with the
            // server's status.
            owner.getExercise().getActivity().setStatus(exercise.getActivity().getStatus());
            // 活动状态为0且用户未加入活动时，直接刷新界面
            if(exercise.getActivity().getStatus() == 0 && !owner.isJoined()){
                // Status 0 with the user not joined ends here, after a UI refresh and without
                // loading members.
                owner.dismissProgressDialog();
                owner.refreshOnUi();
                return;
                
            }
   
            // A null exercise with code 0 skips this merge but still reaches the member step
            // below.
            owner.getExercise().setChatGroup(exercise.getChatGroup());
            owner.getExercise().setActivityRoute(exercise.getActivityRoute());
            owner.getExercise().setPicUrlList(exercise.getPicUrlList());
            owner.getBaseInfo().setDescriptions(exercise.getActivity().getDescriptions());
            owner.getBaseInfo().setLevel(exercise.getActivity().getLevel());
            owner.getBaseInfo().setConvergence(exercise.getActivity().getConvergence());
            owner.getBaseInfo().setDestination(exercise.getActivity().getDestination());

        }
      
        // 总人数为1
        if (owner.getExercise().getActivity().getTotalCount() ==1 && owner.isJoined())
        {
            // A lone member who is the user means no member request is needed.
            owner.dismissProgressDialog();
            owner.notifyListChanged();
       
        }
        else
        {
            // Any other case fetches the member list, and the progress dialog stays open until
            // that reply arrives.
            owner.loadNearbyMembers();
        }
        
    }

}
