/*
 * Streams live or recorded video and audio from a networked recorder and plays it back, and sends
 * pan/tilt, channel and two-way talk commands to it. request() asks EyeNetMgr to open a control
 * socket. Socket events and parse ticks come back as Handler messages to handleMessage. After
 * login, a SetStream message opens a second stream socket. Its buffer is parsed by
 * EyeProtocolParser, which calls back into this class to queue frames in EyeFrameQueue.
 * onSubParseData then decodes one queued frame per tick into an RGB buffer that getBitmap turns
 * into a Bitmap. All of these steps share the TransState machine, the raw buffers and the frame
 * timestamps, so close() or setTransError stops the pipeline by nulling buffers and parsers and
 * dropping queued messages.
 */
package dortazo.com;

import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.Xml;

import com.audio.g711adec;
import com.video.h264.BMPImage;
import com.video.h264.Base64;
import com.video.h264.EyeParseParam;
import com.video.h264.EyeProtocolPacker;
import com.video.h264.EyeProtocolParser;
import com.video.h264.GlobalUtil;
import com.video.h264.H264decode;
import com.video.h264.RC4Test;
import com.video.h264.TLV_V_StreamDataFormat;
import com.video.h264.VideoFrameInfor;

import syririo.device.EyeDeviceInfo;
import syririo.device.EyeDeviceManager;
import syririo.util.EyeBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import prox.voiceshare.voiceshare;

public class EyeSourceTransNet extends EyeSourceTrans implements Handler.Callback, EyeProtocolParser.EyeProtocolParserCallBack{

    /**
     * Capacity of each raw receive buffer: 72 * 1024 = 73728 bytes. The control buffer and the
     * stream buffer are both created at this size.
     */
    private static final int 		RawBufferSize = 72 * 1024;			// 解析数据缓冲区。

    /**
     * Built with this object as its callback, so socket events and parse ticks posted to it run in
     * handleMessage on the thread whose Looper the Handler binds to (the one that built this
     * object).
     */
    private Handler mHandler = null;									// Handle

    /**
     * Handed to postSocketReq as the target for control-socket bytes and drained by onParseData. A
     * SetBuffer message can replace it, and clearRawBuffer sets it to null so that running parse
     * loops stop.
     */
    private EyeBuffer mRawBuffer = null;								// 原始数据
    /**
     * Handed to postStreamSocketReq for stream-socket bytes and drained by onSubParseData; it is
     * nulled and recreated together with mRawBuffer.
     */
    private EyeBuffer mSubRawBuffer = null;								// 子流原始数据
    
    /**
     * Parses the control buffer with parse_WQ. It is created on first connect and set to null by
     * closeImpl.
     */
    private EyeProtocolParser mParser = null;							// 网络数据解析器 	
    /**
     * Parses the stream buffer with parseSub_WQ. It is created when the stream socket connects.
     */
    private EyeProtocolParser mSubParser = null;						// 子流网络数据解析器 
    
    private  String TAG="EyeSourceTransNet";         
    
    
    /**
     * Single decoder, used unless GlobalUtil.OVSIMoreStream is set and Version equals newVersion.
     */
    private H264decode mH264Decoder = null;			// 解码器 

    /**
     * One decoder per entry of the ident's channel group, used in multi-stream mode. decodeFrame
     * indexes it with FrameChannelId - 1.
     */
    private H264decode H264DecoderArr[] = null;								// 解码器 
    
    /**
     * Decoder output sized width*height*4. It is grown lazily in decodeFrame and dropped by
     * closeImpl.
     */
    private ByteBuffer mRGBBuffer = null;							// RGB 数据
    /**
     * Set to elapsedRealtime after each decode attempt that reaches the decoder. createBitmap
     * compares it with mViewBitmapStamp to decide whether to rebuild the picture.
     */
    private long mRGBBufferStamp = 0;								// RGB 数据时间戳
    private long mDecodeStamp = 0;									// 数据解码完成时长戳。
    /**
     * Result of the last DecodeOneFrame call. Its DecodeLength and size fields decide success and
     * the bitmap dimensions.
     */
    private VideoFrameInfor mFrameInfo = null;						// 当前帧解码信息
    /**
     * Reused from one createBitmap call to the next, so the same Bitmap object may be returned
     * with new pixels.
     */
    private Bitmap mViewBitmap = null;								// 解码后的图片。
    private int mBitmapId = 0;
    private long mViewBitmapStamp = 0;								// 解码后图片置为新数据后的时间戳。			
    

    private  EyeFrameQueue mFrameQueue = null;						// 视频帧
    
    /**
     * Size in bytes of the PCM output buffer used for G.711 decoding in OnAudioData.
     */
    private int PCMBufferSize = 1024;								// PCM Buffer 大小
    
    private ByteBuffer mPCMBuffer = null; 							//PCM Buffer
    private voiceshare audio726 = null;
    /**
     * G.711 codec used both to decode incoming audio and to encode talk audio. It is rebuilt by
     * createAudio.
     */
    private g711adec audio = null;
    /**
     * Guards G.711 decode and AudioTrack writes in OnAudioData.
     */
    private Object audio_object = new Object();
    
    /**
     * Set true when a channel or stream change is sent. While true, getBitmap returns null and
     * old-path P-frames are dropped. The next I-frame clears it, and so does a failed channel
     * reply.
     */
    private boolean mSwitching = false;
    
    
	/**
	 * Protocol generation chosen by the caller. It is compared with newVersion (1) and oldVersion
	 * (2), and 0 is also accepted by the audio and version checks.
	 */
	private int Version=1;
	private int  newVersion=1;
	private int  oldVersion=2;
    
    private static  int   frequency = 8000; 
    private static  int   channelConfiguration = 2;
    private static  int   EncodingBitRate = 2; 
    /**
     * Stream type from the constructor. OWSP_STREAM_VOD makes OnLoginResponse request playback of
     * GlobalUtil.recorFile.
     */
    private int streamMode			= OWSP_StreamType.OWSP_STREAM_MAIN;
    private int dataType			= OWSP_StreamDataType.OWSP_MIXED_DATA;
    boolean pareFatherData = false;
    /**
     * Selects the online verification branch in OnDVSInforRequest. Only the value 2 leads to the
     * CheckLt request, so with 9 the verification thread ends without acting.
     */
    private int checkMode = 9;
    /**
     * Kept from the constructor. Decoder creation reads the channel group from the ident, not from
     * this field.
     */
    private byte[] channelGroup;
    
    /**
     * The fields from here to serialPorts are filled from the keep-alive reply in
     * OnKeepLiveResponse.
     */
    private byte workLog;
    private int ChannelLog;
    private int alarmType;
    private int alarmLog;
    private int lossChannel;
    private int deteChannel;
    private byte serialPorts;
    /**
     * The fields from here to EncodeType are filled from the login reply or the DVRInfo of a
     * SetStream message. connectIndex is sent back in sendSubConnect.
     */
    byte simChannelCount;
    byte encodeing;
    byte deviceType;
    byte[] connectIndex= new byte[4];
    byte logicalChannelCount;
    byte digitalChannelCount;
    byte EncodeType;
    /**
     * Channel id of the most recent frame info. It tags queued frames and picks the decoder, so a
     * value of 0 in multi-stream mode gives index -1.
     */
    private byte FrameChannelId;
    		
    /**
     * Only allocates the raw buffers, handler and frame queue. The PCM and RGB buffers stay null
     * until the first audio frame or decode sizes them.
     */
    public EyeSourceTransNet(SourceIdentNet ident, EyeSourceTransCallBack callback, int streamMode, int dataType, int Version, byte[] channelGroup) {
    	super(ident, callback);
    	mHandler = new Handler(this);         // 创建Handle

    	mRawBuffer = new EyeBuffer(RawBufferSize);
    	mSubRawBuffer = new EyeBuffer(RawBufferSize);
    	
    	mPCMBuffer = null;
    	mRGBBuffer = null;
    	
    	mFrameQueue	= new EyeFrameQueue();	
    	this.streamMode	= streamMode;
    	this.dataType	= dataType;
    	this.Version = Version;
    	this.channelGroup = channelGroup;
    	
    }
    
    /**
     * Adds no cleanup of its own; resources are released only through close() or setTransError.
     */
    public void finalize() throws Throwable {
    	
    	super.finalize();
    }
    
    
    /**
     * Allocates only the buffers that are null, so an existing buffer and its unread bytes are
     * kept.
     */
    private void createRawBuffer()
    {
    	if (mRawBuffer == null)
    	{
    		mRawBuffer = new EyeBuffer(RawBufferSize);
    	}
    	
    	if (mSubRawBuffer == null)
    	{
    		mSubRawBuffer = new EyeBuffer(RawBufferSize);
    	}
    }

    /**
     * Clears, then drops both references, so request() must call createRawBuffer before handing a
     * buffer to the network manager.
     */
    private void clearRawBuffer() {
    	if (mRawBuffer != null) mRawBuffer.clear();
    	if (mSubRawBuffer != null) mSubRawBuffer.clear();
    	
    	mRawBuffer = null;
    	mSubRawBuffer = null;
    }
    
    /**
     * Replaces the control buffer with the one delivered by a SetBuffer message; later onParseData
     * calls read from it.
     */
    private void setRawBuffer(EyeBuffer obj) {
    	mRawBuffer = obj;
    }
    
    // 得到视频图片
    public Bitmap getBitmap() {
    	// Returns null during a channel switch so callers don't show stale frames. Otherwise it
    	// rebuilds the Bitmap only when a newer decode exists and returns the cached one.
    	Bitmap bmp = null;
    	if (mSwitching) {
    		bmp = null;
    	}
    	else {
    		createBitmap();
    		bmp = mViewBitmap;
    	}
    	return bmp;
    }
    // 得到视频图片的Id。
    public int getBitmapId() {
    	return mBitmapId;
    }
    
    /**
     * Idempotent: it keeps an existing parser and reports false only if construction throws.
     */
    private boolean initParser() {
    	boolean bSuc = false;
    	
    	if (mParser != null) {
    		bSuc = true;
    	}
    	else {
    		bSuc = false;
    		
    		try {
    	    	mParser = new EyeProtocolParser(this);
    			bSuc = true;
    		}
    		catch (Exception ex) {
    		}
    	}
    	
    	return bSuc;
    }
    /**
     * Same contract as initParser, for the stream-socket parser.
     */
    private boolean initSubParser() {
    	boolean bSuc = false;
    	
    	if (mSubParser != null) {
    		bSuc = true;
    	}
    	else {
    		bSuc = false;
    		
    		try {
    			mSubParser = new EyeProtocolParser(this);
    			bSuc = true;
    		}
    		catch (Exception ex) {
    		}
    	}
    	
    	return bSuc;
    }
    
