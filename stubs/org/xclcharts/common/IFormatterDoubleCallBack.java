// Stand-in for XCL-Charts' item formatter (org.xclcharts.common): turns a data value into the label drawn at it.
package org.xclcharts.common;

public interface IFormatterDoubleCallBack {
	String doubleFormatter(Double value);
}
