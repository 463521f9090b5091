/*
 * Builds the role object for a rider from a role name and user info, choosing one of three role
 * classes. A single factory instance is created lazily and handed out by getInstance.
 */
package com.norbenex.client.role;

import com.norbenex.client.metadata.UserInfo;

import unnamed.BaseRole;
import unnamed.SingleRiderRole;
import unnamed.TeamLeaderRole;
import unnamed.TeamMemberRole;
import unnamed.Logger;

/**
 * 运动角色工厂类
 * 
 */
public class RoleFactory {
	private static RoleFactory instance;
	private final String tag;

	public RoleFactory() {
		tag = "RoleFactory";
	}

	public static RoleFactory getInstance() {
		// The instance is created on the first call and the same one is returned on every later
		// call.
		if (null == instance) {
			instance = new RoleFactory();
		}
		return instance;
	}

	public BaseRole createRole(RoleName roleName, UserInfo userInfo) {
		Logger.debug("RoleFactory", "createRole | role_name=" + roleName);

		BaseRole role = null;

		// A null roleName throws NullPointerException here, as any switch on an enum does. A value
		// with no case is logged as an error and leaves role null.
		switch (roleName) {
		case ROLE_SINGLE:
			role = new SingleRiderRole(userInfo);
			break;
		case ROLE_TEAM_MEMBER:
			role = new TeamMemberRole(userInfo);
			break;
		case ROLE_TEAM_LEADER:
			role = new TeamLeaderRole(userInfo);
			break;
		default:
			Logger.error("RoleFactory", "role not definded.");
			break;
		}

		return role;
	}

	public enum RoleName {
		ROLE_SINGLE, ROLE_TEAM_LEADER, ROLE_TEAM_MEMBER;
	}
}
