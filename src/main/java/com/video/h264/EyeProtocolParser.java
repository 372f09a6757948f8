package com.video.h264;

import android.util.Log;

import java.io.IOException;

import dortazo.com.OWSP_DateTime;
import dortazo.com.OwspPacketHeader;
import dortazo.com.TLV_V_VideoEncodeResponse;
import dortazo.com.TLV_V_VideoFrameInfo;

public class EyeProtocolParser {


	/**
	 * Receiver of decoded results. parse drives the version, login, frame info, I/P frame, audio,
	 * stream format, device info, channel data, channel video and talk methods; parse_WQ drives
	 * OnLoginResponse_WQ and OnKeepLiveResponse; DealPackage drives the two _WQ frame methods with
	 * fully assembled frame arrays.
	 */
	public interface EyeProtocolParserCallBack {
		public void OnVersionInfoResponse(byte[] buffer, int offset);
		public void OnLoginResponse(boolean bSuc);																								//登陆响应
		public void OnVideoFrameInfo(int time, byte channelId);																		//流数据帧信息
		/**
		 * Receives the parser's own input buffer with the payload offset and length; no copy is
		 * made before the call.
		 */
		public void OnVideoIFrameData(byte[] buffer, int offset, int length);												//I帧
		public void OnVideoPFrameData(byte[] buffer, int offset, int length);												//P帧
		public void OnAudioData(byte[] buffer, int offset, int length);												//音频
		public void OnStreamFormatInfo(StreamDataFormat dataFormat);																				//帧信息
		public void OnLoginResponse_WQ(byte[] reply);
		public void OnKeepLiveResponse(byte[] reply);

		public void OnVideoIFrameData_WQ(byte[] lpData);
		public void OnVideoPFrameData_WQ(byte[] lpPFrameData);
		
		public void ChannelVideoResponse(boolean bSuc);
		public void OnDVSInforRequest(int channelNumber, byte[]companyIdentity, byte[] equipmentIdentity, byte[] equipmentName );//设备信息
		public void OnChannelDataResponse(boolean bSuc, byte channel);//通道信息
		public void TalkResponse(byte[] buffer, int offset);//对讲响应
	}

	/**
	 * Each parse method returns ParserStateNone while this is null, so the private handlers below
	 * can call it without their own null check.
	 */
	private EyeProtocolParserCallBack		mCallBack = null;
	/**
	 * Set by stop() and cleared only by reset(); all three parse methods check it on entry, and
	 * parse and parse_WQ check it again after consuming data, reporting ParserStateErr.
	 */
	private boolean							mStoped = false;
	/**
	 * Limit on video frame records counted by mParseChunk; parse reports ParserStateMaxChunk once
	 * the count reaches it, 99 unless setMaxParseChunk changes it.
	 */
	private int								mParseMaxChunk = 99;
	private int 							mParseChunk = 0;
	/**
	 * Consecutive DVRIP headers with no payload seen by parseSub_WQ; it goes back to zero only
	 * after a payload passes through DealPackage without error, not in reset().
	 */
	private int errDataNum = 0;


	/**
	 * Clears the stop flag and the chunk counter, but leaves errDataNum and the frame assembly
	 * state as they are.
	 */
	public void reset()
	{
		mStoped = false;
		mParseChunk = 0;
	}
	public int getParseChunk() {return mParseChunk;}

	/**
	 * Only sets the flag; a parse call in progress notices it at its next check, after the current
	 * packet or loop.
	 */
	public void stop() { mStoped = true;}
	private boolean isStop() { return mStoped; }
	public void setMaxParseChunk(int num) {mParseMaxChunk = num;}
	
	/**
	 * The listener is stored as given; with a null listener every parse method returns
	 * ParserStateNone.
	 */
	public EyeProtocolParser(EyeProtocolParserCallBack listener) {
		mCallBack = listener;
	}
	
