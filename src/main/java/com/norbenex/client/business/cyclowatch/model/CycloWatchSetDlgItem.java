/*
 * Public-field row for a watch settings dialog entry with its selection state and value.
 */
package com.norbenex.client.business.cyclowatch.model;

public class CycloWatchSetDlgItem {
	
	public String     title;        //标题
	public String     subTitle;     //副标题
	public boolean    isSelected;   //选中的
	public int        value;        //值
	public int        paramType;    //类型

}
