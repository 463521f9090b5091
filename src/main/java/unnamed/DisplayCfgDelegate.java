/*
 * Forwards display configuration work to DbDriverHelper: saveDisplayCfg calls
 * setExerciseInfoDisplayCfg and updateDisplayCfg calls getExerciseInfoDisplayCfg, each returning
 * that call's int.
 */
package unnamed;

import com.norbenex.client.metadata.ExerciseInfoDisplayCfg;

public class DisplayCfgDelegate {

	public int saveDisplayCfg(ExerciseInfoDisplayCfg displayCfg){
		return DbDriverHelper.getInstance().setExerciseInfoDisplayCfg(displayCfg);
	}

	public int updateDisplayCfg(ExerciseInfoDisplayCfg displayCfg){
		return DbDriverHelper.getInstance().getExerciseInfoDisplayCfg(displayCfg);
	}
}
