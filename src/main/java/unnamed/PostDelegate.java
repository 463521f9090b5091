/*
 * Forwards post storage operations to the shared DbDriverHelper's sharing-info methods, one call
 * per method with arguments unchanged, each returning that call's int.
 */
package unnamed;

import com.norbenex.client.business.go.metadata.PostInfo;

import java.util.ArrayList;

public class PostDelegate {

	public int savePosts(ArrayList<PostInfo> posts, int action){
		return DbDriverHelper.getInstance().getSharingInfo(posts, action);
	}
	
	public int updatePosts(ArrayList<PostInfo> posts, int id){
		return DbDriverHelper.getInstance().setSharingInfo(posts, id);
	}
	
	public int deletePost(long id){
		return DbDriverHelper.getInstance().delSharingInfoByID(id);
	}
	
	public int queryPosts(int postId){
		return DbDriverHelper.getInstance().clearSharingInfo(postId);
	}
}
