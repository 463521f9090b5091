package com.norbenex.client.metadata;

/**
 * a ride's track file: the folder (path) and the file name (the record's tag).
 */
public class FilePathName {
	private String path;
	private String name;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
