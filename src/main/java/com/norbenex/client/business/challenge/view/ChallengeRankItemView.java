/*
 * Fills one ranking row from a ChallengeRankModel: nickname, rank, a current value, city, avatar
 * and gender icon. The display mode should be set before bindModel, because bindModel reads it on
 * each call to choose how the value is formatted. Child views are looked up once after inflation
 * and reused for every bind.
 */
package com.norbenex.client.business.challenge.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.challenge.model.ChallengeRankModel;
import com.norbenex.client.customview.AgencyRTextView;
import com.norbenex.client.customview.CircleImageView;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;

import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.StringUtils;

/**
 * 排行榜每项数据信息
 */
public class ChallengeRankItemView extends LinearLayout {

    /**
     * Set through setDisplayMode; only the value 3 changes how bindModel formats the current
     * value.
     */
    private int displayMode;
    private TextView nickText;
    private CircleImageView avatarView;
    private TextView friendFlagText;
    private ImageView levelIcon;
    private TextView distanceText;
    private ImageView genderIcon;
    private TextView cityText;
    private AgencyRTextView rankText;

    public ChallengeRankItemView(Context context) {
        this(context, null);
    }

    public ChallengeRankItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChallengeRankItemView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    private void initViews() {

        inflate(getContext(), R.layout.challenge_rank_item_adapter, this);

        nickText = (TextView) findViewById(R.id.ranking_list_item_nick);
        avatarView = (CircleImageView) findViewById(R.id.ranking_list_item_icon);
        friendFlagText = (TextView) findViewById(R.id.ranking_list_item_friend_flage);
        distanceText = (TextView) findViewById(R.id.ranking_list_distance);
        levelIcon = (ImageView) findViewById(R.id.challenge_level_icon_id);

        genderIcon = (ImageView) findViewById(R.id.ranking_list_gender);
        cityText = (TextView) findViewById(R.id.ranking_list_item_city);
        rankText = (AgencyRTextView) findViewById(R.id.challenge_rank_txt_id);
    }

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    public void bindModel(ChallengeRankModel model) {
        // A null model leaves every child view as it was.
        if (model == null) {
            return;
        }

        // When the nickname is empty, setText is skipped and the label keeps whatever text it
        // already shows; the city below behaves the same way.
        if (!TextUtils.isEmpty(model.getNickName())) {
            // StringUtils.truncate is given 6 as the length limit for the nickname.
            nickText.setText(StringUtils.truncate(model.getNickName(), 6));
        }
        levelIcon.setVisibility(View.GONE);
        rankText.setVisibility(View.VISIBLE);
        // Zero or negative ranks are shown as "--".
        if (model.getRank() > 0) {
            rankText.setText("" + model.getRank());
        } else {
            rankText.setText("--");
        }
        // mode 3 shows the value as a plain integer
        if (displayMode == 3) {
            // The cast truncates toward zero, so 12.9 is shown as "12", with no unit.
            distanceText.setText("" + (int) model.getCurrent());
        } else {
            // Every mode other than 3 formats the value with the pattern "###.#" and adds a "km"
            // suffix.
            distanceText.setText(StringUtils.formatNumber(model.getCurrent(), "###.#")
                    + "km");
        }

        if (!TextUtils.isEmpty(model.getCity())) {
            cityText.setText(model.getCity());
        }

        // Universal Image Loader loads the avatar asynchronously into the circle view, using the
        // user-icon display options.
        ImageLoader.getInstance().displayImage(
                model.getIcon(), avatarView,
                DisplayImageOptionsFactory.userIconOptions());

        int drawId = R.drawable.man_icon;
        // Only the gender string "1" selects the woman icon; any other value, including null,
        // keeps the man icon.
        if ("1".equals(model.getGender())) {
            drawId = R.drawable.woman_icon;
        }
        genderIcon.setImageResource(drawId);

        // The friend flag is hidden on every bind.
        friendFlagText.setVisibility(View.GONE);

    }

}
