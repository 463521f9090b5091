/*
 * Serializable request for creating a club: an inner ReqClubParam with name, description and
 * public status, a list of invited Integer ids, and a local file path. The file path is excluded
 * from fastjson serialization, so only the club data and invited ids end up in the serialized
 * form, while Java callers can still read the path.
 */
package com.norbenex.client.domain.model.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.dodola.rocoo.Hack;

import java.io.Serializable;
import java.util.List;

public class ReqCreateClubParam implements Serializable{

	/**
	 * A non-static inner class, so it can only be created through an enclosing instance, as in
	 * outer.new ReqClubParam(). Its publicStatus is a plain int that defaults to 0, unlike the
	 * nullable Integer in ClubParam.
	 */
	public class ReqClubParam extends ReqBaseParam{
		private String  clubName;
		private String descriptions;
		private int publicStatus;
		
		public ReqClubParam() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
		
		public String getClubName() {
			return clubName;
		}
		public void setClubName(String clubName) {
			this.clubName = clubName;
		}
		public int getPublicStatus() {
			return publicStatus;
		}
		public void setPublicStatus(int publicStatus) {
			this.publicStatus = publicStatus;
		}
		public String getDescriptions() {
			return descriptions;
		}
		public void setDescriptions(String descriptions) {
			this.descriptions = descriptions;
		}
		
	}
	private ReqClubParam club;
	private List<Integer> invitedIds;
	/**
	 * serialize = false makes fastjson skip this field on output, while getFilePath still returns
	 * it to Java code.
	 */
	@JSONField(serialize = false)
	private String filePath;
	
	public ReqCreateClubParam() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	public ReqClubParam getClub() {
		return club;
	}
	public void setClub(ReqClubParam club) {
		this.club = club;
	}
	public List<Integer> getInvitedIds() {
		return invitedIds;
	}
	public void setInvitedIds(List<Integer> invitedIds) {
		this.invitedIds = invitedIds;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
}
