/*
 * Base class for a video source: it stores the source identity, a transfer state, an error code
 * and an optional listener, and passes frames, state changes and stream-format info to that
 * listener through its notify methods. A new instance starts in TransStateWait with error code 0.
 * The bitmap, request and close methods here return null or 0 or do nothing. createSourceTrans is
 * the factory that builds the network subclass.
 */
package dortazo.com;

import android.graphics.Bitmap;
import android.util.Log;

import com.video.h264.EyeProtocolParser;
import com.video.h264.TLV_V_StreamDataFormat;

public class EyeSourceTrans {
	
	private String TAG = "EyeSourceTrans";
	public interface EyeSourceTransCallBack
	{
		void onUpdateState(SourceIdent ident, TransState state, int errCode);
		void onUpdateData(SourceIdent ident, EyeFrameData data);
		void onGetStreamInfo(SourceIdent ident, EyeProtocolParser.StreamDataFormat info);
		void onGetStreamInfo(SourceIdent ident, TLV_V_StreamDataFormat info);
	}
	public enum TransState
	{
		TransStateErr,
		TransStateWait,
		TransStateUnconn,
		TransStateRun,
		ChangeChanenlSucc,
		ErrVersion,
		ConnectAgain,
	}
	private SourceIdent mIdent = null;
	private TransState mState = null;
	private int mErrCode = 0;
	/*由于一个四分屏内的channle可能变化，
	 * 因此与对应channel 的bitmap也可能变化*/
	private Bitmap []bitmapArr = new Bitmap[4];
	private EyeSourceTransCallBack mListener = null;
	/**
	 * The listener may be null, in which case every notify method below silently does nothing.
	 */
	protected EyeSourceTrans(SourceIdent ident, EyeSourceTransCallBack listener)
	{
		mIdent = ident;
		mListener = listener;
		mState = TransState.TransStateWait;
		mErrCode = 0;
	}
	public boolean isNet()
	{
		return this instanceof EyeSourceTransNet;
	}
	
	/*由于一个四分屏内的channle可能变化，
	 * 因此与对应channel 的bitmap也可能变化*/
	public void setBitmap(byte channel,Bitmap bitmap)
	{
		// The channel is used directly as an index into the four-slot array, so only 0 to 3 work;
		// any other byte value, negative ones included, throws ArrayIndexOutOfBoundsException.
		bitmapArr[channel] = bitmap; 
	}
	public Bitmap getBitmap(byte channel)
	{
		return bitmapArr[channel];
	}
	
	
	public SourceIdent getIdent(){return mIdent;}
	public Bitmap getBitmap()
	{
		Log.i(TAG, "getBitmap");
		return null;
	}
	public RGBBitmap getRGBBitmap()
	{
		return null;
	}
	public int getBitmapId(){return 0;}
	
	public void request(){}
	public void close() {}
	
	public TransState getMyState(){return mState;}
	/**
	 * setState and setErrCode only store the values without telling the listener;
	 * notifyUpdateState later reads both at call time, so set both before notifying.
	 */
	public void setState(TransState state){mState = state;}
	public int getErrCode(){return mErrCode;}
	public void setErrCode(int errCode){mErrCode = errCode;}
	protected EyeSourceTransCallBack getListener(){return mListener;}
	
	protected void notifyUpdateData(EyeFrameData data)
	{
		if(mListener != null)
		{
			SourceIdent ident = getIdent();
			mListener.onUpdateData(ident, data);			
		}
	}
	protected void notifyUpdateState()
	{
		if(mListener != null)
		{
			int errCode = getErrCode();
			SourceIdent ident = getIdent();
			mListener.onUpdateState(ident, mState, errCode);			
		}
	}
	protected void notifyGetStreamInfo(EyeProtocolParser.StreamDataFormat streamInfo)
	{
		if(mListener != null)
		{			
			SourceIdent ident = getIdent();
			mListener.onGetStreamInfo(ident, streamInfo);			
		}
	}
	protected void notifyGetStreamInfo(TLV_V_StreamDataFormat streamInfo)
	{
		if(mListener != null)
		{			
			SourceIdent ident = getIdent();
			mListener.onGetStreamInfo(ident, streamInfo);			
		}
	}
	
	/**
	 * Returns an EyeSourceTransNet only when ident is a SourceIdentNet. Any other ident, or any
	 * exception thrown while constructing, yields null, so callers must check the result.
	 */
	static public EyeSourceTrans createSourceTrans(SourceIdent ident, EyeSourceTransCallBack listener, int streamMode,int dataType,int Version,byte[] channelGroup)
	{
		EyeSourceTrans target = null;
		try
		{
			if(ident instanceof SourceIdentNet)
			{
				target = new EyeSourceTransNet((SourceIdentNet)ident, listener,streamMode,dataType,Version,channelGroup);
			}
		}catch(Exception e)
		{
			
		}
		return target;
	}
}
