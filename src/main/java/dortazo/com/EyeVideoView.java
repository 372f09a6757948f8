package dortazo.com;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.video.h264.EyeProtocolParser;
import com.video.h264.TLV_V_StreamDataFormat;
import com.video.h264.GlobalUtil;

import syririo.device.EyeDeviceInfo;
import syririo.device.EyeDeviceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One tile of the live view. It plays one source (a channel of a saved device) through
 * EyeSourceMgr, draws the transport's picture scaled into the tile with a caption (record and
 * channel), and reports to its EyePadView through the pad's viewHandler. Snapshots go to
 * /sdcard/ImageSave/<record>/, recordings (the raw H.264 frames) to /sdcard/VideoSave/<record>/,
 * the folders that Settings renames with the device.
 */
public class EyeVideoView extends View implements EyeSourceMgr.EyeSourceCallBack {

	public interface EyeVideoCallBack
	{
		void reAllPlay();
	}

	private static final String TAG = "EyeVideoView";
	/** How long the caption stays after setTextRun, in ms. */
	private static final int TextShowTime = 5000;
	/** A touch nudge (drag or pinch step) stops the camera after this many ms. */
	private static final int TouchStopTime = 300;

	private EyePadView mPadView = null;
	private SourceIdent mIdent = null;
	private int mStreamMode = OWSP_StreamType.OWSP_STREAM_MAIN;
	private int mDataType = OWSP_StreamDataType.OWSP_MIXED_DATA;
	private byte[] mChannelGroup = null;
	private int mVersion = 0;
	private boolean mAllPlay = false;
	private EyeVideoCallBack mCallBack = null;
	private boolean mRunning = false;
	private int mGroup = 0;

	private Bitmap mBitmap = null;
	private boolean mTextShow = false;
	private Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Rect mDstRect = new Rect();
	private Handler mHandler = new Handler();

	private FileOutputStream mVideoFile = null;
	private long mVideoBytes = 0;
	private long mVideoStart = 0;

