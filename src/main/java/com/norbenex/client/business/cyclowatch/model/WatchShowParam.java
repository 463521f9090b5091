/*
 * Label with a checked flag, set through either constructor or directly through the public fields.
 */
package com.norbenex.client.business.cyclowatch.model;

import java.io.Serializable;

public class WatchShowParam implements Serializable {

	public String labelName;
	
	public boolean bCheck;
	
	public WatchShowParam(){
		
	}

	public WatchShowParam(String labelName, boolean bCheck) {
		super();
		this.labelName = labelName;
		this.bCheck = bCheck;
	}
	
}
