/*
 * Shows a feedback screen where the user types a suggestion and an optional contact, with a
 * title-bar send button that is clickable only while the suggestion text is non-empty. Pressing
 * send shows a loading state and starts a background task that builds and mails the message
 * through MailSender. The result comes back on the UI thread, where the dialog is dismissed and a
 * toast shown; success also closes the screen. Destroying the activity cancels any running task.
 */
package com.norbenex.client.business.settings;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;

import unnamed.MailSender;

public class SuggestActivity extends BaseActivity {

    public static Intent newIntent(Context from) {
        return new Intent(from, SuggestActivity.class);
    }

    @Bind(value = R.id.secondary_page_title_text)
    TextView mTitleView;
    @Bind(value = R.id.secondary_page_title_btn_right)
    TextView mRightView;
    @Bind(value = R.id.suggest_txt)
    EditText mSuggestTxt;
    @Bind(value = R.id.suggest_email)
    EditText mEmailAdd;

    private SendSuggestTask sendTask;

    @OnClick(value = R.id.secondary_page_title_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(value = R.id.secondary_page_title_btn_right)
    public void onSendClick() {
        sendSuggestion();
    }

    /**
     * Every edit re-checks the length: deleting the last character gives length 0 and makes the
     * send button unclickable again.
     */
    @OnTextChanged(value = R.id.suggest_txt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable s) {
        if (s.length() > 0) {
            setSendEnabled(true);
        } else {
            setSendEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this has to run ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        // Binding runs after the layout is inflated so the ids resolve, and initViews relies on
        // the bound fields being set.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mTitleView.setText(getString(R.string.about_suggestiongs));
        mRightView.setVisibility(View.VISIBLE);
        mRightView.setText(getString(R.string.send));
        // The suggestion box starts empty, so the send button starts unclickable until the text
        // watcher enables it.
        setSendEnabled(false);
    }

    /**
     * Only clickability changes; the button's text and visibility stay as initViews set them.
     */
    private void setSendEnabled(boolean enabled) {
        if (enabled) {
            mRightView.setClickable(true);
        } else {
            mRightView.setClickable(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling an AsyncTask makes it call onCancelled instead of onPostExecute, so
        // handleResult never runs on a destroyed activity.
        if(sendTask != null) {
            sendTask.cancel(true);
        }
        sendTask = null;
    }

    private void sendSuggestion() {
        showLoading(getString(R.string.sending));
        // Each send creates a fresh task; the field keeps only the most recent one.
        sendTask = new SendSuggestTask();
        sendTask.execute();

    }

    // Mails the suggestion over SMTP; true when sending raised no exception.
    private boolean sendEmail() {

        String SEND_TO = "feedback@mail.example";
        String password = "<password>";
        String username = "feedback@mail.example";
        String fromAddr = "feedback@mail.example";
        String serverHost = "smtp.exmail.qq.com";
        String serverPort = "465";
        String subject = getString(R.string.about_suggestiongs);
        StringBuffer content = new StringBuffer();
        StringBuffer htmlcontent = new StringBuffer();
        // With suggestion "Great app" and an empty contact field, the body becomes "Great app\n by
        // Android_App".
        htmlcontent
                .append(mSuggestTxt.getText().toString() + "\n by " + mEmailAdd.getText().toString() + " Android_App");


        MailSender sender = new MailSender().setTo(SEND_TO).setPassword(password).setUsername(username)
                .setFrom(fromAddr).setHost(serverHost).setPort(serverPort).setSubject(subject)
                .setContent(htmlcontent.toString());
        // The sender is fully configured by the builder chain before prepare and send are called.
        sender.prepare();
        boolean succ;
        // Called from doInBackground; any exception during sending is printed and reported as
        // false rather than propagated.
        try {
            sender.send();
            succ = true;
        } catch (Exception e) {
            e.printStackTrace();
            succ = false;
        }
        return succ;

    }

    /**
     * Declared as an inner class so it can call the activity's sendEmail, toast and finish
     * methods.
     */
    class SendSuggestTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            return sendEmail();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleResult(result);
        }

        /**
         * Runs on the UI thread; on failure the screen stays open with the typed text, so the user
         * can press send again.
         */
        protected void handleResult(Boolean result) {
            dismissProgressDialog();
            if (result) {
                showToast(getString(R.string.send_suggest_success));
                finish();
            } else {
                showToast(getString(R.string.send_suggest_failed));
            }
        }

    }

}
