/*
 * Holds one label and content pair, shown as a row in the gift detail list.
 */
package com.norbenex.client.business.points.model;

import java.io.Serializable;

public class GiftItemModel implements Serializable {
	private static final long serialVersionUID = 001L;
	
	public String title;
	public String content;
	
	public GiftItemModel(String title, String content) {
		super();
		this.title = title;
		this.content = content;
	}

}
