// Part of the stand-in for the app's server (see Backend): the timeline (动态) — posts with pictures, comments and
// replies, praise, reports, lists (all / my city / friends / a user's), search, detail, and the timeline's adverts.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Posts extends Area {

	/** reports after which a post leaves the lists */
	static final int REPORTS_TO_HIDE = 3;

	Posts(Store s) {
		super(s);
		// {post: {content, province, city}}; files pic_N -> PostInfo of the new post
		on("addPost", r -> {
			JSONObject given = obj(r.body, "post");
			List<String> pics = filesStarting(r, "pic_");
			if ((given.getString("content") == null || given.getString("content").trim().length() == 0) && pics.isEmpty()) {
				throw refuse(100, "内容不能为空");
			}
			Store.Post p = new Store.Post();
			long id = s.nextId();
			p.post.put("postId", id);
			p.post.put("userId", me(r));
			p.post.put("content", given.getString("content"));
			p.post.put("province", given.getString("province") != null ? given.getString("province") : r.user.getString("currentProvince"));
			p.post.put("city", given.getString("city") != null ? given.getString("city") : r.user.getString("currentCity"));
			p.post.put("createTime", Store.now());
			JSONArray picList = new JSONArray();
			for (String url : pics) {
				picList.add(pic(url));
			}
			p.post.put("picList", picList);
			s.posts.put(id, p);
			s.addPoints(me(r), 2, "发布动态");
			return postInfo(p, me(r), false);
		});
		on("deletePost", r -> {
			Store.Post p = post(obj(r.body, "post"));
			if (p.post.getIntValue("userId") != me(r)) {
				throw refuse(16386, "只能删除自己的动态");
			}
			s.posts.remove(p.id());
			return null;
		});
		// {postComment: {postId, content, userId: the user replied to}} -> {postCommentId}
		on("addPostComment", r -> {
			JSONObject given = obj(r.body, "postComment");
			Store.Post p = post(given);
			JSONObject c = new JSONObject(true);
			c.put("postCommentId", s.nextId());
			c.put("postId", p.id());
			c.put("content", needText(given, "content"));
			c.put("userId", me(r));
			c.put("nickName", r.user.getString("nickName"));
			int replyTo = given.getIntValue("userId");
			if (replyTo != 0 && replyTo != me(r) && s.users.containsKey(replyTo)) {
				c.put("replyUserId", replyTo);
				c.put("replyNickName", s.users.get(replyTo).getString("nickName"));
			} else {
				c.put("replyUserId", 0);
				c.put("replyNickName", "");
			}
			p.comments.add(c);
			int owner = p.post.getIntValue("userId");
			if (owner != me(r)) {
				s.message(owner, "pushPostComment", me(r), p.id(), c.getString("content"), null);
			}
			if (replyTo != 0 && replyTo != me(r) && replyTo != owner && s.users.containsKey(replyTo)) {
				s.message(replyTo, "pushPostComment", me(r), p.id(), c.getString("content"), null);
			}
			JSONObject resp = new JSONObject();
			resp.put("postCommentId", c.getLongValue("postCommentId"));
			return resp;
		});
		on("deletePostComment", r -> {
			long commentId = need(obj(r.body, "postComment"), "postCommentId");
			for (Store.Post p : s.posts.values()) {
				for (JSONObject c : p.comments) {
					if (c.getLongValue("postCommentId") == commentId) {
						if (c.getIntValue("userId") != me(r) && p.post.getIntValue("userId") != me(r)) {
							throw refuse(16386, "只能删除自己的评论");
						}
						p.comments.remove(c);
						return null;
					}
				}
			}
			throw refuse(16387, "评论不存在");
		});
		// {postPraise: {postId}}: praise, or take the praise back -> {postPraiseCount, praised}
		on("addPostPraise", r -> {
			Store.Post p = post(obj(r.body, "postPraise"));
			boolean praised;
			if (p.praisers.remove(me(r))) {
				p.praises.remove(me(r));
				praised = false;
			} else {
				p.praisers.add(me(r));
				JSONObject praise = new JSONObject();
				praise.put("id", s.nextId());
				praise.put("praiseTime", Store.now());
				p.praises.put(me(r), praise);
				praised = true;
				int owner = p.post.getIntValue("userId");
				if (owner != me(r)) {
					s.message(owner, "pushPostPraise", me(r), p.id(), r.user.getString("nickName") + "赞了你的动态", null);
				}
			}
			JSONObject resp = new JSONObject(true);
			resp.put("postPraiseCount", p.praisers.size());
			resp.put("praised", praised ? 1 : 0);
			return resp;
		});
		on("reportPost", r -> {
			Store.Post p = post(obj(r.body, "post"));
			if (p.reporters.contains(me(r))) {
				throw refuse(16388, "已经举报过");
			}
			p.reporters.add(me(r));
			Backend.log("post " + p.id() + " reported by " + me(r));
			return null;
		});
		// {category: 0 all, 1 my city, 2 friends, 6 mine; sinceId, pageSize, province, city}
		on("queryPostList", r -> {
			int category = r.body.getIntValue("category");
			List<Store.Post> found = new ArrayList<Store.Post>();
			for (Store.Post p : s.posts.values()) {
				int owner = p.post.getIntValue("userId");
				boolean keep = category == 1 ? same(p.post.getString("city"), r.body.getString("city"))
						: category == 2 ? owner == me(r) || s.areFriends(me(r), owner)
						: category == 6 ? owner == me(r) : true;
				if (keep && visible(p)) {
					found.add(p);
				}
			}
			return list(found, r);
		});
		on("queryUserPostList", r -> {
			int userId = (int) need(r.body, "userId");
			List<Store.Post> found = new ArrayList<Store.Post>();
			for (Store.Post p : s.posts.values()) {
				if (p.post.getIntValue("userId") == userId && visible(p)) {
					found.add(p);
				}
			}
			return list(found, r);
		});
		on("queryPost", r -> {
			String keyword = needText(r.body, "keyword");
			List<Store.Post> found = new ArrayList<Store.Post>();
			for (Store.Post p : s.posts.values()) {
				JSONObject owner = s.users.get(p.post.getIntValue("userId"));
				if (visible(p) && (contains(p.post.getString("content"), keyword) || contains(owner.getString("nickName"), keyword))) {
					found.add(p);
				}
			}
			return list(found, r);
		});
		on("queryPostDetail", r -> postInfo(post(obj(r.body, "post")), me(r), true));
		// ReqCommentList {postId, sinceId, pageSize} -> RespCommentList {commentCount, postCommentList} (newest first)
		on("queryPostCommentList", r -> {
			Store.Post p = post(r.body);
			List<JSONObject> comments = new ArrayList<JSONObject>();
			for (int i = p.comments.size() - 1; i >= 0; i--) {
				comments.add(p.comments.get(i));
			}
			JSONObject resp = new JSONObject(true);
			resp.put("commentCount", p.comments.size());
			resp.put("postCommentList", Store.pageBefore(comments, c -> c.getLongValue("postCommentId"), sinceId(r.body), pageSize(r.body)));
			return resp;
		});
		// {post: {postId}} -> {postPraiseList: [UserInfo]}; or {postId, sinceId, pageSize} -> {postPraiseList: [PraiseUserInfo]} newest first
		on("queryPostPraiseList", r -> {
			JSONObject resp = new JSONObject();
			if (r.body.containsKey("post")) {
				resp.put("postPraiseList", praisers(post(obj(r.body, "post"))));
				return resp;
			}
			Store.Post p = post(r.body);
			List<JSONObject> items = new ArrayList<JSONObject>();
			List<Integer> ids = new ArrayList<Integer>(p.praisers);
			for (int i = ids.size() - 1; i >= 0; i--) {
				JSONObject u = s.brief(ids.get(i));
				JSONObject item = new JSONObject(true);
				item.put("id", p.praises.get(ids.get(i)).getLongValue("id"));
				item.put("userId", ids.get(i));
				item.put("nickName", u.getString("nickName"));
				item.put("icon", u.getString("icon"));
				item.put("thumbIcon", u.getString("thumbIcon"));
				item.put("praiseTime", p.praises.get(ids.get(i)).getString("praiseTime"));
				items.add(item);
			}
			resp.put("postPraiseList", Store.pageBefore(items, it -> it.getLongValue("id"), sinceId(r.body), pageSize(r.body)));
			return resp;
		});
		// the timeline's adverts: server-owned (data/adverts.json)
		on("queryAdvertList", r -> {
			JSONObject resp = new JSONObject();
			resp.put("advertOperationList", s.data("adverts.json"));
			return resp;
		});
	}

	private Store.Post post(JSONObject ref) {
		Store.Post p = s.posts.get(need(ref, "postId"));
		if (p == null) {
			throw refuse(16385, "动态不存在");
		}
		return p;
	}

	private static boolean visible(Store.Post p) {
		return p.reporters.size() < REPORTS_TO_HIDE;
	}

	private JSONArray praisers(Store.Post p) {
		JSONArray list = new JSONArray();
		for (int id : p.praisers) {
			list.add(s.brief(id));
		}
		return list;
	}

	/** PostInfo {post, postCommentList, postPraiseList} as the timeline reads it. */
	private JSONObject postInfo(Store.Post p, int me, boolean withComments) {
		JSONObject post = (JSONObject) p.post.clone();
		JSONObject owner = s.users.get(p.post.getIntValue("userId"));
		post.put("nickName", owner.getString("nickName"));
		post.put("icon", owner.getString("icon"));
		post.put("thumbIcon", owner.getString("thumbIcon"));
		post.put("postCommentCount", p.comments.size());
		post.put("postPraiseCount", p.praisers.size());
		post.put("praised", p.praisers.contains(me) ? 1 : 0);
		JSONObject info = new JSONObject(true);
		info.put("post", post);
		info.put("postPraiseList", praisers(p));
		List<JSONObject> comments = new ArrayList<JSONObject>();
		for (int i = p.comments.size() - 1; i >= 0 && (withComments || comments.size() < 3); i--) {
			comments.add(p.comments.get(i));
		}
		info.put("postCommentList", comments);
		return info;
	}

	/** ReqTimelineResult {postList: [PostInfo]}, newest first, paged by postId. */
	private JSONObject list(List<Store.Post> found, Backend.Req r) {
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (int i = found.size() - 1; i >= 0; i--) {
			items.add(postInfo(found.get(i), me(r), false));
		}
		JSONObject resp = new JSONObject();
		resp.put("postList", Store.pageBefore(items, it -> it.getJSONObject("post").getLongValue("postId"), sinceId(r.body), pageSize(r.body)));
		return resp;
	}
}
