/*
 * Shows one post in detail: the author's avatar and nickname, its text, publish time, either one
 * image or a grid of thumbnails, praise and comment counts, the users who praised it, and its
 * comments, with a keyboard view for writing a comment or a reply. onCreate reads the post from
 * the intent and binds what it already carries. It then asks PostApi for the praisers when there
 * are more than 10, and for the full detail unless a ReqDetailParam came in. Results come back
 * through callback and runnable classes, which reach this activity's private state only through
 * the static accessors at the bottom. Flags such as sendingComment, loadingComments and
 * hasMoreComments are shared with those classes through those accessors.
 */
package com.norbenex.client.business.go.timeline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbenex.client.R;
import com.norbenex.client.base.BaseActivity;
import com.norbenex.client.multi_imge_selector.PictureGroupShowActivity;
import com.norbenex.client.business.friend.FriendInfoActivity;
import com.norbenex.client.business.go.metadata.Post;
import com.norbenex.client.business.go.metadata.PostComment;
import com.norbenex.client.business.go.metadata.PostImg;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.metadata.ReqDetailParam;
import com.norbenex.client.customview.GridViewFitMatch;
import com.norbenex.client.customview.MultiImageGridView;
import com.norbenex.client.customview.listview.CustomScrollView;
import com.norbenex.client.keyborad.NorbenexKeyboradView;
import com.norbenex.client.metadata.ReqAddComment;
import com.norbenex.client.metadata.ReqCommentList;
import com.norbenex.client.metadata.UserInfo;
import com.nostra13.universalimageloader.common.DisplayImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.PostApi;
import unnamed.UserManager;
import unnamed.DateUtils;
import unnamed.Logger;
import unnamed.BitmapUtils;
import unnamed.StringUtils;
import unnamed.PostIconAdapter;
import unnamed.SharingImageClickCallback;
import unnamed.SharingPhotoClickListener;
import unnamed.UserItemClickListener;
import unnamed.SharingDetailLoadRunnable;
import unnamed.PraiseResultRunnable;
import unnamed.SharingDetailLoadCallback;
import unnamed.SharingDetailCommentCallback;
import unnamed.SharingDeleteRunnable;
import unnamed.CommentDeleteRunnable;
import unnamed.CommentSendRunnable;
import unnamed.CommentLoadRunnable;
import unnamed.KeyboardSendListener;
import unnamed.SharingDetailHandler;
import unnamed.PraiseListCallback;
import unnamed.ScrollBottomCallback;
import unnamed.PostCommentActionCallback;
import unnamed.CommentActionClickListener;
import unnamed.ItemSelectClickListener;
import unnamed.CommentMenuClickListener;
import unnamed.EditToggleClickListener;
import unnamed.SharingDetailClickListener;
import unnamed.DisableClickRunnable;

/**
 * Acts as its own click listener for the title bar back and right buttons, the single image and
 * the comment button. The praise button also gets this listener in initViews, but bindPraiseList
 * replaces it, so onClick has no case for it.
 */
public class SharingDetailActivity extends BaseActivity implements View.OnClickListener {

    /** 帖子基本信息 **/
    public static String EXTRA_SHARING_INFO = "param_sharing_info";

    /** 帖子信息是否需要同步 */
    public static String EXTRA_NEED_SYNC = "PARAM_NEED_SYNC";

    /** 附加信息参数名称 **/
    public static String EXTRA_FLAG = "param_flag";

    private LinearLayout titleBackView;
    private TextView titleText;
    private TextView rightTitleButton;

    private ImageView iconView;
    private ImageView imageView;
    private TextView nickView;
    private TextView contentView;
    private TextView publishTimeView;
    private GridViewFitMatch praiseGridView; // 赞用户列表

    private CustomScrollView scrollView; // 滚动容器
    private PostCommentView commentView; // 评论列表控件

    /** 评论操作按钮 */
    private LinearLayout commentBtn;

    /** 赞操作按钮 */
    private LinearLayout praiseBtn;

    /** 帖子赞的数量和评论数量显示UI */
    private TextView praiseCountView;
    private TextView commentCountView;
    private ImageView praiseIconView;

    /**
     * Used as the page size for comment and detail queries and as the threshold for
     * hasMoreComments when comments are first bound. It is static and not final, and getPageSize
     * exposes it.
     */
    private static int pageSize = 15;
    // 是否有更多评论记录
    private boolean hasMoreComments = false;
    // 当前显示的帖子数据
    private PostInfo sharingInfo;
    // 帖子作者信息
    private UserInfo postUser;
    
    /**
     * iconOptions is for the author avatar; picOptions shows a light gray placeholder while the
     * single post image loads.
     */
    private DisplayImageOptions iconOptions;
    private DisplayImageOptions picOptions;

    // 发表评论输入框
    private NorbenexKeyboradView keyboardView = null;

    // 追踪评论请求
    private boolean loadingComments = false;
    // 评论被回复的对象
    private PostComment replyComment = null;
    // 本次发表的评论
    private PostComment pendingComment = null;
    
