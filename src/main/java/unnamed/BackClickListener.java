package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * 标题栏的返回按钮: 关闭当前页面
 */
public class BackClickListener implements View.OnClickListener {

    final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