    /**
     * Resets both frame times first, so the next frame time passes the timeLast check. Any
     * existing decoders are destroyed before new ones are built.
     */
    private boolean initDecoder() {
    	timeNow = 0;
    	timeLast = 0;
    	boolean bSuc = false;
    	
    	try {
			// Multi-stream mode builds one decoder per channel group entry, tagged with that
			// channel id. For example, group {1,2,3} gives three decoders, and a frame with
			// FrameChannelId 2 is decoded by index 1.
			if (GlobalUtil.OVSIMoreStream && Version==newVersion) {
				byte temp[]=((SourceIdentNet)getIdent()).getChannelGroupIdex();
				destoryDecoder();
				H264DecoderArr = new H264decode[temp.length];
				for (int i = 0; i < temp.length; i++) {
					H264DecoderArr[i]=new H264decode();
					H264DecoderArr[i].setChannelId(temp[i]);
				}
			}else{
				destoryDecoder();
				mH264Decoder = new H264decode();
			}
			bSuc = true;
		} catch (Exception e) {
			bSuc = false;
		}
    	
    	return bSuc;
    }
    /**
     * Uses the same mode test as initDecoder, so it must run before Version or
     * GlobalUtil.OVSIMoreStream changes, or the other set of decoders would be left alone.
     */
    private void destoryDecoder() {
    	if (GlobalUtil.OVSIMoreStream && Version==newVersion && H264DecoderArr!=null) {
    		for (int i = 0; i < H264DecoderArr.length; i++) {
    			if (H264DecoderArr[i]!=null) {
    				H264DecoderArr[i].Cleanup();
    				H264DecoderArr[i]=null;
				}
			}
		}else {
			if (mH264Decoder != null) {
	    		mH264Decoder.Cleanup();
	    		mH264Decoder = null;
	    	}
		}
    }
    
    /**
     * Reloads the whole device store on every call, then looks up the entry saved under the
     * ident's record name.
     */
    private EyeDeviceInfo getSourceIdentInfo(SourceIdentNet ident) {
    	EyeDeviceManager mgr = EyeDeviceManager.getInstance();
    	mgr.loadStoreAll();
    	EyeDeviceInfo info = mgr.getDeviceInfo(ident.getRecordName());
    	
    	return info;
    }
    
    /**
     * Starts or restarts a connection. It publishes the Unconn state, empties the frame queue and
     * gives the network manager fresh buffers and the handler. The outcome returns as a
     * SocketConnected or SocketError message.
     */
    @Override
    // 请求传输。
    public void request() {

    	EyeNetMgr mgr = EyeNetMgr.getInstance();
    	if (mgr != null) {
    		setState((TransState.TransStateUnconn));
        	setErrCode(TransErrCode.ErrNone);
        	notifyUpdateState();
    		
    		if (mFrameQueue != null) {mFrameQueue.clear();}
    		
    		// Clearing before creating forces a new buffer object, so bytes from a previous
    		// connection can never reach the parser.
    		clearRawBuffer();
    		createRawBuffer();
    		timeNow = 0;
    		timeLast = 0;  
 
        	SourceIdentNet ident = (SourceIdentNet)getIdent();
        	EyeDeviceInfo info = getSourceIdentInfo(ident);
        			
    		mgr.postSocketReq(ident, info, mHandler, mRawBuffer,Version);
    		
    	}
    }
    
    /**
     * The state is set to Wait before cleanup, so handleMessage ignores any message that arrives
     * during or after it. Listeners are notified last, once everything is released.
     */
    @Override
    // 停止传输并销毁资源。
    public void close() {
    	setState(TransState.TransStateWait);
    	
    	setErrCode(TransErrCode.ErrNone);
    	
    	closeImpl();
    	
    	notifyUpdateState();
    }
    
    /**
     * Shared teardown for close, errors and reconnects. It closes the stream socket, nulls the
     * parsers and decoders, and removes queued socket and parse messages. Parse loops that find
     * null then stop reposting.
     */
    private void closeImpl() {
		if (mFrameQueue != null) {mFrameQueue.clear();}
        
    	clearRawBuffer();
		timeNow = 0;
		timeLast = 0;  
    	
    	mPCMBuffer = null;
    	mRGBBuffer = null;
    	
    	EyeNetMgr mgr = EyeNetMgr.getInstance();
    	if (mgr!=null) {
    		   SourceIdentNet ident = (SourceIdentNet)getIdent();
               mgr.postSubSocketClose(ident);
        	mParser = null;
        	mSubParser = null;
        	destoryDecoder();
    		
    		if (mHandler != null) {
            	mHandler.removeMessages(MsgNetType.SocketConnected);
            	mHandler.removeMessages(MsgNetType.SocketError);
            	
            	mHandler.removeMessages(MsgInType.ParseData);
            	mHandler.removeMessages(MsgInType.ParseSubData);
            	mHandler.removeMessages(MsgNetType.SubSocketConnected);
            	mHandler.removeMessages(MsgNetType.SubSocketError);
            }
    	}
    	
    }
    
    /**
     * Acts only while running and only for a new-version ident. The request packet carries the
     * channel list and data type, and it goes out on the control socket.
     */
    public void addChannelStream(byte[] addChannel,byte dataType) {
    	TransState state = getMyState();
    	if (state == TransState.TransStateRun) {
	    	EyeNetMgr netMgr = EyeNetMgr.getInstance();
	    	if (netMgr != null) {
	    		mSwitching = true;
	    		SourceIdentNet ident = (SourceIdentNet)getIdent();
	    		if (ident.getVersion()==newVersion) {
	    			byte data[]=EyeProtocolPacker.createAddChannelStreamPack(addChannel, dataType, m_sequence);
	    			netMgr.postSocketWrite(ident, data, true);
				}
	    	}
    	}
    }

    /**
     * Sent on the control socket like addChannelStream, with the video and audio stream numbers to
     * stop.
     */
    public void stopChannelStream(byte btVideoStreamNumber, byte btAudioStreamNumber) {
    	TransState state = getMyState();
    	if (state == TransState.TransStateRun) {
	    	EyeNetMgr netMgr = EyeNetMgr.getInstance();
	    	if (netMgr != null) {
	    		mSwitching = true;
	    		SourceIdentNet ident = (SourceIdentNet)getIdent();
	    		if (ident.getVersion()==newVersion) {
	    			byte data[]=EyeProtocolPacker.createStopChannelStreamPack(btVideoStreamNumber,btAudioStreamNumber, m_sequence);
	    			netMgr.postSocketWrite(ident, data, true);
				}
	    	}
    	}
    }
    
    // 选择通道。
    public void chanSwitch(byte destChan)
    {
    	
    	// Sends a switch from the ident's current channel to destChan, choosing the packet layout
    	// by Version. OnChannelDataResponse later updates the ident's channel index.
    	TransState state = getMyState();
    	if (state == TransState.TransStateRun) {
	    	EyeNetMgr netMgr = EyeNetMgr.getInstance();
	    	if (netMgr != null) {
	    		mSwitching = true;
	    		
	    		SourceIdentNet ident = (SourceIdentNet)getIdent();
	    		byte srcChan=ident.getChanIndex();
	    		byte data[];
	    		if (Version==newVersion) {
	    			data=EyeProtocolPacker.createChanSwitchPack(srcChan, destChan, m_sequence);
				}else {
					data=EyeProtocolPacker.createChanSwitchPackOld(srcChan, destChan, m_sequence);
				}
	    		netMgr.postSocketWrite(ident, data, true);
	    	}
    	}
    }
    //基于多通道发送的软件通道切换
    public void chanGroupSwitch(byte[] srcChan,byte [] destChan)
    {
    	
    	// Multi-channel switch. Packets are built only for the new protocol, although mSwitching
    	// is set in either case.
    	TransState state = getMyState();
    	if(state == TransState.TransStateRun) {
    		EyeNetMgr netMgr = EyeNetMgr.getInstance();
    		if(netMgr != null) {
    			mSwitching = true;
	    		
	    		SourceIdentNet ident = (SourceIdentNet)getIdent();
	    		
	    		if (Version==newVersion) {
	    			byte data[]=EyeProtocolPacker.createGroupChanSwitchPack(srcChan, destChan, m_sequence);
				    netMgr.postSocketWrite(ident, data, true);
				}
	    	}
    	}
    }
    
    /**
     * Maps the command to a PTZ type: 1 for direction, 2 for aperture, focus and zoom, 0 for
     * anything else. The zero-based channel index is sent as is for the old protocol and plus one
     * for the new, so index 0 becomes channel 1.
     */
    public void remoteControl(EyeRemoteCommand remoteCmd) {
    	
    	TransState state = getMyState();
    	if(state == TransState.TransStateRun) {
    		EyeNetMgr netMgr = EyeNetMgr.getInstance();
    		if(netMgr != null) {
    			// 获取从站与通道
    			SourceIdentNet ident = (SourceIdentNet)getIdent();
    			int slave = 1;
    			byte channel = ident.getChanIndex();
    			if (Version==newVersion) {
    				channel=(byte)(channel+1);
				}
    			
    			int ptzType = 0;
    			switch (remoteCmd) {
	    			case DirectLeft: 
	    			case DirectRight: 
	    			case DirectUp: 
	    			case DirectDown: {
	    				ptzType = 1;
	    			} break;
	    			case ApertureInc: 
	    			case ApertureDec: 
	    			case FocusInc: 
	    			case FocusDec: 
	    			case ZoomIn: 
	    			case ZoomOut: {
	    				ptzType = 2;
	    			} break;
	    			default: break;
    			}
    			
				byte data[]=EyeProtocolPacker.createPtzPack(remoteCmd,slave,channel,ptzType, m_sequence);
    			netMgr.postSocketWrite(ident, data, true);
    		}
    	}
    }
    
    /**
     * Reads the stored user and password for this ident and sends them on the control socket. The
     * parser reports the outcome through OnLoginResponse_WQ.
     */
    private void sendUserPass() {

    	EyeNetMgr netMgr = EyeNetMgr.getInstance();
    	if (netMgr != null) {
    		SourceIdentNet ident = (SourceIdentNet)getIdent();

    		
        	EyeDeviceManager mgr = EyeDeviceManager.getInstance(); 
        	mgr.loadStoreAll();
        	EyeDeviceInfo info = mgr.getDeviceInfo(ident.getRecordName());
        	
        	String user = info.getUser();
        	String pass = info.getPassword();
        	
        	byte data[] = EyeProtocolPacker.createUserPassPacket_WQ(user, pass);
        	netMgr.postSocketWrite(ident, data, true);
    	}
    }
    
