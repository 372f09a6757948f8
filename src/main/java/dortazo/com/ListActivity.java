/*
 * Lists the saved devices and opens Settings to add one or InfoActivity for a tapped one. showList
 * asks EyeDeviceManager.genListData to fill the rows, read under the key "g_text", and the names
 * list. Because names is kept in row order, a tap at a position maps straight to
 * names.get(position). When either child screen returns, onActivityResult rebuilds the whole list,
 * so edits, additions and removals show up.
 */
package dortazo.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.video.h264.GlobalUtil;

import syririo.device.EyeDeviceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The saved devices as "record[host]". Add opens Settings, a tap opens the device's InfoActivity;
 * the list is read again whenever one of them returns.
 */
public class ListActivity extends Activity {
	private ListView deviceList;
	/**
	 * Record names parallel to the adapter rows; index i is the device shown in row i.
	 */
	private List<String> names = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.devicelist);

		findViewById(R.id.list_add).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ListActivity.this, Settings.class);
				intent.putExtra("comefrom", GlobalUtil.fromList);
				startActivityForResult(intent, 0);
			}
		});
		deviceList = (ListView)findViewById(R.id.list_devices);
		deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ListActivity.this, InfoActivity.class);
				intent.putExtra("current", names.get(position));
				// Request code 1 differs from Add's 0, but onActivityResult ignores it and always
				// reloads.
				startActivityForResult(intent, 1);
			}
		});
		showList();
	}

	private void showList() {
		List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
		// Emptied first so that names holds only what this call supplies, keeping its indexes
		// aligned with the new rows.
		names.clear();
		EyeDeviceManager.getInstance().genListData(groupData, new ArrayList<List<Map<String, String>>>(),
				names, new ArrayList<Integer>(), this, false);
		// A new adapter replaces the old one on every refresh rather than updating it in place.
		deviceList.setAdapter(new SimpleAdapter(this, groupData, android.R.layout.simple_list_item_1,
				new String[] { "g_text" }, new int[] { android.R.id.text1 }));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		showList();
	}
}
