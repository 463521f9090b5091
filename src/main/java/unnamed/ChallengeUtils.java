package unnamed;

import com.norbenex.client.business.challenge.model.ChallengeModel;

/**
 * 运动页的挑战入口：当前参加的挑战
 */
public class ChallengeUtils {

	private static ChallengeModel challengeInfo = null;

	/** @return 当前的挑战；没有时为null */
	public static ChallengeModel getChallengeInfo() {
		return challengeInfo;
	}
}