	public EyeVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize(24);
	}

	public void setPadView(EyePadView padView)
	{
		mPadView = padView;
	}

	/**
	 * Tells the pad: socketSucc when the source runs, socketErr when it fails or stops.
	 */
	private void postToPad(boolean succ)
	{
		if (mPadView != null)
			mPadView.viewHandler.sendEmptyMessage(succ ? mPadView.socketSucc : mPadView.socketErr);
	}

	/**
	 * Plays ident in this tile, after stopping what it played. With run false the source is only
	 * remembered, so that the close/replay button can start it later. allPlay marks one tile of a
	 * play-all: on a version change it replays through callBack.reAllPlay.
	 */
	public void requestSource(SourceIdent ident, int streamMode, int dataType, boolean run,
			byte[] channelGroup, int version, boolean allPlay, EyeVideoCallBack callBack)
	{
		stopSource();
		mIdent = ident;
		mStreamMode = streamMode;
		mDataType = dataType;
		mChannelGroup = channelGroup;
		mVersion = version;
		mAllPlay = allPlay;
		mCallBack = callBack;
		if (ident == null || !run)
			return;
		EyeSourceMgr mgr = EyeSourceMgr.getInstance();
		mRunning = mgr.requestSource(ident, this, streamMode, dataType, version, channelGroup);
		setTextRun();
	}

	/**
	 * Plays the remembered source again, with the protocol version now stored for its device.
	 */
	public void rePlay()
	{
		SourceIdent ident = mIdent;
		if (ident == null)
			return;
		EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
		deviceMgr.loadStoreAll();
		EyeDeviceInfo info = deviceMgr.getDeviceInfo(ident.getRecordName());
		int version = mVersion;
		if (info != null) {
			version = info.getVersion();
			ident.setVersion(version);
		}
		requestSource(ident, mStreamMode, mDataType, true, mChannelGroup, version, mAllPlay, mCallBack);
	}

	/**
	 * Stops the source (a recording is ended first) and clears the tile. The ident is dropped
	 * too; EyePadView puts it back when it wants to replay it.
	 */
	public void stopSource()
	{
		if (isSavingVideo())
			saveVideoEnd();
		mHandler.removeCallbacksAndMessages(null);
		if (mIdent != null) {
			EyeSourceMgr.getInstance().removeSource(mIdent, this);
			if (mRunning)
				postToPad(false);
		}
		mIdent = null;
		mRunning = false;
		mBitmap = null;
		mTextShow = false;
		invalidate();
	}

	public SourceIdent getIndet()
	{
		return mIdent;
	}

	public void setIndet(SourceIdent ident)
	{
		mIdent = ident;
	}

	public boolean isRunning()
	{
		return mRunning;
	}

	public void setRunning(boolean running)
	{
		mRunning = running;
	}

	public int getGroup()
	{
		return mGroup;
	}

	public void setGroup(int group)
	{
		mGroup = group;
	}

	public int getVersion()
	{
		return mVersion;
	}

	public void setChannelGroup(byte[] channelGroup)
	{
		mChannelGroup = channelGroup;
		if (mIdent instanceof SourceIdentNet)
			((SourceIdentNet) mIdent).setChannelGroupIndex(channelGroup);
	}

	public Bitmap getBitmap()
	{
		return mBitmap;
	}

	/**
	 * The caption: the record name, and the channel (from 1) when GlobalUtil.isHasChannelCount is
	 * set. "" without a source.
	 */
	public String getTextString()
	{
		if (mIdent == null)
			return "";
		String text = mIdent.getRecordName();
		if (GlobalUtil.isHasChannelCount)
			text = text + " " + getResources().getString(R.string.tongdao) + (mIdent.getChanIndex() + 1);
		return text;
	}

	/**
	 * Shows the caption again for a few seconds.
	 */
	public void setTextRun()
	{
		mTextShow = true;
		mHandler.removeCallbacks(mTextHide);
		mHandler.postDelayed(mTextHide, TextShowTime);
		invalidate();
	}

	private Runnable mTextHide = new Runnable() {
		public void run() {
			mTextShow = false;
			invalidate();
		}
	};

	/**
	 * A tile is 4:3: its height follows its width, within the height its row allows.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		setMeasuredDimension(width, resolveSize(width * 3 / 4, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap bmp = mBitmap;
		if (bmp != null) {
			mDstRect.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(bmp, null, mDstRect, mPaint);
		}
		if (mTextShow) {
			String text = getTextString();
			if (text.length() > 0)
				canvas.drawText(text, 4, mTextPaint.getTextSize() + 4, mTextPaint);
		}
	}

	// ---- EyeSourceMgr.EyeSourceCallBack ----

	@Override
	public void onUpdateData(EyeFrameData data) {
		if (mIdent == null)
			return;
		EyeSourceTrans trans = EyeSourceMgr.getInstance().searchSource(mIdent, this);
		if (trans != null) {
			Bitmap bmp = trans.getBitmap();
			if (bmp != null) {
				mBitmap = bmp;
				postInvalidate();
			}
		}
		if (isSavingVideo() && data != null)
			writeVideo(data.getFrameData());
	}

	@Override
	public void onUpdateState(EyeSourceTrans.TransState state, int errCode) {
		Log.i(TAG, "state " + state + " err " + errCode);
		switch (state) {
		case TransStateRun:
			mRunning = true;
			postToPad(true);
			break;
		case ChangeChanenlSucc:
			// The transport has set the new channel on the ident it shares with this view.
			mHandler.post(new Runnable() {
				public void run() {
					setTextRun();
				}
			});
			break;
		case ErrVersion:
			// The transport has stored the device's protocol version: play again with it.
			mHandler.post(new Runnable() {
				public void run() {
					if (mAllPlay && mCallBack != null)
						mCallBack.reAllPlay();
					else
						rePlay();
				}
			});
			break;
		case TransStateErr:
			mHandler.post(new Runnable() {
				public void run() {
					onSourceError();
				}
			});
			break;
		default:
			break;
		}
	}

	/**
	 * The source failed: it is dropped from EyeSourceMgr (so a new request opens a new
	 * transport), the tile goes idle and keeps its ident for a replay.
	 */
	private void onSourceError()
	{
		SourceIdent ident = mIdent;
		if (ident == null)
			return;
		if (isSavingVideo())
			saveVideoEnd();
		EyeSourceMgr.getInstance().removeSource(ident, this);
		mRunning = false;
		mBitmap = null;
		invalidate();
		postToPad(false);
	}

	@Override
	public void onGetStreamInfo(EyeProtocolParser.StreamDataFormat stream_format) {
	}

	@Override
	public void onGetStreamInfo(TLV_V_StreamDataFormat streamFormat) {
	}

	// ---- remote control, channels, audio ----

	public void remoteControlStart(EyeRemoteCommand cmd)
	{
		if (mIdent == null)
			return;
		mHandler.removeCallbacks(mTouchStop);
		EyeSourceMgr.getInstance().remoteControl(mIdent, this, cmd, (byte) 0);
	}

	public void remoteControlStop()
	{
		if (mIdent == null)
			return;
		mHandler.removeCallbacks(mTouchStop);
		EyeSourceMgr.getInstance().remoteControl(mIdent, this, EyeRemoteCommand.Stop, (byte) 0);
	}

	/**
	 * Ends a touch nudge: the camera stops by itself shortly after.
	 */
	public void touchControlStop()
	{
		mHandler.removeCallbacks(mTouchStop);
		mHandler.postDelayed(mTouchStop, TouchStopTime);
	}

	private Runnable mTouchStop = new Runnable() {
		public void run() {
			remoteControlStop();
		}
	};

	/**
	 * Switches this tile to another channel of its device. inGroup: channel is a button of the
	 * current group of four (channel group*4+channel). When the transport is shared with another
	 * tile it can't switch, so this tile opens its own source for that channel.
	 */
	public void requestChanSwitch(byte channel, boolean inGroup, int streamMode, int dataType)
	{
		if (!(mIdent instanceof SourceIdentNet))
			return;
		byte dstChan = inGroup ? (byte) (mGroup * 4 + channel) : channel;
		EyeSourceMgr mgr = EyeSourceMgr.getInstance();
		if (mgr.canChanSwitch(mIdent, this)) {
			mgr.requestChanSwitch(mIdent, this, dstChan);
		} else {
			SourceIdentNet ident = SourceIdent.createSourceIdent((SourceIdentNet) mIdent, dstChan);
			requestSource(ident, streamMode, dataType, true, mChannelGroup, mVersion, false, mCallBack);
		}
	}

	public void requestChanGroupSwitch(byte[] srcChanIndex, byte[] dstChanIndex)
	{
		if (mIdent == null)
			return;
		EyeSourceMgr.getInstance().requestChanGroupSwitch(mIdent, this, srcChanIndex, dstChanIndex);
	}

	public void requestAddChannelStream(byte[] addChannel, byte dataType)
	{
		if (mIdent == null)
			return;
		EyeSourceMgr.getInstance().requestAddChannelStream(mIdent, this, addChannel, dataType);
	}

	public void requestStopChannelStream(byte videoChannel, byte audioChannel)
	{
		if (mIdent == null)
			return;
		EyeSourceMgr.getInstance().requestStopChannelStream(mIdent, this, videoChannel, audioChannel);
	}

	public boolean getAudio()
	{
		if (mIdent == null)
			return false;
		return EyeSourceMgr.getInstance().getAudio(mIdent, this);
	}

	public void setAudio(boolean audio)
	{
		if (mIdent == null)
			return;
		EyeSourceMgr.getInstance().setAudio(mIdent, this, audio);
	}

	public boolean getTalk()
	{
		if (mIdent == null)
			return false;
		return EyeSourceMgr.getInstance().getTalk(mIdent, this);
	}

	public void setTalk(boolean talk)
	{
		if (mIdent == null)
			return;
		EyeSourceMgr.getInstance().setTalk(mIdent, this, talk);
	}

	public int getVideoFPS()
	{
		if (mIdent == null)
			return 0;
		return EyeSourceMgr.getInstance().getVideoFPS(mIdent, this);
	}

	// ---- snapshot and recording ----

	private File makeFolder(String kind)
	{
		File folder = new File("/sdcard/" + kind + "/" + mIdent.getRecordName());
		folder.mkdirs();
		return folder;
	}

	private String fileStamp()
	{
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + "_" + (mIdent.getChanIndex() + 1);
	}

	/**
	 * Saves the tile's picture as a JPEG under ImageSave/<record>/.
	 */
	public void saveImage()
	{
		Bitmap bmp = mBitmap;
		if (bmp == null || mIdent == null)
			return;
		File file = new File(makeFolder("ImageSave"), fileStamp() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
			Log.i(TAG, "image saved " + file);
		} catch (IOException e) {
			Log.e(TAG, "saveImage " + e);
		} finally {
			if (out != null) {
				try { out.close(); } catch (IOException e) { }
			}
		}
	}

	/**
	 * Starts writing the tile's H.264 frames to a file under VideoSave/<record>/.
	 */
	public void saveVideoBegin()
	{
		if (mIdent == null || mVideoFile != null)
			return;
		File file = new File(makeFolder("VideoSave"), fileStamp() + ".h264");
		try {
			mVideoFile = new FileOutputStream(file);
			mVideoBytes = 0;
			mVideoStart = System.currentTimeMillis();
			Log.i(TAG, "video begin " + file);
		} catch (IOException e) {
			mVideoFile = null;
			Log.e(TAG, "saveVideoBegin " + e);
		}
	}

	public void saveVideoEnd()
	{
		if (mVideoFile == null)
			return;
		try {
			mVideoFile.close();
		} catch (IOException e) {
		}
		mVideoFile = null;
		Log.i(TAG, "video end, " + mVideoBytes + " bytes");
	}

	public boolean isSavingVideo()
	{
		return mVideoFile != null;
	}

	/**
	 * Appends a frame; the file ends at GlobalUtil.videoSize MB or GlobalUtil.videoTime minutes,
	 * and the pad is told so that it takes the recording marker down.
	 */
	private void writeVideo(byte[] frame)
	{
		if (frame == null)
			return;
		try {
			mVideoFile.write(frame);
			mVideoBytes += frame.length;
		} catch (IOException e) {
			Log.e(TAG, "writeVideo " + e);
		}
		long elapsed = System.currentTimeMillis() - mVideoStart;
		if (mVideoBytes >= (long) GlobalUtil.videoSize * 1024 * 1024
				|| elapsed >= (long) GlobalUtil.videoTime * 60 * 1000) {
			saveVideoEnd();
			postToPad(false);
			// socketErr takes the marker down, socketFoce puts the focused tile's buttons right.
			if (mPadView != null)
				mPadView.viewHandler.sendEmptyMessage(mPadView.socketFoce);
		}
	}
}
