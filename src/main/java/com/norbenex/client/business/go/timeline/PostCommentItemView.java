/*
 * Shows one comment as a single line of styled text: the commenter's name, an optional reply label
 * with the replied-to name, then " : " and the content. Both names get a color and a
 * UserNameClickSpan. bindComment turns on LinkMovementMethod so those spans react to taps inside
 * MyTextView. The bound comment and the listener are kept for the click helpers, which read them
 * through the static getters.
 */
package com.norbenex.client.business.go.timeline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norbenex.client.R;
import com.norbenex.client.business.go.metadata.PostComment;
import com.norbenex.client.keyborad.SmileyParser;
import com.norbenex.client.metadata.UserInfo;

import unnamed.AppCleaner;
import unnamed.PostCommentItemClickListener;
import unnamed.PostCommentItemListener;
import unnamed.UserNameClickSpan;

/**
 * 单条评论--view
 */
public class PostCommentItemView extends LinearLayout {
    private LinearLayout layoutView = null;
    private MyTextView contentTextView = null;

    private PostComment comment = null;
    private PostCommentItemListener listener;

    private SmileyParser smileyParser = null;

    @SuppressLint("NewApi")
    public PostCommentItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public PostCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PostCommentItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The smiley parser is fetched before any binding so buildContentText can convert emoticon
        // text in the content; when it is null the raw content is used.
        this.smileyParser = AppCleaner.getInstance(getContext()).getSmileyParser();
        inflate(getContext(), R.layout.post_reply_item_view, this);
        layoutView = (LinearLayout) findViewById(R.id.layout_id);
        contentTextView = (MyTextView) findViewById(R.id.textview_id);
        // Row taps are handled by PostCommentItemClickListener, which is created with this view.
        layoutView.setOnClickListener(new PostCommentItemClickListener(this));
    }

    /**
     * 将一条评论绑定在这个view上
     *
     * @param comment 要被绑定的评论
     */
    public void bindComment(PostComment comment) {
        // A null comment leaves the previous text and comment in place.
        if (comment != null) {
            this.comment = comment;
            contentTextView.setText(buildContentText(comment));

            //如果需要是的用户这部分的文字支持点击响应事件，需要添加此行
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 将一条评论绑定在界面，并设置监听器
     *
     * @param comment  要被绑定的评论
     * @param listener 对评论的监听处理
     */
    public void bindCommentWithListener(PostComment comment, PostCommentItemListener listener) {
        bindComment(comment);
        // The listener is set after binding; the click helpers read it through getListener.
        this.setListener(listener);
    }

    public void setListener(PostCommentItemListener listener) {
        this.listener = listener;
    }

    /**
     * Static getters give the click helpers access to the private comment and listener.
     */
    public static PostCommentItemListener getListener(PostCommentItemView view) {
        return view.listener;
    }

    public static PostComment getComment(PostCommentItemView view) {
        return view.comment;
    }

    /**
     * 根据一条评论构建显示内容（评论与被回复人的显示）
     *
     * @param comment 待绑定的评论数据
     * @return 构建后的内容
     */
    private CharSequence buildContentText(PostComment comment) {
        CharSequence res = "";
        if (comment == null || TextUtils.isEmpty(comment.getContent()) || TextUtils.isEmpty(comment.getNickName())) {
            // An empty string is shown when there is no content or no nickname, so no partial line
            // appears.
            return res;
        }

        // 组装评论内容(评论与被回复人的显示)
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // --1.评论人
        String nick = comment.getNickName();
        SpannableString spanNick = new SpannableString(nick); // 评论人姓名
        spanNick.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.comment_user_color)), 0, nick.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The click span covers the whole name, so a tap anywhere on it reaches UserNameClickSpan
        // with that user's name and id.
        setUserSpan(spanNick, new UserInfo(comment.getNickName(), comment.getUserId()));
        builder.append(spanNick);

        // --2.被回复人
        if (comment.getReplyUserId() != 0) {// 这是回复
            // A reply user id of 0 means a plain comment. For example, nick A replying to B with
            // content hi gives A, the reply label, B, then " : hi".
            String txt = getResources().getString(R.string.reply_label);
            builder.append(txt);
            String replyNick = comment.getReplyNickName();
            SpannableString spanReplyNick = new SpannableString(replyNick); // 被评论人
            spanReplyNick.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.comment_user_color)), 0,
                    replyNick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setUserSpan(spanReplyNick, new UserInfo(comment.getReplyNickName(), comment.getReplyUserId()));
            builder.append(spanReplyNick);
        }

        // --3.评论内容
        builder.append(" : ");
        if (smileyParser != null) {
            builder.append(smileyParser.replace(comment.getContent()));
        } else {
            builder.append(comment.getContent());
        }

        res = builder;
        return res;
    }

    /**
     * 为用户名设置点击响应
     */
    private void setUserSpan(SpannableString spannableString, UserInfo user) {
        // Null input leaves the string without a click span.
        if (spannableString == null || user == null) {
            return;
        }
        spannableString.setSpan(new UserNameClickSpan(this, user), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
