/*
 * Shows a grid of help topics, each drawn from a HelpModel in the models list. initViews first
 * seeds the list with one built-in entry whose link is a local page path taken from string
 * resources, binds the adapter, and then sends a "queryHelpList" request. Replies reach
 * ResponseHandler, which passes each non-null RespMsg to a ResponseRunnable posted on the UI
 * thread. The static getModels and getAdapter let classes outside the activity reach the list and
 * adapter by activity instance.
 */
package com.norbenex.client.business.settings.help;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.metadata.HelpModel;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.DataHelperImpl;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.ModelClickListener;
import unnamed.RequestSender;
import unnamed.ResponseCallback;
import unnamed.ResponseRunnable;

public class HelpActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout    backButton  = null;
    private TextView        titleView   = null;
    private GridView        gridView    = null;
    private HelpGridAdapter adapter     = null;
    /**
     * Backing list read directly by HelpGridAdapter; it is created at construction, so the adapter
     * never sees null, and the default entry is always at position 0.
     */
    private List<HelpModel> models      = new ArrayList<HelpModel>();
    private LayoutInflater  inflater    = null;

    public static List<HelpModel> getModels(HelpActivity activity) {
        return activity.models;
    }

    public static HelpGridAdapter getAdapter(HelpActivity activity) {
        return activity.adapter;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		// The inflater must be set before initViews binds the adapter, because getView inflates
		// each cell through it.
		inflater = LayoutInflater.from(this);
		initViews();
		Analytics.onEvent(this, "View_FX51");
    }
    
    private void initViews() {
    	backButton = (LinearLayout) findViewById(R.id.secondary_page_title_back);
    	backButton.setOnClickListener(this);
    	titleView  = (TextView) findViewById(R.id.secondary_page_title_text);
    	titleView.setText(R.string.setting_help);
    	gridView = (GridView) findViewById(R.id.help_grid);
    	// The built-in entry is flagged as default so getView shows the bundled icon for it
    	// instead of loading an image from a path.
    	HelpModel model = new HelpModel();
    	model.setIsDefault(true);
    	model.setLinkUrl(getString(R.string.help_default_loc_html_path));
    	model.setTitle(getString(R.string.help_default_label));
    	models.add(model);
    	adapter = new HelpGridAdapter();
    	gridView.setAdapter(adapter);
    	// Runs after the adapter is attached, so the grid already shows the default entry while
    	// the request is pending.
    	loadHelpList();
    }
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.secondary_page_title_back:
				finish();
				break;
			default:
				break;       
		}
	}
	
	/**
	 * Caches the two child views of a grid cell; a null view leaves both fields null.
	 */
	class ViewHolder {
		private ImageView image = null;
		private TextView  title = null;
		public ViewHolder(View view) {
			if(view == null) {
				return;
			}
			image = (ImageView) view.findViewById(R.id.help_grid_img_item);
			title = (TextView) view.findViewById(R.id.help_grid_title_item);
		}
	}
	
	/**
	 * Each request gets a fresh tag from nextRequestId; the payload is the service string built
	 * from an empty argument.
	 */
	private void loadHelpList() {
        RequestSender sender = new DataHelperImpl();
        sender.setConnectionListener(new ResponseHandler());
        RqstMsg msg = new RqstMsg();
        msg.setTag(DataHelperImpl.nextRequestId());
        msg.setRqstType("queryHelpList");
        msg.setData(msg.toServiceString(""));
        sender.send(msg);
	}
	/**
	 * The outer activity is exposed through the public activity field; the constructor is private,
	 * so instances come only from loadHelpList.
	 */
	public class ResponseHandler implements ResponseCallback {
	    public final HelpActivity activity = HelpActivity.this;

	    private ResponseHandler() {
	    }

	    /**
	     * Null responses are dropped; non-null ones are handed to the UI thread so views are
	     * touched only there. The return value is always 0.
	     */
	    @Override
          public int onResponse(final RespMsg msg) {
              if(msg != null) {
            	  runOnUiThread(new ResponseRunnable(this, msg));
              }
              return 0;
          }
	    
      }
	
	public class HelpGridAdapter extends BaseAdapter {
		HelpGridAdapter() {
		}

		@Override
		public int getCount() {
			return models.size();
		}

		@Override
		public Object getItem(int position) {
			return models.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses the holder stored in the view's tag when a recycled view is passed in. Default
		 * models get the bundled icon; other models load their image only when getImgPath is
		 * non-empty. A new click listener built from the adapter and the model replaces the old
		 * one on every bind, so a recycled cell never keeps another model's listener.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if(convertView == null) {
				convertView = inflater.inflate(R.layout.help_grid_item_view, parent,false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}  else {
				holder = (ViewHolder) convertView.getTag();
			}
			HelpModel model = models.get(position);
			if(model == null) {
				return null;
			} 
			holder.title.setText(model.getTitle());
			if(model.isDefault()) {
				holder.image.setImageResource(R.drawable.help_default_icon);
			} else if(!TextUtils.isEmpty(model.getImgPath())) {
				ImageLoader.getInstance().displayImage(model.getImgPath(), holder.image, DisplayImageOptionsFactory.userIconOptions());
			} 
			convertView.setOnClickListener(new ModelClickListener(this, model));
			return convertView;
		}
	}
}
