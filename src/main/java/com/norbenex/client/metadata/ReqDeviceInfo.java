/*
 * Identifies a device by an identification string and a platform code.
 */
package com.norbenex.client.metadata;

public class ReqDeviceInfo {
    private String identification;  
    /**
     * Boxed, so it can be set to null; it holds 0 until it is set.
     */
    private Integer platform=0;  
	
    
    
	public String getIdentification() {
		return identification;
	}
	public void setIdentification(String identification) {
		this.identification = identification;
	}
	public Integer getPlatform() {
		return platform;
	}
	public void setPlatform(Integer platform) {
		this.platform = platform;
	}
}