	public enum ParserState								//整个解析过程     错误的解析状态     成功/完成    解析状态未完     最大的解析状态   解析数据出错
	{
		/**
		 * ParserStateNone also means more bytes are needed before anything can be consumed;
		 * ParserStateErrDate comes only from parseSub_WQ.
		 */
		ParserStateErr, ParserStateSuc, ParserStateNone, ParserStateMaxChunk, ParserStateErrDate  				
	}
	/**
	 * Consumes at most one packet per call: checks that the whole packet is buffered, walks its
	 * TLV records, calls the handler for each known type and moves the read position past each
	 * record and finally past the packet header. Example with an 8-byte header and packet_length
	 * 20: 24 buffered bytes are required, iLeft starts at 16, a single 12-byte record leaves iLeft
	 * at 0, and the read position advances 16 and then 8.
	 */
	public ParserState parse(EyeParseParam src) 			//返回  接收解析的过程    
	{
		if (null == src)                                                                                              
		{
			return ParserState.ParserStateNone;
		}
		
		byte[] buffer = src.getBuffer();
		int iReadBeforeIndex = src.getPosRead();         //获取Index
		int iWriteBeforeIndex = src.getPosWrite();

		// Starts the new read position at the current one, so every early return below leaves the
		// buffer unconsumed.
		src.setNewPosRead(iReadBeforeIndex);  
		if (null == mCallBack)
		{
			return ParserState.ParserStateNone;
		}

		if (isStop()){
			return ParserState.ParserStateErr;
		}
		
		if (iReadBeforeIndex >= iWriteBeforeIndex)    //当iReadBeforeIndex >= iWriteBeforeIndex 时  就是没有解析状态
		{
			return ParserState.ParserStateNone;
		}
		
		//包头8字节, TLV头4字节
		if ((iWriteBeforeIndex - iReadBeforeIndex) < OwspPacketHeader.GetStructSize())
		{
			return ParserState.ParserStateNone;
		}
		
		try {
			OwspPacketHeader m_head = OwspPacketHeader.deserialize(buffer, iReadBeforeIndex);

			// The whole packet spans the header size plus packet_length minus 4 bytes; until all
			// of it is buffered the method waits rather than parsing part of it.
			if (iWriteBeforeIndex - iReadBeforeIndex < OwspPacketHeader.GetStructSize() + m_head.packet_length - 4) {       // iWriteBeforeIndex-iReadBeforeIndex < 8 + 数据包长度 -4     
				return ParserState.ParserStateNone;
			}

			// Bytes of TLV records still to walk; the loop stops once no more than a TLV header's
			// size remains.
			int iLeft = m_head.packet_length - 4;
			while (iLeft > TLV_HEADER.TVLHEADERSIZE) {

				// iReadBeforeIndex has already been advanced past earlier records, so adding the
				// packet header size points at the next TLV header.
				int localhead = iReadBeforeIndex + OwspPacketHeader.GetStructSize();
				TLV_HEADER header;
				try {
					header = TLV_HEADER
							.deserialize(buffer, localhead);
				} catch (IOException e) {
					return ParserState.ParserStateErr;
				}
				iLeft -= TLV_HEADER.TVLHEADERSIZE;
				iLeft -= header.tlv_len;
				// Each case passes the offset of the record's value, just after its TLV header;
				// frame and audio cases also pass tlv_len as the value length. Types with no case
				// are skipped by the offset update below.
				switch (header.tlv_type) {
				
				//版本信息
				case 39:
				case 40:
				{
					Log.e("VERSION_INFO", header.tlv_type + "");
					this.OnVersionInfoResponse(buffer, iReadBeforeIndex
							+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE);
				} break;
				
				case 42:     //登陆
					this.OnLoginResponse(buffer, iReadBeforeIndex
						+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE);
				break;
				case 70://设备信息
				case 71: {
					this.OnDVSInforRequest(buffer, iReadBeforeIndex + OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE);//设备信息
				}break;
				case 65: {
					this.OnChannelDataResponse(buffer, iReadBeforeIndex + OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE);//通道信息
				}break;
				case 99:   //视频帧信息
					this.OnVideoFrameInfo(buffer, iReadBeforeIndex
						+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE);
					break;
				case 101:
				case 102:
				case 112:     //P帧数据     更新帧数
				{
					this.OnVideoPFrameData(buffer, iReadBeforeIndex
							+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE, header.tlv_len);
					mParseChunk++;
					break;
				}
				case 100:
				case 104:{    //I帧数据                  更新帧数
				
					this.OnVideoIFrameData(buffer, iReadBeforeIndex
						+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE, header.tlv_len);

					mParseChunk++;
					break;
				}
				
				case 98:        //音频数据
					this.OnAudioData(buffer, iReadBeforeIndex
						+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE, header.tlv_len);
					break;

				case 199:  //帧信息
				case 200:
				case 203:
					this.OnStreamFormatInfo(buffer, iReadBeforeIndex
						+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE);
					break;

				case 45://音视频响应
					StreamDataRespons(buffer,iReadBeforeIndex
							+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE);
					break;
					
				case 67://停止音视频响应
					StopStreamDataRespons(buffer,iReadBeforeIndex
							+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE);
				break;
				
				case 52://开始云台响应
					onPTZResponse(buffer, iReadBeforeIndex
							+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE);
					
				break;
				
				case 312://配置响应
					ConfiResponse(buffer, iReadBeforeIndex
							+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE);
				break;
				
				case 334://搜索录像文件响应
					SearchRecordResponse(buffer, iReadBeforeIndex
							+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE);
				break;
				
				case 332://实时对讲响应
					TalkResponse(buffer, iReadBeforeIndex
							+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE);
				break;
				
				case 335://录像文件信息
					GetRecordFileInfo(buffer, iReadBeforeIndex
							+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE);
				break;
				
				case 337://播放录像响应
					PlayRecordResponse(buffer, iReadBeforeIndex
							+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE);
				break;
				
				case 351://切换通道组响应
				{
					this.SwitchGroupChannelResponse(buffer, iReadBeforeIndex
							+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE);
					break;
				}
				case 353://打开通道视频响应
				{
					this.ChannelVideoResponse(buffer, iReadBeforeIndex
							+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE);
					break;
				}		
				// 402 prints a line and then falls through to the shared call below, so every type
				// from 402 to 424 reaches configGetRsponse with its own type.
				case 402:
					System.out.println("\u8272\u5f69\u8fd4\u56de");
				case 404:
				case 406:
				case 408:
				case 410:
				case 412:
				case 414:
				case 416:
				case 418:
				case 420:
				case 422:
				case 424:
				{
					this.configGetRsponse(buffer, iReadBeforeIndex
							+ OwspPacketHeader.GetStructSize() + TLV_HEADER.TVLHEADERSIZE,header.tlv_type);
					break;
				}

				default:
					break;

				}

				// Steps over the record's header and value; the packet header size is added only
				// once, after the loop.
				iReadBeforeIndex += header.tlv_len + TLV_HEADER.TVLHEADERSIZE;
				src.setNewPosRead(iReadBeforeIndex);
			}

			// Skips the packet header last, because the offsets above were computed as the read
			// position plus the header size.
			iReadBeforeIndex += OwspPacketHeader.GetStructSize();
			src.setNewPosRead(iReadBeforeIndex);

			// A stop requested from a callback during this packet is reported here, after the
			// packet's bytes were consumed.
			if (isStop()){
				return ParserState.ParserStateErr;
			}

			//最大的解析状态
			if (mParseChunk >= mParseMaxChunk)
			{
				Log.v("EyeProtocolParser", "parse - reach MaxParseChunks");
				return ParserState.ParserStateMaxChunk;
			}

		} catch (IOException e) {
			return ParserState.ParserStateErr;
		}
		// One complete packet was consumed; the caller calls again for the next one.
		return ParserState.ParserStateSuc;
	}
	
	
	/**
	 * Walks every complete DVRIP header in the buffer, choosing an action by the low byte of
	 * dvrip_cmd: login and heartbeat replies are forwarded through helpers that deserialize the
	 * header again at the same offset, and other commands are only logged or ignored. Each step
	 * advances by the header size plus dvrip_extlen.
	 */
	public ParserState parse_WQ(EyeParseParam src) 			//返回  接收解析的过程    
	{
		if (null == src)                                                                                              
		{
			return ParserState.ParserStateNone;
		}
		
		byte[] buffer = src.getBuffer();
		int iReadBeforeIndex = src.getPosRead();         //获取Index
		int iWriteBeforeIndex = src.getPosWrite();

		src.setNewPosRead(iReadBeforeIndex);  
		if (null == mCallBack)
		{
			return ParserState.ParserStateNone;
		}

		if (isStop()){
			return ParserState.ParserStateErr;
		}
		
		if (iReadBeforeIndex >= iWriteBeforeIndex)    //当iReadBeforeIndex >= iWriteBeforeIndex 时  就是没有解析状态
		{
			return ParserState.ParserStateNone;
		}
		
		//DVRIP包头32字节
		if ((iWriteBeforeIndex - iReadBeforeIndex) < DVRIP.DVRIPSIZE)
		{
			return ParserState.ParserStateNone;
		}
		
		// Loops as long as a full header is buffered; the extension bytes counted in dvrip_extlen
		// are passed over by the offset update without being read here.
		while ((iWriteBeforeIndex - iReadBeforeIndex) >= DVRIP.DVRIPSIZE) {
		
			DVRIP Response;
			try {
				Response = DVRIP.deserialize(buffer, iReadBeforeIndex);

				// Masking with 0xff compares only the low byte of the command, as an unsigned
				// value from 0 to 255.
				switch(Response.dvrip_cmd & 0xff)
				{
				case EnDVRCommand.ACK_USER_LOGIN:         //登陆   176
					Log.e("TAG", "\u767b\u9646\u5e94\u7b54");
					this.OnLoginResponse_REQ(buffer, iReadBeforeIndex);
					
					break;
				case EnDVRCommand.ACK_HEART_BEAT:	   //心跳  177
					Log.e("TAG", "\u5fc3\u8df3\u5e94\u7b54");
					this.OnKeepLiveResponse(buffer, iReadBeforeIndex);
					break;
				case EnDVRCommand.ACK_INFO_SYSTEM:      //能力集    180
					Log.e("TAG", "\u80fd\u529b\u96c6\u5e94\u7b54");
					
					break;
					
				default:
					
					break;
				}
			
			} catch (IOException e) {
				e.printStackTrace();
				return ParserState.ParserStateErr;
			}

			// Moves past this header and its extension and saves the position at each step, so an
			// IOException on a later header leaves earlier replies consumed.
			iReadBeforeIndex += DVRIP.DVRIPSIZE + Response.dvrip_extlen;
			src.setNewPosRead(iReadBeforeIndex);
		}	
		
		if (isStop()){
			return ParserState.ParserStateErr;
		}
		return ParserState.ParserStateSuc;
			
	}
	
