/*
 * Clickable text span on the registration screen that opens ProtocolActivity from the captured
 * registration activity when tapped. The tapped widget itself is not used.
 */
package unnamed;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.norbenex.client.business.settings.ProtocolActivity;
import com.norbenex.client.business.settings.login.RegisterActivity;

public class RegisterProtocolSpan extends ClickableSpan {

    final RegisterActivity activity;

    public RegisterProtocolSpan(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(new Intent(activity, ProtocolActivity.class));
    }
}
