/*
 * Fragment that lists the watch's sub-device with its connection state and lets the user unbind
 * it. Item and dialog clicks are handled by separate listener classes, which call back through the
 * static call* methods. Confirming a disconnect unbinds the sub-device in DeviceManager and then
 * notifies the hosting activity if it implements UnbindListener.
 */
package com.norbenex.client.business.cyclowatch;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.norbenex.client.R;
import com.norbenex.client.base.BaseFragment;
import com.norbenex.client.business.cyclowatch.model.OtherDevice;
import com.norbenex.client.metadata.AIDevice;
import com.norbenex.client.metadata.CycloWatch;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceManager;
import unnamed.DeviceItemClickListener;
import unnamed.DisconnectCancelListener;
import unnamed.DisconnectConfirmListener;
import unnamed.OtherDeviceAdapter;

public class OtherDeviceFragment extends BaseFragment {
	private View rootView;
	
	private OtherDeviceAdapter deviceAdapter;
	
	private ListView deviceList;
	
	/**
	 * Set in onAttach only when the host activity implements UnbindListener. Otherwise it stays
	 * null and unbinding notifies no one.
	 */
	private UnbindListener listener;
	
	/**
	 * Implemented by the host activity to learn that the sub-device was unbound.
	 */
	public interface UnbindListener {
		void onUnbound();
	}
	
	public OtherDeviceFragment() {
		// reference to the Rocoo hack class, needed for hot patching
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	// entry points for the listener classes
	public static void callShowDisconnectDialog(OtherDeviceFragment fragment) {
		fragment.showDisconnectDialog();
	}
	
	public static void callNotifyUnbound(OtherDeviceFragment fragment) {
		fragment.notifyUnbound();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		if (activity instanceof UnbindListener) {
			listener = (UnbindListener) activity;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = getCachedView();
		
		if (rootView == null) {
			rootView = inflateView(inflater, R.layout.activity_other_device);
			
			initViews();
		}
		
		return rootView;
	}
	
	private void initViews() {
		deviceList = (ListView) rootView.findViewById(R.id.other_device_list);
		deviceAdapter = new OtherDeviceAdapter(getActivity());
		deviceList.setAdapter(deviceAdapter);
		
		// buildDeviceList returns null when DeviceManager has no watch.
		deviceAdapter.setDevices(buildDeviceList());
		
		deviceAdapter.setOnDisconnectClickListener(new DeviceItemClickListener(this));
	}
	
	private void showDisconnectDialog() {
		final Dialog disconnectDlg = new Dialog(getActivity(), R.style.CustomDialog);
		disconnectDlg.setContentView(R.layout.common_dialog);
		
		TextView contentTV = (TextView) disconnectDlg.findViewById(R.id.content_id);
		contentTV.setText(getString(R.string.disconnect_w1_tip));
		
		TextView cancelBtn = (TextView) disconnectDlg.findViewById(R.id.cancel_btn_id);
		cancelBtn.setOnClickListener(new DisconnectCancelListener(this, disconnectDlg));
		
		TextView abortBtn = (TextView) disconnectDlg.findViewById(R.id.ok_btn_id);
		abortBtn.setText(getString(R.string.abort));
		abortBtn.setOnClickListener(new DisconnectConfirmListener(this, disconnectDlg));
		
		disconnectDlg.show();
	}
	
	/**
	 * Unbinds in DeviceManager first, then tells the host activity.
	 */
	private void notifyUnbound() {
		DeviceManager.getInstance().unbindSubDevice();
		
		if (listener != null) {
			listener.onUnbound();
		}
	}
	
	/**
	 * Builds at most one entry, for the watch's sub-device. Connect flag 1 marks it connected and
	 * any other value disconnected, and its name comes from a fixed string resource.
	 */
	private List<OtherDevice> buildDeviceList() {
		OtherDevice device;
		
		List<OtherDevice> dataList = null;
		
		CycloWatch cycloWatch = DeviceManager.getInstance().getCycloWatch();
		
		if (cycloWatch != null) {
			AIDevice subDevice = cycloWatch.getSubDevice();
			
			dataList = new ArrayList<OtherDevice>();
			
			device = new OtherDevice();
			
			device.setMac(device.getMac());
			
			if (subDevice.getConnectFlag() == 1) {
				device.setConnected(true);
			} else {
				device.setConnected(false);
			}
			
			device.setDeviceName(getString(R.string.w1_name_label));
			
			dataList.add(device);
		}
		
		return dataList;
	}
}
