/*
 * Dialog for picking a gender. onCreate inflates the layout, marks the icon that matches the
 * user's current gender code and wires both rows to onClick. A click shows the chosen icon,
 * reports a new UserInfo holding only that gender to the listener, and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.settings.personal.PersonalInformationActivity;
import com.norbenex.client.metadata.UserInfo;

public class GenderSelectDialog extends Dialog implements View.OnClickListener {

  private Context context;
  /**
   * Receives a fresh UserInfo on each click, never the one passed in, so only its gender field is
   * set.
   */
  private PersonalInformationActivity.GenderSelectListener listener;
  private UserInfo userInfo;
  private RelativeLayout maleLayout, femaleLayout;
  private ImageView maleIcon, femaleIcon;
  private TextView maleText, femaleText;

  public GenderSelectDialog(Context context, UserInfo userInfo, PersonalInformationActivity.GenderSelectListener listener) {
    super(context, R.style.CustomDialog);
    this.context = context;
    this.userInfo = userInfo;
    this.listener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_gender_select, null));

    // The views are looked up here, so onClick relies on onCreate having run, which happens when
    // the dialog is shown.
    maleText = (TextView) this.findViewById(R.id.gender_select_male);
    femaleText = (TextView) this.findViewById(R.id.gender_select_female);
    maleIcon = (ImageView) this.findViewById(R.id.iv_gender_select_male);
    femaleIcon = (ImageView) this.findViewById(R.id.iv_gender_select_female);

    // A code other than "0" or "1" hides both icons; a null gender shows the male icon and leaves
    // the female icon as the layout defines it.
    if (userInfo.getGender() != null) {
      //0,男
      maleIcon.setVisibility(userInfo.getGender().equals("0") ? View.VISIBLE : View.GONE);
      //1,女
      femaleIcon.setVisibility(userInfo.getGender().equals("1") ? View.VISIBLE : View.GONE);
    } else {
      //默认是男
      maleIcon.setVisibility(View.VISIBLE);
    }

    maleLayout = (RelativeLayout) this.findViewById(R.id.rv_gender_select_male);
    femaleLayout = (RelativeLayout) this.findViewById(R.id.rv_gender_select_female);

    maleLayout.setOnClickListener(this);
    femaleLayout.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // The userInfo field is left unchanged.
    UserInfo userInfo = new UserInfo();

    switch (v.getId()) {
      case R.id.rv_gender_select_male:
        userInfo.setGender("0");
        maleIcon.setVisibility(View.VISIBLE);
        femaleIcon.setVisibility(View.GONE);
        // The listener is called before dismiss, while the dialog is still showing.
        listener.onGenderSelected(userInfo);
        dismiss();
        break;
      case R.id.rv_gender_select_female:
        userInfo.setGender("1");
        maleIcon.setVisibility(View.GONE);
        femaleIcon.setVisibility(View.VISIBLE);
        listener.onGenderSelected(userInfo);
        dismiss();
        break;
    }
  }
}