    /**
     * Tears the connection down first, then enters the error state with the given code and
     * notifies. Once the state is Err, handleMessage ignores late messages.
     */
    private void setTransError(int err) {
    	
    	closeImpl();
    	
		setState(TransState.TransStateErr);
		setErrCode(err);
        
        if (mParser != null) {
        	mParser.stop();
        }
        
        if (mSubParser != null) {
        	mSubParser.stop();
        }
        
        notifyUpdateState();
    }
    
    @Override
	public boolean handleMessage(Message msg) {
		// Messages are handled only in the Run or Unconn state; in any other state they are
		// dropped and false is returned. In those two states true is returned even for unknown
		// codes.
		boolean result = false;
		
		TransState state = getMyState();
    	if (	(TransState.TransStateRun == state		) ||
    			(TransState.TransStateUnconn == state	)	) {
    		
    		switch (msg.what)  {
		    	case MsgNetType.SocketConnected : {
		    		onSocketConnected();
		    	} break;
		    	
		    	case MsgNetType.SocketError : {
		    		int err = msg.arg1;
		    		onSocketError(err);
		    	} break;
		    	
		    	case MsgNetType.SubSocketConnected : {
		    		onSubSocketConnected();
		    	} break;
		    	
		    	// Arrives after a login. It marks the transport as running, stores the DVR details
		    	// and enables keep-alive. It then asks the manager to open the stream socket into
		    	// mSubRawBuffer.
		    	case MsgNetType.SetStream:{
		    		onSocketFindFather();
			    	//保存DvrInfo
		    		DVRInfo obj= (DVRInfo)msg.obj;
			    	setDVRInfo(obj);
			    	//连接流端口
	    			EyeNetMgr mgr = EyeNetMgr.getInstance();
	    			if (null != mgr) {
	    				SourceIdentNet ident = (SourceIdentNet)getIdent();
	    				EyeDeviceInfo info = getSourceIdentInfo(ident);
			    		mgr.setKeepLive(ident);
			    		
	    				mgr.postStreamSocketReq(ident, info, mHandler, mSubRawBuffer,Version);
	    			}
		    	} break;
		    	
		    	// Stream-socket errors use the same mapping as control-socket errors, so a reset
		    	// on either socket restarts the whole connection.
		    	case MsgNetType.SubSocketError : {
		    		int err = msg.arg1;
		    		onSocketError(err);
		    	} break;
			    case MsgInType.ParseData : {
			    	onParseData();
			    } break;
			    
			    case MsgInType.ParseSubData : {
			    	onSubParseData();
			    } break;
			    
			    // Lets the network manager swap in a different control buffer for later parsing.
			    case MsgNetType.SetBuffer : {
		    		EyeBuffer buffer = (EyeBuffer)msg.obj;
		    		setRawBuffer(buffer);
		    	} break;
	    	}
	    	result = true;
    	}
    	
    	return result;
    }
    
    /**
     * Control socket is up: switch to Run before parsing so onParseData accepts data. Then make
     * sure the parser exists and send the credentials.
     */
    private void onSocketConnected() {
    	EyeNetMgr netMgr = EyeNetMgr.getInstance();
    	if (null != netMgr) 
    	{
    		setState(TransState.TransStateRun);
    		notifyUpdateState();
    		
    		initParser(); 
    		
    		//发送用户名和密码
    		sendUserPass();
    		SourceIdentNet ident = (SourceIdentNet)getIdent();
	    	// Reports the running state back to the manager for this ident.
	    	netMgr.postSocketUpdate(ident, EyeNetMgr.MsgInArg.SocketStateRun, 0);
    	}
    }
    /**
     * Same state change as onSocketConnected, without sending credentials. It is used when
     * SetStream delivers a completed login.
     */
    private void onSocketFindFather() {
    	EyeNetMgr netMgr = EyeNetMgr.getInstance();
    	if (null != netMgr) 
    	{
    		setState(TransState.TransStateRun);
    		notifyUpdateState();
    		
    		initParser();
    	}
    }
    
    /**
     * Stream socket is up. The zero-based channel index plus one is the protocol channel, so index
     * 2 sends 3. The sub-connect packet carries the login's connectIndex, and the video start
     * carries simChannelCount. The decoders are built before the first ParseSubData tick is
     * posted.
     */
    private void onSubSocketConnected() {
    	
    	EyeNetMgr netMgr = EyeNetMgr.getInstance();
    	SourceIdentNet ident = (SourceIdentNet)getIdent();
    	EyeDeviceManager mgr = EyeDeviceManager.getInstance();
    	mgr.loadStoreAll();
    		
    	
    	byte temp=ident.getChanIndex();
    	//设置子连接
    	if (null != netMgr) {
    		
    		initSubParser();
    		sendSubConnect((byte)(temp+1));
    		sendVideoStart((byte)0,simChannelCount,(byte)(temp+1));
    		
    		netMgr.postSubSocketUpdate(ident, EyeNetMgr.MsgInArg.SocketStateRun, 0);
		
       		// 初始化解码器
       		initDecoder();
    		// Starts the stream parse loop. onSubParseData reposts itself, so this single post
    		// keeps decoding running until a parser or buffer is nulled or the state leaves Run.
    		postSubParseData(0);
       		Log.w("Eye***Net", "Stream Socket Connectde");
		}
    }
    
    /**
     * Connect failures become ErrConn and read or write failures become ErrNetwork. A reset tears
     * down and calls request() again for a fresh connection, and any other code is ignored.
     */
    private void onSocketError(int err) {
    	
    	switch (err) {
	    	case EyeNetMgr.MsgOutParam.ErrorConnected	: {setTransError(TransErrCode.ErrConn			);} break;
	    	case EyeNetMgr.MsgOutParam.ErrorRead	: 
	    	case EyeNetMgr.MsgOutParam.ErrorWrite	: {setTransError(TransErrCode.ErrNetwork		);} break;
	    	case EyeNetMgr.MsgOutParam.ErrorConnReset	: {
	    		// 连接断开后重新请求
	    		closeImpl();
	    		request();
	    	} break;
	    	
	    	default : break;
    	}
    }
    
    /**
     * Drains the control buffer. It compacts under the buffer lock, then calls parse_WQ repeatedly
     * until the parser stops returning success. Parser callbacks may call setTransError, which
     * nulls the buffer or parser, so each step rechecks for null.
     */
    private void onParseData() {
    	
    	if ((mParser != null) && (mRawBuffer != null)) {
	    	
    		TransState state = getMyState();
	    	if (	(state != TransState.TransStateErr) &&
	    			(state != TransState.TransStateUnconn)	) {
		    	// 1. 整理BUFFER空间。
		    	boolean compact = mRawBuffer.needCompact();
		    	if (compact) {
		    		mRawBuffer.lock();//锁定 将读写和剩余的数据都前移了
		    		mRawBuffer.compact();
		    		mRawBuffer.unlock();
		    	}
		    	
		    	// 2. 解析
		    	EyeProtocolParser.ParserState resultState = EyeProtocolParser.ParserState.ParserStateSuc;
		    	mParser.reset();
		    	
		    	int posWrite = 0;
		    	// The write position is read once. Bytes that arrive during the loop are left for
		    	// the next call. For example, with read 100 and write 500, a parse consuming 300
		    	// bytes moves read to 400, and the remaining 100 bytes wait for the next pass.
		    	posWrite = mRawBuffer.posWrite();
		    	while (		(resultState == EyeProtocolParser.ParserState.ParserStateSuc	) && 
			    			(mRawBuffer != null							)	) {
			    	int posRead = mRawBuffer.posRead();
			    	
		    		if (mRawBuffer == null) {
			    		break;
			    	}
			    	
			    	EyeParseParam param = new EyeParseParam(mRawBuffer.array(), posRead, posWrite);
	
			    	if (mParser == null) {
			    		break;
			    	}
			    	resultState = mParser.parse_WQ(param);
			    	posRead = param.getNewPosRead();
			    	
			    	if (mRawBuffer == null) {
			    		break;
			    	}
			    	
			    	mRawBuffer.setPosRead(posRead);
		    	}
		    	
		    	// A loop that ended in success leaves nothing worth keeping, so the buffer is
		    	// reset. Any other result keeps the partial bytes for the next call.
		    	if (		(resultState == EyeProtocolParser.ParserState.ParserStateSuc	) && 
		    			(mRawBuffer != null							)	) {
		    		mRawBuffer.clear();
		    	}
	    	}
    	}
    	else {
    		Log.v("EyeSourceTransNet", "onSocketReaded - parser not init");
    	}
    }
    /**
     * Drains the stream buffer with parseSub_WQ the same way. Afterwards it decodes at most one
     * queued frame and reposts itself, forming the continuous decode loop on the handler thread.
     */
    private void onSubParseData() {
    	
    	if ((mSubParser != null) && (mSubRawBuffer != null)) {
	    	
    		TransState state = getMyState();
	    	if (	(state != TransState.TransStateErr) &&
	    			(state != TransState.TransStateUnconn)	) {
		    	// 1. 整理BUFFER空间。
		    	boolean compact = mSubRawBuffer.needCompact();
		    	if (compact) {
		    		mSubRawBuffer.lock();//锁定 将读写和剩余的数据都前移了
		    		mSubRawBuffer.compact();
		    		mSubRawBuffer.unlock();
		    	}
		    	
		    	// 2. 解析
		    	EyeProtocolParser.ParserState resultState = EyeProtocolParser.ParserState.ParserStateSuc;
		    	mSubParser.reset();
		    	
		    	int posWrite = 0;
		    	posWrite = mSubRawBuffer.posWrite();
		    	while (		(resultState == EyeProtocolParser.ParserState.ParserStateSuc	) && 
			    			(mSubRawBuffer != null							)	) {
			    	int posRead = mSubRawBuffer.posRead();
			    	
		    		if (mSubRawBuffer == null) {
			    		break;
			    	}
			    	
			    	EyeParseParam param = new EyeParseParam(mSubRawBuffer.array(), posRead, posWrite);
	
			    	if (mSubParser == null) {
			    		break;
			    	}
			    	resultState = mSubParser.parseSub_WQ(param);
			    	posRead = param.getNewPosRead();
			    	
			    	if (mSubRawBuffer == null) {
			    		break;
			    	}
			    	
			    	mSubRawBuffer.setPosRead(posRead);
		    	}
		    	
		    	// A data error from the stream parser ends the connection with ErrConn and stops
		    	// the loop by not reposting.
		    	if (resultState==EyeProtocolParser.ParserState.ParserStateErrDate) {
		    		setTransError(TransErrCode.ErrConn);
		    		return;
				}
		    	onDecodeFrame();
		    	postSubParseData(0);
	    	}
    	}
    	else {
    		Log.v("EyeSourceTransNet", "onSocketReaded - parser not init");
    	}
    }
    //通过get方式向服务器请求数据
    private byte[] getString(String uri) {
        // Blocking HTTP GET. It sizes the array from Content-Length and reads it with one call. It
        // returns null on a non-200 status or an IO error, so it must not run on the handler
        // thread.
        try {
            URL url = new URL(uri);
            HttpURLConnection http_get = (HttpURLConnection) url.openConnection();
            if (http_get.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    int len = http_get.getContentLength();
                    byte [] data = new byte[len];
                    InputStream is = http_get.getInputStream(); // 获取到服务器端相应内容的字节流。 
                    is.read(data); 
                    return data;
            }
        } catch (MalformedURLException e) {
                e.printStackTrace();
        } catch (IOException e) {
                e.printStackTrace();
        }
        return null;
    }  

