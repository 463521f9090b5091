// Stand-in for XCL-Charts' label formatter (org.xclcharts.common): turns an axis value (as text) into its label.
package org.xclcharts.common;

public interface IFormatterTextCallBack {
	String textFormatter(String value);
}
