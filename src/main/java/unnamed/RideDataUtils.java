/*
 * Static helpers that turn a ride's SportStatic statistics into display data and arrange team
 * member lists. applyDisplayOption and buildDisplayRows share the same twelve title strings. The
 * first records which titles are switched on in an ExerciseInfoDisplayCfg as 1 or 0. The second
 * emits a title and value pair only for fields set to 1, and ExerciseInfoAdapter uses these pairs
 * to update its cells. The member helpers put the current user first, rank the others by distance,
 * pack members two to a list item and filter them by a set of names.
 */
package unnamed;

import android.content.Context;

import com.norbenex.client.R;
import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.CyclingRecordViewModel;
import com.norbenex.client.metadata.ExerciseInfoDisplayCfg;
import com.norbenex.client.metadata.MemberCyclingInfo;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RideDataUtils {

    /**
     * Checked maps to 1 and unchecked to 0 on the field named by the title; a title matching none
     * of the twelve is ignored and leaves the config unchanged.
     */
    public static void applyDisplayOption(String optionTitle, boolean checked, ExerciseInfoDisplayCfg displayCfg) {
        int visible = checked ? 1 : 0;
        if ("骑行距离".equals(optionTitle)) {
            displayCfg.setDistance(visible);
        } else if ("骑行时长".equals(optionTitle)) {
            displayCfg.setDuriation(visible);
        } else if ("卡路里".equals(optionTitle)) {
            displayCfg.setCalorie(visible);
        } else if ("平均速度".equals(optionTitle)) {
            displayCfg.setAvgSpeed(visible);
        } else if ("最高速度".equals(optionTitle)) {
            displayCfg.setMaxSpeed(visible);
        } else if ("平均配速".equals(optionTitle)) {
            displayCfg.setAvgRunningPace(visible);
        } else if ("最高海拔".equals(optionTitle)) {
            displayCfg.setMaxElevation(visible);
        } else if ("上坡距离".equals(optionTitle)) {
            displayCfg.setUpgradeDistance(visible);
        } else if ("下坡距离".equals(optionTitle)) {
            displayCfg.setDowngradeDistance(visible);
        } else if ("平均踏频".equals(optionTitle)) {
            displayCfg.setAvgCadence(visible);
        } else if ("开始时间".equals(optionTitle)) {
            displayCfg.setStartTime(visible);
        } else if ("结束时间".equals(optionTitle)) {
            displayCfg.setEndTime(visible);
        }
    }

    /**
     * A null input gives a UserExerciseInfo with only its defaults set; torque and cadence are
     * always written as 0.
     */
    public static UserExerciseInfo toExerciseInfo(SportStatic sportStatic) {
        UserExerciseInfo info = new UserExerciseInfo();
        if (sportStatic == null) {
            return info;
        }
        info.setDistance(sportStatic.getRidingDistance());
        info.setDuration(sportStatic.getRidingTime());
        info.setAvgSpeed(sportStatic.getAverageSpeed());
        info.setMaxSpeed(sportStatic.getMaxSpeed());
        info.setAvgTorque(0.0f);
        info.setMaxElevation(sportStatic.getMaxElevation());
        info.setUpgradeDistance(sportStatic.getUpRiddingDistance());
        info.setDowngradeDistance(sportStatic.getDownRiddingDistance());
        info.setAvgCadence(0.0f);

        // A begin time of 0 gives an empty start time. Any other value is read as milliseconds
        // since the epoch and formatted with the date and seconds.
        if (sportStatic.getBeginTime() == 0L) {
            info.setStartTime("");
        } else {
            Date startDate = new Date(sportStatic.getBeginTime());
            info.setStartTime(startDate != null ? DateUtils.format(startDate, "yyyy-MM-dd HH:mm:ss") : "");
        }
        // The end time is left empty when the summed time is 0. Otherwise the summed time counts
        // seconds added to the millisecond begin time, so a sum of 90 lands 90000 ms after the
        // start.
        if (sportStatic.getSumTime() == 0L) {
            info.setEndTime("");
        } else {
            Date endDate = new Date(sportStatic.getBeginTime() + sportStatic.getSumTime() * 1000L);
            info.setEndTime(endDate != null ? DateUtils.format(endDate, "yyyy-MM-dd HH:mm:ss") : "");
        }
        return info;
    }

    /**
     * Builds twelve label and value pairs in a fixed order, with labels from string resources;
     * sportStatic must be non-null. Speeds and distances use two decimals (3.14159 becomes 3.14),
     * elevation is cut to a whole number (123.9 becomes 123), and calorie, pace and cadence are
     * always 0.
     */
    public static List<CyclingRecordViewModel> buildRecordItems(Context context, SportStatic sportStatic) {
        List<CyclingRecordViewModel> items = new ArrayList<CyclingRecordViewModel>();
        items.add(new CyclingRecordViewModel(context.getString(R.string.record_argspeed), String.format("%.2f", sportStatic.getAverageSpeed())));
        items.add(new CyclingRecordViewModel(context.getString(R.string.record_maxspeed), String.format("%.2f", sportStatic.getMaxSpeed())));
        items.add(new CyclingRecordViewModel(context.getString(R.string.record_riddistance), String.format("%.2f", sportStatic.getRidingDistance())));
        items.add(new CyclingRecordViewModel(context.getString(R.string.record_ridtime), StringUtils.formatDuration(sportStatic.getRidingTime())));
        items.add(new CyclingRecordViewModel(context.getString(R.string.record_upriddistance), String.format("%.2f", sportStatic.getUpRiddingDistance())));
        items.add(new CyclingRecordViewModel(context.getString(R.string.record_downriddistance), String.format("%.2f", sportStatic.getDownRiddingDistance())));
        items.add(new CyclingRecordViewModel(context.getString(R.string.record_cal), "0"));
        items.add(new CyclingRecordViewModel(context.getString(R.string.record_run_pace), "0"));
        items.add(new CyclingRecordViewModel(context.getString(R.string.record_max_elv), String.valueOf((int) sportStatic.getMaxElevation())));
        items.add(new CyclingRecordViewModel(context.getString(R.string.record_avg_adence), String.valueOf(0)));

        if (sportStatic.getBeginTime() == 0L) {
            items.add(new CyclingRecordViewModel(context.getString(R.string.record_starttime), ""));
        } else {
            Date date = new Date(sportStatic.getBeginTime());
            String time = date == null ? "" : DateUtils.format(date, "HH:mm");
            items.add(new CyclingRecordViewModel(context.getString(R.string.record_starttime), time));
        }

        // Unlike toExerciseInfo, the end time here is blank when the begin time is 0. With a
        // nonzero begin time it is the begin time plus the summed seconds times 1000, shown as
        // hours and minutes even when the sum is 0.
        if (sportStatic.getBeginTime() == 0L) {
            items.add(new CyclingRecordViewModel(context.getString(R.string.record_endtime), ""));
        } else {
            Date date = new Date(sportStatic.getBeginTime() + sportStatic.getSumTime() * 1000L);
            String time = date == null ? "" : DateUtils.format(date, "HH:mm");
            items.add(new CyclingRecordViewModel(context.getString(R.string.record_endtime), time));
        }
        return items;
    }

    /**
     * Returns only rows whose config flag equals exactly 1, in a fixed order. Each row is a
     * two-element array of title, then formatted value with its unit; for example, a riding
     * distance of 12.5 becomes 12.50km. Any other flag value drops the row.
     */
    public static List<String[]> buildDisplayRows(ExerciseInfoDisplayCfg displayCfg, SportStatic sportStatic) {
        List<String[]> rows = new ArrayList<String[]>();
        if (displayCfg.getDistance() == 1) {
            rows.add(new String[] { "骑行距离", String.format("%.2f", sportStatic.getRidingDistance()) + "km" });
        }
        if (displayCfg.getDuriation() == 1) {
            rows.add(new String[] { "骑行时长", StringUtils.formatDuration(sportStatic.getRidingTime()) });
        }
        if (displayCfg.getCalorie() == 1) {
            rows.add(new String[] { "卡路里", "0" });
        }
        if (displayCfg.getAvgSpeed() == 1) {
            rows.add(new String[] { "平均速度", String.format("%.2f", sportStatic.getAverageSpeed()) + "km/h" });
        }
        if (displayCfg.getMaxSpeed() == 1) {
            rows.add(new String[] { "最高速度", String.format("%.2f", sportStatic.getMaxSpeed()) + "km/h" });
        }
        if (displayCfg.getAvgRunningPace() == 1) {
            rows.add(new String[] { "平均配速", "0km/h" });
        }
        // Elevation is not rounded here; the raw value's String.valueOf form is shown before the m
        // suffix.
        if (displayCfg.getMaxElevation() == 1) {
            rows.add(new String[] { "最高海拔", String.valueOf(sportStatic.getMaxElevation()) + "m" });
        }
        if (displayCfg.getUpgradeDistance() == 1) {
            rows.add(new String[] { "上坡距离", String.format("%.2f", sportStatic.getUpRiddingDistance()) + "km" });
        }
        if (displayCfg.getDowngradeDistance() == 1) {
            rows.add(new String[] { "下坡距离", String.format("%.2f", sportStatic.getDownRiddingDistance()) + "km" });
        }
        if (displayCfg.getAvgCadence() == 1) {
            rows.add(new String[] { "平均踏频", String.valueOf(0) + "m" });
        }
        // Start and end times show hours and minutes only, and both are blank when the begin time
        // is 0.
        if (displayCfg.getStartTime() == 1) {
            if (sportStatic.getBeginTime() == 0L) {
                rows.add(new String[] { "开始时间", "" });
            } else {
                Date date = new Date(sportStatic.getBeginTime());
                rows.add(new String[] { "开始时间", date == null ? "" : DateUtils.format(date, "HH:mm") });
            }
        }
        if (displayCfg.getEndTime() == 1) {
            if (sportStatic.getBeginTime() == 0L) {
                rows.add(new String[] { "结束时间", "" });
            } else {
                Date date = new Date(sportStatic.getBeginTime() + sportStatic.getSumTime() * 1000L);
                rows.add(new String[] { "结束时间", date == null ? "" : DateUtils.format(date, "HH:mm") });
            }
        }
        return rows;
    }

    /**
     * Sorts the array in place. First, the member matching the user is swapped to index 0: members
     * with a nonzero user id match by id, members with id 0 match by name against the user's
     * nickname, and the first match wins. Index 0 is then left alone while positions 1 onward are
     * bubble sorted by distance, largest first.
     */
    public static void sortMembersByRank(MemberCyclingInfo[] members, UserInfo userInfo) {
        if (members == null || members.length <= 0) {
            return;
        }
        int count = members.length;
        if (userInfo != null) {
            int idx = 0;
            while (idx < count) {
                MemberCyclingInfo member = members[idx];
                if (member.getUserId() != 0) {
                    if (member.getUserId() == userInfo.getId()) {
                        MemberCyclingInfo temp = members[0];
                        members[0] = member;
                        members[idx] = temp;
                        break;
                    }
                } else if (member.getName().equals(userInfo.getNickName())) {
                    MemberCyclingInfo temp = members[0];
                    members[0] = member;
                    members[idx] = temp;
                    break;
                }
                idx++;
            }
        }
        // Each pass moves the largest remaining distance down to index outer. Example with
        // distances 5, 3, 9, 7 and the user at index 0: pass 1 gives 5, 9, 3, 7; pass 2 gives 5,
        // 9, 7, 3; pass 3 compares nothing.
        int outer = 1;
        while (outer < count) {
            int inner = count - 1;
            while (inner > outer) {
                // The strict greater-than leaves equal distances in their current order.
                if (members[inner].getDistance() > members[inner - 1].getDistance()) {
                    MemberCyclingInfo temp = members[inner];
                    members[inner] = members[inner - 1];
                    members[inner - 1] = temp;
                }
                inner--;
            }
            outer++;
        }
    }

    /**
     * Maps every value to itself so that callers can test membership with containsKey. Duplicates
     * collapse to one entry, and a null or empty array gives an empty map.
     */
    public static Map<String, String> toStringMap(String[] values) {
        Map<String, String> map = new HashMap<String, String>();
        if (values == null || values.length <= 0) {
            return map;
        }
        for (String val : values) {
            map.put(val, val);
        }
        return map;
    }

    /**
     * namesOut is cleared and refilled with every member's name in list order. Members are then
     * packed two per item, first slot then second slot, with distance to two decimals and a km
     * suffix; five members give three items, the last with only its first slot filled.
     */
    public static List<TeamMemberItem> buildMemberRankItems(List<MemberCyclingInfo> members, List<String> namesOut) {
        int total = members.size();
        namesOut.clear();
        for (int i = 0; i < total; i++) {
            namesOut.add(members.get(i).getName());
        }

        List<TeamMemberItem> items = new ArrayList<TeamMemberItem>();
        int idx = 0;
        while (idx < total) {
            MemberCyclingInfo m1 = members.get(idx);
            TeamMemberItem item = new TeamMemberItem();
            item.setIconUrl(m1.getIcon());
            item.setTitle(m1.getName());
            item.setValue(String.format("%.2f", m1.getDistance()) + "km");
            items.add(item);
            idx++;
            if (idx < total) {
                MemberCyclingInfo m2 = members.get(idx);
                item.setSecondIconUrl(m2.getIcon());
                item.setSecondTitle(m2.getName());
                item.setSecondValue(String.format("%.2f", m2.getDistance()) + "km");
                idx++;
            }
        }
        return items;
    }

    /**
     * Returns null, not an empty list, when the event or its name array is null. Otherwise it
     * keeps, in allMembers order, every member whose name is among the event's names, so a name
     * shared by several members keeps all of them.
     */
    public static List<MemberCyclingInfo> filterMembersByNames(TeamMemberChangeEvent event, MemberCyclingInfo[] allMembers) {
        List<MemberCyclingInfo> filtered = null;
        if (event != null && event.getMemberNames() != null) {
            Map<String, String> nameMap = toStringMap(event.getMemberNames());
            int total = allMembers.length;
            filtered = new ArrayList<MemberCyclingInfo>();
            for (int i = 0; i < total; i++) {
                MemberCyclingInfo m = allMembers[i];
                if (nameMap.containsKey(m.getName())) {
                    filtered.add(m);
                }
            }
        }
        return filtered;
    }
}
