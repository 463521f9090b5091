/*
 * Backs a list view of teams. Callers load pages with addTeams, read getLastSinceId to ask for the
 * next page, and drop rows with removeTeam; each change calls notifyDataSetChanged so the list
 * redraws. getView recycles row views through a holder kept in the view tag, and binds the name,
 * member count, description, creation time and join mode. Row clicks reach the listener from
 * setOnTeamClickListener through a per-row TeamItemClickListener2.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.metadata.TeamInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TeamListAdapter extends BaseAdapter {
    private final String tag = TeamListAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    private List<TeamInfo> teams = new ArrayList<TeamInfo>();
    /**
     * Package-private so TeamItemClickListener2 can read it on click; it stays null until
     * setOnTeamClickListener is called.
     */
    TeamClickListener listener;

    public interface TeamClickListener {
        public void onTeamClick(TeamInfo team);
    }

    public TeamListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setOnTeamClickListener(TeamClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored entirely, so reset does nothing then and the current rows stay; with
     * reset true the old rows are cleared before the new ones are appended.
     */
    public void addTeams(List<TeamInfo> newTeams, boolean reset) {
        if (newTeams != null) {
            if (reset) {
                this.teams.clear();
            }
            this.teams.addAll(newTeams);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the since id of the last row, or 0 when there are no rows, so an empty list asks for
     * the first page.
     */
    public int getLastSinceId() {
        if (this.teams == null || this.teams.isEmpty()) {
            return 0;
        }
        return teams.get(this.teams.size() - 1).getSinceId();
    }

    /**
     * Removes only the first team whose id matches and returns true; returns false and leaves the
     * list untouched when none matches.
     */
    public boolean removeTeam(long teamId) {
        Iterator<TeamInfo> iter = this.teams.iterator();
        while (iter.hasNext()) {
            TeamInfo team = iter.next();
            if (teamId == team.getId()) {
                iter.remove();
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return this.teams.size();
    }

    @Override
    public Object getItem(int position) {
        return this.teams.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeamViewHolder holder = null;
        // A fresh row is inflated and its child views are looked up once; a recycled row reuses
        // the holder saved in its tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.team_list_item_view, parent, false);
            holder = new TeamViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.team_list_item_name);
            holder.countView = (TextView) convertView.findViewById(R.id.team_list_item_count);
            holder.descView = (TextView) convertView.findViewById(R.id.team_list_item_desc);
            holder.statusView = (TextView) convertView.findViewById(R.id.team_list_item_status);
            holder.timerView = (TextView) convertView.findViewById(R.id.team_list_item_timer);
            convertView.setTag(holder);
        } else {
            holder = (TeamViewHolder) convertView.getTag();
        }

        TeamInfo team = this.teams.get(position);
        holder.countView.setText("(" + team.getTotalCount() + "人)");
        holder.nameView.setText(team.getTeamName());
        holder.descView.setText(team.getDesc());
        // The stored create time string is parsed and then reformatted as month, day, hour and
        // minute.
        holder.timerView.setText(DateUtils.format(DateUtils.parse(team.getCreateTime()), "MM月dd日 HH:mm"));
        holder.statusView.setText(getInvitedStatusText(team.getInvitedStatus()));

        // Without a listener no click handler is attached to the row.
        if (listener != null) {
            convertView.setOnClickListener(new TeamItemClickListener2(this, team));
        }
        return convertView;
    }

    private String getInvitedStatusText(int status) {
        // Status 0 gives "邀请加入"; every other value gives "自由加入".
        return status == 0 ? "邀请加入" : "自由加入";
    }

    static class TeamViewHolder {
        TextView nameView;
        TextView countView;
        TextView descView;
        TextView statusView;
        TextView timerView;

        private TeamViewHolder() {
        }
    }
}
