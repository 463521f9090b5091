// Stand-in for the EaseMob chat SDK (com.easemob.exceptions): a failed chat operation and its error code.
package com.easemob.exceptions;

public class EaseMobException extends Exception {

	/** the group asked for does not exist (any more) */
	public static final int GROUP_NOT_EXIST = -1017;

	private final int errorCode;

	public EaseMobException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
