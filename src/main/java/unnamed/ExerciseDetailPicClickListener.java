package unnamed;

import com.norbenex.client.business.exercise.ExerciseDetailView;
import com.norbenex.client.business.exercise.metadata.MultiPic;
import com.norbenex.client.customview.MultiImageGridView;

/**
 * Forwards picture clicks of the image grid to the detail view's listener.
 */
public class ExerciseDetailPicClickListener implements MultiImageGridView.OnPicClickListener
{

    /**
     * The owner.
     */
    final ExerciseDetailView owner;

    /**
     * Instantiates a new exercise detail pic click listener.
     *
     * @param exerciseDetailView the exercise detail view
     */
    public ExerciseDetailPicClickListener(ExerciseDetailView exerciseDetailView)
    {
        this.owner = exerciseDetailView;
    }

    @Override
    public void onPicClick(MultiPic pic,int position)
    {
       // The listener is looked up on each click and may be null, in which case the click is
       // dropped. The grid position is not passed on.
       if(ExerciseDetailView.getListener(owner) != null){
           ExerciseDetailView.getListener(owner).onPicClick(pic);
       }
       
    }

}
