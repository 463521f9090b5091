package com.norbenex.client.metadata;

/**
 * 码表页骑行记录表格中的一项：名称与显示值
 */
public class CyclingRecordViewModel {

	private String label;
	private String data;

	public CyclingRecordViewModel(String label, String data) {
		this.label = label;
		this.data = data;
	}

	public String getLabel() {
		return label;
	}

	public String getData() {
		return data;
	}
}
