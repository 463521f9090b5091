/*
 * Turns raw location fixes into ride statistics held in one SportStatic and pushes them to
 * registered listeners. onLocationChanged screens each fix, runs doStatistics only while the
 * status is E_STARTING, and separately builds track points whatever the status. doStatistics
 * chains two validators, then time, distance and grade helpers. The inner helpers read this
 * worker's thresholds (minSpeed, stopSpeed, maxJumpDistance, maxAcceleration), and
 * TimeIntervalCalculator sets the paused flag. startStatic or resumeStatic must run first, since
 * they reset every helper and set the status.
 */
package unnamed;

import android.location.Location;
import android.util.Log;

import com.norbenex.client.map.common.ESportStatus;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.map.sportStatic.E_RoadType;
import com.norbenex.client.metadata.TrackPoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

public class SportStatWorker {

	/**
	 * 最高速度限制
	 */
	private static float maxSpeed = 33.333332f;

	/**
	 * Holds only a timestamp, which reset sets to zero; resetStatistics resets it with the other
	 * helpers.
	 */
	class TimeCounter {
		private long timestamp;// 时间戳
		private final int maxCount = 5;

		TimeCounter() {
			reset();
		}

		void reset() {

			timestamp = 0;
		}

	}

	/**
	 * Rejects fixes outside the coordinate range or moving too fast from the last accepted fix; a
	 * rejected fix never replaces lastLocation, so later fixes are compared with the last accepted
	 * one.
	 */
	@SuppressWarnings("unused")
	class JumpValidator {

		private Location lastLocation;
		private int badCount;
		private final int maxBadCount = 5;

		JumpValidator() {
			reset();

		}

		public void reset() {
			lastLocation = null;
			badCount = 0;
		}

		public boolean isValid(Location location) {// 判定跳点规则，时间，速度，
			if (location == null
					|| Math.abs(location.getLatitude()) >= 90.f
					|| Math.abs(location.getLongitude()) >= 180.f
					|| Math.abs(location.getLatitude()) <= 1.f
					|| Math.abs(location.getLongitude()) <= 1.f) {
				return false;
			}

			boolean isValid = false;
			if (lastLocation == null) {
				lastLocation = location;
				isValid = true;
			} else {
				long timeDiff = location.getTime() - lastLocation.getTime();
				boolean isTimeAdvanced = timeDiff > 0;
				// The accuracy difference is truncated to int, so it must drop by at least one
				// whole metre to count as improved.
				boolean isAcuuracyImproved = (int) (location.getAccuracy() - lastLocation
						.getAccuracy()) < 0;
				if (isTimeAdvanced || isAcuuracyImproved) {
					double dis = lastLocation.distanceTo(location);

					// Divides the speed change by timeDiff in milliseconds, so a gain of 2 m/s
					// over 1000 ms gives 0.002 against the limit of 4.
					if ((double) (location.getSpeed() - lastLocation.getSpeed())
							/ timeDiff >= maxAcceleration) {
						return isValid;
					}

					double timeDifSec = (location.getTime() - lastLocation
							.getTime()) / 1000.0;

					Log.e("SportStatictisWorker", "dis :" + dis + " time: "
							+ timeDifSec);
					// Example: 1000 m in 5 s is 200 m/s, over the 100 m/s limit, so it counts as
					// bad.
					if (timeDifSec > 0 && (dis / timeDifSec) > 100) {
						// Up to four bad fixes in a row are rejected; the fifth falls through, is
						// accepted and becomes the new baseline.
						badCount += 1;
						if (badCount < maxBadCount) {
							Log.e("SportStatictisWorker", "validate 2 ");
							return isValid;
						}
					}

					badCount = 0;
					lastLocation = location;
					Log.e("SportStatictisWorker", "validate 3 ");
					isValid = true;
				}
			}

			return isValid;
		}
	}

	/**
	 * Accepts the first fix with a valid coordinate and judges each later one against the last
	 * accepted fix, which only moves on acceptance.
	 */
	class LocationValidator {

		private Location lastLocation = null;
		private LinkedList<Float> recentSpeeds = new LinkedList<Float>();

		public LocationValidator() {
			lastLocation = null;
			recentSpeeds.clear();
		}

		public void reset() {
			lastLocation = null;
			recentSpeeds.clear();
		}

