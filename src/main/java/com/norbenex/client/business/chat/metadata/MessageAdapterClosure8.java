/*
 * Updates a chat row's progress bar and percentage text from an EMMessage on every Timer tick
 * until the message reaches a final status. On failure it also shows the row's status icon and a
 * toast.
 */
package com.norbenex.client.business.chat.metadata;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.norbenex.client.R;

import java.util.Timer;
import java.util.TimerTask;

class MessageAdapterClosure8 extends TimerTask {
	final MessageAdapter adapter;
	final MessageAdapter.ViewHolder holder;
	final EMMessage message;
	final Timer timer;

	MessageAdapterClosure8(MessageAdapter adapter, MessageAdapter.ViewHolder holder, EMMessage message, Timer timer) {
		this.adapter = adapter;
		this.holder = holder;
		this.message = message;
		this.timer = timer;
	}
	
	@Override
	public void run(){
		// Views may only be touched on the main thread, and TimerTask.run executes on the timer
		// thread, hence the hand-off.
		adapter.activity.runOnUiThread(new Runnable(){
		
			@Override
			public void run() {
				holder.pb.setVisibility(View.VISIBLE);
				holder.tv.setVisibility(View.VISIBLE);
		   		// The text always shows the latest progress value first; a final status then hides
		   		// it again within the same tick.
		   		holder.tv.setText(message.progress + "%");
		   		if(message.status == EMMessage.Status.SUCCESS){
		   		    holder.pb.setVisibility(View.GONE);
		   		    holder.tv.setVisibility(View.GONE);
					timer.cancel();
		   		}else if(message.status == EMMessage.Status.FAIL){
		   		    holder.pb.setVisibility(View.GONE);
		   		    holder.tv.setVisibility(View.GONE);
		   		    // Besides hiding progress, a failed send makes the status icon visible and
		   		    // shows a send-fail toast. Cancelling the timer ensures the toast appears only
		   		    // once.
		   		    holder.staus_iv.setVisibility(View.VISIBLE);
					Toast.makeText(adapter.activity, adapter.activity.getString(R.string.send_fail)+adapter.activity.getString(R.string.connect_failuer_toast), 0).show();
					timer.cancel();
		   		}
			
			}
		});
	}
}
