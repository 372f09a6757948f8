/*
 * Dialog that uses one ListView in two modes: the saved devices, then the channels of the chosen
 * device. fetchData fills three parallel lists from SqlHelper rows and shows the devices. A device
 * tap switches to channels through showChannels, and a channel tap stores its index and reports
 * ButtonChannel. Back and All only report their codes. The list goes back to devices only when
 * fetchData is called again.
 */
package dortazo.com;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.video.h264.SqlHelper;

import java.util.ArrayList;

/**
 * Picks what a tile plays: first the saved devices ("record[host]"), then the channels of the
 * chosen one. A channel is button 17, "All" (every channel of the device) is 18, "Back" (to the
 * device list) is 16; the callback reads getChoosedRecord/getChoosedChannel.
 */
public class RecordDialog extends Dialog {

	public interface RecordDialogCallBack
	{
		void onRecordDialogButtonClick(int buttonId);
	}

	public static final int ButtonBack = 16;
	public static final int ButtonChannel = 17;
	public static final int ButtonAll = 18;

	private RecordDialogCallBack mListener = null;
	private int mShowType = 0;

	/**
	 * Parallel lists: the same index in all three is one device row.
	 */
	private ArrayList<String> mRecords = new ArrayList<String>();
	private ArrayList<String> mHosts = new ArrayList<String>();
	private ArrayList<Integer> mChanTotals = new ArrayList<Integer>();

	/**
	 * Decides what a list tap means: choose a device, or choose a channel of mChoosedRecord.
	 */
	private boolean mShowChannels = false;
	private String mChoosedRecord = null;
	/**
	 * Keeps the last tapped channel; pressing All does not change it.
	 */
	private int mChoosedChannel = 0;

	private TextView mTitle;
	private ListView mList;
	private View mButtons;

	public RecordDialog(Context context, RecordDialogCallBack listener) {
		super(context);
		mListener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recorddialog);
		mTitle = (TextView) findViewById(R.id.record_title);
		mList = (ListView) findViewById(R.id.record_list);
		mButtons = findViewById(R.id.record_buttons);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// In device mode the position indexes the three parallel lists.
				if (!mShowChannels) {
					showChannels(position);
				} else {
					mChoosedChannel = position;
					postButtonClick(ButtonChannel);
				}
			}
		});
		((Button) findViewById(R.id.record_back)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				postButtonClick(ButtonBack);
			}
		});
		((Button) findViewById(R.id.record_all)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				postButtonClick(ButtonAll);
			}
		});
	}

	/**
	 * With a null listener, button codes are silently dropped.
	 */
	private void postButtonClick(int buttonId)
	{
		if (mListener != null)
			mListener.onRecordDialogButtonClick(buttonId);
	}

	/**
	 * Where the dialog is opened from (GlobalUtil.frompad for the live view); kept.
	 */
	public void setShowType(int showType)
	{
		mShowType = showType;
	}

	/**
	 * Reads the saved devices (name, host, channel total, in the columns EyeDeviceManager reads)
	 * and shows them.
	 */
	public void fetchData(SqlHelper sqlHelper)
	{
		mRecords.clear();
		mHosts.clear();
		mChanTotals.clear();
		// A null helper leaves the lists empty, so an empty device list is shown.
		if (sqlHelper != null) {
			sqlHelper.iterate(new SqlHelper.IterateCallBack() {
				@Override
				public void onIterate(Cursor c) {
					// Column positions 0, 3 and 6 must match the saved-device table. All three
					// adds run per row, so the lists stay the same length.
					mRecords.add(c.getString(0));
					mHosts.add(c.getString(3));
					mChanTotals.add(c.getInt(6));
				}
			});
		}
		showRecords();
	}

	private void showRecords()
	{
		// Clears the choice, so getChoosedRecord returns null while devices are listed.
		mShowChannels = false;
		mChoosedRecord = null;
		mTitle.setText(R.string.app_name2);
		ArrayList<String> items = new ArrayList<String>();
		for (int i = 0; i < mRecords.size(); i++)
			items.add(mRecords.get(i) + "[" + mHosts.get(i) + "]");
		mList.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
		// Hidden in device mode, so Back and All are offered only once a device is chosen.
		mButtons.setVisibility(View.GONE);
	}

	private void showChannels(int index)
	{
		mShowChannels = true;
		mChoosedRecord = mRecords.get(index);
		mTitle.setText(mChoosedRecord);
		String label = getContext().getResources().getString(R.string.tongdao);
		ArrayList<String> items = new ArrayList<String>();
		// A total of 4 gives the label plus 1 to 4 at positions 0 to 3; a total of 0 gives an
		// empty list.
		int total = mChanTotals.get(index);
		for (int i = 0; i < total; i++)
			items.add(label + (i + 1));
		mList.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
		mButtons.setVisibility(View.VISIBLE);
	}

	public String getChoosedRecord()
	{
		return mChoosedRecord;
	}

	/**
	 * The chosen channel index, from 0.
	 */
	public int getChoosedChannel()
	{
		return mChoosedChannel;
	}
}