		public boolean isValid(Location location) {
			boolean bRet = false;
			if (location != null
					&& MapUtils.isValidCoordinate(location.getLatitude(),
							location.getLongitude()) == true) {
				if (lastLocation == null) {
					lastLocation = location;
					bRet = true;
				} else {
					// 速度检测
					if (location.getSpeed() > maxSpeed) {
						// maxSpeed is 33.333332 m/s, about 120 km/h; a fix without a speed reports
						// 0 and so fails the stopSpeed check below.
						Logger.info(logTag, "current speed invalid :"
								+ location.getSpeed());
						return bRet;
					}
					// 速度检测
					if (location.getSpeed() < stopSpeed) {
						Logger.info(logTag, "current speed invalid :"
								+ location.getSpeed());
						return bRet;
					}

					// 距离检测
					long timeDiff = MapUtils.elapsedSeconds(
							location.getTime(), lastLocation.getTime());
					// The speed change is divided by the gap from MapUtils.elapsedSeconds, not by
					// milliseconds as in JumpValidator.
					if ((location.getSpeed() - lastLocation.getSpeed())
							/ timeDiff >= maxAcceleration) {
						return bRet;
					}

					float distance = MapUtils.distanceBetween(location,
							lastLocation);
					// Allows 50 m per elapsed unit plus 30 m, so a gap of 10 gives 530 m.
					float validDis = (timeDiff * 50 + 30);
					Log.e(logTag, "real distance:" + distance + " validDis:"
							+ validDis);
					Logger.info(logTag, "real distance:" + distance
							+ " validDis:" + validDis);

					// A move longer than the allowance is rejected, and so is a move under 5 m at
					// 5.144444 m/s or more.
					if (distance > validDis)
						return bRet;
					// 检测定位点是否抖动点
					if (distance < 5.f && location.getSpeed() >= 5.144444)// 距离<5米并且速度>=5.144444米/秒则为漂移点
						return bRet;

					bRet = true;
					lastLocation = location;
				}
			}

			return bRet;
		}
	}

	/**
	 * Returns metres moved since the previous call, which it always records, even when the result
	 * is discarded; the first call only seeds and returns 0.
	 */
	class DistanceCalculator {

		private Location lastLocation;
		private long lastTime;

		DistanceCalculator() {
			reset();
		}

		public void reset() {
			lastLocation = null;
			lastTime = 0;
		}

		public float computeDistance(Location location) {
			float dis = 0.0f;

			if (location != null) {
				final long currentTime = location.getTime();

				if (lastLocation == null) {
					lastTime = currentTime;
					lastLocation = location;
				} else {
					final long elapsedTime = MapUtils.elapsedSeconds(
							currentTime, lastTime);
					dis = MapUtils.distanceBetween(location, lastLocation);
					lastLocation = location;
					lastTime = currentTime;

					// Moves over maxJumpDistance (20000 m) count as nothing.
					if (dis > maxJumpDistance) {
						dis = 0.0f;
					} else if (elapsedTime > 60) {
						// Example: 50 m over a gap of 120 is about 0.42 per unit, below minSpeed
						// 1.388889, so the distance is dropped.
						if (dis / elapsedTime < minSpeed) {
							Log.d(logTag, "throw low speed");
							dis = 0.0f;
						}
					}
				}
			}

			return dis;
		}
	}

	/**
	 * Returns the gap to add to riding time; updateLastTime advances lastTime on rejected fixes
	 * without touching lastLocation, so time spent on them is not credited later.
	 */
	public class TimeIntervalCalculator {

		private Location lastLocation;
		private long lastTime;
		private int slowCount;

		public void reset() {
			lastLocation = null;
			lastTime = 0;
			slowCount = 0;
		}

		public void updateLastTime(Location location) {
			if (location != null)
				lastTime = location.getTime();
		}

		public TimeIntervalCalculator() {
			reset();
		}

