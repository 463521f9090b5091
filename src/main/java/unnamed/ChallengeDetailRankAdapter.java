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
 * 挑战详情里的排行前几名
 */
public class ChallengeDetailRankAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(ChallengeRankModel item);
    }

    private Context context;
    private List<ChallengeRankModel> items = new ArrayList<ChallengeRankModel>();
    private OnItemClickListener itemClickListener;
    private int challengeType;

    public ChallengeDetailRankAdapter(Context context) {
        this.context = context;
    }

    public void setChallengeType(int challengeType) {
        this.challengeType = challengeType;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setData(List<ChallengeRankModel> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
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
        ChallengeRankItemView view = convertView instanceof ChallengeRankItemView
                ? (ChallengeRankItemView) convertView : new ChallengeRankItemView(context);
        final ChallengeRankModel item = items.get(position);
        view.setDisplayMode(challengeType);
        view.bindModel(item);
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
