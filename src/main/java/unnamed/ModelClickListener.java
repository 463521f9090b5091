package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norbenex.client.business.settings.help.HelpActivity;
import com.norbenex.client.business.settings.help.HelpDetailActivity;
import com.norbenex.client.metadata.HelpModel;

/**
 * 帮助表格的一项被点击：在帮助详情页打开它的地址
 */
public class ModelClickListener implements View.OnClickListener {

    final HelpActivity.HelpGridAdapter adapter;
    final HelpModel model;

    public ModelClickListener(HelpActivity.HelpGridAdapter adapter, HelpModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        Intent intent = new Intent(context, HelpDetailActivity.class);
        intent.putExtra("intent_data", model.getLinkUrl());
        intent.putExtra("intent_title", model.getTitle());
        context.startActivity(intent);
    }
}