		public long computeInterval(Location location) {
			long dis = 0;

			if (location != null) {
				final long currentTime = location.getTime();

				if (lastLocation == null) {
					lastTime = currentTime;
					lastLocation = location;
				} else {
					final long elapsedTime = MapUtils.elapsedSeconds(
							currentTime, lastTime);
					final float elapsedDis = MapUtils.distanceBetween(location,
							lastLocation);

					// 超出预设验证跳点距离，则为跳点
					lastTime = currentTime;
					lastLocation = location;
					// A jump yields no time, while a long gap at or above minSpeed on average is
					// credited in full.
					if (elapsedDis > maxJumpDistance) {
						dis = 0;
					} else if (elapsedTime > 60
							&& (elapsedDis / elapsedTime) >= minSpeed) {
						dis = elapsedTime;
					} else if (location.getSpeed() < stopSpeed) {
						// Slow fixes set paused and keep crediting the gap until the fifth in a
						// row, after which they add 0 until a faster fix clears the count.
						slowCount += 1;
						dis = slowCount >= 5 || elapsedTime <= 0 ? 0
								: elapsedTime;
						setPaused(true);

					} else {
						// A fix at or above stopSpeed clears the slow run and unpauses; a zero or
						// negative gap adds nothing.
						slowCount = 0;
						setPaused(false);
						dis = elapsedTime <= 0 ? 0 : elapsedTime;
					}
				}
			}

			return dis;
		}
	}

	/**
	 * A null argument falls back to a new SportStatic, so sportStatic is never null afterwards.
	 */
	public SportStatWorker(SportStatic sportStatic) {
		if (sportStatic != null)
			this.sportStatic = sportStatic;
		else
			this.sportStatic = new SportStatic();
	}

	public SportStatWorker() {
		this.sportStatic = new SportStatic();
	}

	/**
	 * doStatistics runs only while this is E_STARTING.
	 */
	private ESportStatus status = ESportStatus.E_STOP;

	private final String logTag = "SportStatictisWorker";

	private final long timeout = 3600;
	/**
	 * Set by TimeIntervalCalculator; while true, doStatistics lets the average speed raise the
	 * maximum instead of the current speed.
	 */
	private boolean paused = false;

	private TimeCounter timeTracker = new TimeCounter();
	private JumpValidator jumpValidator = new JumpValidator();
	private DistanceCalculator distanceCalculator = new DistanceCalculator();
	private TimeIntervalCalculator timeCalculator = new TimeIntervalCalculator();

	private float minSpeed = 1.388889f;// 5km/h 最小
	/**
	 * Takes minSpeed's initial value only; setMinSpeed later does not change it, so each needs its
	 * own setter.
	 */
	private float stopSpeed = minSpeed;
	/**
	 * Speed a fix must exceed to become a track point.
	 */
	private float minRideSpeed = stopSpeed;// 记录最小速度 m/s
	private float minDistance = 10;// 记录点最小间距10m
	private int maxJumpDistance = 20000;// 最大跳点
	/**
	 * JumpValidator divides the speed change by milliseconds, LocationValidator by
	 * MapUtils.elapsedSeconds and isSignificantMove by whole seconds, all against this one limit.
	 */
	private float maxAcceleration = 4.0f;// 最大加速度限制为4米/秒

	private GradeCalculator gradeCalculator = new GradeCalculator();
	private E_RoadType roadType;

	private ArrayList<SportDataListener> sportListeners = new ArrayList<SportDataListener>();
	private boolean recordPoints = true;
	private boolean sendPoints = true;
	private boolean firstFix = true;

	private LocationValidator locationValidator = new LocationValidator();

	private SportStatic sportStatic = null;

	private Location lastLocation;

	/**
	 * This and the speed setters ignore zero or negative values and keep the current threshold.
	 */
	public void setMinDistance(float minDistance) {
		if (minDistance > 0)
			this.minDistance = minDistance;
	}

	/**
	 * 设置最低速度
	 */
	public void setMinSpeed(float minSpeed) {
		if (minSpeed > 0)
			this.minSpeed = minSpeed;

	}

	public void setStopSpeed(float stopSpeed) {
		if (stopSpeed > 0)
			this.stopSpeed = stopSpeed;
	}

	public void setMinRideSpeed(float minRideSpeed) {
		if (minRideSpeed > 0)
			this.minRideSpeed = minRideSpeed;
	}

	public void setSendPoints(boolean service) {
		this.sendPoints = service;
	}

	private boolean isRecordPoints() {
		return recordPoints;
	}

	private boolean isSendPoints() {
		return sendPoints;
	}

	/**
	 * Resets the helpers before setting the status, so the first fix after starting seeds them and
	 * adds no time or distance.
	 */
	public boolean startStatic() {
		// 开始 将状态修改为开始并恢复统计数据
		Logger.info(logTag, "beginStatic :" + System.currentTimeMillis());
		resetStatistics();
		sportStatic.setBeginTime(System.currentTimeMillis());
		setStatus(ESportStatus.E_STARTING);
		return true;
	}