    private PostApi presenter;
    /**
     * Built during field initialisation with this activity, before onCreate runs, so the presenter
     * created later and any presenter built in loadPraisers share the same listener.
     */
    private PostApi.PostOperationListener presenterListener = new SharingDetailCommentCallback(this);
    /**
     * initViews posts message 0 after a 150 ms delay, and bindPostInfo posts message 2;
     * SharingDetailHandler decides what each code does.
     */
    private Handler handler = new SharingDetailHandler(this);
    /**
     * Read from EXTRA_NEED_SYNC, defaulting to true when the extra is absent; this class only
     * exposes it through isNeedSync.
     */
    private boolean needSync = true;
    
    /**
     * Read and written only through getAnchorView and setAnchorView.
     */
    private View anchorView = null;
    /**
     * When non-null, onCreate skips loadPostDetail, bindPostInfo loads more comments at once, and
     * initViews uses it to record whether the keyboard should open in reply mode.
     */
    private ReqDetailParam detailParam = null;

    private boolean sendingComment = false;
    /**
     * Starts true and is only cleared by bindPostInfo when the current user differs from the
     * author; onClick uses it to choose between deleting and reporting the post.
     */
    private boolean isOwner = true;
    /**
     * Taken from the runtime class, so log lines carry the activity's simple class name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Cached from the praise grid's existing adapter in bindPraiseList, so rebinding reuses one
     * adapter instead of creating a new one.
     */
    private PostIconAdapter praiseAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, otherwise Android throws, so
        // this comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharing_detail);
        // Without a PostInfo the activity closes before any view or presenter exists; the early
        // return keeps the rest of onCreate from touching null fields.
        if (!parseIntent(getIntent())) {
            finish();
            return;
        }
        iconOptions = DisplayImageOptionsFactory.userIconOptions();
        picOptions = DisplayImageOptionsFactory.placeholderOptions(R.color.color_gray_light, -1, -1);
        // The presenter has to exist before bindPostInfo, because bindPostInfo may call
        // requestComments, which sends through it.
        presenter = new PostApi(this, presenterListener);
        initViews();
        bindListeners();
        // Must run after initViews, since it writes into the views found there.
        bindPostInfo(sharingInfo);
        // 赞数量超过10个时加载赞用户列表
        if (sharingInfo != null 
                && sharingInfo.getPost() != null 
                && sharingInfo.getPost().getPostPraiseCount() > 10) {
            // Praisers are fetched separately only above 10 praises; for example 11 triggers the
            // request and 10 does not, leaving the list carried in the post.
            loadPraisers();
        }
        // With a ReqDetailParam the post info passed in is shown as is; otherwise the full detail
        // is queried with the post id, which assumes getPost() is non-null.
        if (detailParam == null) {
            // 异步加载帖子详情
            loadPostDetail(sharingInfo.getPost().getPostId());
        }
    }

    /**
     * Returns false when no PostInfo can be found, including when the intent is null. A PostInfo
     * inside a ReqDetailParam replaces the one under EXTRA_SHARING_INFO, and the param's
     * postComment becomes the reply target.
     */
    private boolean parseIntent(Intent intent) {
        boolean successed = true;
        if (intent != null) {
            sharingInfo = (PostInfo) intent.getSerializableExtra(EXTRA_SHARING_INFO);
            needSync = intent.getBooleanExtra(EXTRA_NEED_SYNC, true);
            // Only read the flag extra when present, so detailParam stays null and the normal
            // detail load runs in onCreate.
            if (intent.hasExtra(EXTRA_FLAG)) {
                detailParam = (ReqDetailParam) intent.getSerializableExtra(EXTRA_FLAG);
                if (detailParam != null) {
                    replyComment = detailParam.postComment;

                    if (detailParam.postInfo != null) {
                        sharingInfo = detailParam.postInfo;
                    }
                }
            }
        }

        if (sharingInfo == null) {
            successed = false;
            Logger.error(TAG, "parseIntent | cann't parse sharing info.");
        }

        return successed;
    }

    /**
     * Finds and wires the views, sizes the picture grid, and, when a reply target came in, records
     * in detailParam whether the keyboard should start in reply mode.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.secondary_page_title_text);
        titleText.setText(R.string.post_detail_title);
        titleBackView = (LinearLayout) findViewById(R.id.secondary_page_title_back);
        titleBackView.setOnClickListener(this);

        rightTitleButton = (TextView) findViewById(R.id.secondary_page_title_btn_right);
        // Starts with R.string.cacel_label; bindPostInfo changes the text to the report label for
        // posts the current user does not own.
        rightTitleButton.setText(R.string.cacel_label);
        rightTitleButton.setVisibility(View.VISIBLE);
        rightTitleButton.setOnClickListener(this);

        // 左上角头像
        iconView = (ImageView) findViewById(R.id.timeline_icon);
        // 中间缩放图片显示
        imageView = (ImageView) findViewById(R.id.timeline_img);
        // 显示多张动态图
        picGridView = (MultiImageGridView) findViewById(R.id.pic_grid_view);

        // 昵称
        nickView = (TextView) findViewById(R.id.timeline_nick);

        contentView = (TextView) findViewById(R.id.timeline_content);

        // 赞按钮
        praiseBtn = (LinearLayout) findViewById(R.id.timeline_praise_btn);
        praiseBtn.setOnClickListener(this);

        // 时间
        publishTimeView = (TextView)findViewById(R.id.timeline_publish_time);

        // 赞的用户列表
        praiseGridView = (GridViewFitMatch) findViewById(R.id.icon_grid);

        // 发表评论
        keyboardView = (NorbenexKeyboradView) findViewById(R.id.keyborad_view_id);

        // 帖子详情
        scrollView = (CustomScrollView) findViewById(R.id.scrollview_id);
        // 设置不拦截滚动事件，由父窗口来拦截处理
        commentView = (PostCommentView) findViewById(R.id.comment_view_id);
        commentView.setInterceptScroll(false);
        // 评论按钮
        commentBtn = (LinearLayout) findViewById(R.id.timeline_comment_btn);
        commentBtn.setOnClickListener(this);

        // 帖子上文本统计数字
        praiseCountView = (TextView) findViewById(R.id.praise_count_id);
        commentCountView = (TextView) findViewById(R.id.comment_count_id);

        // 赞图标
        praiseIconView = (ImageView) findViewById(R.id.praise_icon_id);

        // The grid image size is the screen width minus two spacings; for example a 1080 px screen
        // with a 20 px spacing gives 1040 px.
        int spaceSize = getResources().getDimensionPixelOffset(R.dimen.timeline_image_space_size);
        int screenWidth = BitmapUtils.getScreenWidth();
        int imageSize = (screenWidth - spaceSize * 2);

        picGridView.setImageSize(imageSize);
        picGridView.setOnPicClickListener(new SharingImageClickCallback(this));
        // 图片显示容器
        imageView.setOnClickListener(this);
        // replyComment is only set from detailParam in parseIntent, so detailParam is non-null
        // here. Replying to one's own comment sets bSendCommentFlag false; replying to someone
        // else sets it true and shows their nickname in the hint. If there is no current user, the
        // flag is left untouched.
        if (replyComment != null) {
            UserInfo user = UserManager.peekInstance().getCurrentUser();
            if (user != null) {
                int userId = replyComment.getUserId();
                if (user.getId() == userId) {
                    detailParam.bSendCommentFlag = false;
                } else {
                    detailParam.bSendCommentFlag = true;
                    keyboardView.onSetEditTextHint(String.format(getString(R.string.comment_reply_format_label),
                            replyComment.getNickName()));
                }
            }
        }

        // Posted with a 150 ms delay after the views are set up.
        handler.sendEmptyMessageDelayed(0, 150);
    }

    /**
     * Declared after initViews, which assigns it; field order does not affect access from methods
     * in Java.
     */
    private MultiImageGridView picGridView;

    // 展示帖子图片大图
    private void showPictures(int index) {
        // Passes every picture URL and the starting page index, enables the report icon, and gives
        // the post id as the report target.
        if (sharingInfo != null) {
            Intent intent = new Intent(SharingDetailActivity.this,
                    PictureGroupShowActivity.class);
            // 额外参数
            intent.putStringArrayListExtra(
                    "intent_data",
                    sharingInfo.getPicUrls());
            intent.putExtra("page_index",
                    index);
            // 是否显示举报图标
            intent.putExtra(
                    "PictureGroupShowActivity.show_report", true);
            intent.putExtra(
                    "PictureGroupShowActivity.report_id",
                    sharingInfo.getPost().getPostId());
            startActivity(intent);
        }
    }

    /**
     * Wires the keyboard send button, reaching the bottom of the scroll view, and actions on the
     * comment list to their own callback classes, each built with this activity.
     */
    private void bindListeners() {
        // 发表评论对话框
        keyboardView.onSendClickListener(new KeyboardSendListener(this));

        scrollView.setOnScrollBottomListener(new ScrollBottomCallback(this));

        commentView.setListener(new PostCommentActionCallback(this));
    }

    /**
     * Each confirm helper wraps the target id in its own listener and shows a fixed message; the
     * listener runs the action once the user confirms.
     */
    private void showDeleteCommentConfirm(long commentId, View view) {
        showConfirmDialog(new CommentActionClickListener(this, view, commentId), "\u662f\u5426\u5220\u9664\u8be5\u6761\u8bc4\u8bba\uff1f");
    }

    private void showDeletePostConfirm(long postId) {
        showConfirmDialog(new ItemSelectClickListener(this, postId), "\u662f\u5426\u5220\u9664\u8be5\u5e16\u5b50\uff1f");
    }

    private void showReportConfirm(long postId) {
        showConfirmDialog(new CommentMenuClickListener(this, postId), "\u662f\u5426\u4e3e\u62a5\u8be5\u5e16\u5b50\uff1f");
    }

    /**
     * An empty text shows nothing. The cancel button is hidden, so the dialog offers only the
     * confirm action.
     */
    private void showConfirmDialog(View.OnClickListener listener, String text) {
        if (!TextUtils.isEmpty(text)) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessage(text);
            dialog.setMessageColor(getResources().getColor(R.color.color_black));
            dialog.setCancelButtonVisible(false);
            dialog.setOnConfirmListener(listener);
            dialog.show();
        }
    }
        
    private void sendCommentText(String content) {
        // Whitespace-only input such as "   " counts as empty and only shows a toast; otherwise a
        // set reply target selects a reply over a new comment.
        if (TextUtils.isEmpty(content)
                || TextUtils.isEmpty(content.trim())) {
            showToast(getString(R.string.content_isempty_toast));
            return;
        }

        // 回复某条评论
        if (replyComment != null) {
            sendReply(content);
        } else {
            sendNewComment(content);
        }
    }

    /**
     * Returns without sending on empty content, a missing post, or a send already in progress.
     * sendingComment stays true until reset through setSendingComment, which blocks every later
     * send. pendingComment keeps a local copy for display, with reply user 0 and an empty reply
     * nickname marking a top-level comment, and it is replaced on each send.
     */
    private void sendNewComment(String content) {
        // 本地显示以及上传服务器
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (sharingInfo == null) {
            return;
        }

        if (sendingComment) {
            return;
        }

        ReqAddComment comment = new ReqAddComment();
        comment.setPostId(sharingInfo.getPost().getPostId());
        comment.setContent(content);

        // 本地显示
        pendingComment = new PostComment();
        pendingComment.setContent(content);
        pendingComment.setUserId(UserManager.peekInstance()
                .getCurrentUser().getId());
        pendingComment.setNickName(UserManager.peekInstance()
                .getCurrentUser().getNickName());
        pendingComment.setReplyUserId(0);
        pendingComment.setReplyNickName("");
        pendingComment.setPostId(sharingInfo.getPost().getPostId());
        sendingComment = true;
        presenter.addComment(comment);
    }

    /**
     * Replying to one's own comment is sent as a plain new comment. Otherwise the request carries
     * the replied user's id through setUserId, and the local copy records that user's id and
     * nickname as the reply target.
     */
    private void sendReply(String content) {
        if (replyComment == null) {
            return;
        }
        // 本地显示以及上传服务器
        if (TextUtils.isEmpty(content)) {
            return;
        }

        if (replyComment.getUserId() == UserManager
                .peekInstance().getCurrentUser().getId()) {
            sendNewComment(content);
        } else {
            if (sendingComment) {
                return;
            }

            ReqAddComment comment = new ReqAddComment();
            comment.setPostId(sharingInfo.getPost().getPostId());
            comment.setContent(content);
            comment.setUserId(replyComment.getUserId());

            // 本地显示
            pendingComment = new PostComment();
            pendingComment.setContent(content);
            pendingComment.setUserId(UserManager
                    .peekInstance().getCurrentUser().getId());
            pendingComment.setNickName(UserManager
                    .peekInstance().getCurrentUser().getNickName());
            pendingComment.setReplyUserId(replyComment.getUserId());
            pendingComment.setReplyNickName(replyComment
                    .getNickName());
            pendingComment.setPostId(sharingInfo.getPost()
                    .getPostId());
            sendingComment = true;
            presenter.addComment(comment);
        }
    }

    /**
     * Pages by since id, taking the id of the last comment already in commentView and asking for
     * pageSize more. loadingComments is set true before the query is sent.
     */
    private void requestComments() {
        if (sharingInfo != null) {
            loadingComments = true;
            ReqCommentList req = new ReqCommentList();
            req.setPostId(sharingInfo.getPost().getPostId());
            req.setSinceId(commentView.getLastCommentId());
            req.setPageSize(pageSize);

            presenter.queryCommentList(req);
        }
    }

    /**
     * Rebuilds postUser from the post's own fields, then fills the header, images, counts, praise
     * list, ownership state and comments. It returns early without a Post, leaving the views as
     * they were.
     */
    private void bindPostInfo(PostInfo sharingInfo) {
        if (sharingInfo == null || sharingInfo.getPost() == null) {
            return;
        }

        postUser = new UserInfo();
        String icon = sharingInfo.getPost().getIcon();
        String thumbIcon = sharingInfo.getPost().getThumbIcon();
        postUser.setId(sharingInfo.getPost().getUserId());
        postUser.setNickName(sharingInfo.getPost().getNickName());
        postUser.setIcon(icon);
        postUser.setThumbIcon(thumbIcon);

        // The thumbnail avatar is preferred whenever it is non-empty; the full icon is the
        // fallback.
        String iconAddr = icon;
        if (StringUtils.isNotEmpty(thumbIcon)) {
            iconAddr = thumbIcon;
        }
        // 显示头像
        ImageLoader.getInstance().displayImage(iconAddr, iconView, iconOptions);
        iconView.setOnClickListener(new EditToggleClickListener(this));

        String content = sharingInfo.getPost().getContent();
        // 动态内容
        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }

        String nickName = postUser.getNickName();
        nickView.setText(nickName);
        nickView.setOnClickListener(new SharingDetailClickListener(this));

        // The stored creation time is parsed and then turned into display text.
        String timeStr = DateUtils.toDisplayText(DateUtils.parse(sharingInfo.getPost().getCreateTime()));
        publishTimeView.setText(timeStr);

        List<PostImg> picList = sharingInfo.getPost().getPicList();
        boolean hasImageFlag = true;
        // A null or empty picture list hides both the single image and the grid.
        if (picList == null || picList.isEmpty()) {
            hasImageFlag = false;
        }

        // 有多张图显示九宫格
        if (hasImageFlag) {
            // Multi-picture posts show thumbnails in the grid. Otherwise only the first picture's
            // thumbnail goes into the single image view, and a click there opens the viewer at
            // index 0.
            if (sharingInfo.isMultiPic()) {
                imageView.setVisibility(View.GONE);
                picGridView.setVisibility(View.VISIBLE);
                picGridView.setPics(sharingInfo.getThumbUrls());
            } else {
                imageView.setVisibility(View.VISIBLE);
                picGridView.setVisibility(View.GONE);
                // 显示图片
                if (sharingInfo.getPost() != null
                        && sharingInfo.getPost().getPicList() != null) {
                    PostImg img = sharingInfo.getPost().getPicList().get(0);
                    ImageLoader.getInstance().displayImage(img.getPicThumbUrl(), imageView, picOptions);
                }
            }
        } else {
            imageView.setVisibility(View.GONE);
            picGridView.setVisibility(View.GONE);
        }

        Post post = sharingInfo.getPost();
        // 赞数量和评论数量
        if (post != null) {
            // The praise text set here is overwritten right after by bindPraiseList, which uses
            // the size of the praise user list. Counts above 999 show as "999+".
            praiseCountView.setText(formatPraiseCount(post.getPostPraiseCount()));
            commentCountView.setText(formatPraiseCount(post.getPostCommentCount()));
        }

        // 帖子点赞用户列表
        bindPraiseList(sharingInfo);

        // ---------------------------------------
        // 是否属于自己的帖子
        // ---------------------------------------
        UserInfo currentUser = UserManager.peekInstance().getCurrentUser();
        // Ownership is decided by UserInfo.equals against the author built above. If the current
        // user is null, isOwner keeps its value, and nothing here sets it back to true.
        if (null != currentUser
                && null != postUser
                && !currentUser.equals(postUser)) {
            isOwner = false;
            // 更改文本
            rightTitleButton.setText(getString(R.string.report_label));

        }
        
        // 显示评论
        List<PostComment> commentList = sharingInfo.getPostCommentList();
        // The list is cleared before adding so that rebinding does not duplicate entries. A first
        // page of 15 or more comments marks more as available; for example 15 gives true and 14
        // gives false.
        if (commentList != null && commentList.size() > 0) {
            commentView.setVisibility(View.VISIBLE);
            commentView.clearComments();
            // 是否有更多评论
            if (commentList.size() >= pageSize) {
                hasMoreComments = true;
            } else {
                hasMoreComments = false;
            }
            commentView.addComments(commentList);
            
            // When a ReqDetailParam came in, more comments are assumed and the next page is
            // requested at once.
            if (detailParam != null) {
                hasMoreComments = true;
                // 自动加载评论
                requestComments();
            }
        } else {
            // With no comments the list is hidden, and message 2 is posted only when initViews
            // marked the send flag.
            commentView.setVisibility(View.GONE);
            if (detailParam != null && detailParam.bSendCommentFlag) {
                handler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * 绑定赞列表
     */
    private void bindPraiseList(PostInfo sharingInfo) {
        // Makes sure the post holds a praise list and stores a new empty one back into the post,
        // so later edits work on the same list object.
        if (sharingInfo == null || sharingInfo.getPost() == null) {
            return;
        }
        List<UserInfo> praiseUsers = sharingInfo.getPostPraiseList();
        if (praiseUsers == null) {
            praiseUsers = new ArrayList<UserInfo>();
            sharingInfo.setPostPraiseList(praiseUsers);
        }

        // 当前登录用户
        UserInfo currentUser = UserManager.peekInstance().getCurrentUser();
        // Flags 0 and -2 show the plain icon and remove the current user from the list; flags 1
        // and -1 show the pressed icon and add the current user at the front. Any other value
        // changes neither the icon nor the list.
        int flag = sharingInfo.getPost().getPraised();
        // 未赞
        if (flag == 0) {
            praiseIconView.setImageResource(R.drawable.post_praise);
            removePraiseUser(praiseUsers, currentUser);
        } else if (flag == 1) {
            // 显示赞图标
            praiseIconView.setImageResource(R.drawable.post_praise_p);
            addPraiseUser(praiseUsers, currentUser);
        } else if (flag == -1) {
            // 显示赞图标
            praiseIconView.setImageResource(R.drawable.post_praise_p);
            addPraiseUser(praiseUsers, currentUser);
        } else if (flag == -2) {
            // 取消赞
            praiseIconView.setImageResource(R.drawable.post_praise);
            removePraiseUser(praiseUsers, currentUser);
        }

        // 赞操作按钮监听器
        praiseBtn.setOnClickListener(new SharingPhotoClickListener(this, flag));
        
        // 显示赞的用户列表
        praiseAdapter = (PostIconAdapter) praiseGridView.getAdapter();
        if (praiseAdapter == null) {
            praiseAdapter = new PostIconAdapter(this);
            praiseGridView.setAdapter(praiseAdapter);
        }

        praiseAdapter.setUsers(praiseUsers);
        praiseAdapter.notifyDataSetChanged();

        // ---------------------------------------
        // 用户列表单击事件
        // ---------------------------------------
        praiseGridView.setOnItemClickListener(new UserItemClickListener(this));
        // 显示赞数量
        praiseCountView.setText(formatPraiseCount(praiseUsers.size()));
    }

    /**
     * Values above 999 become "999+"; for example 1000 gives "999+" and 999 gives "999". Values of
     * 999 or less, including negatives, are printed as is.
     */
    private String formatPraiseCount(int count) {
        String praise = "";
        // 超过999显示999+
        if (count > 999) {
            praise += "999+";
        } else {
            praise += count;
        }

        return praise;
    }

    /**
     * Matches by user id and inserts at index 0 only when no match exists. With a null cur nothing
     * matches, so null itself is inserted.
     */
    private void addPraiseUser(List<UserInfo> praiseUsers, UserInfo cur) {
        boolean hasFlag = false;
        for (UserInfo info : praiseUsers) {
            if (cur != null && info != null && cur.getId() == info.getId()) {
                hasFlag = true;
                break;
            }
        }

        if (!hasFlag) {
            praiseUsers.add(0, cur);
        }
    }

    /**
     * Removes only the first entry whose id matches cur; a null cur removes nothing.
     */
    private void removePraiseUser(List<UserInfo> praiseUsers, UserInfo cur) {
        for (int i = 0; i < praiseUsers.size(); i++) {
            UserInfo info = praiseUsers.get(i);
            if (cur != null && info != null && cur.getId() == info.getId()) {
                praiseUsers.remove(i);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.secondary_page_title_back:
            finish();
            break;

        // The right button deletes the post for its owner and reports it for anyone else, in both
        // cases after a confirm dialog.
        case R.id.secondary_page_title_btn_right:
            if (sharingInfo != null) {
                if (isOwner) {
                    // 删除帖子
                    showDeletePostConfirm(sharingInfo
                            .getPost().getPostId());
                } else {// 进行举报
                    showReportConfirm(sharingInfo.getPost().getPostId());
                }
            }
            break;

        case R.id.timeline_img: {
            // 展示大图
            showPictures(0);
            break;
        }

        case R.id.timeline_comment_btn:
            // Clearing the reply target makes the next send a top-level comment; the text and hint
            // are reset and the input takes focus.
            replyComment = null;
            // 重置评论控件
            keyboardView.onSetEditText("");
            keyboardView.onSetEditTextHint(getString(R.string.comment_max_leng_hint_str));
            keyboardView.onSetEditFocus(true);
            break;

        default:
            break;
        }
    }

    /** 赞或者取消赞 */
    private void updatePraiseStatus(int flag, PostInfo info) {
        // 直接刷新列表
        runOnUiThread(new SharingDetailLoadRunnable(this, flag, info));
    }

    /** 赞或者取消赞 */
    private void praiseRequest(int flag) {
        // 禁用点赞按钮以免重复点击
        praiseBtn.setEnabled(false);
        // The praise button is disabled before sending. Flag 0 sends a praise, flag 1 sends an
        // unpraise, and other flags send nothing.
        if (flag == 0) {
            presenter.praisePost(sharingInfo, true);
        } else if (flag == 1) {
            presenter.praisePost(sharingInfo, false);
        }
    }

    /**
     * resp is not passed on; only flag, bForwardFlag and errorCode reach PraiseResultRunnable on
     * the UI thread.
     */
    private void refreshPraiseView(int flag, PostInfo resp, int errorCode, boolean bForwardFlag) {
        // 显示赞结果UI
        runOnUiThread(new PraiseResultRunnable(this, flag, bForwardFlag, errorCode));
    }

    private void openUserProfileScreen(UserInfo info) {
        // A null user is logged and ignored; otherwise the whole UserInfo is passed under the
        // "user" extra.
        if (info == null) {
            Logger.debug(TAG, "onUserSelected | invalid user info");
            return;
        }
        Intent intent = new Intent(this,FriendInfoActivity.class);
        intent.putExtra("user", info);
        startActivity(intent);
    }

    private void loadPostDetail(long postId) {
        // Requests the detail together with the first pageSize comments, with the result handled
        // by SharingDetailLoadCallback.
        presenter.queryPostDetail(this, postId, pageSize, new SharingDetailLoadCallback(this));
    }

    /**
     * These helpers only hand their arguments to a runnable posted with runOnUiThread, so they can
     * be called from any thread; the runnable classes do the view work.
     */
    private void updateCommentCountView(int count) {
        runOnUiThread(new SharingDeleteRunnable(this, count));
    }

    private void updatePraiseCount(int position, long postId) {
        runOnUiThread(new CommentDeleteRunnable(this, position, postId));
    }

    private void onCommentRemoved(int praiseCount, long postId) {
        // The arguments reach CommentSendRunnable in the order postId, then praiseCount.
        runOnUiThread(new CommentSendRunnable(this, postId, praiseCount));
    }

    private void appendCommentList(int commentCount, List<PostComment> comments) {
        // 显示评论结果UI
        runOnUiThread(new CommentLoadRunnable(this, commentCount, comments));
    }

    // 设置软键盘是否弹出
    private void setSoftInputMode2(boolean bEnabled) {
        // Both modes use adjust-resize so the layout shrinks above the keyboard; only whether the
        // keyboard is shown changes.
        if (bEnabled) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
    
    /**
     * Reused buffer that getLocationOnScreen fills with x and y. The view's on-screen y becomes
     * the absolute scroll target; for example a view at y 800 scrolls the container to offset 800.
     */
    private int[] location = new int[2];
    private void scrollTo(View view) {
        if (view != null) {
            view.getLocationOnScreen(location);
            if (location != null) {
                int y = location[1];
                scrollView.smoothScrollTo(0, y);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // commentView is still null when onCreate finished early in parseIntent, hence the check.
        if (commentView != null) {
            commentView.clearComments();
        }
    }
    
    private void loadPraisers() {
        if (sharingInfo != null) {
            // Creates the presenter on demand, with the shared listener, in case this runs before
            // onCreate builds it.
            if (presenter == null) {
                presenter = new PostApi(this, presenterListener);
            }
            presenter.queryPostPraiseList(this, sharingInfo.getPost().getPostId(), new PraiseListCallback(this));
        }
    }
    
    /**
     * These static accessors let the helper classes read and write private fields and call private
     * methods; they add no logic of their own.
     */
    public static PostInfo getSharingInfo(SharingDetailActivity activity) {
        return activity.sharingInfo;
    }

    public static void setSharingInfo(SharingDetailActivity activity, PostInfo info) {
        activity.sharingInfo = info;
    }

    public static ReqDetailParam getDetailParam(SharingDetailActivity activity) {
        return activity.detailParam;
    }

    public static PostCommentView getCommentView(SharingDetailActivity activity) {
        return activity.commentView;
    }

    public static NorbenexKeyboradView getKeyboardView(SharingDetailActivity activity) {
        return activity.keyboardView;
    }

    public static CustomScrollView getScrollView(SharingDetailActivity activity) {
        return activity.scrollView;
    }

    public static TextView getContentView(SharingDetailActivity activity) {
        return activity.contentView;
    }

    public static TextView getCommentCountView(SharingDetailActivity activity) {
        return activity.commentCountView;
    }

    public static TextView getRightTitleButton(SharingDetailActivity activity) {
        return activity.rightTitleButton;
    }

    public static LinearLayout getPraiseBtn(SharingDetailActivity activity) {
        return activity.praiseBtn;
    }

    public static PostIconAdapter getPraiseAdapter(SharingDetailActivity activity) {
        return activity.praiseAdapter;
    }

    public static UserInfo getPostUser(SharingDetailActivity activity) {
        return activity.postUser;
    }

    public static PostApi getPresenter(SharingDetailActivity activity) {
        return activity.presenter;
    }

    public static Handler getHandler(SharingDetailActivity activity) {
        return activity.handler;
    }

    public static String getTag(SharingDetailActivity activity) {
        return activity.TAG;
    }

    /**
     * Static, so callers need no activity instance to read the page size.
     */
    public static int getPageSize() {
        return pageSize;
    }

    public static View getAnchorView(SharingDetailActivity activity) {
        return activity.anchorView;
    }

    public static void setAnchorView(SharingDetailActivity activity, View view) {
        activity.anchorView = view;
    }

    public static PostComment getPendingComment(SharingDetailActivity activity) {
        return activity.pendingComment;
    }

    public static PostComment getReplyComment(SharingDetailActivity activity) {
        return activity.replyComment;
    }

    public static void setReplyComment(SharingDetailActivity activity, PostComment comment) {
        activity.replyComment = comment;
    }

    /**
     * In this class this setter is the only way to clear sendingComment once a send has set it.
     */
    public static void setSendingComment(SharingDetailActivity activity, boolean sending) {
        activity.sendingComment = sending;
    }

    public static boolean hasMoreComments(SharingDetailActivity activity) {
        return activity.hasMoreComments;
    }

    public static void setHasMoreComments(SharingDetailActivity activity, boolean hasMore) {
        activity.hasMoreComments = hasMore;
    }

    public static boolean isLoadingComments(SharingDetailActivity activity) {
        return activity.loadingComments;
    }

    public static void setLoadingComments(SharingDetailActivity activity, boolean loading) {
        activity.loadingComments = loading;
    }

    public static boolean isNeedSync(SharingDetailActivity activity) {
        return activity.needSync;
    }

    public static void loadComments(SharingDetailActivity activity) {
        activity.requestComments();
    }

    /**
     * Goes through sendCommentText, so the empty and whitespace checks and the choice between
     * reply and new comment still apply.
     */
    public static void sendComment(SharingDetailActivity activity, String content) {
        activity.sendCommentText(content);
    }

    public static void setKeyboardMode(SharingDetailActivity activity, boolean enabled) {
        activity.setSoftInputMode2(enabled);
    }

    public static void scrollToView(SharingDetailActivity activity, View view) {
        activity.scrollTo(view);
    }

    public static void openUserProfile(SharingDetailActivity activity, UserInfo user) {
        activity.openUserProfileScreen(user);
    }

    public static void openPictureViewer(SharingDetailActivity activity, int index) {
        activity.showPictures(index);
    }

    /**
     * Disables the praise button, then sends a request only for flags 0 and 1.
     */
    public static void praisePost(SharingDetailActivity activity, int flag) {
        activity.praiseRequest(flag);
    }

    public static void showDeleteCommentDialog(SharingDetailActivity activity, long commentId, View view) {
        activity.showDeleteCommentConfirm(commentId, view);
    }

    public static void bindPost(SharingDetailActivity activity, PostInfo info) {
        activity.bindPostInfo(info);
    }

    public static void bindPraises(SharingDetailActivity activity, PostInfo info) {
        activity.bindPraiseList(info);
    }

    public static void addPraiseUser(SharingDetailActivity activity, List<UserInfo> praiseUsers, UserInfo user) {
        activity.addPraiseUser(praiseUsers, user);
    }

    public static void removePraiseUser(SharingDetailActivity activity, List<UserInfo> praiseUsers, UserInfo user) {
        activity.removePraiseUser(praiseUsers, user);
    }

    public static String formatCount(SharingDetailActivity activity, int count) {
        return activity.formatPraiseCount(count);
    }

    /**
     * These three toast helpers are identical; each shows the message through showToast.
     */
    public static void showToastHint(SharingDetailActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showToastText(SharingDetailActivity activity, String message) {
        activity.showToast(message);
    }

    public static void showToastMessage(SharingDetailActivity activity, String message) {
        activity.showToast(message);
    }

    public static void updatePraiseState(SharingDetailActivity activity, int resultCode, PostInfo info) {
        activity.updatePraiseStatus(resultCode, info);
    }

    /**
     * praiseCount is passed as refreshPraiseView's errorCode and praised as its bForwardFlag.
     */
    public static void updatePraiseView(SharingDetailActivity activity, int resultCode, PostInfo info, int praiseCount, boolean praised) {
        activity.refreshPraiseView(resultCode, info, praiseCount, praised);
    }

    /**
     * resultCode reaches onCommentRemoved as its praiseCount argument, and commentId as its postId
     * argument.
     */
    public static void onCommentDeleted(SharingDetailActivity activity, int resultCode, long commentId) {
        activity.onCommentRemoved(resultCode, commentId);
    }

    public static void updateCommentCount(SharingDetailActivity activity, int resultCode) {
        activity.updateCommentCountView(resultCode);
    }

    /**
     * Forwards to updatePraiseCount, which posts a CommentDeleteRunnable with these two values.
     */
    public static void updateCommentState(SharingDetailActivity activity, int resultCode, long commentId) {
        activity.updatePraiseCount(resultCode, commentId);
    }

    public static void appendComments(SharingDetailActivity activity, int resultCode, List<PostComment> comments) {
        activity.appendCommentList(resultCode, comments);
    }

    /**
     * Inner class bound to the enclosing activity. Error code 0 shows a fixed success toast and
     * disables further clicks; any other code shows a fixed failure toast.
     */
    public class ReportCallback implements PostApi.ReportListener {

        /**
         * Public handle to the enclosing activity, so whatever receives this callback can reach
         * the activity.
         */
        public final SharingDetailActivity activity = SharingDetailActivity.this;

        public ReportCallback() {
        }

        @Override
        public void onPostReported(int errorCode) {
            if (errorCode == 0) {
                showToast("\u4e3e\u62a5\u6210\u529f");
                // Gives DisableClickRunnable this callback rather than the activity, and posts it
                // to the UI thread.
                runOnUiThread(new DisableClickRunnable(this));
            } else {
                showToast("\u4e3e\u62a5\u5931\u8d25");
            }
        }
    }
}
