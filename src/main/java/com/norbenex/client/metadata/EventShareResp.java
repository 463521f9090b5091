/*
 * Serializable result of a share event holding a type, a numeric code, a URL and a local path,
 * filled by setters or by one constructor.
 */
package com.norbenex.client.metadata;

import java.io.Serializable;

public class EventShareResp implements Serializable {

	private static final long serialVersionUID = -2493986181637019803L;
	
	private int type;
	
	private int nCode;
	private String urlString;
	private String localPath;


	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public EventShareResp() {
	}
	
	/**
	 * Takes the code before the type, the reverse of the field order, so swapped arguments still
	 * compile because both are ints.
	 */
	public EventShareResp(int nCode, int type,String urlString, String localPath) {
		super();
		this.type = type;
		this.nCode = nCode;
		this.urlString = urlString;
		this.localPath = localPath;
	}
	


	public int getnCode() {
		return nCode;
	}
	public void setnCode(int nCode) {
		this.nCode = nCode;
	}
	
	

	public String getUrlString() {
		return urlString;
	}
	public void setUrlString(String urlString) {
		this.urlString = urlString;
	}
	public String getLocalPath() {
		return localPath;
	}
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	
	
	
}
