package unnamed;

import android.location.Location;

import com.norbenex.client.map.util.LimitedLinkedList;

/**
 * Estimates the road grade in percent from the altitude differences
 * between the newest location and the recently buffered ones.
 */

public class GradeCalculator {
	
	/**
	 * Also the minimum number of buffered locations before a grade is computed; until then
	 * calculateGrade returns 0.
	 */
	private final int bufferSize = 10;
	private final float epsilon = .00001f;
	
	private RingBufferAverage altitudeBuffer;
	@SuppressWarnings("rawtypes")
	private LimitedLinkedList recentLocations;

	@SuppressWarnings ("rawtypes")
	public GradeCalculator() {
		altitudeBuffer = new RingBufferAverage(bufferSize);
		recentLocations = new LimitedLinkedList<Location>(bufferSize);
	}

	public void reset() {
		altitudeBuffer.reset();
		recentLocations.clear();
	}
	
	@SuppressWarnings ("unchecked")
	public int calculateGrade(Location location) {
		int lGrade = 0;
		
		recentLocations.offer(location);

		// The location just offered is in the list too; its distance to itself is 0, so the dis <
		// 30 test below skips it.
		if (recentLocations.size() >= bufferSize) {
			// evaluate grade
			
			boolean useBuffer = false;
			
			// Cleared on every evaluation, so the average covers only pairs from this call.
			altitudeBuffer.reset();
			
        	for (Object recentObj : recentLocations) {
				Location recentLocation = (Location)recentObj;
				float dis = MapUtils.distanceBetween(location, recentLocation);
				float deltaAlt = (float) (location.getAltitude() - recentLocation.getAltitude());
				
				if (dis < 30 || deltaAlt > 100) {
					// too close or altitude jump too large, skip
				} else if (dis < epsilon) {
					// practically the same point, skip
				} else { 
					// Percent grade, truncated toward zero: a 3 m rise over 50 m gives 6; a 0.5 m
					// drop over 100 m gives 0.
					int recentGrade = (int) (deltaAlt / dis * 100);
					
					// Only grades from -20 to 20 inclusive enter the average.
					if (recentGrade > 20 || recentGrade < -20) {
						// implausible grade, skip
					} else {
						altitudeBuffer.add(recentGrade);
						useBuffer = true;
					}
				}
			}
			
			if (useBuffer) {
				lGrade = (int) altitudeBuffer.average();
				
			} else if (recentLocations.size() > 2) {
				// fall back to the last two locations
				Location destination = (Location)recentLocations.get(recentLocations.size() - 2);
				Location source = (Location)recentLocations.get(recentLocations.size() - 1);

				// Location times are in milliseconds. Gaps over 60 s, or zero and negative gaps,
				// give grade 0.
				double elapsedTime = (source.getTime() - destination.getTime()) / 1000.0;
				if (elapsedTime > 60 || elapsedTime <= 0) {
					lGrade = 0;
				} else {
					float lDis = MapUtils.distanceBetween(source, destination);
					float lDeltaAlt = (float) (source.getAltitude() - destination.getAltitude());
					
				    if (lDis < epsilon) {
						// points too close to compute a grade
					} else {
					int guyGrade = (int) (lDeltaAlt / lDis * 100);
					if (guyGrade > 20 || guyGrade < -20) {
						lGrade = 0;
					} else {
						lGrade = guyGrade;
					}
					}
				}
			}
			
		}		

		return lGrade;
	}
}