	/**
	 * Frame assembly state kept across parseSub_WQ calls: FrameState picks the DealPackage branch,
	 * FrameData holds the frame being built, pos counts bytes filled and FrameLength is the size
	 * expected. FrameState starts at 0, which is StartFrame.
	 */
	int FrameState;
	static final int StartFrame = 0;
	static final int AddIFrame = 1;
	static final int AddPFrame = 2;
	byte[] FrameData;
	int pos = 0;
	int FrameLength = 0;
	
	/**
	 * Handles exactly one DVRIP packet per call: the header plus dvrip_extlen payload bytes must
	 * all be buffered, and the payload is copied into its own array and the read position moved
	 * past both before DealPackage sees it.
	 */
	public ParserState parseSub_WQ(EyeParseParam src) 			//返回  接收解析的过程    
	{
		if (null == src)                                                                                              
		{
			return ParserState.ParserStateNone;
		}
		
		byte[] buffer = src.getBuffer();
		int iReadBeforeIndex = src.getPosRead();         //获取Index
		int iWriteBeforeIndex = src.getPosWrite();

		src.setNewPosRead(iReadBeforeIndex);  
		if (null == mCallBack)
		{
			return ParserState.ParserStateNone;
		}

		if (isStop()){
			return ParserState.ParserStateErr;
		}
		
		if (iReadBeforeIndex >= iWriteBeforeIndex)    //当iReadBeforeIndex >= iWriteBeforeIndex 时  就是没有解析状态
		{
			return ParserState.ParserStateNone;
		}
		
		//DVRIP包头32字节
		if ((iWriteBeforeIndex - iReadBeforeIndex) < DVRIP.DVRIPSIZE)
		{
			return ParserState.ParserStateNone;
		}
		
			
			DVRIP Response;
			try {
				
				Response = DVRIP.deserialize(buffer,iReadBeforeIndex);
				
				Log.i("", "packData Length:"+Response.dvrip_extlen);
				
				byte[] packData;
				
				// Local index only; the saved read position still points at the header until the
				// whole payload is known to be present.
				iReadBeforeIndex += DVRIP.DVRIPSIZE;
				
				if(Response.dvrip_extlen > 0 )
				{
					if( (iWriteBeforeIndex - iReadBeforeIndex) >= Response.dvrip_extlen)
					{
						packData = new byte[Response.dvrip_extlen];
						
						System.arraycopy(buffer, iReadBeforeIndex, packData, 0, Response.dvrip_extlen); 
						iReadBeforeIndex += Response.dvrip_extlen;
						src.setNewPosRead(iReadBeforeIndex);
					}
					else
					{
						// Payload incomplete: nothing is consumed, so the same header is read
						// again on the next call once more bytes arrive.
						return ParserState.ParserStateNone;
					}
				}
				else
				{
					// A header with no payload is not consumed; from the tenth such call in a row
					// onward, each one returns ParserStateErrDate instead of ParserStateNone.
					errDataNum ++;
					if(errDataNum >= 10)
					{
						return ParserState.ParserStateErrDate;
					}
					
					return ParserState.ParserStateNone;
				}
				
				DealPackage(packData);
				// Only a payload that DealPackage handled without throwing clears the zero-length
				// counter.
				errDataNum = 0;
				
			} catch (IOException e) {
				e.printStackTrace();
				return ParserState.ParserStateErr;
			}
			
		return ParserState.ParserStateSuc;
		
	}
	