    /**
     * Codes for network events, dispatched in handleMessage. They arrive through mHandler, which
     * is passed to the network manager.
     */
    private class MsgNetType {
	    public static final int SocketConnected		= 0x0101;
	    public static final int SocketError			= 0x0100;
	    public static final int SubSocketConnected		= 0x1011;
	    public static final int SubSocketError			= 0x1001;
	    public static final int SetBuffer				= 0x2002;
	    public static final int SetStream				= 0x2001;
    }
    
    /**
     * Internal parse ticks. postParseData and postSubParseData deduplicate them, so at most one of
     * each is queued.
     */
    private class MsgInType {
    	public static final int ParseData			= 0x10;
    	public static final int ParseSubData			= 0x11;
    }
    
    /**
     * Public error codes set through setErrCode. Login failures 0x20 to 0x25 come from the failure
     * detail byte of the login reply.
     */
    public class TransErrCode {
    	public static final int ErrNone				= 0;
    	public static final int ErrUnknown			= 0x10;
    	public static final int ErrConn				= 0x11;
    	public static final int ErrNetwork			= 0x12;
    	public static final int ErrUserPass			= 0x13;
    	public static final int ErrCheckModeFail			= 0x14;
    	public static final int ErrOldVersion			= 0x17;
    	public static final int ErrNewVersion			= 0x18;

    	public static final int EnLoginFailed_PasswdNotValid			= 0x20;
    	public static final int EnLoginFailed_AccountNotValid			= 0x21;
    	public static final int EnLoginFailed_AccountLogined			= 0x22;
    	public static final int EnLoginFailed_AccountLocked			= 0x23;
    	public static final int EnLoginFailed_AccountInBlackList			= 0x24;
    	public static final int EnLoginFailed_Unknow			= 0x25;
    	
    	public static final int ErrFrameInfo		= 0x15;
    	public static final int ErrChanSwitch			= 0x16;
    	public static final int UpdataVersion			= 0x19;
    }
    
    /**
     * Online device check. Each query value is RC4-encrypted with one key and Base64-encoded, then
     * the server's Base64 reply is decrypted with the other key. It succeeds only if a Result
     * element has value 1. It blocks on the network, so OnDVSInforRequest calls it from its own
     * thread.
     */
    private boolean CheckLt(byte equipmentIdentity[],byte companyIdentity[]){
        SourceIdentNet ident = (SourceIdentNet)getIdent();
        
    	String KEY="AUTH_REQUEST_KEY";
        String M=new String(Base64.encode(RC4Test.RC4(equipmentIdentity, KEY)));//EquipmentIdentity
        String I=new String(Base64.encode(RC4Test.RC4("123456".getBytes(), KEY)));
        EyeDeviceInfo info=getSourceIdentInfo(ident);
        String ip=info.getHost();
        ip=new String(Base64.encode(RC4Test.RC4(ip.getBytes(), KEY)));
        int port=info.getPort();
        String P=new String(Base64.encode(RC4Test.RC4((port+"").getBytes(), KEY)));
        String name=new String(Base64.encode(RC4Test.RC4(companyName.getBytes(), KEY)));
        String D=new String(Base64.encode(RC4Test.RC4(companyIdentity, KEY)));// companyIdentity

        String P_S = "";
    	// deviceMode 1 sends "2" and deviceMode 2 sends "4". Any other mode sends an empty string
    	// before encryption.
    	if (GlobalUtil.deviceMode==1) {
    		P_S = "2";
		}else if (GlobalUtil.deviceMode==2) {
			P_S = "4";
		}
    	P_S = new String(Base64.encode(RC4Test.RC4(P_S.getBytes(), KEY)));
        
        String Date=new String(Base64.encode(RC4Test.RC4(GlobalUtil.date.getBytes(), KEY)));
        
        final String url=String.format("http://auth.example/p2p_auth.php?M=%s&I=%s&P=%s&D=%s&N=%s&L=%s&O=%s&V=%s",M,I,ip,P,name,D,P_S,Date);
        Log.e("", "url:"+url);
    	byte[] data=getString(url);

    	// 应答使用另一个密钥解密
    	KEY="AUTH_RESPONSE_KEY";
    	String s=new String(RC4Test.RC4(Base64.decode(data), KEY));
    	Log.e("", "response:"+s);
    	
    	//解析XML看有没有成功
    	int value = 0; 
    	// Reads every Result start tag, so the last one wins. A parse error leaves value at 0,
    	// which means failure.
    	XmlPullParser parser=Xml.newPullParser();
    	try
    	{
    		parser.setInput(new StringReader(s)); 
    		int eventType = parser.getEventType();
    		while(eventType!=XmlPullParser.END_DOCUMENT)
    		{
    			String nodeName=parser.getName();
    			switch(eventType)
    			{
    				case XmlPullParser.START_DOCUMENT:   
    					break; 
    				case XmlPullParser.START_TAG:
    					if(nodeName.equals("Result"))
    					
    						value = Integer.parseInt(parser.getAttributeValue(null,"value"));
    					break; 
    				case XmlPullParser.END_TAG:
    					break;
    			}
    			eventType=parser.next();
    		}
    	}
    	catch (XmlPullParserException e) {e.printStackTrace();}
    	catch (IOException e) {e.printStackTrace();}
		Log.e("", "value:"+value); 

    	if (value==1) {
    		return true;
    		
		}else {
			return false;
		}
    	
    	
    }
    
    /**
     * Skips posting when a ParseData tick is already queued, so repeated calls can't flood the
     * handler.
     */
    private void postParseData(int delayMillis) {
    	
		boolean hasMessage = mHandler.hasMessages(MsgInType.ParseData);
		if (hasMessage == false) {
			Message msg = mHandler.obtainMessage(MsgInType.ParseData);
	    	mHandler.sendMessageDelayed(msg, delayMillis);
		}
    }
    /**
     * Same deduplication for the stream loop, which matters because onSubParseData reposts itself
     * on every pass.
     */
    private void postSubParseData(int delayMillis) {
    	
		boolean hasMessage = mHandler.hasMessages(MsgInType.ParseSubData);
		if (hasMessage == false) {
			Message msg = mHandler.obtainMessage(MsgInType.ParseSubData);
	    	mHandler.sendMessageDelayed(msg, delayMillis);
		}
    }
    
    /**
     * Pulls frames until one decodes or the queue is empty, discarding frames that fail. Only the
     * frame that decoded is passed to notifyUpdateData. The decoder index comes from the latest
     * FrameChannelId, not from the frame itself.
     */
    private boolean onDecodeFrame()
    {
    	boolean bSuc = false;
    	
    	mFrameQueue.dropFrame();
    	
    	EyeFrameData frame = null;
    	boolean ok=false;
    	do {
    		frame = mFrameQueue.get();
        	
        	if (frame == null) {
        		break;
        	}
        	
        	ok = decodeFrame(frame,FrameChannelId-1);
        	
        	
    	}
    	while (!ok);
    	
    	if(ok){
    		notifyUpdateData(frame);
    		return true;
    	}
    	
    	return bSuc;
    }
    
    
    /**
     * Grows the RGB buffer to width*height*4 bytes when needed, for example 704x576 gives 1622016
     * bytes. It fails while the size is still 0, before any format info. Success means the decoder
     * reported a positive DecodeLength.
     */
    private boolean decodeFrame(EyeFrameData frame,int id) {
    	boolean result = false;
    	
    	if (frame == null) {
    		result = false;
    	}
    	else {
	    	byte[] buffer = frame.getFrameData();
	    	
	    	if ((buffer != null) && (buffer.length > 0)) {
	    		result = false;

	        	if ((mRGBBuffer == null) || (mRGBBuffer.capacity() < m_iWidth*m_iHeight*4)) {
	        		int capacity = 0;
	        		capacity = m_iWidth*m_iHeight*4;
	        		
	        		if (capacity > 0) {
		        		
		        		try {
			        		mRGBBuffer = ByteBuffer.allocate(capacity);
			        	}
			        	catch (Exception ex) {
			        		// 内存分配失败。
			        		mRGBBuffer = null;
			        		return false;
			        	}
	        		}
	        		else {
	        			return false;
	        		}
	        	}
	        	
	        	// Picks the per-channel decoder in multi-stream mode, otherwise the single one. It
	        	// must match the mode initDecoder used.
	        	H264decode decoder = (GlobalUtil.OVSIMoreStream && Version==newVersion) ? H264DecoderArr[id] : mH264Decoder;
	        	if ((decoder != null) && (mRGBBuffer != null)) {
	        		try {
		        		ByteBuffer frameBuffer = ByteBuffer.wrap(buffer, 0, buffer.length);
			        			        	
			        	if ((frameBuffer != null) && (frameBuffer.capacity() > 0)) {
				        	mFrameInfo = decoder.DecodeOneFrame(frameBuffer, mRGBBuffer);
			        	}
			        	else {
			        		return false;
			        	}
	        		}
	        		catch (Exception ex) {

	        			Log.e("", "decode throw error");
	        			
	        			return false;
	        		}
		        	
		        	// Rewinds the output so createBitmap reads the pixels from the start.
		        	mRGBBuffer.position(0);

		        	mRGBBufferStamp = SystemClock.elapsedRealtime();
		          	
		        	result = (mFrameInfo != null) && (mFrameInfo.DecodeLength > 0);
	        	}
	        	else {
	        		Log.v("EyeSourceTransNet", "decodeFrame - decoder not init");
	        		result = false;
	        	}
	    	}
	    	else {
	    		Log.v("EyeSourceTransNet", "decodeFrame - wrong frame");
	    		result = false;
	    	}
    	}
    	
    	return result;
    }
    
