/*
 * Callback that delivers a result code and a MedalDetailInfo.
 */
package com.norbenex.client.business.medal.model;

public interface IMedalDetail {
	void onMedalDetail(int code, MedalDetailInfo detail);
}
