/*
 * Serializable request that wraps a ClubParam holding the club changes, plus a local file path.
 * The file path is marked serialize = false, so fastjson skips it while Java callers can still
 * read it.
 */
package com.norbenex.client.domain.model.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class ReqModifyClubParam implements Serializable {
	@JSONField(serialize = false)
	private String filePath;
	public ReqModifyClubParam() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	private ClubParam club;
	
	public ClubParam getClub() {
		return club;
	}
	public void setClub(ClubParam club) {
		this.club = club;
	}
	
}
