package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norbenex.client.business.challenge.model.ChallengeHistoryModel;
import com.norbenex.client.business.challenge.view.ChallengeProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人挑战历史列表
 */
public class ChallengeHistoryAdapter extends BaseAdapter {

    public interface Callback {
        void onItemClick(ChallengeHistoryModel item);
    }

    private Context context;
    private List<ChallengeHistoryModel> items = new ArrayList<ChallengeHistoryModel>();
    private Callback callback;

    public ChallengeHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setItems(List<ChallengeHistoryModel> list, boolean clear) {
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
        ChallengeProgressView view = convertView instanceof ChallengeProgressView
                ? (ChallengeProgressView) convertView : new ChallengeProgressView(context);
        final ChallengeHistoryModel item = items.get(position);
        view.setTipText("");
        ChallengeViews.bind(view, item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(item);
                }
            }
        });
        return view;
    }
}
