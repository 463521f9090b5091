/*
 * Adds a long post ID to the paging fields inherited from ReqBasePage, so a praise list request
 * carries both the post and the page.
 */
package com.norbenex.subscriber.reqparam;

import com.dodola.rocoo.Hack;

/**
 * 获取点赞列表
 */
public class ReqPariseListParam extends ReqBasePage {
    /**
     * 动态ID
     */
    private long postId;

    public ReqPariseListParam() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }
}
