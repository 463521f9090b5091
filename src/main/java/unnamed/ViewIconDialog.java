/*
 * Full-screen dialog that shows an icon from a URL. onCreate loads the image through ImageLoader
 * with the user-icon options and sizes the window to the display. A tap on the main layout closes
 * it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.norbenex.client.R;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ViewIconDialog extends Dialog implements View.OnClickListener {

  private Context context;
  /**
   * An empty or null URL loads nothing, which leaves the image view as the layout defines it.
   */
  private String iconUrl = "";
  private RelativeLayout mainLayout;
  private ImageView iconView;
  private ProgressBar progressBar;
  private DisplayImageOptions displayOptions;

  public ViewIconDialog(Context context, String iconUrl) {
    super(context, R.style.CustomDialog);
    this.context = context;
    this.iconUrl = iconUrl;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    displayOptions = DisplayImageOptionsFactory.userIconOptions();
    this.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_view_icon, null));
    mainLayout = (RelativeLayout) this.findViewById(R.id.main_layout);
    iconView = (ImageView) this.findViewById(R.id.view_icon_imgview);
    progressBar = (ProgressBar) this.findViewById(R.id.view_icon_bar);
    if (!TextUtils.isEmpty(iconUrl)) {

      // ImageLoader loads in the background, so the bar is hidden before the image has necessarily
      // appeared.
      ImageLoader.getInstance().displayImage(iconUrl, iconView, displayOptions);

      progressBar.setVisibility(View.GONE);

    } else {
      progressBar.setVisibility(View.GONE);
    }
    // Only the main layout is wired to onClick, which dismisses on any click.
    mainLayout.setOnClickListener(this);
    // The context must be an Activity, since its window manager supplies the full display size in
    // pixels used for the window.
    DisplayMetrics dm = new DisplayMetrics();
    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    int width = dm.widthPixels;
    int height = dm.heightPixels;
    getWindow().setLayout(width, height);
  }

  @Override
  public void onClick(View v) {
    dismiss();
  }
}