    /**
     * Rebuilds the view only when the decode stamp has changed and is non-zero. It converts the
     * RGB buffer to an RGB565 Bitmap, reusing the previous Bitmap, and sets the view to null when
     * the frame info or size is invalid.
     */
    private void createBitmap() {
    	if ((mViewBitmapStamp != mRGBBufferStamp) && (0 != mRGBBufferStamp)) {
        	if ((mFrameInfo != null) && (mRGBBuffer != null)) {
        		int w = mFrameInfo.VideoWidth;
        		int h = mFrameInfo.VideoHeight;
        		
        		if ((mFrameInfo.DecodeLength > 0) && (mFrameInfo.VideoWidth > 0) && (mFrameInfo.VideoHeight > 0)) {
        			mViewBitmap = BMPImage.reuseBimtap565(mViewBitmap, mRGBBuffer, w, h);
        			mViewBitmapStamp = mDecodeStamp;
        		}
        		else {
        			mViewBitmap = null;
        		}
        	}
        	else {
        		mViewBitmap = null;
        	}
    	}
    }
    
    private boolean isAudio=false;
    public boolean getAudio() {
    	return isAudio;
    }
    /**
     * Turning playback on needs stream data of type audio or mixed and Version equal to newVersion
     * or 0; otherwise the call is ignored. It also ends talk and releases the recorder. Turning it
     * off stops and releases the AudioTrack.
     */
    public void setAudio(boolean isAudio) {
    	if (isAudio) {
			if (!(returnDataType == OWSP_StreamDataType.OWSP_AUDIO_DATA || returnDataType == OWSP_StreamDataType.OWSP_MIXED_DATA) || (Version!=newVersion && Version!=0)) {
				return;
			}
			createAudio();
			if(at!=null) 
			{
				at.play();
				this.isAudio=true;
				this.isTalk=false;
				if (audioRecord != null) {
					audioRecord.stop();
					audioRecord.release();
					audioRecord = null;
				}
			}
		}else {
			this.isAudio=false;
			if(at!=null)
			{
				at.stop();
				at.release();
				at=null;
			}
		}
    }
    /**
     * Volatile because the talk thread polls it in writeTalkData while UI calls change it.
     */
    private volatile boolean isTalk=false;
    private Thread talkThread=null;
    public boolean getTalk() {
    	return isTalk;
    }
    /**
     * Starting talk sends a talk request that carries the stream's audio parameters and makes sure
     * playback runs. Recording begins only when TalkResponse reports success. Stopping releases
     * both the recorder and the track.
     */
    public void setTalk(boolean istalk) {
    	isTalk = istalk;
    	if (isTalk) {
    		TransState state = getMyState();
	    	if (TransState.TransStateRun == state) {
		    	EyeNetMgr netMgr = EyeNetMgr.getInstance();
		    	if (netMgr != null) {
		    		SourceIdentNet ident = (SourceIdentNet)getIdent();
		    		int deviceId = 0;
		    		byte[] reserve = new byte[3];
		    		byte[] data = EyeProtocolPacker.TalkRequestReqPack(deviceId, (byte)1, reserve, samplesPerSecond, audiobitrate,
		    			waveFormat, channelNumber, blockAlign, bitsPerSample, frameInterval, audioreserve,m_sequence);
		    		netMgr.postSocketWrite(ident, data, true);
	        	
			    	if (at != null) {
						at.play();
						isAudio = true;
					}else {
						if (!(returnDataType == OWSP_StreamDataType.OWSP_AUDIO_DATA || returnDataType == OWSP_StreamDataType.OWSP_MIXED_DATA) || (Version!=newVersion && Version!=0)) {
							return;
						}
						createAudio();
						if(at!=null) 
						{
							at.play();
							isAudio=true;
						}
					}
		    	}
	    	}
		}else {
			isAudio=false;
			if (audioRecord != null) {
				audioRecord.stop();
				audioRecord.release();
				audioRecord = null;
			}
			if (at != null) {
				at.stop();
				at.release();
				at=null;
			}
		}
    }
    
    
	 /**
	  * After a successful login on a recorded-playback stream, it requests playback of
	  * GlobalUtil.recorFile on the control socket. A failed login ends in the ErrUserPass state.
	  */
	 @Override
		public void OnLoginResponse(boolean result) {
	    		if (result) {
					Log.e("","Login success");
					
					if (streamMode == OWSP_StreamType.OWSP_STREAM_VOD) {
						TransState state = getMyState();
			    		if (TransState.TransStateRun == state) {
				       	    EyeNetMgr mgr = EyeNetMgr.getInstance();
				    	    if (null != mgr) {
				    	    	SourceIdentNet ident = (SourceIdentNet)getIdent();
				    	    	RecordFile file = GlobalUtil.recorFile;
				    	    	
				    	    	try {
									byte[] data = EyeProtocolPacker.createPlayRecordReqPack(file.deviceId, file.fileName, file.startTime, file.channel,(byte) 1,
											(byte) 1, "0".getBytes(),m_sequence);
									mgr.postSocketWrite(ident, data, true);
									Log.e("send", "record Play req");
								} catch (IOException e) {
									e.printStackTrace();
								}
				    	    	
				    	    }
			    		}
					}
			}else {
				setState(TransState.TransStateErr);
	        	setErrCode(TransErrCode.ErrUserPass);
	    		notifyUpdateState();
	    		
				Log.e("","Login Fail");
			}
        }
	 /**
	  * Saves the device description string under this ident's record; the channel count argument
	  * is not stored here.
	  */
	 public void OnUpdateDeviceInfo(byte totalchannel,String str){
		 SourceIdentNet ident = (SourceIdentNet)getIdent();
		 
	    	EyeDeviceManager mgr = EyeDeviceManager.getInstance(); 
	    	mgr.loadStoreAll();
	    	EyeDeviceInfo info = mgr.getDeviceInfo(ident.getRecordName());
	    	info.setDeviceInfo(str);
	    	mgr.saveStore(ident.getRecordName());
		 
	 }
	 /**
	  * Saves the total channel count into the stored device record.
	  */
	 public void OnUpdateDeviceInfo(byte totalchannel){
		 SourceIdentNet ident = (SourceIdentNet)getIdent();
		 
	    	EyeDeviceManager mgr = EyeDeviceManager.getInstance(); 
	    	mgr.loadStoreAll();
	    	EyeDeviceInfo info = mgr.getDeviceInfo(ident.getRecordName());
	    	info.setChanTotal(totalchannel);
	    	mgr.saveStore(ident.getRecordName());
		 
		 
	 }
	 /**
	  * Returns the stored verification flag, where 1 means the device already passed the online
	  * check.
	  */
	 public int deviceVeri(){
		 SourceIdentNet ident = (SourceIdentNet)getIdent();
		 
	    	EyeDeviceManager mgr = EyeDeviceManager.getInstance(); 
	    	mgr.loadStoreAll();
	    	EyeDeviceInfo info = mgr.getDeviceInfo(ident.getRecordName());
	    	return info.getVeri();
	 }
	 /**
	  * Expects the store to be loaded already; the assert is checked only when assertions are
	  * enabled.
	  */
	 public void OnUpdataVeri(int veri){
		 SourceIdentNet ident = (SourceIdentNet)getIdent();
		 
	    	EyeDeviceManager mgr = EyeDeviceManager.getInstance(); 
	    	assert mgr.isLoaded();
	    	EyeDeviceInfo info = mgr.getDeviceInfo(ident.getRecordName());
	    	info.setVeri(veri);
	    	mgr.saveStore(ident.getRecordName());
	    }


	/**
	 * Cuts each identity array at its first NUL byte, so "AB\0\0" becomes "AB". It stores the
	 * three values joined by "|" as the device info. If the device isn't marked verified, it
	 * starts a thread that runs CheckLt when checkMode is 2, storing 1 on success or -1 with
	 * ErrCheckModeFail on failure.
	 */
	@Override
	public void OnDVSInforRequest(int totalChannel,  byte[] companyIdentity,  byte[] equipmentIdentity,   byte[] equipmentName){
    	String s1=new String(companyIdentity);
    	String s2=new String(equipmentIdentity);
    	String s3=new String(equipmentName);
    	
    	int tmpLen=s1.indexOf(0);
    	s1=s1.substring(0, tmpLen==-1?s1.length():tmpLen);
    	tmpLen=s2.indexOf(0);
    	s2=s2.substring(0, tmpLen==-1?s2.length():tmpLen);
    	tmpLen=s3.indexOf(0);
    	s3=s3.substring(0, tmpLen==-1?s3.length():tmpLen);
    	String deviceInfo=s1+"|"+s2+"|"+s3;
    	OnUpdateDeviceInfo((byte)totalChannel,deviceInfo);
    	Log.e("deviceInfo:", deviceInfo);
    	Log.e("", "TotalChannel:"+totalChannel);
    	
    	Log.e("veri", "begin");

        if (deviceVeri()==1) {
        	Log.e("veri", "have succ");
		}else {
        	new Thread() {
				public void run() {
		        	if (checkMode==0) {
						
					}else if (checkMode==1) {
						
					}else if (checkMode==2) {
						if (CheckLt(equipmentIdentity,companyIdentity)) {
							OnUpdataVeri(1);
							Log.e("veri", "to succ");
						}else {
						    setState(TransState.TransStateErr);
	        	        	setErrCode(TransErrCode.ErrCheckModeFail);
	        	    		notifyUpdateState();
	        	    		OnUpdataVeri(-1);
	        	            Log.e("veri", "to fail");
						}
					}
			}
        
		}.start();
		}
        
	}
	
	
	/**
	 * A new-protocol channel id is one-based, so 3 is stored as index 2 and 0 stays 0. The state
	 * goes through ChangeChanenlSucc so listeners are notified, then returns to Run without a
	 * second notify. Only a failure clears mSwitching here; on success the next I-frame clears it.
	 */
	public void OnChannelDataResponse(boolean success,byte channelId){
    	if (success) {
			Log.e("","channel request succ:"+channelId);
			SourceIdentNet ident=(SourceIdentNet)getIdent();
			if (Version==newVersion) {
				ident.setChanIndex(channelId>0?((byte)(channelId-1)):0);
			}else {
				ident.setChanIndex(channelId);
			}
			
			setState(TransState.ChangeChanenlSucc);
			notifyUpdateState();
			
			
			setState(TransState.TransStateRun);
		}else {
			Log.e("","channel request fail");
			setState(TransState.ChangeChanenlSucc);
			notifyUpdateState();
			
			
			setState(TransState.TransStateRun);
			mSwitching = false;
		}
	}

