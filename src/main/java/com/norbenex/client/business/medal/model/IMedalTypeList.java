/*
 * Callback that delivers a result code and a MedalTypeInfo list.
 */
package com.norbenex.client.business.medal.model;

import java.util.List;

public interface IMedalTypeList {
	void onMedalType(int code, List<MedalTypeInfo> typeList);
}
