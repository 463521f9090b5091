package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.norbenex.client.business.go.metadata.AdvertOperationInfo;
import com.norbenex.client.business.go.metadata.HomePageInfo;
import com.norbenex.client.business.go.metadata.PostInfo;
import com.norbenex.client.business.go.metadata.ReqTimelineResult;
import com.norbenex.client.business.go.metadata.RespAdsList;
import com.norbenex.client.business.go.metadata.RespCommentList;
import com.norbenex.client.metadata.RespPicUpload;
import com.norbenex.client.metadata.RespPraseListOfPost;

import java.util.ArrayList;

/**
 * 个人主页、时间轴帖子、评论、赞、广告等应答数据的解析
 */
public class HomePageParser {

    private static final String TAG = HomePageParser.class.getSimpleName();

    /** 个人主页 */
    public static HomePageInfo parse(String content) {
        HomePageInfo info = null;
        try {
            info = JSONObject.parseObject(content, HomePageInfo.class);
        } catch (Exception e) {
            Logger.error(TAG, "parse homepage failed: " + e.toString());
        }
        return info;
    }

    /** 帖子列表 */
    public static ArrayList<PostInfo> parsePostList(String content) {
        ArrayList<PostInfo> posts = null;
        try {
            ReqTimelineResult result = JSONObject.parseObject(content, ReqTimelineResult.class);
            if (result != null) {
                posts = result.getPosts();
            }
        } catch (Exception e) {
            Logger.error(TAG, "parse post list failed: " + e.toString());
        }
        if (posts == null) {
            posts = new ArrayList<PostInfo>();
        }
        return posts;
    }

    /** 广告列表 */
    public static ArrayList<AdvertOperationInfo> parseAdvertList(String content) {
        ArrayList<AdvertOperationInfo> ads = null;
        try {
            RespAdsList result = JSONObject.parseObject(content, RespAdsList.class);
            if (result != null) {
                ads = result.getAdvertOperationList();
            }
        } catch (Exception e) {
            Logger.error(TAG, "parse advert list failed: " + e.toString());
        }
        return ads;
    }

    /** 帖子的赞用户列表 */
    public static RespPraseListOfPost parsePraiseList(String content) {
        RespPraseListOfPost result = null;
        try {
            result = JSONObject.parseObject(content, RespPraseListOfPost.class);
        } catch (Exception e) {
            Logger.error(TAG, "parse praise list failed: " + e.toString());
        }
        return result;
    }

    /** 帖子详情：帖子、赞列表和评论列表 */
    public static PostInfo parsePostDetail(String content) {
        PostInfo post = null;
        try {
            post = JSONObject.parseObject(content, PostInfo.class);
            if (post != null && post.getPost() != null) {
                post.parsePost();
            } else {
                post = null;
            }
        } catch (Exception e) {
            Logger.error(TAG, "parse post detail failed: " + e.toString());
        }
        return post;
    }

    /** 发表帖子后服务器返回的帖子（编号、图片、时间） */
    public static PostInfo parseAddedPost(String content) {
        PostInfo post = null;
        try {
            post = JSONObject.parseObject(content, PostInfo.class);
            if (post != null && post.getPost() == null) {
                post = null;
            }
        } catch (Exception e) {
            Logger.error(TAG, "parse added post failed: " + e.toString());
        }
        return post;
    }

    /** 点赞后帖子最新的赞数量 */
    public static int parsePraiseCount(String content) {
        int count = 0;
        try {
            JSONObject body = JSONObject.parseObject(content);
            if (body != null) {
                JSONObject post = body.getJSONObject("post");
                if (post != null) {
                    body = post;
                }
                count = body.getIntValue("postPraiseCount");
            }
        } catch (Exception e) {
            Logger.error(TAG, "parse praise count failed: " + e.toString());
        }
        return count;
    }

    /** 评论列表 */
    public static RespCommentList parseCommentList(String content) {
        RespCommentList result = null;
        try {
            result = JSONObject.parseObject(content, RespCommentList.class);
        } catch (Exception e) {
            Logger.error(TAG, "parse comment list failed: " + e.toString());
        }
        return result;
    }

    /** 发表评论后服务器分配的评论编号 */
    public static long parseCommentId(String content) {
        long commentId = -1;
        try {
            JSONObject body = JSONObject.parseObject(content);
            if (body != null) {
                JSONObject comment = body.getJSONObject("postComment");
                if (comment != null) {
                    body = comment;
                }
                commentId = body.getLongValue("postCommentId");
            }
        } catch (Exception e) {
            Logger.error(TAG, "parse comment id failed: " + e.toString());
        }
        return commentId;
    }

    /** 图片上传结果 */
    public static RespPicUpload parsePicUpload(String content) {
        RespPicUpload result = null;
        try {
            result = JSONObject.parseObject(content, RespPicUpload.class);
        } catch (Exception e) {
            Logger.error(TAG, "parse pic upload failed: " + e.toString());
        }
        return result;
    }
}