	/**
	 * Passed to every packet builder; this class never changes it.
	 */
	private int m_sequence=1;
    private boolean sendInfo=false;
    /**
     * Frame times from the parser. timeLast is the newest accepted time, and frames older than it
     * are dropped. Both start at 0, meaning no frame has been seen yet.
     */
    private int timeNow=0;
    private int timeLast = 0;  
    
    /**
     * Old-path P-frames are ignored until an I-frame has been queued, so decoding starts from a
     * keyframe.
     */
    private boolean m_bGetIFrame = false;				//是否已经获得过关键帧
    private int  m_iVideoFPS         = 0;
    /**
     * Picture size used to size the RGB buffer; 0 means the format is not yet known.
     */
    private int m_iWidth			= 0;
    private int m_iHeight			= 0;
	private int m_iVideoBitrate	=0;
	
	private String companyName="ExampleCompany";
	private AudioTrack at;
    private AudioRecord audioRecord;
    private int audioFormatTalk=0;
	private int audioFormat=0;
	
	/**
	 * Playback audio format from OnStreamFormatInfo. It configures createAudio and is also echoed
	 * in the talk request.
	 */
	private int samplesPerSecond;
	private int audiobitrate;
	private short waveFormat;
	private short channelNumber;
	private short blockAlign;
	private short bitsPerSample;
	private short frameInterval;
	private short audioreserve;
	/**
	 * Stream data type, checked before audio playback is allowed to start.
	 */
	private byte returnDataType;
	   
	   /**
	    * Talk audio format from the talk reply, used by createTalk to configure the recorder.
	    */
	   private int samplesPerSecondTalk;
	   private int audiobitrateTalk;
	   private short waveFormatTalk;
	   private short channelNumberTalk;
	   private short blockAlignTalk;
	   private short bitsPerSampleTalk;
	   private short frameIntervalTalk;
	   
	 /**
	  * Records the time and channel for the frame that follows. The first call seeds timeLast so
	  * that this frame passes the time check.
	  */
	 @Override
	public void OnVideoFrameInfo(int time,byte channelid) 
	{
		timeNow = time;
		if(timeLast == 0)
		{
			timeLast = timeNow;
		}
		FrameChannelId=channelid;
	}
	
	 /**
	  * Copies the frame out of the parser's buffer, because the raw buffer is reused and
	  * compacted. It drops frames that are older, arrive before an I-frame, or arrive during a
	  * switch. Queue errors are swallowed.
	  */
	 @Override
	public void OnVideoPFrameData(byte[] data_Buf, int iReadBeforeIndex,
			int iFrameLen) {
	    if(m_bGetIFrame)
	    {
	    	if (timeNow >= timeLast)
	    	{
	    		timeLast = timeNow;
	    		
				if (mSwitching) {
					return;
				}
	    		
	    		try
	    		{
		    		byte[] frameData = new byte[iFrameLen];
		    		System.arraycopy(data_Buf, iReadBeforeIndex, frameData, 0, iFrameLen);
		    		mFrameQueue.put(EyeFrameData.FrameType.FrameP, frameData, FrameChannelId);
	    		}
	    		catch(Exception ex)
	    		{
	    			
	    		}

	    	}
	    }
	
	}
	 
	 /**
	  * An accepted I-frame ends any channel switch and enables P-frames. The frame is copied out
	  * of the parser buffer before it is queued.
	  */
	 @Override
	public void OnVideoIFrameData(byte[] data_Buf, int iReadBeforeIndex,
			int iFrameLen) 
	{
		if (timeNow >= timeLast)
		{
			timeLast = timeNow;

			if (mSwitching) {
	        	mSwitching = false;
			}
			
			m_bGetIFrame = true;
			
			try
			{
		 		byte[] frameData = new byte[iFrameLen];
		 		System.arraycopy(data_Buf, iReadBeforeIndex, frameData, 0, iFrameLen);
		 		mFrameQueue.put(EyeFrameData.FrameType.FrameI, frameData, FrameChannelId);
			}
			catch(Exception ex)
			{
	         		
			}
		}
	}	
	
	 public int getVideoFPS()
	 {
		return m_iVideoFPS; 
	 }
	 
