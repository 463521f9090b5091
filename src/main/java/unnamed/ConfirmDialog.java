/*
 * Builds a centered dialog from a fixed layout that holds a message line, an optional input field,
 * and confirm and cancel buttons. The constructor inflates the layout, caches its views and sizes
 * the window, and the setters then change text, visibility and listeners before show. A button
 * click first runs the plain click listener, then the ConfirmClickListener callback, then
 * dismisses; turning auto-dismiss off keeps the dialog open after confirm. Several public methods
 * are aliases that delegate to another setter.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norbenex.client.R;

public class ConfirmDialog extends Dialog implements android.view.View.OnClickListener {

	private View.OnClickListener confirmListener;
	private View.OnClickListener cancelListener;
	/**
	 * Optional callback pair, called after the matching View.OnClickListener has run.
	 */
	private ConfirmClickListener confirmClickListener;

	/** 确定、取消两个按钮的回调 */
	public interface ConfirmClickListener {
		void onCancel(ConfirmDialog dialog);

		void onOK(ConfirmDialog dialog);
	}
	
	private TextView prefixView;
	private TextView confirmView;
	private TextView cancelView;
	private View dividerView;
	private EditText inputView;

	private View contentView;
	/**
	 * When false, tapping confirm leaves the dialog open so the caller can check the input and
	 * dismiss it itself.
	 */
	private boolean autoDismiss = true;
	
	public ConfirmDialog(Context context) {
		super(context, R.style.CustomDialog);
		initViews();
	}

	private void initViews(){
		LayoutInflater inflater=LayoutInflater.from(getContext());
		contentView=inflater.inflate(R.layout.dialog_with_input, null);
		// Calls super because this class overrides setContentView to do nothing.
		super.setContentView(contentView);
		
		prefixView=(TextView)contentView.findViewById(R.id.dialog_content_prefix);
		inputView=(EditText)contentView.findViewById(R.id.dialog_content_input);
		
		confirmView=(TextView)contentView.findViewById(R.id.dialog_select_confirm);
		cancelView=(TextView)contentView.findViewById(R.id.dialog_select_cancel);
		dividerView=contentView.findViewById(R.id.dialog_btn_divider);
		
		confirmView.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		initWindow();
	}
	
	private void initWindow(){
		Window window=this.getWindow();
		WindowManager.LayoutParams params=window.getAttributes();
		window.setGravity(Gravity.CENTER);
		// Width is three quarters of the screen width, truncated to int; for example, a 1080-pixel
		// screen gives 810.
		params.width=(int)(BitmapUtils.getScreenWidth()*0.75f);
		window.setAttributes(params);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.dialog_select_cancel:
			if(null!=cancelListener){
				cancelListener.onClick(v);
			}
			if(null!=confirmClickListener){
				confirmClickListener.onCancel(this);
			}
			// Cancel always dismisses, whatever autoDismiss says.
			dismiss();
			break;
		case R.id.dialog_select_confirm:
			if(null!=confirmListener){
				confirmListener.onClick(v);
			}
			if(null!=confirmClickListener){
				confirmClickListener.onOK(this);
			}
			if(autoDismiss){
				dismiss();
			}
			break;
		}
	}
	
	// The content view is fixed; external replacement is ignored.
	@Override
	public void setContentView(View view) {
	}

	/**
	 * Hides only the cancel button and its divider; the confirm button stays visible.
	 */
	public void hideButtons(){
		cancelView.setVisibility(View.GONE);
		dividerView.setVisibility(View.GONE);
	}

	/** 重新建立对话框的界面（构造时已建立） */
	public void init(){
		// Re-inflates the layout and replaces the cached views, so texts and visibility set
		// earlier are lost, while the listener fields and autoDismiss are kept.
		initViews();
	}

	/** 点确定后是否自动关闭(默认关闭) */
	public void setAutoDismiss(boolean autoDismiss){
		this.autoDismiss=autoDismiss;
	}

	public void setCancelButtonVisible(boolean visible){
		// The divider between the buttons follows the cancel button's visibility.
		cancelView.setVisibility(visible ? View.VISIBLE : View.GONE);
		dividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	public void setMessage(CharSequence text){
		prefixView.setText(text);
	}

	/** 同 setMessage */
	public void setContent(CharSequence text){
		setMessage(text);
	}

	/** 同 setConfirmListener */
	public void setListener(View.OnClickListener listener){
		setConfirmListener(listener);
	}

	/** 同 hideButtons: 只留确定按钮 */
	public void hideCancelButton(){
		hideButtons();
	}

	public void setConfirmText(String text){
		confirmView.setText(text);
	}
	
	public void setOkText(String text){
		setConfirmText(text);
	}

	public void setConfirmClickListener(ConfirmClickListener listener){
		confirmClickListener=listener;
	}
	
	public void setCancelText(String text){
		cancelView.setText(text);
	}
	
	public void setConfirmListener(View.OnClickListener listener){
		confirmListener=listener;
	}
	
	public void setCancelListener(View.OnClickListener listener){
		cancelListener=listener;
	}

	public void setOnConfirmListener(View.OnClickListener listener){
		setConfirmListener(listener);
	}

	public void setOutsideCancelable(boolean cancelable){
		setCanceledOnTouchOutside(cancelable);
	}
	
	public void setInputVisible(boolean visible){
		if(visible){
			inputView.setVisibility(View.VISIBLE);
		}else{
			inputView.setVisibility(View.GONE);
		}
	}
	
	public void setPrefixText(String prefix){
		prefixView.setText(prefix);
	}
	
	/** 提示文字控件 */
	public TextView getContentView(){
		return prefixView;
	}

	/** 确定按钮 */
	public TextView getOkButton(){
		return confirmView;
	}

	public void setMessageColor(int color){
		prefixView.setTextColor(color);
	}
}
