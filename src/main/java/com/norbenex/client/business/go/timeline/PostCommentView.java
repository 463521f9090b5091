/*
 * Holds a post's comment rows in commentLayout, one PostCommentItemView per comment, plus an
 * optional "more" label. Each added row gets a PostCommentItemCallback tied to this view, and the
 * callbacks reach the shared CommentActionListener through getListener. The comments list mirrors
 * the rows in order and backs getDisplayedComments and removal, while lastComment tracks the
 * newest addition. When interceptScroll is false this view never intercepts, so touches go on to
 * its child rows.
 */
package com.norbenex.client.business.go.timeline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.business.go.metadata.PostComment;
import com.norbenex.client.metadata.UserInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil2;
import unnamed.PostCommentItemCallback;
import unnamed.PostCommentViewClickListener;

/**
 * 时间线上评论部分的整个View
 */
public class PostCommentView extends LinearLayout {

    private LinearLayout commentLayout = null;
    private TextView moreTextView = null;

    /**
     * Whether setComments may append the more label.
     */
    private boolean showMore = true;
    private PostComment lastComment = null; // 最后添加的一条评论
    private List<PostComment> comments = null;
    private CommentActionListener listener = null;
    private boolean interceptScroll = true;

    public PostCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressLint("NewApi")
    public PostCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化界面.
     */
    private void initView() {
        inflate(getContext(), R.layout.timeline_post_comment_view, this);
        commentLayout = (LinearLayout) findViewById(R.id.comment_layout_id);

        // "查看更多"按钮
        moreTextView = new TextView(getContext());
        // The more label is built in code and attached only by setComments, with 5dp side padding
        // and 3dp top padding.
        int padding5Dp = DensityUtil2.dpToPx(getContext(), 5f);
        moreTextView.setPadding(padding5Dp, DensityUtil2.dpToPx(getContext(), 3f), padding5Dp, 0);
        moreTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        moreTextView.setText(R.string.comment_more_start_label);
        moreTextView.setTextColor(getContext().getResources().getColor(R.color.comment_user_color));
        moreTextView.setBackgroundResource(R.drawable.selector_more_comment_bg);
        moreTextView.setOnClickListener(new PostCommentViewClickListener(this));

        // Initial capacity 3 matches the number of comments shown before the more label.
        comments = new ArrayList<PostComment>(3);
    }

    public void setShowMore(boolean show) {
        showMore = show;
        if (show) {
            // Only the label's visibility changes here; whether it is added at all is decided in
            // setComments.
            moreTextView.setVisibility(View.VISIBLE);
        } else {
            moreTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 展示默认加载的评论
     *
     * @param comments 评论列表
     */
    public void setComments(List<PostComment> comments, int totalCount) {
        if (comments != null) {
            // Only the data list is cleared; existing rows and the more label stay in
            // commentLayout, so clearComments should run first. Adding moreTextView while it still
            // has a parent makes addView throw.
            this.comments.clear();

            for (PostComment comment : comments) {
                if (comment != null) {
                    this.addComment(comment);
                }
            }

            // 需要添加"点击查看更多"
            if (totalCount > 3 && showMore) {
                // Example: totalCount 5 with showMore true appends the label after the rows;
                // totalCount 3 does not.
                commentLayout.addView(moreTextView, new LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * 清除所有评论
     */
    public void clearComments() {
        if (commentLayout != null) {
            commentLayout.removeAllViews();
        }
        if (this.comments != null) {
            this.comments.clear();
        }
    }

    /**
     * 移除删除的评论
     */
    public void removeCommentView(View view, long postCommentId) {
        if (commentLayout == null || view == null) {
            return;
        }
        // 界面上
        commentLayout.removeView(view);
        commentLayout.invalidate();

        // 列表中
        if (comments != null && !comments.isEmpty()) {
            // List.remove matches by equals, so a probe carrying only the id removes an entry only
            // if PostComment equality compares postCommentId.
            PostComment delItem = new PostComment();
            delItem.setPostCommentId(postCommentId);
            this.comments.remove(delItem);
        }

        // 删除最后一个时，隐藏评论区
        if (comments.isEmpty()) {
            // With the last comment gone the whole view hides; a later addComment does not make it
            // visible again.
            this.setVisibility(View.GONE);
        }
    }

    /**
     * 新增一条评论
     */
    public void addComment(PostComment comment) {
        if (comment != null) {
            // lastComment follows insertion order, so after setComments it is the list's last
            // item, which getLastCommentId reports.
            this.lastComment = comment;
            PostCommentItemView item = new PostCommentItemView(getContext());
            // The callback gets both this view and the row it belongs to.
            item.bindCommentWithListener(comment, new PostCommentItemCallback(this, item));
            commentLayout.addView(item);
            comments.add(comment); // 添加到列表中
        }
    }

    /**
     * 新增评论
     */
    public void addComments(List<PostComment> commentList) {
        if (commentList == null || commentList.isEmpty()) {
            return;
        }
        for (PostComment comment : commentList) {
            if (comment != null) {
                this.addComment(comment);
            }
        }
    }

    /**
     * 获得已经显示出来的评论列表（最多3条）
     */
    public List<PostComment> getDisplayedComments() {
        if (comments == null || comments.isEmpty()) {
            // Returns null, not an empty list, when nothing is shown.
            return null;
        }

        List<PostComment> displayComments = new ArrayList<PostComment>(3);
        // Copies at most the first three comments in insertion order into a new list; for example,
        // five comments give the first three.
        if (comments.size() > 3) {
            displayComments.addAll(comments.subList(0, 3));
        } else {
            displayComments.addAll(comments);
        }

        return displayComments;
    }

    /**
     * 获得评论的最后一条ID
     */
    public long getLastCommentId() {
        // 0 when nothing has been added.
        return lastComment != null ? lastComment.getPostCommentId() : 0;
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置是否拦截滚动事件；不拦截时交给父窗口处理
     */
    public void setInterceptScroll(boolean intercept) {
        this.interceptScroll = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!interceptScroll) {
            // Returning false here means the child rows receive the whole gesture.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Lets the click helpers reach the private listener.
     */
    public static CommentActionListener getListener(PostCommentView view) {
        return view.listener;
    }

    /**
     * 点击View的回调处理。
     */
    public interface CommentActionListener {

        /**
         * 点击评论
         *
         * @param comment 被点击的评论
         */
        public void onCommentClick(PostComment comment, View view);

        /**
         * 点击用户
         */
        public void onUserClick(UserInfo user);

        /**
         * 点击更多
         */
        public void onMoreClick();
    }
}
