/*
 * Keeps one shared transport per source identity and fans its events out to every registered
 * callback. requestSource reuses the transport whose ident matches or creates one through
 * EyeSourceTrans.createSourceTrans, wraps it with its first listener, stores it and only then
 * calls request(); removeSource closes and forgets the transport when its last listener leaves.
 * Control requests look up the wrapper, check that the listener is registered and act only on
 * network transports by casting to EyeSourceTransNet. The manager is itself the transport
 * callback, routing each event by ident to the matching wrapper.
 */
package dortazo.com;

import android.util.Log;

import com.video.h264.EyeProtocolParser;
import com.video.h264.TLV_V_StreamDataFormat;

import java.util.Vector;

public class EyeSourceMgr implements EyeSourceTrans.EyeSourceTransCallBack {

	/**
	 * Lazily creates the single instance on the first call; if the constructor throws, null is
	 * returned and the next call tries again.
	 */
	public static EyeSourceMgr getInstance()
	{
		if(mInstance!=null)
		{
			return mInstance;
		}
		
		try
		{
			mInstance= new EyeSourceMgr();
		}
		catch(Exception e)
		{
			
		}
		
		return mInstance;
	}

	private EyeSourceMgr()
	{
		mTransSet=new Vector<TransWrap>();
	}
	
	/**
	 * Last Version passed to requestSource, reported by getVersion; each call overwrites it, also
	 * when an existing transport is reused.
	 */
	private int Version;
	/**
	 * Linear scan using isSameIdent; when several wrappers match, the earliest added one is
	 * returned because later matches are ignored.
	 */
	private TransWrap searchWrap(SourceIdent ident)
	{
		int count = mTransSet.size();
		TransWrap mWrap=null;
		for(int i=0; i<count; i++)
		{
			TransWrap wrap = mTransSet.get(i);
			SourceIdent wrapIdent = wrap.getIdent();
			
			boolean ret = wrapIdent.isSameIdent(ident);
			
			if(ret)
			{
				//取第一个匹配项
				if(mWrap==null)
				{
					mWrap = wrap;
				}
			}
		}
		
		return mWrap;
	}
	
	public int getVersion()
	{
		return Version;
	}
	
	/**
	 * Drops the new wrapper when one with the same ident is already stored, keeping one wrapper
	 * per ident.
	 */
	private void addWrap(TransWrap wrap)
	{
		TransWrap exist = searchWrap(wrap.getIdent());
		
		if(exist==null)
		{
			mTransSet.add(wrap);
		}
	}
	
	private void removeWrap(TransWrap wrap)
	{
		mTransSet.remove(wrap);
	}
	private boolean addStream;
	/**
	 * Returns false for a null ident or listener, a failed transport creation or a wrapper
	 * construction error, and true once the listener is attached to an existing or new transport.
	 */
	public boolean requestSource(SourceIdent ident,
										EyeSourceCallBack listener,
										int streamMode,int dataType,int Version,byte[] channelGroup)
	{
		if(ident==null||listener==null)
		{
			return false;
		}
		this.Version = Version;
		addStream = false;
		TransWrap wrap = searchWrap(ident);
		
		// An existing transport is shared: the listener is added, duplicates ignored, and no new
		// request is sent.
		if(wrap!=null)
		{
			wrap.addListener(listener);
			if(addStream)
			{
				requestAddChannelStream(ident,  listener,  ident.getChannelGroupIdex(), (byte)dataType);
			}
			return true;
		}
		
		EyeSourceTrans trans=EyeSourceTrans.createSourceTrans(ident, this,streamMode,dataType,Version,channelGroup);
		
		if(trans==null)
		{
			return false;
		}
		
		TransWrap newWrap;
		try
		{
			newWrap = new TransWrap(trans);
		}
		catch(Exception e)
		{
			return false;
		}
		
		newWrap.addListener(listener);
		
		addWrap(newWrap);
		
		// The wrapper is stored before request() runs, so any callback arriving for this ident
		// already finds it through searchWrap.
		trans.request();
		
		return true;
	}
	
	/**
	 * Detaches the listener; when the count reaches zero, for example the second of two listeners
	 * leaving, the transport is closed and removed, so a later requestSource builds a fresh one.
	 */
	public void removeSource(SourceIdent ident,EyeSourceCallBack listener)
	{
		if(ident==null||listener==null)
		{
			return ;
		}
		
		TransWrap wrap = searchWrap(ident);
		
		if(wrap==null)
		{
			return;
		}
		
		wrap.removeListener(listener);
		
		int count = wrap.listenerCount();
		
		if(count==0)
		{
			EyeSourceTrans trans = wrap.getSourceTrans();
			
			trans.close();
			
			removeWrap(wrap);
		}
	}
	
