/*
 * Combines a label, an EditText and a clear icon from one layout into a single input row. This
 * view registers itself as the edit field's TextWatcher. On each text change it shows the clear
 * icon when the text is non-empty, hides it with INVISIBLE (keeping its space) when the text is
 * empty, and then forwards the callback to an optional outside watcher. Tapping the icon empties
 * the field, which triggers onTextChanged and hides the icon again. Focus changes go to an
 * EditFocusChangeListener built with this view, which can read the row layout and the caller's
 * focus listener through the static accessors.
 */
package com.norbenex.client.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;

import unnamed.EditFocusChangeListener;

/**
 * 包含删除按钮的EditText
 */
public class LabelEditTextByClear extends LinearLayout implements TextWatcher, View.OnClickListener {

    /**
     * Optional outside watcher set through setTextWatch; while it is null, callbacks are not
     * forwarded. A replacement takes effect from the next callback.
     */
    private TextWatcher textWatch = null;

    /**
     * Focus listener supplied by setTextFocus. It is only stored here and handed out by
     * getFocusListener; it is not attached to editView itself.
     */
    private OnFocusChangeListener focusListener = null;

    private TextView labelView;

    private LinearLayout layout;

    private EditText editView;

    private ImageView clearView;

    // Accessors used by the focus listener class
    public static LinearLayout getLayout(LabelEditTextByClear clear) {
        return clear.layout;
    }

    public static OnFocusChangeListener getFocusListener(LabelEditTextByClear clear) {
        return clear.focusListener;
    }

    public LabelEditTextByClear(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public LabelEditTextByClear(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public LabelEditTextByClear(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @TargetApi(21)
    public LabelEditTextByClear(Context context, AttributeSet attrs, int defaultStyle, int defaultStyleRes) {
        super(context, attrs, defaultStyle);
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.label_edittext_clear_view, this);
        layout = (LinearLayout) findViewById(R.id.layout_id);
        labelView = (TextView) findViewById(R.id.label_id);
        editView = (EditText) findViewById(R.id.value_id);
        clearView = (ImageView) findViewById(R.id.clear_id);
        // Until the first text change, the clear icon's visibility comes from the layout, because
        // onTextChanged runs only when the text changes.
        clearView.setOnClickListener(this);
        editView.setOnFocusChangeListener(new EditFocusChangeListener(this));
        editView.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (null != textWatch) {
            textWatch.beforeTextChanged(charSequence, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // TextUtils.isEmpty treats null and zero-length text alike, so both hide the icon.
        if (TextUtils.isEmpty(charSequence)) {
            clearView.setVisibility(View.INVISIBLE);
        } else {
            clearView.setVisibility(View.VISIBLE);
        }
        if (null != textWatch) {
            textWatch.onTextChanged(charSequence, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (null != textWatch) {
            textWatch.afterTextChanged(editable);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the clear icon is registered with this listener, so any other id falls through
        // without effect.
        switch (v.getId()) {
            case R.id.clear_id:
                editView.setText("");
                break;
            default:
                break;
        }
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public TextView getLabelView() {
        return labelView;
    }

    public EditText getEditView() {
        return editView;
    }

    public ImageView getClearView() {
        return clearView;
    }

    public void setTextWatch(TextWatcher wather) {
        this.textWatch = wather;
    }

    public void setTextFocus(OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }
}
