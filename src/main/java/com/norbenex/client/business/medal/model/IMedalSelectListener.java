/*
 * Callback taking the selected MedalInfo as its only argument.
 */
package com.norbenex.client.business.medal.model;

public interface IMedalSelectListener {
	void onSelect(MedalInfo info);
}
