/*
 * Manages TCP connections to devices on one HandlerThread. Callers post requests, writes, state
 * updates and closes as messages to mHandler, and handleMessage dispatches them on that thread.
 * Each main connection lives in mSocketArray as an EyeSocketWrap, which also holds its sub
 * (stream) sockets, raw buffers and client handlers. Connects run on short-lived threads that
 * reply to client handlers with SocketConnected or SocketError. Main sockets are read by a
 * background thread started from socketIterate, and sub sockets by a SubSocketIterNext message
 * that re-posts itself. Received bytes go into the wrap's raw buffers, and clients learn of data,
 * errors and login state through MsgOutType and MsgInParam messages.
 */
package dortazo.com;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.video.h264.EyeProtocolPacker;

import syririo.device.EyeDeviceInfo;
import syririo.util.EyeBuffer;

import java.util.LinkedList;
import java.util.Vector;

public class EyeNetMgr extends HandlerThread implements Handler.Callback {
	/**
	 * Protocol version handed to each new EyeSocketWrap. It is read when the request is handled,
	 * so it is whatever value the most recent postSocketReq or postStreamSocketReq stored.
	 */
	int Version = 1;

	/**
	 * Also the size of the buffer that each read asks getSocketBuffer for, so one read returns at
	 * most 4096 bytes.
	 */
	private static final int SocketRevBufferSize = 4096; // socket接收缓冲区大小

	private EyeNetMgr(String name, int privority) {
		super(name, privority);
	}

	private static EyeNetMgr mInstance = null;

	/**
	 * On the first call this builds the thread at priority 3 and starts it, and start() creates
	 * mHandler. An exception there is swallowed, and whatever mInstance then holds is returned.
	 */
	public static EyeNetMgr getInstance() {
		EyeNetMgr retMgr = null;
		if (mInstance != null) {
			retMgr = mInstance;
		} else {
			try {
				mInstance = new EyeNetMgr("EyeNetMgr", 3); // 创建一个独立的HandlerThread
				mInstance.start();
			} catch (Exception e) {
			}
			retMgr = mInstance;
		}
		return retMgr;
	}

	/**
	 * Read by the keepalive thread at each 10 s pass. socketClose clears it when the last
	 * connection goes.
	 */
	private boolean heartbeatOn = true;
	/**
	 * The running keepalive thread, or null. setKeepLive starts a new thread only while this is
	 * null.
	 */
	private Thread alive = null;
	/**
	 * Connection count shared with the keepalive thread, which takes a new snapshot of
	 * mSocketArray.size() after each pass.
	 */
	private int Socketcount;

	/**
	 * Message codes that handleMessage dispatches. SocketWrite is not among them, because writes
	 * go through WriteHandler and SubWriteHandler. SocketIterNext and SubSocketIterNext are posted
	 * only from inside this class.
	 */
	public class MsgInType {
		public static final int SocketIterNext = 16;
		public static final int SocketReq = 17;
		public static final int SocketWrite = 18; // socket缓冲区缓存数据写入
		public static final int SocketUpdate = 19;
		public static final int SocketClose = 20;
		public static final int SubSocketClose = 21; // 子socket连接关闭
		public static final int SubSocketUpdate = 22;
		public static final int SubSocketIterNext = 23;
		public static final int SubSocketReq = 24;
	}

	/**
	 * Sent as what to a client handler, with a null obj, after socketReadImpl has appended bytes
	 * to the wrap's raw buffer.
	 */
	public class MsgInParam {
		public static final int ParseData = 16;
	}

	/**
	 * arg1 values for SocketUpdate and SubSocketUpdate. Any other value changes no running flag
	 * but still leads to the iteration check.
	 */
	public class MsgInArg {
		public static final int SocketStateWait = 16;
		public static final int SocketStateRun = 17;
	}

	/**
	 * Codes sent to client handlers. SocketError carries a cause in arg1:
	 * MsgOutType.SocketConnected for a failed connect, otherwise one of MsgOutParam.
	 */
	public class MsgOutType {
		public static final int SocketError = 256;
		public static final int SubSocketError = 4097;
		public static final int SocketConnected = 257;
		public static final int SubSocketConnected = 4113;
		public static final int SocketFindFather = 8193;
		public static final int SocketSetRawBuffer = 8194;
	}

	/**
	 * In this class SocketError is sent with ErrorRead, ErrorConnReset or ErrorWrite as arg1.
	 */
	public class MsgOutParam {
		// 通用错误
		public static final int ErrorUnknown = 256;
		public static final int ErrorUnknown1 = 4097;
		// 连接错误
		public static final int ErrorConnected = 257;
		public static final int ErrorConnected1 = 4113;
		// 读错误
		public static final int ErrorRead = 258;
		public static final int ErrorRead1 = 4129;
		// 写错误
		public static final int ErrorWrite = 259;
		public static final int ErrorWrite1 = 4145;
		// 错误connection reset
		public static final int ErrorConnReset = 260;
		public static final int ErrorConnReset1 = 4161;
	}

