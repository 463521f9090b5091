package com.norbenex.client.metadata;

import com.norbenex.client.map.view.LatLngData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义路线的轨迹点事件：路线编辑完成后经 EventBus 发出，也随 Intent 在路线详情与编辑间传递。
 * tag: 23/24/25 新建路线，26 编辑已有路线。
 */
public class SelfTrackPointEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	public int tag;

	/** 路线距离（km） */
	public float distance;

	/** 途经的标记点 */
	public List<LatLngData> selfPointList = new ArrayList<LatLngData>();

	/** 路线上的轨迹点 */
	public List<LatLngData> wayPointList = new ArrayList<LatLngData>();

	public RoutePlanningInfo routePlanInfo;
}
