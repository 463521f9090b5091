package unnamed;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norbenex.client.business.challenge.model.ChallengeModel;
import com.norbenex.client.business.challenge.view.ChallengeProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 挑战列表: 每项显示挑战名称、进度和参加人数
 */
public class ChallengeListAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(ChallengeModel item);
    }

    private Context context;
    private List<ChallengeModel> items = new ArrayList<ChallengeModel>();
    private OnItemClickListener itemClickListener;

    public ChallengeListAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItems(List<ChallengeModel> list, boolean clear) {
        if (clear) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public long getLastId() {
        return items.isEmpty() ? 0 : items.get(items.size() - 1).getChallengeId();
    }

    public Pair<Integer, ChallengeModel> findChallenge(long challengeId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getChallengeId() == challengeId) {
                return new Pair<Integer, ChallengeModel>(i, items.get(i));
            }
        }
        return null;
    }

    public void updateItem(int position, ChallengeModel item) {
        if (position >= 0 && position < items.size()) {
            items.set(position, item);
            notifyDataSetChanged();
        }
    }

    public void release() {
        items.clear();
        itemClickListener = null;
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
        ChallengeProgressView view = convertView instanceof ChallengeProgressView
                ? (ChallengeProgressView) convertView : new ChallengeProgressView(context);
        final ChallengeModel item = items.get(position);
        ChallengeViews.bind(view, item);
        view.setTipText(item.getJoinCount() + "人参加");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
        return view;
    }
}
