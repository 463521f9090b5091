/*
 * Backs the gift list on the points screen. Each row shows a thumbnail, the gift name, the point
 * cost and an exchange button whose label and background depend on the gift's isExchange value.
 * Pages are appended through appendGifts, and getLastId supplies the id of the last loaded gift
 * for paging. Pressing a row's button opens GiftDetailActivity with that gift, through
 * PointsGiftClickListener and openDetail.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.points.GiftDetailActivity;
import com.norbenex.client.business.points.model.PointsGiftModel;
import com.norbenex.client.business.points.model.RespPointsGiftModel;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物
 */
public class PointsGiftAdapter extends BaseAdapter {

    private Context context = null;
    private List<RespPointsGiftModel> gifts = new ArrayList<RespPointsGiftModel>();
    /**
     * These image options come from userIconOptions and are used for every thumbnail load.
     */
    private DisplayImageOptions displayOptions;

    public PointsGiftAdapter(Context context) {
        this.context = context;
        this.displayOptions = DisplayImageOptionsFactory.userIconOptions();
    }

    public void appendGifts(List<RespPointsGiftModel> gts) {
        if (gts != null) {
            gifts.addAll(gts);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the id of the last item's pointsGift. It returns 0 when the list is empty, is null
     * after clear, or ends in a null entry. For example, after gifts with ids 30, 29 and 28 are
     * loaded, it returns 28.
     */
    public long getLastId() {
        long lastId = 0;
        if (gifts != null && !gifts.isEmpty()) {
            RespPointsGiftModel model = gifts.get(gifts.size() - 1);
            if (model != null)
                lastId = model.pointsGift.getId();
        }

        return lastId;
    }

    @Override
    public int getCount() {
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public Object getItem(int i) {
        return gifts == null ? null : gifts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PointsGiftViewHolder holder;
        View v;
        if (view == null) {
            v = LayoutInflater.from(this.context).inflate(R.layout.points_pay_item_adapter, null);
            holder = new PointsGiftViewHolder(v);
            v.setTag(holder);
        } else {
            v = view;
            holder = (PointsGiftViewHolder) view.getTag();
        }

        // Rows read through the wrapper's pointsGift; a null inner model returns no view.
        PointsGiftModel gift = gifts.get(i).pointsGift;
        if (gift == null)
            return null;

        // Both branches reset the icon, either by a new load or with the placeholder drawable, so
        // a recycled row never keeps its old thumbnail.
        if (!TextUtils.isEmpty(gift.getThumbPicUrl()))
            ImageLoader.getInstance().displayImage(gift.getThumbPicUrl(), holder.icon, displayOptions);
        else
            holder.icon.setImageResource(R.drawable.album_pictures_no);

        holder.title.setText(gift.getGiftName());
        // The cost is the number followed by the points_title string, for example 500 and then
        // that label.
        holder.desp.setText(gift.getPoints() + context.getString(R.string.points_title));

        // isExchange 0 gets the points_pay_str label on a green background; any other value gets
        // points_payed_str on gray.
        if (gift.getIsExchange() == 0) {
            holder.payButton.setText(R.string.points_pay_str);
            holder.payButton.setBackgroundResource(R.drawable.btn_bg_green);
        } else {
            holder.payButton.setText(R.string.points_payed_str);
            holder.payButton.setBackgroundResource(R.drawable.btn_gray_bg);
        }

        // A new click listener is attached on each bind, so a recycled button opens the gift of
        // its current row.
        holder.payButton.setOnClickListener(new PointsGiftClickListener(this, gift));

        return v;
    }

    void openDetail(final PointsGiftModel giftModel) {
        if (giftModel != null) {
            Intent intent = new Intent(this.context, GiftDetailActivity.class);
            // The gift travels as the intent_data extra, so PointsGiftModel must be storable in an
            // Intent.
            intent.putExtra("intent_data", giftModel);
            this.context.startActivity(intent);
        }
    }

    public void clear() {
        if (gifts != null) {
            gifts.clear();
            gifts = null;
        }
    }


    class PointsGiftViewHolder {

        public ImageView icon;
        public TextView title;
        public TextView desp;
        public Button payButton;

        public PointsGiftViewHolder(View v) {
            if (v != null) {
                icon = (ImageView) v.findViewById(R.id.icon_img_id);
                title = (TextView) v.findViewById(R.id.title_view_id);
                desp = (TextView) v.findViewById(R.id.desp_view_id);
                payButton = (Button) v.findViewById(R.id.pay_btn_id);
            }
        }
    }
}
