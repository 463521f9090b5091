// Stand-in for the EaseMob chat SDK (com.easemob.chat): the body of a picture message: the picture's file.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends MessageBody {

	private final String localUrl;

	public ImageMessageBody(File imageFile) {
		this.localUrl = imageFile.getAbsolutePath();
	}

	public String getLocalUrl() {
		return localUrl;
	}

	@Override
	public String toString() {
		return "image:" + localUrl;
	}
}