	 /**
	  * Applies a stream format: frame rate to the queue, picture size, and the audio parameters
	  * later used by createAudio and setTalk. It then rebuilds the decoders, which also resets the
	  * frame times, and forwards the format to listeners.
	  */
	 @Override
	public void OnStreamFormatInfo(EyeProtocolParser.StreamDataFormat stream_format)
	{
		m_iVideoFPS         = stream_format.framerate;

		int width = stream_format.width;
		int height = stream_format.height;
    	
    	m_iWidth = width;
    	m_iHeight = height;
    	
    	m_iVideoBitrate = stream_format.videobitrate;
    	
	    mFrameQueue.setFrameRate(m_iVideoFPS);
	    
    	if (m_iWidth == 0) 
		{
			m_iWidth = width;
			m_iHeight = height;
		}
    	else if ((width != m_iWidth ) && (height != m_iHeight )) {
    		m_iWidth = 0;
    		m_iHeight = 0;
    		// 变大小了，关闭传输。
			setTransError(TransErrCode.ErrFrameInfo);
    		return;
    	}
    	System.out.println("samplesPerSecond:"+stream_format.samplesPerSecond+"\n"+"audiobitrate:"+stream_format.audiobitrate+"\n"+"waveFormat:"+stream_format.waveFormat+"\n"+"channelNumber:"+stream_format.channelNumber+"\n"+"blockAlign:"+stream_format.blockAlign+"\n"+"bitsPerSample:"+stream_format.bitsPerSample+"\n"+"frameInterval:"+stream_format.frameInterval+"\n"+"audioreserve:"+stream_format.audioreserve);
		samplesPerSecond = stream_format.samplesPerSecond;
		audiobitrate = stream_format.audiobitrate;
		waveFormat = stream_format.waveFormat;
		channelNumber = stream_format.channelNumber;
		blockAlign = stream_format.blockAlign;
		bitsPerSample = stream_format.bitsPerSample;
		frameInterval = stream_format.frameInterval;
		audioreserve = stream_format.audioreserve;
		returnDataType=stream_format.dataType;
		//重新创建解码资源
		initDecoder();
		
		notifyGetStreamInfo(stream_format);
	}
	 /**
	  * Plays audio only while isAudio is set. It skips the first 4 bytes of each audio frame, so a
	  * 164-byte frame yields 160 bytes of payload. G.711 payload is decoded into the PCM buffer
	  * and written to the AudioTrack; the G.726 branch plays nothing.
	  */
	 @Override
		public void OnAudioData(byte[] data_Buf, int iReadBeforeIndex,
				int iFrameLen) {
			
			if (isAudio)
			{
				byte [] audioFrame = new byte[iFrameLen - 4];

				System.arraycopy(data_Buf, iReadBeforeIndex+4, audioFrame, 0, iFrameLen-4);
				
				if (mPCMBuffer == null) {
		        	try {
		        		mPCMBuffer = ByteBuffer.allocate(PCMBufferSize);
		        	}
		        	catch (Exception ex) {
		        		// 内存分配失败。
		        		mPCMBuffer = null;
		        		return;
		        	}
		        }
					
				synchronized (audio_object) {
					if (waveFormat==AudioType.WAVE_FORMAT_G726) {
    					
					}else if (waveFormat==AudioType.WAVE_FORMAT_G711) {
						ByteBuffer audioBuffer = ByteBuffer.wrap(audioFrame);
						int len = audio.DecodeOneFrame(audioBuffer, mPCMBuffer);
						if (-1 == len) {
							
						} else {
							byte [] PCMbyte=mPCMBuffer.array();
							at.write(PCMbyte, 0, len);
						}
					}
				}
			}
			
		}
		 /**
		  * Stores the talk audio format from the reply. Recording starts only when the result is
		  * 1; otherwise talk stays requested but silent.
		  */
		 @Override
		public void TalkResponse( byte[] data_Buf, int iReadBeforeIndex ){

		    	TLV_V_TalkResponse talkReply=null;
				try {
					talkReply = TLV_V_TalkResponse.deserialize(data_Buf, iReadBeforeIndex);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
    	
				short result = (short)talkReply.result;
				//对讲音频参数			
				samplesPerSecondTalk = talkReply.samplesPerSecond;
				audiobitrateTalk = talkReply.audiobitrate;
				waveFormatTalk = talkReply.waveFormat;
				  
				channelNumberTalk = talkReply.channelNumber;
				blockAlignTalk = talkReply.blockAlign;
				bitsPerSampleTalk = talkReply.bitsPerSample;
				frameIntervalTalk = talkReply.frameInterval;
				System.out.println("samplesPerSecondTalk-----"+samplesPerSecondTalk);
			    System.out.println("audiobitrate---------"+audiobitrateTalk);
			    System.out.println("waveFormat------------"+waveFormatTalk);
			    System.out.println("channelNumber-----"+channelNumberTalk);
			    System.out.println("blockAlign------------------"+blockAlignTalk);
			    System.out.println("bitsPerSample----"+bitsPerSampleTalk);
			    System.out.println("frameInterval-----"+frameIntervalTalk);
			    if (result==1) {
				Log.e("对讲应答", "success");
				startTalking();
			    }else {
			    Log.e("对讲应答", "Fail");
				
			    }

			}
		 private long mLogTime = 0;
			/**
			 * Logs the milliseconds elapsed since the previous call as part of the tag, which is
			 * useful for timing steps.
			 */
			public void log(String info) {
				long stamp = SystemClock.elapsedRealtime();
				Log.v("EyeSourceTransNet " + String.valueOf(stamp - mLogTime), info);
				mLogTime = stamp;
			}
			private int playBufSize = 0;
			private int recBufSize = 0;
			/**
			 * Builds a mono AudioTrack at the stream's sample rate with the minimum buffer size.
			 * It is created only when none exists. 8 and 16 bits map to PCM 8-bit and 16-bit, and
			 * any other value keeps the previous audioFormat. The codec for the stream's wave
			 * format is recreated on each call.
			 */
			public void createAudio(){
				
					if(at==null)
					{
						if (bitsPerSample == 8) {
		    				audioFormat = AudioFormat.ENCODING_PCM_8BIT;
		    			}else if (bitsPerSample == 16) {
		    				audioFormat = AudioFormat.ENCODING_PCM_16BIT;
		    			}
						playBufSize = AudioTrack.getMinBufferSize(samplesPerSecond,AudioFormat.CHANNEL_CONFIGURATION_MONO, audioFormat);
				        at = new AudioTrack(AudioManager.STREAM_MUSIC, samplesPerSecond, AudioFormat.CHANNEL_CONFIGURATION_MONO,
				        		audioFormat,playBufSize, AudioTrack.MODE_STREAM);
						
					}
					if (waveFormat==AudioType.WAVE_FORMAT_G726) {
						if(audio726 != null) {
							audio726.Cleanup();
							audio726 = null;
						}
						
						audio726=new voiceshare();
					}else if (waveFormat==AudioType.WAVE_FORMAT_G711) {
						if (audio!=null) {
							audio.Cleanup();
							audio = null;
						}
						audio=new g711adec();
					}

			}
	 /**
	  * Builds a mono microphone recorder from the talk parameters with the minimum buffer size,
	  * reusing an existing one. recBufSize also sizes the read buffer in writeTalkData.
	  */
	 public void createTalk(){

		    
				if(audioRecord==null)
				{
					
					if (bitsPerSampleTalk == 8) {
	    				audioFormatTalk = AudioFormat.ENCODING_PCM_8BIT;
	    			}else if (bitsPerSampleTalk == 16) {
	    				audioFormatTalk = AudioFormat.ENCODING_PCM_16BIT;
	    			}
					 recBufSize =  AudioRecord.getMinBufferSize(samplesPerSecondTalk, AudioFormat.CHANNEL_CONFIGURATION_MONO,
			        		audioFormatTalk);
					Log.e("recBufSize", recBufSize+"");
			        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, samplesPerSecondTalk, AudioFormat.CHANNEL_CONFIGURATION_MONO,
			        		audioFormatTalk, recBufSize);
					
				}

		}
	 /**
	  * Starts recording before the thread starts, so the first read in writeTalkData has a live
	  * recorder.
	  */
	 private void startTalking() {
    	System.out.println("startTalking");
			createTalk();
			audioRecord.startRecording();
		    talkThread = new Thread(new Runnable(){
		       /**run 音频录制线程。
		       */
		    	public void run() {
		    		 writeTalkData();
		    	}
           }, "AudioRecorder Thread");
		    talkThread.start();
    }

    
    /** 采集对讲音频并发送。
    */
    byte[] TmpEnArr;
    /**
     * Loops while isTalk is set. Each read chunk is encoded with the stream's codec and sent as an
     * audio packet for the one-based channel, so index 0 is sent as channel 1. G.726 output always
     * goes into a fresh 120-byte array. G.711 output is sized by the encoder's return value.
     */
    private void writeTalkData() {
        System.out.println("writeTalkData");
        TransState state = getMyState();
        if (TransState.TransStateRun == state) {
	        EyeNetMgr netMgr = EyeNetMgr.getInstance();
	        if (netMgr != null) {
		    	SourceIdentNet ident = (SourceIdentNet)getIdent();
		    	byte temp=ident.getChanIndex();
		    	temp=(byte)(temp+1);
		    	ByteBuffer encodeBuf = ByteBuffer.allocate(1024);
				byte[] rawBuf = new byte[recBufSize];
				AudioRecord record = audioRecord;	// released by setTalk(false): read then gives ERROR_INVALID_OPERATION
		        while (isTalk) {
		        	
		        	
		        	int len = record.read(rawBuf, 0, rawBuf.length);
		        	// A failed read is skipped and the loop polls isTalk again, so stopping talk
		        	// ends the loop on its next pass.
		        	if (AudioRecord.ERROR_INVALID_OPERATION==len) {
		        		
					}else {
						if (waveFormat==AudioType.WAVE_FORMAT_G726) {
			            	byte[] TmpBuf=new byte[len];
			            	System.arraycopy(rawBuf, 0, TmpBuf, 0, len);
			            	TmpEnArr=new byte[120];
			            	audio726.VoiceEncode(TmpBuf,TmpEnArr , 0);
			            	Log.e("write", "talkData");
			            	byte[] data;
							data=EyeProtocolPacker.AudioInfoRequestPack(TmpEnArr, temp,m_sequence);
							netMgr.postSocketWrite(ident,data, true);
						}else if (waveFormat==AudioType.WAVE_FORMAT_G711) {
							
							ByteBuffer rawBuffer = ByteBuffer.wrap(rawBuf, 0, len);
							int size = audio.EncodeOneFrame(rawBuffer, encodeBuf);
							if (size >=0) {
								TmpEnArr=new byte[size];
								encodeBuf.get(TmpEnArr,0,size);
								Log.e("talkDataLength", TmpEnArr.length+"");
								byte[] data=EyeProtocolPacker.AudioInfoRequestPack(TmpEnArr, temp,m_sequence);
								netMgr.postSocketWrite(ident, data, true);
							}
			            	
						}
					}
			   }
	        }
        }
  }
    /**
     * Records 8 kHz 16-bit mono audio and G.711-encodes it for as long as G711_Encode is set. The
     * encoded bytes stay in a local array and are not sent.
     */
    public void G711Encode(){
    	ByteBuffer encodeBuf = ByteBuffer.allocate(28800);
    	int minBufSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
    	AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufSize);    	
		byte[] rawBuf = new byte[minBufSize];
        while (G711_Encode) {

        	int len = audioRecord.read(rawBuf, 0, rawBuf.length);
        	if (AudioRecord.ERROR_INVALID_OPERATION==len) {
        		
			}else {
				int size = audio.EncodeOneFrame(ByteBuffer.wrap(rawBuf, 0, len), encodeBuf);
				if (size >=0) {
					byte [] encoded=new byte[size];
					encodeBuf.position(0);
					encodeBuf.get(encoded, 0, size);
				}
			}
        }
    }
    
    /**
     * Loop flag for G711Encode; it starts true and this class never clears it.
     */
    boolean G711_Encode=true;

	/**
	 * Combines the device version as major*10+minor, so 4.9 gives 49 and 5.0 gives 50. Below 50
	 * with a new or 0 client, it stores 2 and raises ErrOldVersion. At 50 or above with an old
	 * client, it stores 1 and raises ErrNewVersion. Otherwise a client version of 0 stores 1 and
	 * raises UpdataVersion. At 50 or above with Version 1, nothing happens.
	 */
	@Override
	public void OnVersionInfoResponse(byte[] data_Buf, int iReadBeforeIndex) {
			
			TLV_V_VersionInfoReponse versionReply = null;
			try {
				versionReply = TLV_V_VersionInfoReponse.deserialize(data_Buf, iReadBeforeIndex);
			} catch (IOException e) {
				e.printStackTrace();
			}
	    	Log.e("versionMajor:", versionReply.versionMajor+"");
	    	Log.e("versionMinor:", versionReply.versionMinor+"");
			
			if (versionReply.versionMajor*10+versionReply.versionMinor<50&&(Version==newVersion||Version==0)) {
				OnUpdataVersion(2);
				
				setState(TransState.ErrVersion);
				setErrCode(TransErrCode.ErrOldVersion);
	    		notifyUpdateState();

			}else if (versionReply.versionMajor*10+versionReply.versionMinor>=50&&Version==oldVersion) {
					OnUpdataVersion(1);
                    setState(TransState.ErrVersion);
                    setErrCode(TransErrCode.ErrNewVersion);
                	notifyUpdateState();
			}else if (Version==0) {
                    OnUpdataVersion(1);
                    setState(TransState.ErrVersion);

                    setErrCode(TransErrCode.UpdataVersion);
                	notifyUpdateState();
			}
	}
	/**
	 * Persists the protocol version for this ident so the next connection uses it. The store must
	 * already be loaded.
	 */
	public void OnUpdataVersion(int version){
		 SourceIdentNet ident = (SourceIdentNet)getIdent();
		 
	    	EyeDeviceManager mgr = EyeDeviceManager.getInstance(); 
	    	assert mgr.isLoaded();
	    	EyeDeviceInfo info = mgr.getDeviceInfo(ident.getRecordName());
	    	info.setVersion(version);
	    	mgr.saveStore(ident.getRecordName());
	}
	
	
	/**
	 * On success it builds one decoder per channel group entry, each tagged with its channel id,
	 * as initDecoder does in multi-stream mode.
	 */
	@Override
	public void ChannelVideoResponse(boolean success){
    	if (success) {
			byte temp[]=((SourceIdentNet)getIdent()).getChannelGroupIdex();
			H264DecoderArr = new H264decode[temp.length];
			for (int i = 0; i < temp.length; i++) {
				H264DecoderArr[i]=new H264decode();
				H264DecoderArr[i].setChannelId(temp[i]);
			}
		}
	}
    
    /**
     * Copies the DVR details from a SetStream message. The connectIndex array is taken from
     * DVRInfo without copying it.
     */
    public void setDVRInfo(DVRInfo dvrinfo){
    	this.simChannelCount= dvrinfo.getSimChannel();
    	this.encodeing = dvrinfo.getEncodeing();
    	this.deviceType = dvrinfo.getDeviceType();
    	this.connectIndex=dvrinfo.getconnectIndex();
    	this.logicalChannelCount = dvrinfo.getLogicalChannel();
    	this.digitalChannelCount = dvrinfo.getdigitalChannel();
    }
    
	/**
	 * Login reply layout: byte 0 is the result, 1 the failure detail, 2 the analog channel count,
	 * 3 the encoding, 4 the device type, 8 to 11 connectIndex and 21 the logical channel count.
	 * Digital channels are logical minus analog when logical is larger, so 16 and 4 give 12.
	 */
	@Override
	public void OnLoginResponse_WQ(byte[] loginReply) {
					byte loginResult = loginReply[0];
				    byte failDetail = loginReply[1];
				    simChannelCount = loginReply[2];
	                if(simChannelCount>0){
	                	OnUpdateDeviceInfo(simChannelCount);
	                }
	                encodeing = loginReply[3];
	                deviceType = loginReply[4];
	                System.arraycopy(loginReply, 8, connectIndex,0, connectIndex.length);
	                byte reserved16=loginReply[16];
	                byte reserved17=loginReply[17];
	                byte reserved18=loginReply[18];
	                byte reserved20=loginReply[20];
	                logicalChannelCount = loginReply[21];
	                byte reserved22=loginReply[22];
	                byte reserved23=loginReply[23];
	                
	                if (logicalChannelCount>simChannelCount) {
	                	digitalChannelCount = (byte)(logicalChannelCount-simChannelCount);
					}
	                
	    			// Result 0 enables keep-alive and hands the DVR details to the manager, which
	    			// leads to the SetStream message. Result 1 maps the failure detail to an error
	    			// code, and detail 2 and unknown values become EnLoginFailed_Unknow. Result 3
	    			// is only logged.
	    			if(loginResult == 0)
	    			{
	    				Log.e("eye..Net", "login succ");

	    			     EyeNetMgr netMgr = EyeNetMgr.getInstance();
	    			     if (null != netMgr) {
	    			    		SourceIdentNet ident = (SourceIdentNet)getIdent();
	    			    		EyeDeviceInfo info = getSourceIdentInfo(ident);
	    			    		
	    			    		netMgr.setKeepLive(ident);
	    						netMgr.setSocketDVRInfo(ident, new DVRInfo(	simChannelCount,encodeing,deviceType,
	    			    				connectIndex,logicalChannelCount,
	    			    				digitalChannelCount
	    			    				));
		                        netMgr.loginSucc(ident, new DVRInfo(	simChannelCount,encodeing,deviceType,
	    			    				connectIndex,logicalChannelCount,
	    			    				digitalChannelCount
	    			    				));
		                        // The usage report blocks on HTTP, so it runs on its own thread to
		                        // keep the handler thread free.
		                        new Thread() {
		                        	@Override
		                        public void run() {
					                  
		                        	Log.e("", "统计:"+statiSoftUse());
		                	        
		                        }
		                    }.start();

	    			     }
	    			}else if(loginResult == 1)
	    			{
	    				Log.e("eye..Net", "login fail"+failDetail);
	    				setState(TransState.TransStateErr);
	    			
	    					switch (failDetail) {
									case 0:setErrCode(TransErrCode.EnLoginFailed_PasswdNotValid);break;
									case 1:setErrCode(TransErrCode.EnLoginFailed_AccountNotValid);break;
									case 3:setErrCode(TransErrCode.EnLoginFailed_AccountLogined);break;
									case 4:setErrCode(TransErrCode.EnLoginFailed_AccountLocked);break;
									case 5:setErrCode(TransErrCode.EnLoginFailed_AccountInBlackList);break;
									default :setErrCode(TransErrCode.EnLoginFailed_Unknow);break;
									
			    				}
	    					notifyUpdateState();
	    			}else if(loginResult == 3)
	    			{
	    				Log.e("eye..Net", "has login");
	    			}
	}
	
	/**
	 * Goes out on the stream socket and identifies it with the connectIndex from login, so it must
	 * follow a successful login.
	 */
	private void sendSubConnect(byte channelType){
		 EyeNetMgr mgr = EyeNetMgr.getInstance();
	     if (null != mgr) {
	    		SourceIdentNet ident = (SourceIdentNet)getIdent();
	    		EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
	    		deviceMgr.loadStoreAll();
		    	byte b[]=EyeProtocolPacker.createSubConnPack(connectIndex,channelType);
		    	mgr.postSubSocketWrite(ident, b, true,mHandler);
		    	Log.e(TAG, "sendSubConnect");
		}
		
	}
	/**
	 * Goes out on the control socket, although onSubSocketConnected calls it right after the
	 * stream socket opens.
	 */
	private void sendVideoStart(byte channelType,byte totalChannel,byte connectChannel){
		 EyeNetMgr mgr = EyeNetMgr.getInstance();
	     if (null != mgr) {
	    		SourceIdentNet ident = (SourceIdentNet)getIdent();
	    		EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
	    		deviceMgr.loadStoreAll();
		    	byte b[]=EyeProtocolPacker.createVideoStartPack(channelType,totalChannel,connectChannel);
		    	mgr.postSocketWrite(ident, b, true);
		    	Log.e(TAG, "sendVideoStart");
		}
		
	}
	
	 /**
	  * Keep-alive reply layout: byte 0 is the work state, 1 to 4 an int of channel state, 5 the
	  * alarm type, 8 to 11, 12 to 15 and 16 to 19 three more ints, and 20 the serial port byte.
	  * The byte order is whatever MyUtil.bytes2int uses.
	  */
	 @Override
	public void OnKeepLiveResponse(byte[] keepAliveReply) {
		    MyUtil util = new MyUtil();
			byte []intBytes=new byte[4];
			workLog = keepAliveReply[0];
		    System.arraycopy(keepAliveReply, 1, intBytes,0, 4);
		    ChannelLog=(util.bytes2int(intBytes));
		    alarmType=keepAliveReply[5];
		    System.arraycopy(keepAliveReply, 8, intBytes,0, 4);
		    alarmLog=(util.bytes2int(intBytes));
		    System.arraycopy(keepAliveReply, 12, intBytes,0, 4);
		    lossChannel = (util.bytes2int(intBytes));
		    System.arraycopy(keepAliveReply, 16, intBytes,0, 4);
		    deteChannel=(util.bytes2int(intBytes));
		    serialPorts = keepAliveReply[20]; 
	}
	 /**
	  * New-path I-frame. The header gives time, rate and size in units of 8 pixels, so 88x72 means
	  * 704x576. When any of these changes, it updates the queue rate and reports a format that
	  * holds only width, height and frame rate; a non-positive size ends the connection with
	  * ErrFrameInfo. The payload after the header is queued.
	  */
	 @Override
	public void OnVideoIFrameData_WQ(byte[] dataArr) {
			try {
				IFrameInfo iFrameInfo = IFrameInfo.deserialize(dataArr, 0);
				timeNow = iFrameInfo.time;
				if (timeNow >= timeLast) {
					timeLast = timeNow;
					
					if (mSwitching) {
			        	mSwitching = false;
					}
					
					m_bGetIFrame = true;
					
					if (m_iVideoFPS != iFrameInfo.framerate || 
							m_iWidth != iFrameInfo.width*8 || 
							m_iHeight != iFrameInfo.height*8) {
						
						m_iVideoFPS = iFrameInfo.framerate;
						m_iWidth = iFrameInfo.width*8;
						m_iHeight = iFrameInfo.height*8;
						EncodeType=iFrameInfo.encodeType;
	
						mFrameQueue.setFrameRate(m_iVideoFPS);
						if (m_iWidth<=0||m_iHeight<=0) {
							m_iWidth = 0;
		    				m_iHeight = 0;
		    				setTransError(TransErrCode.ErrFrameInfo);
		            		return;
						}
						
						// 格式。
						TLV_V_StreamDataFormat data = new TLV_V_StreamDataFormat();
						data.width = (short) m_iWidth;
						data.height = (short)m_iHeight;
						data.framerate = (byte)m_iVideoFPS;
						
						notifyGetStreamInfo(data);
					}
					
					// The payload is everything after the fixed IFrameInfo header.
					int IFrameDataLen = dataArr.length - IFrameInfo.GetStructSize();
					
					byte [] frame = new byte[IFrameDataLen];
					
					System.arraycopy(dataArr, 0 + IFrameInfo.GetStructSize(), frame, 0, IFrameDataLen);
					
					mFrameQueue.put(EyeFrameData.FrameType.FrameI, frame, FrameChannelId);
				}
					
			} catch (IOException e) {
				e.printStackTrace();
			}
			
	}
	 /**
	  * New-path P-frame. Unlike OnVideoPFrameData, it has no time, keyframe or switch checks; it
	  * only strips the PFrameInfo header and queues the rest.
	  */
	 @Override
	public void OnVideoPFrameData_WQ(byte[] dataArr) {

			
			int P_FrameDataLen = dataArr.length - PFrameInfo.GetStructSize();
			byte [] frame = new byte[P_FrameDataLen];
			
			System.arraycopy(dataArr, 0 + PFrameInfo.GetStructSize(), frame, 0, P_FrameDataLen);

			mFrameQueue.put(EyeFrameData.FrameType.FrameP, frame, FrameChannelId);
	}
	
	
	/**
	 * New-protocol PTZ. The zero-based channel index is sent unchanged, with the step size from
	 * GlobalUtil.PTZstep. Only the command bytes differ between calls.
	 */
	public void remoteControl_WQ(EyeRemoteCommand remoteCmd, byte PTZCommd) {
    	
    	TransState state = getMyState();
    	if(state == TransState.TransStateRun) {
    		EyeNetMgr netMgr = EyeNetMgr.getInstance();
    		if(netMgr != null) {
    			// 获取通道
    			SourceIdentNet ident = (SourceIdentNet)getIdent();
    			byte channel = ident.getChanIndex();
    			
				byte data[]=EyeProtocolPacker.createPtzPack_WQ((byte)5,channel,remoteCmd,
						PTZCommd,
						(byte)GlobalUtil.PTZstep,
						(byte)0,
						"0".getBytes(),
						"0".getBytes(),
						"0".getBytes());
    			netMgr.postSocketWrite(ident, data, true);
    		}
    	}
    }
	
	/**
	 * Usage report sent as an HTTP POST with an empty form body. It returns true only when the
	 * status is 200 and a response entity is read. Any IO or protocol error returns false, and the
	 * call blocks, so it runs off the handler thread.
	 */
	public boolean statiSoftUse(){
        String KEY="AUTH_RESPONSE_KEY";
        String M=new String(Base64.encode(RC4Test.RC4("".getBytes(), KEY)));//EquipmentIdentity
        String I=new String(Base64.encode(RC4Test.RC4("123456".getBytes(), KEY)));
        String P=new String(Base64.encode(RC4Test.RC4("Android".getBytes(), KEY)));
        String PN=new String(Base64.encode(RC4Test.RC4("MVS500".getBytes(), KEY)));
        String PV=new String(Base64.encode(RC4Test.RC4("0.5.01".getBytes(), KEY)));
        final String url=String.format("http://count.example/p2p_count.php?M=&L=&P=&PN=&PV=",M,I,P,PN,PV);
        DefaultHttpClient mHttpClient = new DefaultHttpClient();
        HttpPost mPost = new HttpPost(url);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        /* 添加要发送的参数 */
        try {
        	mPost.setEntity(new UrlEncodedFormEntity(params,HTTP.UTF_8));
        } catch (UnsupportedEncodingException e1) {
        	e1.printStackTrace();
        }

        /* 获取返回结果 */
        try {
        	final int STATUS_CODE=mHttpClient.execute(mPost)
        			.getStatusLine().getStatusCode();
        	if(STATUS_CODE==200){
        		HttpEntity entity = mHttpClient.execute(mPost)
        				.getEntity();
        		if (entity != null) {
        			String content = EntityUtils.toString(entity);
        			return true;
        		}
        	}
        	
        } catch (ClientProtocolException e) {
        	e.printStackTrace();
        } catch (IOException e) {
        	e.printStackTrace();
        }
        return false;

}
    	
}