	/**
	 * Returns the transport only to a listener registered on it, otherwise null.
	 */
	public EyeSourceTrans searchSource(SourceIdent ident,EyeSourceCallBack listener)
	{
		TransWrap wrap = searchWrap(ident);
		
		if(wrap==null)
		{
			return null;
		}
		
		boolean ret = wrap.searchListener(listener);
		
		if(!ret)
		{
			return null;
		}
		
		return wrap.getSourceTrans();
		
	}
	
	public boolean searchSource(SourceIdent ident)
	{
		TransWrap wrap = searchWrap(ident);
		
		return wrap!=null;
		
	}
	
	/**
	 * True only when the listener is registered and is the sole listener; with two listeners
	 * sharing the transport it returns false.
	 */
	public boolean canChanSwitch(SourceIdent ident,EyeSourceCallBack listener)
	{
		TransWrap wrap = searchWrap(ident);
		
		if(wrap==null)
		{
			return false;
		}
		
		boolean ret = wrap.searchListener(listener);
		
		if(!ret)
		{
			return false;
		}
		
		int count = wrap.listenerCount();
		
		if(count>1)
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Does nothing when the ident is unknown, the listener is not registered or the transport is
	 * not a network one; the channel, stream and remote-control requests below apply the same
	 * three checks.
	 */
	public void requestChanSwitch(SourceIdent ident,EyeSourceCallBack listener,
										byte dstChanIndex)
	{
		TransWrap wrap = searchWrap(ident);
		
		if(wrap==null)
		{
			return;
		}
		
		boolean ret = wrap.searchListener(listener);
		
		if(!ret)
		{
			return;
		}
		
		
		
		EyeSourceTrans trans = wrap.getSourceTrans();
		
		boolean isNet = trans.isNet();
		
		if(!isNet)
		{
			return ;
		}
		
		((EyeSourceTransNet)trans).chanSwitch(dstChanIndex);
	}
	
	public void requestChanGroupSwitch(SourceIdent ident,
			EyeSourceCallBack listener,byte[] srcChanIndex,
										byte[] dstChanIndex)
	{
		TransWrap wrap = searchWrap(ident);
		
		if(wrap==null)
		{
			return;
		}
		
		boolean ret = wrap.searchListener(listener);
		
		if(!ret)
		{
			return;
		}
		
		
		
		EyeSourceTrans trans = wrap.getSourceTrans();
		
		boolean isNet = trans.isNet();
		
		if(!isNet)
		{
			return ;
		}
		
		((EyeSourceTransNet)trans).chanGroupSwitch(srcChanIndex,dstChanIndex);
	}
	
	public void requestAddChannelStream(SourceIdent ident,
			EyeSourceCallBack listener,byte[] addChannel,byte dataType)
	{
		TransWrap wrap = searchWrap(ident);
		
		if(wrap==null)
		{
			return;
		}
		
		boolean ret = wrap.searchListener(listener);
		
		if(!ret)
		{
			return;
		}
		
		
		
		EyeSourceTrans trans = wrap.getSourceTrans();
		
		boolean isNet = trans.isNet();
		
		if(!isNet)
		{
			return ;
		}
		
		((EyeSourceTransNet)trans).addChannelStream(addChannel,dataType);
	}
	
	public void requestStopChannelStream(SourceIdent ident,
			EyeSourceCallBack listener,byte videoChannel,
										byte audioChannel)
	{
		TransWrap wrap = searchWrap(ident);
		
		if(wrap==null)
		{
			return;
		}
		
		boolean ret = wrap.searchListener(listener);
		
		if(!ret)
		{
			return;
		}
		
		
		
		EyeSourceTrans trans = wrap.getSourceTrans();
		
		boolean isNet = trans.isNet();
		
		if(!isNet)
		{
			return ;
		}
		
		((EyeSourceTransNet)trans).stopChannelStream(videoChannel,audioChannel);
	}
	
	
		
	public void remoteControl(SourceIdent ident,
			EyeSourceCallBack listener,EyeRemoteCommand cmd,byte PTZCommd)
	{
		TransWrap wrap = searchWrap(ident);
		
		if(wrap==null)
		{
			return;
		}
		
		boolean ret = wrap.searchListener(listener);
		
		if(!ret)
		{
			return;
		}
		
		
		
		EyeSourceTrans trans = wrap.getSourceTrans();
		
		boolean isNet = trans.isNet();
		
		if(!isNet)
		{
			return ;
		}
		
		((EyeSourceTransNet)trans).remoteControl_WQ(cmd,PTZCommd);
	}
	
	/**
	 * 获取指定资源是否打开音频
	 * @param ident SourceIdent对象
	 * @param listener EyeSourceCallBack对象
	 * @return true/false
	 */
	public boolean getAudio(SourceIdent ident,
			EyeSourceCallBack listener)
	{
		// Unlike the control requests, this does not check that the listener is registered, and a
		// non-network transport reports false.
		TransWrap wrap = searchWrap(ident);
		
		if(wrap==null)
		{
			return false;
		}
		
		EyeSourceTrans trans = wrap.getSourceTrans();
		
		if(!trans.isNet())
		{
			return false;
		}
		
		return ((EyeSourceTransNet)trans).getAudio();
		
	}
		
	/**
	 * Like getAudio, applies for any caller holding the ident, registered or not.
	 */
	public void setAudio(SourceIdent ident,
			EyeSourceCallBack listener, boolean audio)
	{
		TransWrap wrap = searchWrap(ident);
		
		if(wrap==null)
		{
			return;
		}
		
		EyeSourceTrans trans = wrap.getSourceTrans();
		
		if(!trans.isNet())
		{
			return;
		}
		
		((EyeSourceTransNet)trans).setAudio(audio);
	}
	
	/**
	 * 获取资源是否开启双向语音
	 * @param ident SourceIdent对象
	 * @param listener EyeSourceCallBack监视类
	 * @return true/false
	 */
	public boolean getTalk(SourceIdent ident,
			EyeSourceCallBack listener)
	{
		TransWrap wrap = searchWrap(ident);
		
		if(wrap==null)
		{
			return false;
		}
		
		EyeSourceTrans trans = wrap.getSourceTrans();
		
		if(!trans.isNet())
		{
			return false;
		}
		
		return ((EyeSourceTransNet)trans).getTalk();
	}
	/**
	 * 获取视频帧率
	 * @param ident SourceIdent对象
	 * @param listener EyeSourceCallBack监视类
	 * @return 帧率，未找到资源时为0
	 */
	public int getVideoFPS(SourceIdent ident,
			EyeSourceCallBack listener)
	{
		TransWrap wrap = searchWrap(ident);
		
		if(wrap==null)
		{
			return 0;
		}
		
		EyeSourceTrans trans = wrap.getSourceTrans();
		
		// A non-network transport also yields 0.
		if(!trans.isNet())
		{
			return 0;
		}
		
		return ((EyeSourceTransNet)trans).getVideoFPS();
	}
	public void setTalk(SourceIdent ident,
			EyeSourceCallBack listener, boolean talk)
	{
		TransWrap wrap = searchWrap(ident);
		
		if(wrap==null)
		{
			return;
		}
		
		EyeSourceTrans trans = wrap.getSourceTrans();
		
		if(!trans.isNet())
		{
			return;
		}
		
		((EyeSourceTransNet)trans).setTalk(talk);
	}
	
	/**
	 * Transport callbacks carry only the ident; events for an ident with no stored wrapper, for
	 * example after removeSource, are dropped.
	 */
	@Override
	public void onUpdateData(SourceIdent ident, EyeFrameData data) {
		TransWrap wrap = searchWrap(ident);
		
		if(wrap==null)
		{
			return;
		}
		
		wrap.onUpdateData(data);
	}

	@Override
	public void onUpdateState(SourceIdent ident, EyeSourceTrans.TransState state, int errCode) {
		TransWrap wrap = searchWrap(ident);
		
		if(wrap==null)
		{
			return;
		}
		
		wrap.onUpdateState(state, errCode);
	}

	@Override
	public void onGetStreamInfo(SourceIdent ident,EyeProtocolParser.StreamDataFormat stream_format) {
		TransWrap wrap = searchWrap(ident);
		
		if(wrap==null)
		{
			return;
		}
		
		wrap.onGetStreamInfo(stream_format);
	}

	@Override
	public void onGetStreamInfo(SourceIdent ident,TLV_V_StreamDataFormat streamFormat) {
		TransWrap wrap = searchWrap(ident);
		
		if(wrap==null)
		{
			return;
		}
		
		wrap.onGetStreamInfo(streamFormat);
	}
	/**
	 * Each wrapper forwards the four transport events to every registered implementation, without
	 * the ident.
	 */
	public static interface EyeSourceCallBack{
		
		public void onUpdateData(EyeFrameData data);
		
		public void onUpdateState(EyeSourceTrans.TransState state,int errCode);
		
		public void onGetStreamInfo(EyeProtocolParser.StreamDataFormat stream_format);
		
		public void onGetStreamInfo(TLV_V_StreamDataFormat streamFormat);
		
	}
	
	/**
	 * Pairs one transport with its listener list; the wrapper's ident is the transport's ident, or
	 * null without a transport.
	 */
	private class TransWrap
	{
		public TransWrap(EyeSourceTrans trans)
		{
			mTrans=trans;
			mListeners=new Vector<EyeSourceCallBack>();
		}
		
		public EyeSourceTrans getSourceTrans()
		{
			return mTrans;
		}
		
		public SourceIdent getIdent()
		{
			return mTrans==null?null:mTrans.getIdent();
		}
		
		/**
		 * The duplicate check is by reference through searchListener, so the same object is never
		 * added twice.
		 */
		public void addListener(EyeSourceCallBack listener)
		{
			boolean exist = searchListener(listener);
			
			if(!exist)
			{
				mListeners.add(listener);
			}
		}
		
		/**
		 * Vector.remove(Object) removes the first element equal to listener.
		 */
		public void removeListener(EyeSourceCallBack listener)
		{
			boolean exist = searchListener(listener);
			
			if(exist)
			{
				mListeners.remove(listener);
			}
		}
		
		public int listenerCount()
		{
			int count = 0;
			
			count = mListeners.size();
			
			return count;
		}
		
		/**
		 * Compares by reference; if an index vanishes during the scan, the scan ends with false.
		 */
		public boolean searchListener(EyeSourceCallBack listener)
		{
			int count  = listenerCount();
			
			boolean exist = false;
			
			for(int i=0; i<count; i++)
			{
				EyeSourceCallBack item = null;
				
				try
				{
					item = mListeners.get(i);
				}
				catch(Exception e)
				{
					break;
				}
				
				if(item==listener)
				{
					exist = true;
					break;
				}
			}
			
			return exist;
		}
		
		/**
		 * Loops over the count taken before the loop; an exception from get or from a listener
		 * stops delivery to the remaining listeners instead of propagating.
		 */
		public void onUpdateData(EyeFrameData data)
		{
			int count  = listenerCount();
			
			for(int i=0; i<count; i++)
			{
				EyeSourceCallBack listener = null;
				
				try
				{
					listener = mListeners.get(i);
					
					listener.onUpdateData(data);
				}
				catch(Exception e)
				{
					break;
				}
			}
		}
		
		/**
		 * Logs the listener count and each index at error level, otherwise delivers like
		 * onUpdateData.
		 */
		public void onUpdateState(EyeSourceTrans.TransState state,int errCode)
		{
			int count  = listenerCount();
			Log.e("sourceMgr:","count:"+count);
			for(int i=0; i<count; i++)
			{
				EyeSourceCallBack listener = null;
				
				try
				{
					Log.e("sourceMgr:","updataState"+i);
					listener = mListeners.get(i);
					
					listener.onUpdateState(state,errCode);
				}
				catch(Exception e)
				{
					break;
				}
			}
		}
		
		/**
		 * No try here: an exception from a listener propagates to the caller and later listeners
		 * are skipped.
		 */
		public void onGetStreamInfo(EyeProtocolParser.StreamDataFormat streamInfo)
		{
			int count = mListeners.size();
			
			for(int i=0; i<count; i++)
			{
				EyeSourceCallBack listener = mListeners.get(i);
				
				listener.onGetStreamInfo(streamInfo);
			}
		}
		
		public void onGetStreamInfo(TLV_V_StreamDataFormat streamInfo)
		{
			int count = mListeners.size();
			
			for(int i=0; i<count; i++)
			{
				EyeSourceCallBack listener = mListeners.get(i);
				
				listener.onGetStreamInfo(streamInfo);
			}
		}
		
		private Vector<EyeSourceCallBack> mListeners=null;
		
		private EyeSourceTrans mTrans=null;
	}
	
	/**
	 * All live wrappers, at most one per ident because addWrap checks before adding.
	 */
	private Vector<TransWrap> mTransSet=null;
	
	private static EyeSourceMgr mInstance=null;

}
