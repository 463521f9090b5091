/*
 * Clickable span for a user name inside a comment item's text. A tap clears the text view's
 * highlight and sends the user to the item's listener; drawing uses the comment user color with no
 * underline or shadow.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.go.timeline.PostCommentItemView;
import com.norbenex.client.metadata.UserInfo;

public class UserNameClickSpan extends ClickableSpan {

	final PostCommentItemView itemView;
	final UserInfo user;

	public UserNameClickSpan(PostCommentItemView itemView, UserInfo user) {
		this.itemView = itemView;
		this.user = user;
	}

	@Override
	public void onClick(View view) {
		((TextView) view).setHighlightColor(itemView.getContext().getResources().getColor(android.R.color.transparent));

		// With no listener set, a tap only changes the highlight color.
		if (PostCommentItemView.getListener(itemView) != null) {
			PostCommentItemView.getListener(itemView).onUserClick(user);
		}
	}

	@Override
	public void updateDrawState(TextPaint textPaint) {
		int color = itemView.getContext().getResources().getColor(R.color.comment_user_color);
		textPaint.setColor(color);
		textPaint.setUnderlineText(false);
		textPaint.clearShadowLayer();
	}
}
