/*
 * Serializable holder that pairs a picture kind from PicType with a path string; both fields start
 * null and are filled through the setters.
 */
package com.norbenex.client.multi_imge_selector.bean;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class MultiPic implements Serializable {

	public enum PicType {
		RESOURES, FILE, WEB;

		PicType() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

	/**
	 * Fixed version id, so serialized instances can be read back only while this value stays
	 * unchanged.
	 */
	private static final long serialVersionUID = -4039241729202134469L;
	private PicType picType;
	private String path;

	public MultiPic() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public PicType getPicType() {
		return picType;
	}

	public void setPicType(PicType picType) {
		this.picType = picType;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