	/**
	 * Sum time is wall-clock seconds since the begin time, or 0 if none was set; listeners are
	 * notified before the status turns to E_STOP.
	 */
	public boolean endStatic() {
		// 结束 将状态修改为结束
		Logger.info(logTag, "endStatic");
		boolean bRet = true;
		if (sportStatic.getBeginTime() == 0) {
			sportStatic.setSumTime(0);
		} else {
			long elapsedTime = System.currentTimeMillis()
					- sportStatic.getBeginTime();
			sportStatic.setSumTime(elapsedTime / 1000);
		}
		notifyStatisticsUpdated();
		setStatus(ESportStatus.E_STOP);
		return bRet;
	}

	public void pauseStatic() {
		// 暂停 将状态修改为暂停
		Logger.info(logTag, "pauseStatic");
		setStatus(ESportStatus.E_PAUSE);
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * Also resets the helpers but not the begin time or the SportStatic totals, which keep
	 * accumulating after a resume.
	 */
	public void resumeStatic() {
		setStatus(ESportStatus.E_STARTING);
		resetStatistics();
		Log.v(logTag, "resumeStatic");
	}

	/**
	 * Zeroes only the current speed, then pushes the statistics so listeners see it.
	 */
	public void onGpsLost() {
		Logger.info(logTag, "lost gps");
		sportStatic.setCurSpeed(0);
		notifyStatisticsUpdated();
	}

	/**
	 * Fixes with accuracy over 500 are logged and dropped before any other check.
	 */
	public void onLocationChanged(Location location) {
		if (location != null && !(location.getAccuracy() > 500)) {

			if (!isValidCoordinate(location)) {
				Logger.info(logTag, "invalid location data");
				return;
			}
			// 5.555555 m/s is 20 km/h; firstFix is never set back to true, so only the very first
			// fix of this worker is tested.
			if (firstFix && location.getSpeed() >= 5.555555) {
				// 忽略首条大于20km/h记录
				firstFix = false;
				return;
			}
			firstFix = false;

			if (isSendPoints() && status == ESportStatus.E_STARTING) {
				doStatistics(location);
				notifyStatisticsUpdated();
			}
			if (isRecordPoints()) {
				TrackPoint trackPoint = buildTrackPoint(location);
				if (trackPoint != null)
					notifyTrackPoint(trackPoint);
			}
		} else {
			Logger.info(logTag, "accuracy location data "
					+ (location != null ? location.getAccuracy() : null));
		}

	}

	/**
	 * Uses its own copy of the last kept fix; a move under minDistance leaves that copy in place,
	 * so small steps add up until they reach minDistance from it.
	 */
	private boolean isSignificantMove(Location location) {
		if (lastLocation == null) {
			lastLocation = new Location(location);
		} else {
			float distanceBetween = MapUtils.distanceBetween(lastLocation,
					location);
			if (distanceBetween < minDistance) {
				return false;
			}
			float deltaSpeed = location.getSpeed() - lastLocation.getSpeed();
			long deltaTime = (location.getTime() - lastLocation
					.getTime()) / 1000;
			// deltaTime is whole seconds; example: speed 2 to 12 m/s over 2 s gives 5, at least 4,
			// so the fix is dropped but still becomes the new baseline.
			float accl = deltaSpeed / deltaTime;

			if (accl >= maxAcceleration) {
				lastLocation = new Location(location);
				return false;
			}
			lastLocation = new Location(location);
		}
		return true;
	}

	/**
	 * Duplicates are detected by identity; each new listener also registers this worker with
	 * GpsHelper.
	 */
	public void registerSportListener(SportDataListener listener) {
		if (listener != null) {
			Log.d(logTag,
					"registerSportListener!"
							+ listener.getClass().getSimpleName());
			for (SportDataListener data : sportListeners) {
				if (data == listener) {
					Log.e(logTag, "you can not register twice!");
					return;
				}
			}
			sportListeners.add(listener);
			GpsHelper.getInstance().registerListener(this);
		} else {
			Log.d(logTag, "registerSportListener listener is null !");
		}
	}

	public void unRegisterSportListener(SportDataListener listener) {
		if (listener != null) {
			Log.d(logTag,
					"unRegisterSportListener!"
							+ listener.getClass().getSimpleName());
			for (SportDataListener data : sportListeners) {
				if (data == listener) {
					Log.d(logTag, "find and unRegisterListener ");
					// The break stops the for-each right after the removal, which would otherwise
					// throw ConcurrentModificationException.
					sportListeners.remove(data);
					break;
				}
			}
			GpsHelper.getInstance().unregisterListener(this);
		} else {
			Log.d(logTag, "unRegisterSportListener listener is null !");
		}
	}

	/**
	 * Passes the same SportStatic object to each listener in registration order.
	 */
	private synchronized void notifyStatisticsUpdated() {
		Logger.debug(logTag, "mSportListeners.size():" + sportListeners.size());

		if (sportListeners != null && sportListeners.size() > 0) {

			for (SportDataListener listener : sportListeners) {

				listener.onSportStatic(sportStatic);
			}

		}
	}

	private synchronized void notifyTrackPoint(TrackPoint trackPoint) {
		if (sportListeners != null && sportListeners.size() > 0) {

			for (SportDataListener listener : sportListeners) {

				listener.onTrackPoint(trackPoint);
			}

		}
	}

	public void setStatus(ESportStatus status) {
		this.status = status;
	}

	public boolean isPaused() {
		return paused;
	}

	/**
	 * Clears helper state, road type and the paused flag, but not SportStatic totals, firstFix or
	 * the baseline used by isSignificantMove.
	 */
	private void resetStatistics() {

		timeTracker.reset();
		jumpValidator.reset();
		distanceCalculator.reset();
		timeCalculator.reset();
		gradeCalculator.reset();
		roadType = E_RoadType.E_FLAT;
		locationValidator.reset();
		setPaused(false);
	}

	/**
	 * Also rejects any fix within 1 degree of the equator or the prime meridian, the same rule as
	 * in JumpValidator.
	 */
	private boolean isValidCoordinate(final Location location) {
		boolean validCoordinate = true;

		if (location == null
				|| Math.abs(location.getLatitude()) >= 90.f
				|| Math.abs(location.getLongitude()) >= 180.f
				|| Math.abs(location.getLatitude()) <= 1.f
				|| Math.abs(location.getLongitude()) <= 1.f) {
			validCoordinate = false;
		}

		return validCoordinate;
	}

	/**
	 * Only the sign of the grade matters: positive is up, negative is down, zero is flat.
	 */
	private E_RoadType toRoadType(int grade) {
		E_RoadType roadType = E_RoadType.E_FLAT;

		if (grade > 0) {
			roadType = E_RoadType.E_UP;
		} else if (grade < 0) {
			roadType = E_RoadType.E_DOWN;
		} else {
			roadType = E_RoadType.E_FLAT;
		}

		return roadType;
	}

	/**
	 * The location must not be null; isSignificantMove runs first, so its baseline moves even when
	 * the speed is too low for a point.
	 */
	public TrackPoint buildTrackPoint(Location location) {
		TrackPoint trackPoint = null;
		if (isSignificantMove(location)) {
			if(location.getSpeed() > minRideSpeed ){
				trackPoint = new TrackPoint();
				trackPoint.setSpeed(location.getSpeed() *3.6f);
				trackPoint.setElevation(location.getAltitude());
				trackPoint.setLatitude(location.getLatitude());
				trackPoint.setLongitude(location.getLongitude());
				trackPoint.setDate(DateUtils.format(new Date(
						location.getTime()), "yyyy-MM-dd HH:mm:ss"));
				if (sportStatic != null) {
					trackPoint.setDistance(sportStatic.getRidingDistance());
				}

			}
		}

		return trackPoint;
	}

	public void doStatistics(Location location) {
		Log.d(logTag, "gps doStatistics");
		// A fix with time 0 is stamped with the current clock so that the time and distance
		// helpers get a usable time.
		if (location.getTime() == 0) {
			Logger.info(logTag, "重设gps时间");
			location.setTime(System.currentTimeMillis());
		}
		// A fix that passes this validator but fails the next one has already become its baseline.
		if (locationValidator.isValid(location) == false) {
			Log.e(logTag, "无效location" + location.toString());
			Logger.info(logTag, "无效location" + location.toString());
			// Moves only the time baseline, so the gap up to a rejected fix is never added to
			// riding time.
			timeCalculator.updateLastTime(location);
			return;
		}
		if (!jumpValidator.isValid(location)) {
			Log.e(logTag, "无效location" + location.toString());
			Logger.info(logTag, "无效location" + location.toString());
			timeCalculator.updateLastTime(location);
			return;
		}

		sportStatic.setLatitude(location.getLatitude());
		sportStatic.setLongitude(location.getLongitude());
		if (location.hasAltitude()) {
			sportStatic.setElevation(location.getAltitude());
		} else {
			sportStatic.setElevation(0);
		}

		sportStatic.setCurSpeed(location.getSpeed() *3.6f);

		if (sportStatic.getElevation() > sportStatic.getMaxElevation()) {
			sportStatic.setMaxElevation(sportStatic.getElevation());
			sportStatic.setTimeForMaxElevation(DateUtils.format(new Date(),
					"yyyy-MM-dd HH:mm:ss"));
			sportStatic.setSpeedForMaxAltitude(sportStatic.getCurSpeed());
		}

		// 时间统计
		long timeInterval = timeCalculator.computeInterval(location);
		Logger.info(logTag, " add time interal " + timeInterval);
		Log.d(logTag, " add time interal " + timeInterval);
		Log.d(logTag,
				" total time "
						+ StringUtils.formatDuration(sportStatic.getRidingTime()
								+ timeInterval));

		// computeInterval runs on every fix that passes both validators, before any distance is
		// added.
		sportStatic.setRidingTime(timeInterval + sportStatic.getRidingTime());

		float distance = sportStatic.getRidingDistance();

		// While the total is at most 0.01, each fix adds speed/1000 and copies the total into the
		// flat distance; example: at 6 m/s the first fix gives 0.006 and the second 0.012.
		if (distance <= 0.01 && location.getSpeed() < 100) {
			float distance_empirical = (location.getSpeed()) / 1000;
			distance += distance_empirical;
			sportStatic.setRidingDistance(distance);
			sportStatic.setFlatRiddingDistance(sportStatic.getRidingDistance());
		}

		// 里程统计
		distance = sportStatic.getRidingDistance();
		// Once the total passes 0.01, the distance helper takes over; its first call only seeds
		// and adds 0, and the grade decides whether the step counts as up, down or flat.
		if (distance > 0.01) {
			float distance_add = distanceCalculator.computeDistance(location) / 1000;

			Logger.info(logTag, "add distance " + distance_add);

			distance += distance_add;
			sportStatic.setRidingDistance(distance);

			int mBaseGrade = gradeCalculator.calculateGrade(location);

			roadType = toRoadType(mBaseGrade);
			if (roadType == E_RoadType.E_DOWN) {
				// 下坡
				sportStatic.setDownRiddingDistance(distance_add
						+ sportStatic.getDownRiddingDistance());
			} else if (roadType == E_RoadType.E_UP) {
				// 上坡
				sportStatic.setUpRiddingDistance(distance_add
						+ sportStatic.getUpRiddingDistance());
			} else {
				// 平路
				sportStatic.setFlatRiddingDistance(distance_add
						+ sportStatic.getFlatRiddingDistance());
			}

		}

		// 平均速度计算要减去暂停的时间和距离
		float avgSpeed = 0;
		// Treats riding time as seconds and distance as the units above, so 3 over 900 s gives 12
		// per hour.
		if (sportStatic.getRidingTime() != 0) {
			avgSpeed = (float) (sportStatic.getRidingDistance() / (sportStatic
					.getRidingTime() / 3600.0));
		}
		sportStatic.setAverageSpeed(avgSpeed);

		// Outside a pause the current speed can raise the maximum and records its time, distance
		// and elevation; during a pause only the average can raise it.
		if (false == this.paused) {

			float curSpeed = sportStatic.getCurSpeed();
			if (curSpeed > sportStatic.getMaxSpeed()) {
				sportStatic.setMaxSpeed(curSpeed);
				sportStatic.setTimeForMaxSpeed(DateUtils.format(new Date(),
						"yyyy-MM-dd HH:mm:ss"));
				sportStatic.setDistanceForMaxSpeed(sportStatic
						.getRidingDistance());
				sportStatic.setEleForMaxSpeed(sportStatic.getElevation());
			}
		} else {
			if (avgSpeed > sportStatic.getMaxSpeed()) {
				sportStatic.setMaxSpeed(avgSpeed);
			}
		}

		String traceAttrs = "CurSpeed =" + sportStatic.getCurSpeed()
				+ ",MaxSpeed =" + sportStatic.getMaxSpeed() + ",AvgSpeed ="
				+ sportStatic.getAverageSpeed() + ",Time ="
				+ StringUtils.formatDuration(sportStatic.getRidingTime())
				+ ",Distance =" + sportStatic.getRidingDistance();
		Log.e(logTag, traceAttrs);
	}

}
