package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.reward.model.RedPacketInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包列表: 说明、时间、金额
 */
public class RedPacketAdapter extends BaseAdapter {

    private Context context;
    private List<RedPacketInfo> items = new ArrayList<RedPacketInfo>();

    public RedPacketAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<RedPacketInfo> list, boolean clear) {
        if (clear) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public long getLastRewardId() {
        return items.isEmpty() ? 0 : items.get(items.size() - 1).getRewardId();
    }

    public void release() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.points_history_adapter, null);
        }
        RedPacketInfo info = items.get(position);
        TextView title = (TextView) v.findViewById(R.id.title_view_id);
        TextView time = (TextView) v.findViewById(R.id.time_view_id);
        TextView money = (TextView) v.findViewById(R.id.pay_points_id);
        String content = TextUtils.isEmpty(info.getContent()) ? info.getRewardContent() : info.getContent();
        title.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        time.setText(info.getCreateTime());
        money.setText("+" + String.format("%.2f", info.getMoney()));
        return v;
    }
}