	/**
	 * Returns null until start() has run.
	 */
	public Handler handler() {
		return mHandler;
	}

	@Override
	public void start() {
		super.start();
		// 独立的Handler队列
		if (mHandler == null) {
			mHandler = new Handler(getLooper(), this);
		}
	}

	/**
	 * Carries a request to the looper thread: the connection ident, the device host and port, the
	 * client handler that gets replies, and the buffer that receives data.
	 */
	public class EyeSocketReqParam {
		private SourceIdent mIdent = null;
		private Handler mTransHandler = null;
		private EyeBuffer mRawBuffer = null;
		private EyeDeviceInfo mDeviceInfo = null;

		public EyeSocketReqParam(SourceIdent ident, EyeDeviceInfo deviceInfo,
				Handler handler, EyeBuffer rawBuffer) {
			mIdent = ident;
			mDeviceInfo = deviceInfo;
			mTransHandler = handler;
			mRawBuffer = rawBuffer;
		}

		public SourceIdent getIdent() {
			return mIdent;
		}

		public EyeDeviceInfo getDeviceInfo() {
			return mDeviceInfo;
		}

		public Handler getHandler() {
			return mTransHandler;
		}

		public EyeBuffer rawBuffer() {
			return mRawBuffer;
		}
	}

	/**
	 * Queues SocketReq. socketRequest then either attaches transHandler to an existing main
	 * connection with the same father ident or opens a new one.
	 */
	public void postSocketReq(SourceIdentNet ident, EyeDeviceInfo deviceInfo,
			Handler transHandler, EyeBuffer rawBuffer, int Version) {
		if (mHandler != null) {
			this.Version = Version;
			EyeSocketReqParam param = new EyeSocketReqParam(ident, deviceInfo,
					transHandler, rawBuffer);
			Message msg = mHandler.obtainMessage(MsgInType.SocketReq, param);
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Queues SubSocketReq. The main connection must already exist, or subSocketRequest logs and
	 * drops the request.
	 */
	public void postStreamSocketReq(SourceIdentNet ident,
			EyeDeviceInfo deviceInfo, Handler transHandler,
			EyeBuffer rawBuffer, int Version) {
		if (mHandler != null) {
			this.Version = Version;
			EyeSocketReqParam param = new EyeSocketReqParam(ident, deviceInfo,
					transHandler, rawBuffer);
			Message msg = mHandler
					.obtainMessage(MsgInType.SubSocketReq, param);
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Carries a write to WriteHandler or SubWriteHandler. For sub writes, a null handler falls
	 * back to the main connection's handler in subSocketWrite.
	 */
	public class EyeSocketWriteParam {
		private SourceIdent mIdent = null;
		private byte[] mPackData = null;
		private boolean mFlush = true;
		private Handler mhandler = null; // 为null时使用主连接的Handler

		public EyeSocketWriteParam(SourceIdent ident, byte[] packData,
				boolean flush) {
			mIdent = ident;
			mPackData = packData;
			mFlush = flush;
		}

		public EyeSocketWriteParam(SourceIdent ident, byte[] packData,
				boolean flush, Handler handler) {
			mIdent = ident;
			mPackData = packData;
			mFlush = flush;
			mhandler = handler;
		}

		public Handler getSubHandler() {
			return mhandler;
		}

		public SourceIdent getIdent() {
			return mIdent;
		}

		public byte[] getPackData() {
			return mPackData;
		}

		public boolean getFlush() {
			return mFlush;
		}
	}

	/**
	 * Sends SocketFindFather with dvrInfo to every handler in the main connection's sub handler
	 * list. A handler attached before the DVRInfo was known gets it here.
	 */
	public void loginSucc(SourceIdentNet ident, DVRInfo dvrInfo) {
		EyeSocketWrap wrap = searchFatherSocket(ident);
		if (wrap == null) {
			Log.w("EyeNetMgr", "no father socket1");
		} else {
			wrap.getHandler();
			LinkedList<Handler> subHandlerList = wrap.getSubHandlerList();
			if (subHandlerList != null) {
				Message socketMsg;
				Handler handler1;
				int subHandlerCount = subHandlerList.size();
				for (int i = 0; i < subHandlerCount; i++) {
					handler1 = subHandlerList.get(i);
					socketMsg = handler1.obtainMessage(
							MsgOutType.SocketFindFather, dvrInfo);
					handler1.sendMessage(socketMsg);
				}
			}
		}
	}

	/**
	 * A null dvrInfo leaves any DVRInfo already on the connection unchanged, and an unknown ident is
	 * ignored.
	 */
	public void setSocketDVRInfo(SourceIdentNet ident, DVRInfo dvrInfo) {
		EyeSocketWrap wrap = searchSocket(ident);
		if (wrap != null) {
			if (dvrInfo != null) {
				wrap.setDVRInfo(dvrInfo);
			}
			
		}
	}

	/**
	 * dispatchMessage calls WriteHandler.handleMessage directly inside the posted Runnable, so the
	 * message never enters WriteHandler's own queue.
	 */
	public void postSocketWrite(SourceIdentNet ident, byte[] packData,
			boolean flush) {
		if (mHandler != null) {
			EyeSocketWriteParam param = new EyeSocketWriteParam(ident, packData,
					flush);
			final Message msg = WriteHandler
					.obtainMessage(MsgInType.SocketWrite, param);
			mHandler.post(new Runnable() { public void run() { WriteHandler.dispatchMessage(msg); } });
		}
	}

	public void postSubSocketWrite(SourceIdentNet ident, byte[] packData,
			boolean flush, Handler handler) {
		if (mHandler != null) {
			EyeSocketWriteParam param = new EyeSocketWriteParam(ident,
					packData, flush, handler);
			final Message msg = SubWriteHandler.obtainMessage(MsgInType.SocketWrite,
					param);
			mHandler.post(new Runnable() { public void run() { SubWriteHandler.dispatchMessage(msg); } });
		}
	}

	/**
	 * arg1 is a MsgInArg state, passed to socketUpdate through msg.arg1.
	 */
	public void postSocketUpdate(SourceIdentNet ident, int arg1, int arg2) {
		if (mHandler != null) {
			Message msg = mHandler
					.obtainMessage(MsgInType.SocketUpdate, arg1, arg2, ident);
			mHandler.sendMessage(msg);
		}
	}

	public void postSubSocketUpdate(SourceIdentNet ident, int arg1, int arg2) {
		if (mHandler != null) {
			Message msg = mHandler.obtainMessage(MsgInType.SubSocketUpdate,
					arg1, arg2, ident);
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * 关闭子连接通道
	 */
	public void postSubSocketClose(SourceIdent ident) {
		if (mHandler != null) {
			Message msg = mHandler
					.obtainMessage(MsgInType.SubSocketClose, ident);
			mHandler.sendMessage(msg);
		}
	}

	private Handler mHandler = null;

	/**
	 * postSocketWrite runs its messages through mHandler, so writes run on the EyeNetMgr thread,
	 * in turn with requests, updates and closes.
	 */
	private Handler WriteHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MsgInType.SocketWrite: {
				EyeSocketWriteParam paramWrite = (EyeSocketWriteParam) msg.obj;
				byte[] packData = paramWrite.getPackData();
				if (packData != null)
					socketWrite(paramWrite.getIdent(), packData, 0,
							packData.length, paramWrite.getFlush());
			}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * postSubSocketWrite runs its messages through mHandler too, so sub-socket writes share one
	 * queue with main writes.
	 */
	private Handler SubWriteHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MsgInType.SocketWrite: {
				EyeSocketWriteParam paramWrite = (EyeSocketWriteParam) msg.obj;
				byte[] packData = paramWrite.getPackData();
				if (packData != null) {
					subSocketWrite(paramWrite.getIdent(), packData, 0,
							packData.length, paramWrite.getFlush(),
							paramWrite.getSubHandler());
				}

				break;
			}
			default:
				break;
			}
		}
	};

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MsgInType.SocketIterNext: {
			socketIterate();
			break;
		}
		case MsgInType.SocketReq: {
			EyeSocketReqParam paramReq = (EyeSocketReqParam) msg.obj;
			socketRequest(paramReq);
			break;
		}
		case MsgInType.SocketUpdate: {
			SourceIdent paramUpdate = (SourceIdent) msg.obj;
			socketUpdate(paramUpdate, msg.arg1, msg.arg2);
		}
			break;
		case MsgInType.SocketClose: {
			SourceIdent paramClose = (SourceIdent) msg.obj;
			socketClose(paramClose);
		}
			break;
		case MsgInType.SubSocketClose: {
			SourceIdent SubparamClose = (SourceIdent) msg.obj;
			SubSocketClose(SubparamClose);
		}
			break;
		case MsgInType.SubSocketUpdate: {
			SourceIdent subparamUpdate = (SourceIdent) msg.obj;
			subSocketUpdate(subparamUpdate, msg.arg1, msg.arg2);
		}
			break;
		case MsgInType.SubSocketIterNext:
			subSocketIterate();
			break;
		case MsgInType.SubSocketReq: {
			EyeSocketReqParam subparamReq = (EyeSocketReqParam) msg.obj;
			subSocketRequest(subparamReq);
			break;
		}
		default:
			break;
		}
		return true;
	}

	/**
	 * Posts SocketIterNext only when some main socket wants reading and none is already queued, so
	 * repeated updates collapse into one message.
	 */
	private void postSocketIter() {
		boolean needLoop = needSocketIterate();
		if (needLoop) {
			boolean hasMsg = mHandler.hasMessages(MsgInType.SocketIterNext);
			if (!hasMsg) {
				Message socketMsg = mHandler
						.obtainMessage(MsgInType.SocketIterNext);
				mHandler.sendMessage(socketMsg);
			}
		}
	}

	/**
	 * subSocketIterate calls this after each pass, which forms a loop that lasts while any sub
	 * socket's shouldReadMore is true.
	 */
	private void postSubSocketIter() {
		boolean needLoop = needSubSocketIterate();
		if (needLoop) {
			boolean hasMsg = mHandler
					.hasMessages(MsgInType.SubSocketIterNext);
			if (!hasMsg) {
				Message socketMsg = mHandler
						.obtainMessage(MsgInType.SubSocketIterNext);
				mHandler.sendMessage(socketMsg);
			}
		}
	}

	/**
	 * Vector, so each single get, add and remove is synchronized. The looper thread, the read
	 * thread and the keepalive thread all index into it.
	 */
	private Vector<EyeSocketWrap> mSocketArray = new Vector<EyeSocketWrap>();
	/**
	 * Set on the looper thread and cleared by the read thread when the list empties. It keeps
	 * socketIterate from starting a second read thread.
	 */
	private volatile boolean isReadStream;
	private boolean isReadSubStream;

	/**
	 * Matches with isSameIdent and returns the first hit; searchFatherSocket differs only in using
	 * isSameFatherIdent.
	 */
	private EyeSocketWrap searchSocket(SourceIdent ident) {
		EyeSocketWrap wrap = null;
		int count = mSocketArray.size();
		for (int i = 0; i < count; i++) {
			wrap = mSocketArray.get(i);
			boolean exist = wrap.isSameIdent(ident);
			if (exist) {
				return wrap;
			}
		}
		return null;
	}

	/**
	 * Sends one keepalive at once through WriteHandler. It then starts at most one background
	 * thread (guarded by alive) that every 10000 ms (10 s) writes the same packet to every
	 * connection directly, on that thread. The thread ends when heartbeatOn turns false or the list
	 * empties, then clears alive so a later call can start a new one.
	 */
	public void setKeepLive(SourceIdentNet ident) {
		heartbeatOn = true;
		// Built once and captured by the thread, so each 10 s pass resends the same bytes.
		final byte[] packData = EyeProtocolPacker.createKepplive_WQ();
		postSocketWrite(ident, packData, true);
		Socketcount = mSocketArray.size();
		if (alive == null) {
			alive = new Thread(null, new Runnable() {
				public void run() {
					do {
						try {
							Thread.sleep(10000);
							if (heartbeatOn && Socketcount > 0) {
								SourceIdent m_ident;
								for (int i = 0; i < Socketcount; i++) {
									m_ident = mSocketArray.get(i).getIdent();
									socketWriteImpl(m_ident, packData, 0,
											packData.length, true);
								}
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
						Socketcount = mSocketArray.size();
					} while (heartbeatOn && Socketcount > 0);
					heartbeatOn = false;
					alive = null;
				}
			}, "MagentoBackground");
			alive.start();
		}
	}

	/**
	 * Matches on the father ident, so a stream ident with its own channel index still finds the
	 * main connection that owns it.
	 */
	private EyeSocketWrap searchFatherSocket(SourceIdent ident) {
		EyeSocketWrap wrap = null;
		int count = mSocketArray.size();
		for (int i = 0; i < count; i++) {
			wrap = mSocketArray.get(i);
			boolean exist = wrap.isSameFatherIdent(ident);
			if (exist) {
				return wrap;
			}
		}
		return null;
	}

	private void socketRequest(EyeSocketReqParam param) {
		Log.e("EyeNetMgr", "socket request");
		if (param != null) {
			SourceIdent ident = param.getIdent();
			EyeDeviceInfo deviceInfo = param.getDeviceInfo();
			if (deviceInfo != null) {
				Handler transHandler = param.getHandler();
				EyeBuffer rawBuffer = param.rawBuffer();
				String host = deviceInfo.getHost();
				int port = deviceInfo.getPort();
				if (host != null) {
					try {
						// With a main connection already open, the new handler joins its sub
						// handler list and gets SocketSetRawBuffer with the shared buffer.
						// SocketFindFather follows only when the DVRInfo is already known;
						// otherwise loginSucc delivers it later.
						EyeSocketWrap fatherWrap = searchFatherSocket(ident);
						if (fatherWrap != null) {
								Log.e("", "找到已经存在的主连接");
								DVRInfo dvrInfo = fatherWrap.getDVRInfo();
								if (dvrInfo != null) {
									Log.e("", "且主连接连接序号不为空");
									fatherWrap.addSubHandler(transHandler);

									Message socketMsg = transHandler
											.obtainMessage(
													MsgOutType.SocketSetRawBuffer,
													fatherWrap.getRawBuffer());
									transHandler.sendMessage(socketMsg);
									socketMsg = transHandler.obtainMessage(
											MsgOutType.SocketFindFather,
											dvrInfo);
									transHandler.sendMessage(socketMsg);
								} else {
									Log.e("", "但主连接连接序号为空！！");
									fatherWrap.addSubHandler(transHandler);
									
									Message socketMsg = transHandler
									.obtainMessage(
											MsgOutType.SocketSetRawBuffer,
											fatherWrap.getRawBuffer());
									transHandler.sendMessage(socketMsg);
								}
						} else {
							// Channel 0 marks the main socket; sub sockets use
							// ident.getChanIndex().
							final EyeSocket socket = new EyeSocket(host, port, (byte) 0);
							socket.setReceiveBufferSize(SocketRevBufferSize);
							final EyeSocketWrap wrap = new EyeSocketWrap(ident,transHandler, rawBuffer, socket,null, Version);
							mSocketArray.add(wrap);
							final Handler handler = wrap.getHandler();
							// The main handler is put first in its own sub handler list, so
							// socketReadImpl's getFirst() sends ParseData to it.
							wrap.addSubHandler(handler);
							new Thread() {
								public void run() {
									Log.e("", "socket connect");
									// connect blocks, so it runs on its own thread. On failure
									// every handler in the sub list is removed in turn and sent
									// SocketError, leaving the list empty; a null list means only
									// the main handler is told.
									boolean suc = socket.connect(false);
									LinkedList<Handler> subHandlerList = wrap.getSubHandlerList();
									if (suc) {
										Message socketMsg = handler.obtainMessage(MsgOutType.SocketConnected);
										handler.sendMessage(socketMsg);

									}

									else {
										if (subHandlerList == null) {
											Message socketMsg = handler
													.obtainMessage(
															MsgOutType.SocketError,
															MsgOutType.SocketConnected,
															0, null);
											handler.sendMessage(socketMsg);

										} else {
											while (subHandlerList != null && subHandlerList.size() > 0) {
												Handler handler1 = subHandlerList.removeFirst();
												if (handler1 != null) {
													Message socketMsg = handler1
															.obtainMessage(
																	MsgOutType.SocketError,
																	MsgOutType.SocketConnected,
																	0, null);
													handler1.sendMessage(socketMsg);
												}

											}
										}
									}

								}
							}.start();
						}
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * Opens a stream socket on the ident's channel and appends it, a raw buffer with a fresh data
	 * stack, and transHandler to the father wrap. subSocketReadImpl later pairs sub socket i with
	 * sub handler i. An exception while building the socket ends the request with no reply.
	 */
	private void subSocketRequest(EyeSocketReqParam param) {
		Log.w("EyeNetMgr", "socket Stream request");
		if (param != null) {
			SourceIdent ident = param.getIdent();
			EyeDeviceInfo deviceInfo = param.getDeviceInfo();
			if (deviceInfo != null) {
				final Handler transHandler = param.getHandler();
				EyeBuffer rawBuffer = param.rawBuffer();
				String host = deviceInfo.getHost();
				int port = deviceInfo.getPort();
				if (host != null) {
					EyeSocketWrap wrap = searchFatherSocket(ident);
					if (wrap == null) {
						Log.w("EyeNetMgr", "no father socket");
					} else {
						try {
							final EyeSocket socket = new EyeSocket(host, port,
									ident.getChanIndex());
							socket.setReceiveBufferSize(SocketRevBufferSize);
							wrap.addSubSocket(socket);
							wrap.addSubRawBuffer(rawBuffer, new LinkedList<byte[]>());
							wrap.addSubHandler(transHandler);
							// The reply is SubSocketConnected, or SubSocketError with arg1 =
							// SubSocketConnected, sent only to the caller's handler.
							new Thread() {
								public void run() {
									boolean suc = socket.connect(false);
									if (suc) {
										Message socketMsg = transHandler
												.obtainMessage(MsgOutType.SubSocketConnected);
										transHandler.sendMessage(socketMsg);
									} else {
										Message socketMsg = transHandler
												.obtainMessage(
														MsgOutType.SubSocketError,
														MsgOutType.SubSocketConnected,
														0, null);
										transHandler.sendMessage(socketMsg);
									}
								}
							}.start();

						} catch (Exception e) {
						}

					}
				}
			}
		}
	}

	/**
	 * Toggles the main socket's running flag and then calls postSocketIter, so switching to
	 * SocketStateRun can restart reading.
	 */
	private void socketUpdate(SourceIdent ident, int arg1, int arg2) {
		EyeSocketWrap wrap = searchSocket(ident);
		if (wrap != null) {
			EyeSocket socket = wrap.getSocket();
			switch (arg1) {
			case MsgInArg.SocketStateWait: {
				socket.setRunning(false);
				break;
			}
			case MsgInArg.SocketStateRun: {
				socket.setRunning(true);
				break;
			}
			default:
				break;
			}
			postSocketIter();
		}
	}

	/**
	 * Sets the flag on every sub socket whose channel equals the ident's channel index, then
	 * checks whether sub reading must continue.
	 */
	private void subSocketUpdate(SourceIdent ident, int arg1, int arg2) {
		EyeSocketWrap wrap = searchFatherSocket(ident);
		if (wrap != null) {
			LinkedList<EyeSocket> socketList = wrap.getSubSocket();
			switch (arg1) {
			case MsgInArg.SocketStateWait: {
				for (int i = 0; i < socketList.size(); i++) {
					EyeSocket socket = socketList.get(i);
					if (socket.getSocketChannel() == ident.getChanIndex()) {
						socketList.get(i).setRunning(false);
					}
				}
				break;
			}
			case MsgInArg.SocketStateRun: {
				for (int i = 0; i < socketList.size(); i++) {
					EyeSocket socket = socketList.get(i);
					if (socket.getSocketChannel() == ident.getChanIndex()) {
						socketList.get(i).setRunning(true);
					}
				}
				break;
			}
			default:
				break;
			}
			postSubSocketIter();
		}
	}

	/**
	 * Clears and removes the wrap. When no connection is left, heartbeatOn turns false so the
	 * keepalive loop ends after its current sleep, and alive is cleared so a later setKeepLive can
	 * start a new thread.
	 */
	private void socketClose(SourceIdent ident) {
		EyeSocketWrap wrap = searchFatherSocket(ident);
		if (wrap != null) {
			wrap.clear();
			mSocketArray.remove(wrap);
			postSocketIter();
			if(mSocketArray==null||mSocketArray.size()==0){
				heartbeatOn = false;
				if(alive!=null){
					alive = null;					
					Log.e("", "aliveThread  is stop!");
				}				
			}
			Log.e("", "socketClose()");
		}
	}

	/**
	 * 关闭子连接
	 */
	private void SubSocketClose(SourceIdent ident) {
		EyeSocketWrap wrap = searchFatherSocket(ident);
		if (wrap != null) {
			if (wrap.getSubSocket() != null && (wrap.getSubSocket().size() > 1
					|| wrap.getSubHandlerList().size() > 1)) {
				LinkedList<EyeSocket> subSocketList = wrap.getSubSocket();
				for (int i = 0; i < subSocketList.size(); i++) {
					if (subSocketList.get(i).getSocketChannel() == ident
							.getChanIndex()) {
						wrap.clearSub(i);
						return;
					}
				}
			} else {
				socketClose(ident);
			}
		}
	}

	private void socketWrite(SourceIdent ident, byte[] packData,
			int dataOffset, int dataLen, boolean flush) {
		socketWriteImpl(ident, packData, dataOffset, dataLen, flush);
	}

	/**
	 * The reply handler defaults to the main handler and is replaced by subHandler when one is
	 * given. The data goes to every sub socket on the ident's channel, and subSocketWriteImpl
	 * sends no error message.
	 */
	private void subSocketWrite(SourceIdent ident, byte[] packData,
			int dataOffset, int dataLen, boolean flush, Handler subHandler) {
		EyeSocketWrap wrap = searchFatherSocket(ident);
		if (wrap != null) {
			EyeSocket socket;
			Handler handler;
			handler = wrap.getHandler();
			if (subHandler != null) {
				handler = subHandler;
			}

			LinkedList<EyeSocket> socketList = wrap.getSubSocket();
			if (socketList != null) {
				for (int i = 0; i < socketList.size(); i++) {
					socket = socketList.get(i);
					if (socket != null && handler != null
							&& socket.getSocketChannel() == ident
									.getChanIndex()) {
						subSocketWriteImpl(socket, handler, packData, dataOffset,
								dataLen, flush);
					}
				}
			}
		}
	}

	/**
	 * Starts at most one read thread, which keeps passing over all wraps until the list is empty.
	 * An exception, such as an index passing a wrap that was just removed, ends the current pass,
	 * and the size is read again.
	 */
	private void socketIterate() {
		if (!isReadStream) {
			isReadStream = true;
			new Thread() {
				public void run() {
					int count = mSocketArray.size();
					for (; count > 0;) {
						for (int i = 0; i < count; i++) {
							try {
								final EyeSocketWrap wrap = mSocketArray.get(i);
								socketReadImpl(wrap);
							} catch (Exception e) {
								Log.e("", "获取主连接数异常1");
								break;
							}
						}
						count = mSocketArray.size();
					}
					isReadStream = false;
				}
			}.start();

		}
	}

	/**
	 * Makes one read pass over all sub sockets on the looper thread, then re-posts itself through
	 * postSubSocketIter. An exception ends the pass early.
	 */
	private void subSocketIterate() {
		EyeSocketWrap wrap = null;
		int count = mSocketArray.size();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				try {
					wrap = mSocketArray.get(i);
					subSocketReadImpl(wrap);
				} catch (Exception e) {
					count = mSocketArray.size();
					break;
				}
			}
			postSubSocketIter();
		}
	}

	/**
	 * Returns true at the first main socket whose shouldReadMore is true. An exception stops the
	 * scan, and the method returns false.
	 */
	private boolean needSocketIterate() {
		int count = mSocketArray.size();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				try {
					EyeSocketWrap wrap = mSocketArray.get(i);
					EyeSocket socket = wrap.getSocket();
					boolean shouldReadMore = socket.shouldReadMore();
					if (shouldReadMore) {
						return true;
					}
				} catch (Exception e) {
					break;
				}
			}
		}
		return false;
	}

	private boolean needSubSocketIterate() {
		EyeSocketWrap wrap = null;
		int count = mSocketArray.size();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				try {
					wrap = mSocketArray.get(i);
					LinkedList<EyeSocket> suSocketList = wrap.getSubSocket();
					for (int j = 0; j < suSocketList.size(); j++) {
						EyeSocket socket = suSocketList.get(j);
						boolean shouldReadMore = socket.shouldReadMore();
						if (shouldReadMore) {
							return true;
						}
					}
				} catch (Exception e) {
					break;
				}
			}
		}
		return false;
	}

	/**
	 * Does one read of up to 4096 bytes. A positive count appends the bytes and sends ParseData to
	 * the first sub handler, or to the main handler when the list is null or empty. A count of
	 * zero does nothing.
	 */
	private void socketReadImpl(EyeSocketWrap wrap) {
		assert (wrap != null);
		EyeSocket socket = wrap.getSocket();
		boolean canRead = socket.shouldReadMore();
		if (canRead) {
			Handler parseHandler = null;
			byte[] rawData = wrap.getSocketBuffer(SocketRevBufferSize);
			int rawDataLen = socket.read(rawData, 0, rawData.length);
			if (rawDataLen > 0) {
				wrap.writeRawData(rawData, 0, rawDataLen);
				LinkedList<Handler> mSubHandlerList = wrap.getSubHandlerList();
				if (mSubHandlerList == null || mSubHandlerList.size() == 0) {
					parseHandler = wrap.getHandler();
				} else {
					parseHandler = mSubHandlerList.getFirst();
				}
				Message socketMsg = parseHandler.obtainMessage(MsgInParam.ParseData,
						null);
				parseHandler.sendMessage(socketMsg);

			} else if (rawDataLen < 0) {
				// A negative read is an error: EyeSocket.ErrConnReset maps to ErrorConnReset, anything else
				// to ErrorRead. It goes to every sub handler, or to the main handler only when the
				// list is null; a non-null empty list reaches no handler.
				int errCode = socket.getErrCode();
				int msgOutParam = MsgOutParam.ErrorRead; // 错误 异常退出
				if (errCode == EyeSocket.ErrConnReset) {
					msgOutParam = MsgOutParam.ErrorConnReset; // 错误
																// connection
																// reset
				}
				Handler handler = wrap.getHandler();// 得到主Handler
				LinkedList<Handler> subHandlerList = wrap.getSubHandlerList();//得到子Handlerlist
				if (subHandlerList == null) {
					Message socketMsg = handler.obtainMessage(
							MsgOutType.SocketError, msgOutParam, 0, null);
					handler.sendMessage(socketMsg);
				} else {
					Message socketMsg;
					Handler handler1;
					int subHandlerCount = subHandlerList.size();
					for (int i = 0; i < subHandlerCount; i++) {
						handler1 = subHandlerList.get(i);
						socketMsg = handler1.obtainMessage(
								MsgOutType.SocketError, msgOutParam, 0, null);
						handler1.sendMessage(socketMsg);
					}
				}
			}
		}
	}

	/**
	 * Only the first sub socket on the ident's channel is served. It is read repeatedly into that
	 * index's buffer and data stack while shouldReadMore holds. If the socket can't read, the
	 * method returns at once.
	 */
	private void subSocketRead(SourceIdent ident) {
		EyeSocketWrap wrap = searchFatherSocket(ident);
		assert (wrap != null);
		if (wrap != null) {
			LinkedList<EyeSocket> socketList = wrap.getSubSocket();
			for (int pos = 0; pos < socketList.size(); pos++) {
				final EyeSocket socket = socketList.get(pos);
				if (socket.getSocketChannel() == ident.getChanIndex()) {
					boolean canRead = socket.shouldReadMore();
					if (canRead) {
						EyeBuffer mSubRawBuffer = wrap
								.getSubRawBufferList().get(pos);
						LinkedList<byte[]> mSubRawDataStack = wrap
								.getSubRawDataStackList().get(pos);
						Handler handler = wrap.getHandler();
						LinkedList<Handler> subHandlerList = wrap
								.getSubHandlerList();
						if (subHandlerList != null
								&& subHandlerList.size() > pos) {
							handler = subHandlerList.get(pos);
						}
						// A read error is reported but does not end the loop; only shouldReadMore
						// turning false does.
						for (; socket.shouldReadMore();) {
							byte[] rawData = wrap
									.getSocketBuffer(SocketRevBufferSize);
							int rawDataLen = socket.read(rawData, 0,
									rawData.length);
							if (rawDataLen > 0) {
								wrap.writeSubRawData(rawData, 0, rawDataLen,
										mSubRawBuffer, mSubRawDataStack);
							} else if (rawDataLen < 0) {
								int errCode = socket.getErrCode();
								int msgOutParam = MsgOutParam.ErrorRead; // 错误
																			// 异常退出
								if (errCode == EyeSocket.ErrConnReset) {
									msgOutParam = MsgOutParam.ErrorConnReset; // 错误
																				// connection
																				// reset
								}
								Message socketMsg = handler.obtainMessage(
										MsgOutType.SocketError, msgOutParam, 0,
										null);
								handler.sendMessage(socketMsg);
							}
						}
					} else {
						return;
					}
				}
			}
		}
	}

	/**
	 * 从socket读数据
	 */
	private void subSocketReadImpl(EyeSocketWrap wrap) {
		assert (wrap != null);
		if (wrap != null) {
			LinkedList<EyeSocket> socketList = wrap.getSubSocket();
			if (socketList != null) {
				int subSocketCount = socketList.size();
				if (subSocketCount != 0) {
					for (int i = 0; i < subSocketCount; i++) {
						EyeSocket socket = socketList.get(i);
						boolean canRead = socket.shouldReadMore();
						if (canRead) {
							byte[] rawData = wrap
									.getSocketBuffer(SocketRevBufferSize);
							int rawDataLen = socket.read(rawData, 0,
									rawData.length);
							if (rawDataLen > 0) {
								wrap.writeSubRawData(rawData, 0, rawDataLen, i);
							} else if (rawDataLen < 0) {
								Handler handler = wrap.getHandler();
								LinkedList<Handler> subHandlerList = wrap
										.getSubHandlerList();
								if (subHandlerList != null
										&& subHandlerList.size() > i) {
									handler = subHandlerList.get(i);
								}
								int errCode = socket.getErrCode();
								int msgOutParam = MsgOutParam.ErrorRead; // 错误
																			// 异常退出
								if (errCode == EyeSocket.ErrConnReset) {
									msgOutParam = MsgOutParam.ErrorConnReset; // 错误
																				// connection
																				// reset
								}
								Message socketMsg = handler.obtainMessage(
										MsgOutType.SocketError, msgOutParam, 0,
										null);
								handler.sendMessage(socketMsg);
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Runs on the looper thread for queued writes and on the keepalive thread for heartbeats. A
	 * failed write sends ErrorWrite to every non-null sub handler, or to the main handler when the
	 * list is null or empty, unlike read errors, where an empty list reaches no one.
	 */
	private void socketWriteImpl(SourceIdent ident, byte[] packData,
			int dataOffset, int dataLen, boolean flush) {
		EyeSocketWrap wrap = searchFatherSocket(ident);
		if (wrap != null) {
			Handler handler = wrap.getHandler();
			EyeSocket socket = wrap.getSocket();
			if (socket != null && handler != null) {
				boolean suc = socket.write(packData, dataOffset, dataLen, flush);
				if (!suc) {

					LinkedList<Handler> handlerList = wrap
							.getSubHandlerList();
					if (handlerList == null||handlerList.size()==0) {
						Message socketMsg = handler.obtainMessage(
								MsgOutType.SocketError, MsgOutParam.ErrorWrite,
								0, null);
						handler.sendMessage(socketMsg);
					} else {
						Message socketMsg;
						for (int i = 0; i < handlerList.size(); i++) {
							Handler handler1 = handlerList.get(i);
							if (handler1 != null) {
								socketMsg = handler1.obtainMessage(
										MsgOutType.SocketError,
										MsgOutParam.ErrorWrite, 0, null);
								handler1.sendMessage(socketMsg);
							}
						}
					}
				}
			}
		}
	}

	private void subSocketWriteImpl(EyeSocket socket, Handler handler,
			byte[] packData, int dataOffset, int dataLen, boolean flush) {
		socket.write(packData, dataOffset, dataLen, flush);
	}

	private long mLogTime = 0;

	/**
	 * The tag carries the milliseconds since the previous call. Example: calls at 5000 and 5120
	 * give the tag "EyeNetMgr 120". The first call shows the time since boot, because mLogTime
	 * starts at 0.
	 */
	public void log(String msg) {
		long time = SystemClock.elapsedRealtime();
		android.util.Log.v("EyeNetMgr " + String.valueOf(time - mLogTime), msg);
		mLogTime = time;
	}
}
