package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norbenex.client.business.challenge.model.ChallengeRankModel;
import com.norbenex.client.business.challenge.view.ChallengeRankItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 挑战加入者的排行列表
 */
public class ChallengeRankAdapter extends BaseAdapter {

    public interface Callback {
        void onUserClick(int userId);
    }

    private Context context;
    private List<ChallengeRankModel> items = new ArrayList<ChallengeRankModel>();
    private Callback callback;
    private int challengeType;

    public ChallengeRankAdapter(Context context) {
        this.context = context;
    }

    public void setChallengeType(int challengeType) {
        this.challengeType = challengeType;
    }

    public void setCallback(Callback listener) {
        this.callback = listener;
    }

    public void setItems(List<ChallengeRankModel> list, boolean clear) {
        if (clear) {
            items.clear();
        }
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public long getLastId() {
        return items.isEmpty() ? 0 : items.get(items.size() - 1).getId();
    }

    public void release() {
        items.clear();
        callback = null;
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
        ChallengeRankItemView view = convertView instanceof ChallengeRankItemView
                ? (ChallengeRankItemView) convertView : new ChallengeRankItemView(context);
        final ChallengeRankModel item = items.get(position);
        view.setDisplayMode(challengeType);
        view.bindModel(item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onUserClick(item.getUserId());
                }
            }
        });
        return view;
    }
}