	private void OnVersionInfoResponse(byte[] data_Buf, int iReadBeforeIndex) {
		if (mCallBack != null) {
			mCallBack.OnVersionInfoResponse(data_Buf, iReadBeforeIndex);
		}
	}
	
	/**
	 * Reads the login record and reports success only when its result field equals 1.
	 */
	private void OnLoginResponse(byte[] data_Buf, int iReadBeforeIndex) {
		
		TLV_V_LoginResponse loginRespond = null;
		try {
			loginRespond = TLV_V_LoginResponse.deserialize(data_Buf,
					iReadBeforeIndex);
		} catch (IOException e) {
			e.printStackTrace();
		}
		boolean bSuc = loginRespond.result == 1;
		
		mCallBack.OnLoginResponse(bSuc);
	}
	
	/**
	 * Forwards the channel count and the three identity arrays from the device info record.
	 */
	private void OnDVSInforRequest(byte[] data_Buf, int iReadBeforeIndex)
	{
		TLV_V_DeviceInfo dvsinfo = null;
		try {
			dvsinfo = TLV_V_DeviceInfo.deserialize(data_Buf,iReadBeforeIndex);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		mCallBack.OnDVSInforRequest(dvsinfo.channleNumber, dvsinfo.companyIdentity, dvsinfo.equipmentIdentity,dvsinfo.equipmentName);
	}
	
	/**
	 * Reports success when result equals 1, together with the channel the record names as current.
	 */
	private void OnChannelDataResponse(byte[] data_Buf, int iReadBeforeIndex)
	{		
		TLV_V_ChannelResponse channel_res = null;
		try {
			channel_res = TLV_V_ChannelResponse.deserialize(data_Buf, iReadBeforeIndex);
		} catch (IOException e) {
			e.printStackTrace();
		}

		boolean bSuc = channel_res.result == 1;
		byte channel = channel_res.currentChannel;
		mCallBack.OnChannelDataResponse(bSuc,channel);
	}
	
	/**
	 * Forwards only the time and channel id of the frame info record.
	 */
	private void OnVideoFrameInfo(byte[] data_Buf, int iReadBeforeIndex)
			throws IOException {
		
		TLV_V_VideoFrameInfo stream_format = null;
		try {
			stream_format = TLV_V_VideoFrameInfo.deserialize(data_Buf,
					iReadBeforeIndex);

		} catch (IOException e) {
			e.printStackTrace();
		}
		
		mCallBack.OnVideoFrameInfo(stream_format.time, stream_format.channelId);
	}
	
	
	/**
	 * Reads the extended frame info layout and forwards the same two fields as OnVideoFrameInfo.
	 */
	private void OnvideoFrameInfoEx(byte[] data_Buf, int iReadBeforeIndex)
			throws IOException {
		
		TLV_V_VideoFrameInfoEx stream_format = null;
		try {
			stream_format = TLV_V_VideoFrameInfoEx.deserialize(data_Buf,
					iReadBeforeIndex);

		} catch (IOException e) {
			e.printStackTrace();
		}
		
		mCallBack.OnVideoFrameInfo(stream_format.time, stream_format.channelId);
	}
	
	/**
	 * Passes a slice of the parser's input buffer straight through: iFrameLen bytes starting at
	 * iReadBeforeIndex.
	 */
	private void OnVideoPFrameData(byte[] data_Buf, int iReadBeforeIndex,
			int iFrameLen) {
		mCallBack.OnVideoPFrameData(data_Buf, iReadBeforeIndex, iFrameLen);
	}
	

	private void OnVideoIFrameData(byte[] data_Buf, int iReadBeforeIndex,
			int iFrameLen) {
		mCallBack.OnVideoIFrameData(data_Buf, iReadBeforeIndex, iFrameLen);
	}
	
	/**
	 * Copies the decoded record into the callback-facing StreamDataFormat before forwarding it.
	 */
	private void OnStreamFormatInfo(byte[] data_Buf, int iReadBeforeIndex) {
		TLV_V_StreamDataFormat stream_format = null;
		try {
			stream_format = TLV_V_StreamDataFormat.deserialize(data_Buf,
					iReadBeforeIndex);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		mCallBack.OnStreamFormatInfo(new StreamDataFormat(stream_format));
	}

	public void OnAudioData(byte[] data_Buf, int iReadBeforeIndex,
			int iFrameLen) {
		mCallBack.OnAudioData(data_Buf, iReadBeforeIndex, iFrameLen);
	}
	
	/**
	 * Logs whether the config reply's result equals 1; nothing is forwarded to the callback.
	 */
	public void ConfiResponse(byte[] data_Buf, int iReadBeforeIndex)
	{
		TLV_V_ConfigResponse response = null;
		try {
			response = TLV_V_ConfigResponse.deserialize(data_Buf, iReadBeforeIndex);
		} catch (IOException e) {
			e.printStackTrace();
		}
		short result = response.result;
		short reserve = response.reserve;
		 
		
		if(result == 1)
			Log.e("ConfigResponse", "success");
		else
			Log.e("ConfigResponse", "Fail");

	}
	
	/**
	 * Forwards the buffer and the value offset as they are, leaving the talk reply layout to the
	 * callback.
	 */
	public void TalkResponse(byte[] buf, int offset)
	{
		mCallBack.TalkResponse(buf, offset);
		
	}
	
	public void SearchRecordResponse(byte[] data_Buf, int iReadBeforeIndex)
	{
		TLV_V_SearchFileResponse response = null;
		try {
			response = TLV_V_SearchFileResponse.deserialize(data_Buf, iReadBeforeIndex);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		byte result = response.result;
		byte count = response.count;
		byte reserve = response.reserve;
	}
	
	public void GetRecordFileInfo(byte[] data_Buf, int iReadBeforeIndex)
	{       
        OWSP_DateTime startTime = null;
        OWSP_DateTime endTime = null;
		
		TLV_V_FileInfo response = null;
		try {
			response = TLV_V_FileInfo.deserialize(data_Buf, iReadBeforeIndex);
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] fileName = response.fileName;
		int deviceId = response.deviceId;
		int length = response.length;
		int frames = response.frames;
		
		
		if(startTime != null)				
	        {
	           startTime.m_year = response.Sm_year;
	           startTime.m_month = response.Sm_month;
	           startTime.m_day = response.Sm_day;
	           startTime.m_hour = response.Sm_hour;
	           startTime.m_minute = response.Sm_minute;
	           startTime.m_second = response.Sm_second;
	           startTime.m_microsecond = response.Sm_microsecond;
	        }
	        if(endTime != null)
	        {
	           endTime.m_year = response.Em_year;
	           endTime.m_month = response.Em_month;
	           endTime.m_day = response.Em_day;
	           endTime.m_hour = response.Em_hour;
	           endTime.m_minute = response.Em_minute;	
	           endTime.m_second = response.Em_second;
	           endTime.m_microsecond = response.Em_microsecond;
	        }
	        byte channel = response.channel;
	        byte[] reserve = response.reserve;
	}
	
	/**
	 * Logs whether the play-record result equals 1; the callback is not called.
	 */
	public void PlayRecordResponse(byte[] data_Buf, int iReadBeforeIndex)
	{
		TLV_V_PlayRecordResponse response = null;
		try {
			response = TLV_V_PlayRecordResponse.deserialize(data_Buf, iReadBeforeIndex);
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte result = response.result;
		byte reserve = response.reserve;
		boolean PalyRecode = result == 1;
		Log.e("playRecodeResponse", PalyRecode+"");
	}
	
	/**
	 * On result 1 turns the channel mask into 1-based channel numbers with convertBinary1 and logs
	 * each one; the result is not forwarded to the callback.
	 */
	public void SwitchGroupChannelResponse(byte[] data_Buf, int iReadBeforeIndex)
	{
		TLV_V_SwitchChannelGroupResponse channel_res = null;
		try {
			channel_res = TLV_V_SwitchChannelGroupResponse.deserialize(data_Buf, iReadBeforeIndex);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		short result = channel_res.result;
		int currentChannelMask = channel_res.currentChannelMask;
		int reserve = channel_res.reserve;
		boolean isSuc = result == 1;
		if(isSuc==true)
		{
			
			Log.e("\u901a\u9053\u7ec4\u5207\u6362","\u6210\u529f");
			int[] channelGroup = convertBinary1(currentChannelMask);
			
			for(int i =0;i<channelGroup.length;i++)
			{
				Log.e("Channel[]"+i, channelGroup[i]+"");
			}
		}
		else
			Log.e("\u901a\u9053\u7ec4\u5207\u6362", "\u5931\u8d25");
		
	}
	
	/**
	 * Same mask decoding and logging as SwitchGroupChannelResponse, but the success flag is also
	 * sent to ChannelVideoResponse on the callback, whether true or false.
	 */
	public void ChannelVideoResponse(byte[] data_Buf, int iReadBeforeIndex)
	{
		TLV_V_ChannelVideoResponse channel_res = null;
		try {
			channel_res = TLV_V_ChannelVideoResponse.deserialize(data_Buf, iReadBeforeIndex);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		short result = channel_res.result;
		int currentChannelMask = channel_res.currentChannelMask;
		int reserve = channel_res.reserve;
		boolean isSuc = result == 1;
		if(isSuc==true)
		{
			
			Log.e("\u901a\u9053\u8ffd\u52a0","\u6210\u529f");
			int[] channelGroup = convertBinary1(currentChannelMask);
			
			for(int i =0;i<channelGroup.length;i++)
			{
				Log.e("Channel[]"+i, channelGroup[i]+"");
			}
		}
		else
			Log.e("\u901a\u9053\u8ffd\u52a0", "\u5931\u8d25");
		mCallBack.ChannelVideoResponse(isSuc);
		Log.e("currentChannelMask",currentChannelMask+"");
	}
	
	public void StreamDataRespons(byte[] data_Buf, int iReadBeforeIndex)
	{
		TLV_V_StreamDataResponse response = null;
		try {
			response = TLV_V_StreamDataResponse.deserialize(data_Buf, iReadBeforeIndex);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		short result = response.result;
		short reserve = response.reserve;
	}
	
	//停止音视频响应
	public void StopStreamDataRespons(byte[] data_Buf, int iReadBeforeIndex)
	{
		TLV_V_StopStreamDataResponse response = null;
		try {
			response = TLV_V_StopStreamDataResponse.deserialize(data_Buf, iReadBeforeIndex);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		short result = response.result;
		short reserve = response.reserve;
		
		if(result == 1)
		{
			Log.e("stopStream", "success");
		}
		else
		{
			Log.e("stopStream","Fail");
		}

	}
	
	//开始云台响应
	public void onPTZResponse(byte[] data_Buf, int iReadBeforeIndex)
	{
		TLV_V_PTZControlResponse response = null;
		try {
			response = TLV_V_PTZControlResponse.deserialize(data_Buf, iReadBeforeIndex);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		short result = response.result;
		short reserve = response.reserve;
		
		if(result == 1)
		{
			Log.e("", "PTZ success");
		}
		else
		{
			Log.e("", "PTZ Fail");
		}
	}
	
	
	
	
	/**
	 * Reads the record layout chosen by type and prints its fields: 402 camera color, 404 to 412
	 * recording settings, 414 video encoding, 416 audio encoding, 418 network, 420 and 422 system
	 * settings; 424 and any other type reach default and print nothing.
	 */
	public void configGetRsponse(byte[] data_Buf, int iReadBeforeIndex,int type)
	{
		switch (type) {
		
		case 402:
		{
			try{
				TLV_V_CameraColorResponse response = TLV_V_CameraColorResponse.deserialize(data_Buf,iReadBeforeIndex);
			System.out.println("deviceId"+response.deviceId
					+"channel"+response.channel
					+"contrast"+response.contrast
					+"brightness"+response.brightness
					+"hue"+response.hue
					+"saturation"+response.saturation
					+"sharpness"+response.sharpness
					+"reserve"+response.reserve);
				
			}catch (IOException e) {
				e.printStackTrace();
			}
		}break;
		case 404:
		case 406:
		case 408:
		case 410:
		case 412:
		{
			try{				
				// Allocated locally; the printed schedule comes from the record itself.
				byte[][] schedule = new byte[7][24];
				TLV_V_RecordResponse response = TLV_V_RecordResponse.deserialize(data_Buf,iReadBeforeIndex);
			    
				System.out.println("deviceId2"+response.deviceId
						+"fps"+response.fps
						+"quality"+response.quality
						+"audio"+response.audio
						+"schedule"+response.schedule
						+"mode"+response.mode
						+"resolution"+response.resolution
						+"bitrate"+response.bitrate);
		
		}catch (IOException e) {
			e.printStackTrace();
		}
        }break;
		
		case 414:
		{
		try{
			TLV_V_VideoEncodeResponse response = TLV_V_VideoEncodeResponse.deserialize(data_Buf,iReadBeforeIndex);
			System.out.println("deviceId3"+response.deviceId
					+"channel3"+response.channel
					+"codec"+response.codec
					+"bitrate3"+response.bitrate
					+"width"+response.width
					+"height"+response.height
					+"framerate"+response.framerate
					+"colorDepth"+response.colorDepth
					+"frameInterval"+response.frameInterval
					+"videoreserve"+response.videoreserve);

		}catch (IOException e) {
			e.printStackTrace();
		}
		}break;
		
		case 416:
		{
		try{
			TLV_V_AudioEncodeResponse response = TLV_V_AudioEncodeResponse.deserialize(data_Buf,iReadBeforeIndex);
				System.out.println("deviceId4"+response.deviceId
						+"channel4"+response.channel
						+"samplesPerSecond"+response.samplesPerSecond
						+"audiobitrate"+response.audiobitrate
						+"waveFormat"+response.waveFormat
						+"channelNumber"+response.channelNumber
						+"blockAlign"+response.blockAlign
						+"bitsPerSample"+response.bitsPerSample
						+"frameInterval4"+response.frameInterval
						+"audioreserve"+response.audioreserve);

		}catch (IOException e) {
			e.printStackTrace();
		}
		}break;
		
		case 418:
		{
			try{
				TLV_V_NetworkResponse response = TLV_V_NetworkResponse.deserialize(data_Buf,iReadBeforeIndex);
				// Byte-array fields are turned into text with the platform default charset.
				System.out.println("deviceId5"+response.deviceId
						+"hostIP"+(new String(response.hostIP))
						+"hostName"+(new String(response.hostName))
						+"gateway"+(new String(response.gateway))
						+"dnsServer"+(new String(response.dnsServer))
						+"dnsServer2"+(new String(response.dnsServer2))
						+"subnetMask"+(new String(response.subnetMask))
						+"tcpPort"+response.tcpPort
						+"udpPort"+response.udpPort
						+"httpPort"+response.httpPort
						+"mobilePort"+response.mobilePort
						+"mac"+(new String(response.mac))
						+"bitrate5"+response.bitrate
						+"IPMode"+response.IPMode);

	        
			
			}catch (IOException e) {
				e.printStackTrace();
			}
		}break;
		
		case 420:
		case 422:
		{
		try{
			TLV_V_SystemResponse response = TLV_V_SystemResponse.deserialize(data_Buf,iReadBeforeIndex);
			System.out.println("deviceId6"+response.deviceId
					+"deviceName"+new String(response.deviceName)
					+"hdOverwrite"+response.hdOverwrite
					+"hdOverwrite"+response.hdOverwrite
					+"videoFormat"+response.videoFormat
					+"language"+response.language
					+"dateFormat"+response.dateFormat
					+"timeFormat"+response.timeFormat);


		}catch (IOException e) {
			e.printStackTrace();
		}
		}break;
					
		default:
			break;
		}
		
	}
	
	
	
	
	
	
	
	private void onAlarmControlResponse(byte[] data_Buf, int iReadBeforeIndex)
	{
		TLV_V_AlarmControlResponse response = null;
		try {
			response = TLV_V_AlarmControlResponse.deserialize(data_Buf, iReadBeforeIndex);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		short result = response.result;
		short reserve = response.reserve;
	}
	
	// 把掩码中为1的位转成从1开始的通道号
	private static int[] convertBinary1(long sum) {
		int[] num = null;
		// A mask of exactly 1 needs its own branch because the loop below never runs for it.
		if(sum==1L)
		{
			num = new int[]{(int)sum};
			System.out.println("0:"+num[0]);
		}
		else
		{
			StringBuffer sb = new StringBuffer();
			int i =1;
			   // Each pass tests the lowest bit, then shifts right by halving while i tracks the
			   // 1-based bit position; when the remaining value falls to 0 or 1, the next position
			   // is appended at once and the loop ends. Example: 5 appends 1 on the first pass,
			   // halves to 2, then halves to 1 and appends 3, giving 1,3; 6 gives 2,3.
			   while(sum!=0L&&sum!=1)
			   {
			    if(sum%2==1L)
			    {
			    	sb.append((sb.length()==0?i:","+i));
			    }
			    i++;
			    sum/=2;
			    if(sum==0L||sum==1L)sb.append((sb.length()==0?i:","+i));
			   }
			   String str = sb.toString();
			   // The comma-joined text is split back into ints, one per set bit, in ascending
			   // order.
			   num = (str.split(",")).length>=1?new int[str.split(",").length]:null;
			   for(int j=0;j<str.split(",").length;j++)
			   {
				num[j] = Integer.parseInt(str.split(",")[j]);
				System.out.println(j+":"+num[j]);
			   }
		}
		return num;
		
	}
	
	/**
	 * Deserializes the DVRIP header again at the same offset and hands its dvrip_p array to the
	 * callback; if deserializing throws, the zero-filled 24-byte array created here is sent
	 * instead.
	 */
	private void OnLoginResponse_REQ(byte[] data_Buf, int iReadBeforeIndex) {
		
		DVRIP Response;
		
		byte[] p = new byte[24];
		
		try {
			Response = DVRIP.deserialize(data_Buf, iReadBeforeIndex);
			
			p = Response.dvrip_p;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		mCallBack.OnLoginResponse_WQ(p);
	}
	
	/**
	 * Same pattern as OnLoginResponse_REQ, for the heartbeat reply.
	 */
	private void OnKeepLiveResponse(byte[] data_Buf, int iReadBeforeIndex)
	{
		DVRIP Response;
		
		byte[] p = new byte[24];
		
		try {
			Response = DVRIP.deserialize(data_Buf, iReadBeforeIndex);
			
			p = Response.dvrip_p;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		mCallBack.OnKeepLiveResponse(p);
		
	}
	
	
	
	private void DealPackage(byte[] packData) throws IOException
	{
		int PackagedataLength = packData.length;
		
		switch (FrameState) {
		case StartFrame:
	
			if(PackagedataLength > FrameInfo.GetStructSize())
			{
				FrameInfo frameInfo = FrameInfo.deserialize(packData,0);
				
				switch (frameInfo.frameLog) {
				case -50266112:    //I帧
					IFrameInfo iFrameInfo = IFrameInfo.deserialize(packData, 0);
					
					// Rejects a negative size and any size whose sum with the header size would
					// overflow int.
					if (iFrameInfo.dataSize < 0 || iFrameInfo.dataSize > Integer.MAX_VALUE - IFrameInfo.GetStructSize())
					{
						break;
					}
					FrameLength = iFrameInfo.dataSize + IFrameInfo.GetStructSize();
					
					FrameData = new byte[FrameLength];
					// A first payload larger than the announced frame is not copied and the state
					// stays StartFrame, so no frame is delivered for it.
					if(PackagedataLength<=FrameLength)
					{
					System.arraycopy(packData, 0, FrameData, 0, PackagedataLength);
					// A frame that fits in one payload is delivered at once by the check below;
					// otherwise the state switches to collecting more payloads.
					if(FrameLength==PackagedataLength)
					{
						pos =FrameLength;
					    FrameState = StartFrame;
					}
					else
					{
						pos = PackagedataLength;
						FrameState = AddIFrame;
					}

					if(pos>=FrameLength)
					{
						OnVideoIFrameData_WQ(FrameData);

						FrameState = StartFrame;
					}
				}
					break;
					
				case -67043328:	//P帧
					PFrameInfo pFrameInfo = PFrameInfo.deserialize(packData, 0);

					if (pFrameInfo.dataSize < 0 || pFrameInfo.dataSize > Integer.MAX_VALUE - PFrameInfo.GetStructSize())
					{
						break;
					}
					FrameLength = pFrameInfo.dataSize + PFrameInfo.GetStructSize();
					
					FrameData = new byte[FrameLength];
					
					if(PackagedataLength<=FrameLength)
					{
					System.arraycopy(packData, 0, FrameData, 0, PackagedataLength);
					if(FrameLength==PackagedataLength)
					{
						pos =FrameLength;
					    FrameState = StartFrame;
					}
					else
					{
						 pos = PackagedataLength;
						 FrameState = AddPFrame;
					}

					if(pos>=FrameLength)
					{
						OnVideoPFrameData_WQ(FrameData);

						FrameState = StartFrame;
						
					}
				   }

					
					break;
				// Audio payloads are only logged here.
				case -268369920:    //音频
					Log.e("", "audio Data");
					
					break;
					
				default:
					break;
				}
				
			}
			
			break;
			
		// Continuation payloads are taken as raw bytes with no frame header check; one that would
		// run past FrameData is skipped and the state is kept.
		case AddIFrame:
			
			if(FrameData!=null)
			{
				if(FrameData.length>=pos+PackagedataLength)
				{
					System.arraycopy(packData, 0, FrameData, pos, PackagedataLength);
							
					pos+=PackagedataLength;

					if(pos>=FrameLength)
					{
						OnVideoIFrameData_WQ(FrameData);

						FrameState = StartFrame;
					}
				}
			}
			
			break;
			
		// Same appending rule as AddIFrame, delivering through the P-frame callback.
		case AddPFrame:
			
			if(FrameData!=null)
			{
				if(FrameData.length>=pos+PackagedataLength)
				{
					System.arraycopy(packData, 0, FrameData, pos, PackagedataLength);
					
					pos+=PackagedataLength;
					
					if(pos>=FrameLength)
					{
						OnVideoPFrameData_WQ(FrameData);

						FrameState = StartFrame;
					}
				}
			}
			
			break;
		default:
			break;
				
		}
	
	}
	private void OnVideoPFrameData_WQ(byte[] data_Buf)
	{
		mCallBack.OnVideoPFrameData_WQ(data_Buf);
		
	}
	private void OnVideoIFrameData_WQ(byte[] data_Buf)
	{
		mCallBack.OnVideoIFrameData_WQ(data_Buf);
		
	}
	
	/**
	 * Copy of a stream format record handed to OnStreamFormatInfo; as an inner class, each
	 * instance belongs to an EyeProtocolParser instance.
	 */
	public class StreamDataFormat {
		public byte videoChannel;
		public byte audioChannel;
		public byte dataType;
		public byte reserve;
		public int codecId;
		public int videobitrate;
		public short width;
		public short height;
		public byte framerate;
		public byte colorDepth;
		public short videoreserve;
		public int samplesPerSecond;
		public int audiobitrate;
		public short waveFormat;
		public short channelNumber;
		public short blockAlign;
		public short bitsPerSample;
		public short frameInterval;
		public short audioreserve;
		
		public StreamDataFormat(TLV_V_StreamDataFormat other) {
			this.videoChannel = other.videoChannel;
			this.audioChannel = other.audioChannel;
			this.dataType = other.dataType;
			this.reserve = other.reserve;
			this.codecId = other.codecId;
			this.videobitrate = other.videobitrate;
			this.width = other.width;
			this.height = other.height;
			this.framerate = other.framerate;
			this.colorDepth = other.colorDepth;
			this.videoreserve = other.videoreserve;
			this.samplesPerSecond = other.samplesPerSecond;
			this.audiobitrate = other.audiobitrate;
			this.waveFormat = other.waveFormat;
			this.channelNumber = other.channelNumber;
			this.blockAlign = other.blockAlign;
			this.bitsPerSample = other.bitsPerSample;
			// frameInterval is filled from the record's audioframeInterval field.
			this.frameInterval = other.audioframeInterval;
			this.audioreserve = other.audioreserve;
		}
	}  
	}
