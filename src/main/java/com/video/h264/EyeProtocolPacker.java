/*
 * Builds request packets for two device protocols and returns them as byte arrays ready to send.
 * Most methods fill an OwspPacketHeader, a TLV_HEADER holding a type code and payload length, and
 * one matching payload struct. They write each struct's serialize() output in that order through a
 * DataOutputStream over a ByteArrayOutputStream, and set packet_length in most of them to the TLV
 * header size plus payload size plus 4. The _WQ methods, together with createSubConnPack,
 * createVideoStartPack and createStopVideoPack, fill a single DVRIP command struct instead,
 * sometimes followed by extra bytes. Channel lists become bit masks through getChannelMask, and
 * the only state shared between calls is the static TLV_WQ.Length set by createVideoStartPack.
 */
package com.video.h264;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import dortazo.com.EyeRemoteCommand;
import dortazo.com.OWSP_DateTime;
import dortazo.com.OwspPacketHeader;
import dortazo.com.TLV_V_AlarmPushConfi;
import dortazo.com.TLV_V_AudioEncode;
import dortazo.com.TLV_V_VideoEncode;

/**
 * Most builders are static; createAlarmControlPack, createVideoConfigPack and
 * createAlarmPushConfigPack are instance methods and need an EyeProtocolPacker object. Builders
 * that catch an exception return null, so callers must check for null before sending.
 */
public class EyeProtocolPacker {
	
	
	// Builds a bit mask from 1-based channel numbers; any channel below 1 selects all channels.
	private static long getChannelMask(byte []channl)
	{
		// An empty array leaves the mask at 0, and a null array throws NullPointerException at
		// channl.length.
		long channelmask = 0;
		int index=0;
		for(int i = 0; i<channl.length; ++i)
		{
			// Only the first value below 1 matters: the loop stops there, even if earlier channels
			// were already added.
			if(channl[i]<1){
				// The int literal 0xffffffff is -1, and widening it to long sign-extends it, so
				// the mask becomes -1L with all 64 bits set, not only the low 32.
				channelmask= 0xffffffff;
				break;
			}
			// Channel n maps to bit n-1, so {1, 3} gives 2^0 + 2^2 = 5.
			index = channl[i]-1;
			double value = Math.pow(2, index);
			// The compound += converts the double sum back to long. Values are added rather than
			// OR'd, so a repeated channel carries into the next bit: {2, 2} gives 2 + 2 = 4, which
			// is the bit of channel 3.
			channelmask += value;
		}
		return channelmask;
		
	}

	// Lists the 1-based positions of the set bits of sum.
	private static int[] convertBinary1(long sum)
	{
		// The value 1 gets its own branch because the loop condition below exits at once for 1.
		if(sum == 1){
			int[] num = {1};
			System.out.println("0:"+num[0]);
			return num;
		}
		// Positions are collected as a comma-separated string first and parsed back into ints
		// after the loop.
		StringBuffer binary = new StringBuffer();
		int pos = 1;
		// The loop stops when sum reaches 0 or 1. The top 1 bit is recorded by the inner check,
		// not by the %2 test. Trace for 6 (binary 110): 6%2 is 0, pos becomes 2 and sum 3. Then
		// 3%2 is 1, so 2 is appended, pos becomes 3 and sum 1, and the inner check appends 3,
		// giving {2, 3}.
		while(sum != 0 && sum != 1)
		{
			if(sum%2 == 1){
				binary.append(binary.length()==0 ? String.valueOf(pos) : ","+pos);
			}
			pos++;
			sum /= 2;
			// This appends pos even when sum has dropped to 0. The loop only divides a sum of at
			// least 2, though, so for non-negative input it exits on 1, which is the highest set
			// bit.
			if(sum == 0 || sum == 1){
				binary.append(binary.length()==0 ? String.valueOf(pos) : ","+pos);
			}
		}
		// A sum of 0 skips the loop and leaves the buffer empty. split then yields one empty part,
		// and Integer.parseInt rejects it with NumberFormatException, so the null return below is
		// not reached for that input.
		String[] parts = binary.toString().split(",");
		if(parts.length >= 1){
			int[] num = new int[parts.length];
			for(int j = 0; j < parts.length; j++)
			{
				num[j] = Integer.parseInt(parts[j]);
				System.out.println(j+":"+num[j]);
			}
			return num;
		}
		return null;
	}
	
	/**
	 * Builds the same login as createUserPassPacketOld, a version TLV followed by a login TLV, but
	 * returns four separate arrays instead of one. They are the packet header, the version TLV
	 * header, the version body, and the login TLV header with its body, so a caller can send them
	 * one at a time. streamMode and dataType are not written into this login struct.
	 */
	public static byte[][] createUserPassPacketNewSendOld(String strUser,String strPassword,byte channelIndex,int streamMode,
		int dataType,int packet_seq){
		Log.e("","User:"+strUser);
		OwspPacketHeader owsheader = new OwspPacketHeader();
//版本3.7
		owsheader.packet_seq = packet_seq;
		int total_len =0;
		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = 0x28;
		TLV_V_VersionInfo ver_request = new TLV_V_VersionInfo();
		ver_request.versionMajor = 3;
		ver_request.versionMinor = 7;
		// tlv_len counts only the payload, and total_len adds the TLV header size separately. The
		// same split holds for every TLV below.
		header.tlv_len = (short)TLV_V_VersionInfo.GetStructSize();
		total_len +=TLV_HEADER.GetStructSize();
		total_len += TLV_V_VersionInfo.GetStructSize();
		
		TLV_HEADER loginheader = new TLV_HEADER();
		loginheader.tlv_type = 0x29;
		TLV_V_LoginRequest login_request = new TLV_V_LoginRequest();
		// getBytes() uses the platform default charset, so characters outside ASCII can take
		// several bytes each, and each byte needs a slot in userName.
		byte []temp = strUser.getBytes();
		// userName must hold at least the encoded length + 1 bytes for the terminating 0, or
		// ArrayIndexOutOfBoundsException is thrown.
		int len = temp.length;
		
		for (int i = 0; i < len; ++i)
		{
			login_request.userName[i] = temp[i];
		}
		// The byte after the copied name is set to 0. "admin" fills userName[0..4] and puts 0 in
		// userName[5], which needs an array of at least 6 bytes.
		login_request.userName[len] = 0;
		temp = strPassword.getBytes();
		// The password follows the same rule: password must hold its encoded length + 1 bytes.
		len = temp.length;
		for (int i = 0; i < len; ++i)
		{
			login_request.password[i] = temp[i];
		}
		login_request.password[len] = 0;
		// The 3.7-style request carries a single channel byte and deviceId 1. The 5.0 variants
		// send a channel mask and deviceId 0.
		login_request.deviceId = 1;
		login_request.flag =0;
		login_request.channel = channelIndex;
		loginheader.tlv_len = (short)TLV_V_LoginRequest.GetStructSize();
		total_len+= TLV_HEADER.GetStructSize();
		total_len += TLV_V_LoginRequest.GetStructSize();
		// packet_length counts both TLV headers and bodies plus 4, but not the packet header's own
		// serialized size.
		total_len = total_len+4;
		
		// total_len must be final before this assignment, since owsheader is serialized right
		// after with this value.
		owsheader.packet_length = total_len;
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		
		// Each piece gets its own stream pair so it comes out as its own array. Any exception in
		// any piece makes the whole method return null, with no partial result.
		try {
			dos.write(owsheader.serialize());
			// Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray still
			// returns the written bytes afterwards.
			dos.close();
			bas.close();
		} catch (Exception e) {
	
			return null;
		}
		ByteArrayOutputStream bas2 = new ByteArrayOutputStream();
		DataOutputStream dos2 = new DataOutputStream(bas2);
		
		try
		{
			dos2.write(header.serialize());
			dos2.close();
			bas2.close();
		}
		catch (Exception e)
		{
			return null;
		}
		
		ByteArrayOutputStream bas3 = new ByteArrayOutputStream();
		DataOutputStream dos3 = new DataOutputStream(bas3);
		try
		{
			dos3.write(ver_request.serialize());
			dos3.close();
			bas3.close();
		}
		catch (Exception e)
		{
			return null;
		}
		ByteArrayOutputStream bas4= new ByteArrayOutputStream();
		DataOutputStream dos4 = new DataOutputStream(bas4);
		
		try {
			dos4.write(loginheader.serialize());
			dos4.write(login_request.serialize());
			dos4.close();
			bas4.close();
		} catch (Exception e) {
	
			return null;
		}
		// The array order matches the wire order used by the single-array login builders.
		return new byte[][] {bas.toByteArray(),bas2.toByteArray(),bas3.toByteArray(),bas4.toByteArray()};
	}
	
	/**
	 * Split-array form of the 5.0 login, laid out the same way as createUserPassPacketNewSendOld.
	 * The login body is the extended struct, which carries a channel mask, stream mode and data
	 * type in place of one channel byte.
	 */
	public static byte[][] createUserPassPacketNewSend(String strUser,String strPassword,byte[]channelIndex,int streamMode,
	int dataType,int packet_seq){
		Log.e("","User:"+strUser);
		OwspPacketHeader owsheader = new OwspPacketHeader();
//版本5.0
		owsheader.packet_seq = packet_seq++;
		int total_len =0;
		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = 0x28;
		TLV_V_VersionInfo ver_request = new TLV_V_VersionInfo();
		ver_request.versionMajor = 5;
		ver_request.versionMinor = 0;
		header.tlv_len = (short)TLV_V_VersionInfo.GetStructSize();
		total_len +=TLV_HEADER.GetStructSize();
		total_len += TLV_V_VersionInfo.GetStructSize();

		TLV_HEADER loginheader = new TLV_HEADER();
		loginheader.tlv_type = 0x29;
		// encryptType 0 is set explicitly before the credentials are copied in. Name and password
		// follow the same length-plus-one rule as the 3.7 login.
		TLV_V_LoginRequestEx login_request = new TLV_V_LoginRequestEx();
		login_request.encryptType = 0;
		byte[] temp = strUser.getBytes();
		// The same copy rule applies as in the 3.7 login: the encoded bytes are copied and one
		// extra byte is needed for the terminating 0.
		int len = temp.length;

		for (int i = 0; i < len; ++i)
		{
			login_request.userName[i] = temp[i];
		}
		login_request.userName[len] = 0;
		temp = strPassword.getBytes();
		len = temp.length;
		for (int i = 0; i < len; ++i)
		{
			login_request.password[i] = temp[i];
		}
		// password needs room for the encoded length plus one, exactly like userName.
		login_request.password[len] = 0;

		login_request.deviceId = 0;
		login_request.flag =0;
		// Channel numbers are 1-based here. Passing {1, 2} produces mask 3, and any value below 1
		// produces -1L, all bits set.
		login_request.channelMask = getChannelMask(channelIndex);
		// The int arguments are narrowed to byte, so only their low 8 bits reach the packet: 300
		// becomes 44.
		login_request.streamMode = (byte) streamMode;
		login_request.dataType = (byte) dataType;

		// The length comes from TLV_V_LoginRequestEx, not TLV_V_LoginRequest. The two login
		// structs must not be mixed between the header and the body.
		loginheader.tlv_len = (short)TLV_V_LoginRequestEx.GetStructSize();
		total_len+= TLV_HEADER.GetStructSize();
		total_len += TLV_V_LoginRequestEx.GetStructSize();
		total_len = total_len+4;

		owsheader.packet_length = total_len;
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);

		try {
			dos.write(owsheader.serialize());
			dos.close();
			bas.close();
		} catch (Exception e) {

			return null;
		}
		ByteArrayOutputStream bas2 = new ByteArrayOutputStream();
		DataOutputStream dos2 = new DataOutputStream(bas2);

		try
		{
			dos2.write(header.serialize());
			dos2.close();
			bas2.close();
		}
		catch (Exception e)
		{
			return null;
		}

		ByteArrayOutputStream bas3 = new ByteArrayOutputStream();
		DataOutputStream dos3 = new DataOutputStream(bas3);
		try
		{
			dos3.write(ver_request.serialize());
			dos3.close();
			bas3.close();
		}
		catch (Exception e)
		{
			return null;
		}
		ByteArrayOutputStream bas4= new ByteArrayOutputStream();
		DataOutputStream dos4 = new DataOutputStream(bas4);

		try {
			dos4.write(loginheader.serialize());
			dos4.write(login_request.serialize());
			dos4.close();
			bas4.close();
		} catch (Exception e) {

			return null;
		}
		return new byte[][] {bas.toByteArray(),bas2.toByteArray(),bas3.toByteArray(),bas4.toByteArray()};
	}


	/**
	 * Single-array form of the 3.7 login. The packet header, version TLV header, version body,
	 * login TLV header and login body are written back to back into one stream.
	 */
	public static byte[] createUserPassPacketOld(String strUser,String strPassword,byte channelIndex,int packet_seq){
		Log.e("createUserPassPacketOld","User:"+strUser);
		OwspPacketHeader owsheader = new OwspPacketHeader();
//版本3.7
		owsheader.packet_seq = packet_seq;
		int total_len =0;
		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = 0x28;
		TLV_V_VersionInfo ver_request = new TLV_V_VersionInfo();
		ver_request.versionMajor = 3;
		ver_request.versionMinor = 7;
		header.tlv_len = (short)TLV_V_VersionInfo.GetStructSize();
		total_len +=TLV_HEADER.GetStructSize();
		total_len += TLV_V_VersionInfo.GetStructSize();
		
		TLV_HEADER loginheader = new TLV_HEADER();
		loginheader.tlv_type = 0x29;
		TLV_V_LoginRequest login_request = new TLV_V_LoginRequest();
		byte []temp = strUser.getBytes();
		int len = temp.length;
		
		for (int i = 0; i < len; ++i)
		{
			login_request.userName[i] = temp[i];
		}
		login_request.userName[len] = 0;
		temp = strPassword.getBytes();
		len = temp.length;
		for (int i = 0; i < len; ++i)
		{
			login_request.password[i] = temp[i];
		}
		// As with userName, this index throws ArrayIndexOutOfBoundsException when the encoded
		// password fills the whole array.
		login_request.password[len] = 0;
		login_request.deviceId = 1;
		login_request.flag =0;
		login_request.channel = channelIndex;
		loginheader.tlv_len = (short)TLV_V_LoginRequest.GetStructSize();
		total_len+= TLV_HEADER.GetStructSize();
		total_len += TLV_V_LoginRequest.GetStructSize();
		total_len = total_len+4;
		
		owsheader.packet_length = total_len;
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		
		// All five writes share one stream, so their order here is the byte order on the wire.
		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(ver_request.serialize());
			dos.write(loginheader.serialize());
			dos.write(login_request.serialize());
			Log.e("","username:"+strUser);
			dos.close();
			bas.close();
		} catch (Exception e) {
	
			return null;
		}
		return bas.toByteArray();
	}

	/**
	 * Single-array form of the 5.0 login, with the same field values as
	 * createUserPassPacketNewSend. It also logs the computed channel mask.
	 */
	public static byte[] createUserPassPacket(String strUser, String strPassword, byte[] channelIndex, int streamMode, int dataType, int packet_seq) {
		Log.e("createUserPassPacket=new", "User:" + strUser);
		OwspPacketHeader owsheader = new OwspPacketHeader();
//版本5.0
		owsheader.packet_seq = packet_seq++;
		int total_len = 0;
		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = 0x28;
		TLV_V_VersionInfo ver_request = new TLV_V_VersionInfo();
		ver_request.versionMajor = 5;
		ver_request.versionMinor = 0;
		header.tlv_len = (short) TLV_V_VersionInfo.GetStructSize();
		total_len += TLV_HEADER.GetStructSize();
		total_len += TLV_V_VersionInfo.GetStructSize();

		TLV_HEADER loginheader = new TLV_HEADER();
		loginheader.tlv_type = 0x29;
		TLV_V_LoginRequestEx login_request = new TLV_V_LoginRequestEx();
		login_request.encryptType = 0;
		byte[] temp = strUser.getBytes();
		int len = temp.length;

		for (int i = 0; i < len; ++i) {
			login_request.userName[i] = temp[i];
		}
		login_request.userName[len] = 0;
		temp = strPassword.getBytes();
		len = temp.length;
		for (int i = 0; i < len; ++i) {
			login_request.password[i] = temp[i];
		}
		login_request.password[len] = 0;

		login_request.deviceId = 0;
		login_request.flag = 0;
		// For channelIndex {3}, getChannelMask returns 4, and that value is logged on the next
		// line.
		login_request.channelMask = getChannelMask(channelIndex);
		Log.e("LoginRequest", "channelMask:" + login_request.channelMask);
		login_request.streamMode = (byte) streamMode;
		login_request.dataType = (byte) dataType;

		loginheader.tlv_len = (short) TLV_V_LoginRequestEx.GetStructSize();
		total_len += TLV_HEADER.GetStructSize();
		total_len += TLV_V_LoginRequestEx.GetStructSize();
		total_len = total_len + 4;

		owsheader.packet_length = total_len;
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		// One try covers every write, so a failure in any serialize() call discards the whole
		// packet and returns null.
		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(ver_request.serialize());
			dos.write(loginheader.serialize());
			dos.write(login_request.serialize());
			Log.e("", "username:" + strUser);
			dos.close();
			bas.close();
		} catch (Exception e) {
			return null;
		}
		return bas.toByteArray();
	}


	/**
	 * Builds a PTZ control packet whose payload is a control request followed by a ControlArgData
	 * block. The enum command is mapped to a numeric code, and ptzType chooses which argument slot
	 * carries GlobalUtil.PTZstep.
	 */
	public static byte[] createPtzPack(EyeRemoteCommand remoteCmd,
			int deviceID, byte channel, int ptzType,int packet_seq) {
		// Unknown is rejected before the switch, so no packet is built for it.
		if (EyeRemoteCommand.Unknown == remoteCmd) {
			return null;
		}

		byte iCommand = 0;
		switch (remoteCmd) {
		case Stop:
			iCommand = 0;
			break;
		case DirectLeft:
			iCommand = 11;
			break;
		case DirectRight:
			iCommand = 12;
			break;
		case DirectUp:
			iCommand = 9;
			break;
		case DirectDown:
			iCommand = 10;
			break;
		case ApertureInc:
			iCommand = 14;
			break;
		case ApertureDec:
			iCommand = 13;
			break;
		case FocusInc:
			iCommand = 7;
			break;
		case FocusDec:
			iCommand = 8;
			break;
		case ZoomIn:
			iCommand = 6;
			break;
		case ZoomOut:
			iCommand = 5;
			break;
		// Any enum constant not listed above keeps iCommand at 0, the same code that Stop sends.
		default:
			break;
		}

		Log.e("PTZ CODE", iCommand+"");
		int total_len = 0;

		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x33;
		// tlv_len covers both the request and the argument block, because both follow this one TLV
		// header.
		header.tlv_len = (short) (TLV_V_PTZControlRequest.GetStructSize() + ControlArgData
				.GetStructSize());
		TLV_V_PTZControlRequest  ctrl_request = new TLV_V_PTZControlRequest ();
		ctrl_request.cmdCode = iCommand;
		ctrl_request.deviceId = deviceID;
		ctrl_request.channel = channel;
		// size is fixed at 16 here, while createPtzPackOld, which sends no argument block, sets it
		// to 0.
		ctrl_request.size = 16;
		ControlArgData argData = new ControlArgData();
		// With ptzType 1 the step goes in arg3 and arg1 and arg2 are zeroed. With ptzType 2 it
		// goes in arg1. Any other ptzType leaves argData at its defaults.
		if (ptzType == 1) {
			argData.arg1 = 0;
			argData.arg2 = 0;
			argData.arg3 = GlobalUtil.PTZstep;
		} else if (ptzType == 2) {
			argData.arg1 = GlobalUtil.PTZstep;
		}
		total_len =total_len+ TLV_HEADER.GetStructSize();
		total_len = total_len+ TLV_V_PTZControlRequest.GetStructSize();
		// The length must include ControlArgData because argData is written after the request.
		total_len =total_len+ ControlArgData.GetStructSize();
		OwspPacketHeader owsheader = new OwspPacketHeader();
		total_len+=4;
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq;

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		
		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(ctrl_request .serialize());
			dos.write(argData.serialize());

			dos.close();
			bas.close();
		} catch (Exception e) {

			return null;
		}

		return bas.toByteArray();
	}

	/**
	 * Same command mapping as createPtzPack, but the packet carries only the control request, with
	 * no argument block and no ptzType handling.
	 */
	public static byte[] createPtzPackOld(EyeRemoteCommand remoteCmd,
			int deviceID, byte channel, int ptzType,int packet_seq) {
		if (EyeRemoteCommand.Unknown == remoteCmd) {
			return null;
		}

		byte iCommand = 0;
		switch (remoteCmd) {
		case Stop:
			iCommand = 0;
			break;
		case DirectLeft:
			iCommand = 11;
			break;
		case DirectRight:
			iCommand = 12;
			break;
		case DirectUp:
			iCommand = 9;
			break;
		case DirectDown:
			iCommand = 10;
			break;
		case ApertureInc:
			iCommand = 14;
			break;
		case ApertureDec:
			iCommand = 13;
			break;
		case FocusInc:
			iCommand = 7;
			break;
		case FocusDec:
			iCommand = 8;
			break;
		case ZoomIn:
			iCommand = 6;
			break;
		case ZoomOut:
			iCommand = 5;
			break;
		default:
			break;
		}
		int total_len = 0;

		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x33;
		// Only the request struct is counted, which matches the two structs written below.
		header.tlv_len = (short) (TLV_V_PTZControlRequest.GetStructSize());
		TLV_V_PTZControlRequest  ctrl_request = new TLV_V_PTZControlRequest ();
		ctrl_request.cmdCode = iCommand;
		ctrl_request.deviceId = deviceID;
		ctrl_request.channel = channel;
		ctrl_request.size = 0;

		total_len =total_len+ TLV_HEADER.GetStructSize();
		total_len = total_len+ TLV_V_PTZControlRequest.GetStructSize();
		
		OwspPacketHeader owsheader = new OwspPacketHeader();
		total_len+=4;
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq;

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		
		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(ctrl_request .serialize());
			dos.close();
			bas.close();
		} catch (Exception e) {

			return null;
		}

		return bas.toByteArray();
	}

	/**
	 * Builds a channel-switch request that writes srcChan and destChan exactly as given.
	 * createChanSwitchPack adds one to each.
	 */
	public static byte[] createChanSwitchPackOld(byte srcChan, byte destChan,int packet_seq) {

		int total_len = 0;
		
		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x40;
		header.tlv_len = (short)TLV_V_ChannelRequest.GetStructSize();

		TLV_V_ChannelRequest channel_request = new TLV_V_ChannelRequest();
		channel_request.sourceChannel = srcChan;
		// No offset is applied, so the caller must pass the numbering the device expects.
		channel_request.destChannel = destChan;

		total_len = total_len+ TLV_HEADER.GetStructSize();
		total_len = total_len+ TLV_V_ChannelRequest.GetStructSize();
		
		OwspPacketHeader owsheader = new OwspPacketHeader();
		total_len+=4;
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq;

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);

		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());

			dos.close();
			bas.close();
		} catch (Exception e) {

			return null;
		}

		return bas.toByteArray();
	}
	/**
	 * Requests streams for several channels at once. addChannel holds 1-based channel numbers that
	 * getChannelMask folds into one mask, so {1, 4} becomes 9.
	 */
	public static byte[] createAddChannelStreamPack(byte[] addChannel, byte dataType,int packet_seq){
		int total_len = 0;
		
		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x160;
		header.tlv_len = (short)TLV_V_AddChannelStreamRequest.GetStructSize();

		TLV_V_AddChannelStreamRequest  channel_request = new TLV_V_AddChannelStreamRequest ();
		// Only logging: each requested channel number is printed before the mask is built.
		for(int i =0;i<addChannel.length;i++)
			Log.e("add Channel[]",addChannel[i]+"");
		channel_request.channelMask = getChannelMask(addChannel);
		Log.e("add channelMask",channel_request.channelMask+"");
		channel_request.dataType = dataType;
		total_len = total_len+ TLV_HEADER.GetStructSize();
		total_len = total_len+ TLV_V_AddChannelStreamRequest.GetStructSize();
		
		OwspPacketHeader owsheader = new OwspPacketHeader();
		total_len+=4;
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq;

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);

		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());

			dos.close();
			bas.close();
		} catch (Exception e) {

			return null;
		}

		return bas.toByteArray();
	}
	/**
	 * Builds a stop request from 0-based channel indexes. Each value is raised by one before it is
	 * stored.
	 */
	public static byte[] createStopChannelStreamPack(byte videoChannel,byte audioChannel,int packet_seq){
		int total_len = 0;
		
		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x42;
		header.tlv_len = (short)LV_V_StopStreamDataRequest.GetStructSize();

		LV_V_StopStreamDataRequest  channel_request = new LV_V_StopStreamDataRequest ();
		// Byte arithmetic wraps: videoChannel 0 is sent as 1, and 127 would wrap to -128.
		channel_request.videoChannel = (byte) (videoChannel+1);
		channel_request.audioChannel = (byte) (audioChannel+1);

		total_len = total_len+ TLV_HEADER.GetStructSize();
		total_len = total_len+ LV_V_StopStreamDataRequest.GetStructSize();
		
		OwspPacketHeader owsheader = new OwspPacketHeader();
		total_len+=4;
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq;

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);

		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());

			dos.close();
			bas.close();
		} catch (Exception e) {

			return null;
		}
		Log.e("EyeProtocolPacker", "stop channel Stream request");
		return bas.toByteArray();
	}
	
	/**
	 * Same packet as createChanSwitchPackOld, but both channel values are shifted up by one before
	 * they are written.
	 */
	public static byte[] createChanSwitchPack(byte srcChan, byte destChan,int packet_seq) {

		int total_len = 0;
		
		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x40;
		header.tlv_len = (short)TLV_V_ChannelRequest.GetStructSize();

		TLV_V_ChannelRequest channel_request = new TLV_V_ChannelRequest();
		// srcChan 0 and destChan 3 are sent as 1 and 4.
		channel_request.sourceChannel = (byte)(srcChan+1);
		channel_request.destChannel = (byte)(destChan+1);

		total_len = total_len+ TLV_HEADER.GetStructSize();
		total_len = total_len+ TLV_V_ChannelRequest.GetStructSize();
		
		OwspPacketHeader owsheader = new OwspPacketHeader();
		total_len+=4;
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq;

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);

		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());

			dos.close();
			bas.close();
		} catch (Exception e) {

			return null;
		}

		return bas.toByteArray();
	}

	/**
	 * Switches a group of channels. Both arrays are 1-based channel lists that getChannelMask
	 * turns into masks, so srcChan {1, 2} becomes 3.
	 */
	public static byte[] createGroupChanSwitchPack(byte[] srcChan,
			byte[] destChan, int packet_seq) {
		int total_len = 0;
		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x15E;
		header.tlv_len = (short) TLV_V_SwitchChannelGroupRequest
				.GetStructSize();
		TLV_V_SwitchChannelGroupRequest channel_request = new TLV_V_SwitchChannelGroupRequest();
		// A value below 1 in either list turns that mask into -1L, selecting every channel.
		channel_request.sourceChannelMask = getChannelMask(srcChan);
		channel_request.destChannelMask = getChannelMask(destChan);

		
		total_len = total_len + TLV_HEADER.GetStructSize();
		total_len = total_len + TLV_V_SwitchChannelGroupRequest.GetStructSize();

		OwspPacketHeader owsheader = new OwspPacketHeader();
		total_len+=4;
		owsheader.packet_length  = total_len;
		owsheader.packet_seq = packet_seq;
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());
			dos.close();
			bas.close();
		} catch (Exception e) {

			return null;
		}
		Log.e("EyeProtocolPacker", "channelGroupSwitch Request" );
		return bas.toByteArray();
	}
	/**
	 * Stops a stream using the stop struct's layout and carries the stream type in its reserve
	 * field. Unlike createStopChannelStreamPack, the channels are written without the +1 shift.
	 */
	public static byte[] createStopStreamDataReqPack(byte videoChannel, byte audioChannel, short streamtype, int packet_seq) {

		int total_len = 0;
		
		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x2F;
		header.tlv_len = (short)LV_V_StopStreamDataRequest.GetStructSize();
		
		LV_V_StopStreamDataRequest  channel_request = new LV_V_StopStreamDataRequest ();
		channel_request.videoChannel = videoChannel;
		channel_request.audioChannel = audioChannel;
		// streamtype is stored in the field named reserve. Both stream builders in this class use
		// that field for the stream type.
		channel_request.reserve = streamtype;

		total_len = total_len+ TLV_HEADER.GetStructSize();
		total_len = total_len+ LV_V_StopStreamDataRequest.GetStructSize();

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		OwspPacketHeader owsheader = new OwspPacketHeader();

		total_len+=4;
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq++;

		
		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());
			dos.close();
			bas.close();
		} catch (IOException e) {

			return null;
		}

		return bas.toByteArray();
	}



	/**
	 * Requests stream data for a video and an audio channel. Channel values are sent as given, and
	 * streamtype again goes into the reserve field.
	 */
	public static byte[] createStreamDataReqPack(byte videoChannel, byte audioChannel, short streamtype, int packet_seq) {

		int total_len = 0;
		
		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x2C;
		header.tlv_len = (short)TLV_V_StreamDataRequest.GetStructSize();

		TLV_V_StreamDataRequest  channel_request = new TLV_V_StreamDataRequest ();
		channel_request.videoChannel = videoChannel;
		channel_request.audioChannel = audioChannel;
		channel_request.reserve = streamtype;

		total_len = total_len+ TLV_HEADER.GetStructSize();
		total_len = total_len+ TLV_V_StreamDataRequest.GetStructSize();

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		OwspPacketHeader owsheader = new OwspPacketHeader();

		total_len+=4;
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq;
		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());
			dos.close();
			bas.close();
		} catch (IOException e) {

			return null;
		}

		return bas.toByteArray();
	}




	/**
	 * Builds an audio encoder configuration packet. Every argument is copied into a
	 * TLV_V_AudioEncode, and reserve is copied byte by byte.
	 */
	public static byte[] createAudioConfigPack(int deviceId, byte channel, byte[] reserve, int samplesPerSecond,
			int audiobitrate, short waveFormat, short channelNumber,
			short blockAlign, short bitsPerSample, short frameInterval, short audioreserve,int packet_seq)
			throws IOException {
		int total_len = 0;

		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x134;
		header.tlv_len = (short)TLV_V_AudioEncode.GetStructSize();

		TLV_V_AudioEncode channel_request = new TLV_V_AudioEncode();
		channel_request.deviceId = deviceId;
		channel_request.channel = channel;
		// channel_request.reserve must be longer than the reserve argument, because a 0 is written
		// just past the copied bytes.
		int len = reserve.length;
		for (int i = 0; i < len; ++i)
		{
			channel_request.reserve[i] = reserve[i];
		}
		// A reserve argument as long as the struct's array throws ArrayIndexOutOfBoundsException
		// here before any packet is built.
		channel_request.reserve[len] = 0;
		channel_request.samplesPerSecond = samplesPerSecond;
		channel_request.audiobitrate = audiobitrate;
		channel_request.waveFormat = waveFormat;
		channel_request.channelNumber = channelNumber;
		channel_request.blockAlign = blockAlign;
		channel_request.bitsPerSample = bitsPerSample;
		channel_request.frameInterval = frameInterval;
		channel_request.blockAlign = blockAlign;
		channel_request.audioreserve = audioreserve;

		total_len = total_len + TLV_HEADER.GetStructSize();
		total_len = total_len + TLV_V_AudioEncode.GetStructSize();

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		OwspPacketHeader owsheader = new OwspPacketHeader();
		total_len+=4;
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq;
		
		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());
			// bas is closed before dos here. That order is harmless because neither close discards
			// what the ByteArrayOutputStream has collected.
			bas.close();
			dos.close();
		} catch (IOException e) {

			return null;
		}
		return bas.toByteArray();
	}
	
	/**
	 * Asks the device to play a recorded file from a start time. The file name is copied with a
	 * terminating 0, and every field is logged before the packet is written.
	 */
	public static byte[] createPlayRecordReqPack(int deviceId, String filename, OWSP_DateTime sdate, byte channelId, byte mode, byte command, byte[] reserve, int packet_seq)
			throws IOException {
		int total_len = 0;

		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x150;
		header.tlv_len = (short)TLV_V_PlayRecordRequest.GetStructSize();

		TLV_V_PlayRecordRequest channel_request = new TLV_V_PlayRecordRequest();
		// The name is encoded with the default charset, and the byte count comes from a second
		// getBytes() call with the same result.
		byte []temp = filename.getBytes();
		int len = filename.getBytes().length;
		for (int i = 0; i < len; ++i)
		{
			channel_request.fileName[i] = temp[i];
		}
		// fileName must hold the encoded name plus one byte, or this index throws
		// ArrayIndexOutOfBoundsException.
		channel_request.fileName[len] = 0;
		// A null sdate throws NullPointerException here. The start time is copied field by field
		// into the Sm_ fields.
		channel_request.Sm_year = sdate.m_year;
		channel_request.Sm_month = sdate.m_month;
		channel_request.Sm_day = sdate.m_day;
		channel_request.Sm_hour = sdate.m_hour;
		channel_request.Sm_minute = sdate.m_minute;
		channel_request.Sm_second = sdate.m_second;
		channel_request.Sm_microsecond = sdate.m_microsecond;
		channel_request.channelId = channelId;
		channel_request.mode = mode;
		channel_request.command =  command;
		// Only logging: the built request is dumped field by field.
		Log.e("channel_request.deviceId",channel_request.deviceId+"");
		Log.e("channel_request.fileName",new String (channel_request.fileName));
		Log.e("channel_request.Sm_year",channel_request.Sm_year+"");
		Log.e("channel_request.Sm_month",channel_request.Sm_month+"");
		Log.e("channel_request.Sm_day",channel_request.Sm_day+"");
		Log.e("channel_request.Sm_hour",channel_request.Sm_hour+"");
		Log.e("channel_request.Sm_minute",channel_request.Sm_minute+"");
		Log.e("channel_request.Sm_second",channel_request.Sm_second+"");
		Log.e("channel_request.Sm_microsecond",channel_request.Sm_microsecond+"");
		Log.e("channel_request.channelId",channel_request.channelId+"");
		Log.e("channel_request.mode",channel_request.mode+"");
		Log.e("channel_request.command",channel_request.command+"");

		total_len = total_len + TLV_HEADER.GetStructSize();
		total_len = total_len + TLV_V_PlayRecordRequest.GetStructSize();

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		OwspPacketHeader owsheader = new OwspPacketHeader();
		total_len += 4;
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq++;

		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());
			bas.close();
			dos.close();
		} catch (IOException e) {

			return null;
		}
		return bas.toByteArray();
	}


	/**
	 * Instance method that builds an alarm control packet from the given fields. The layout is the
	 * same as the other single-TLV builders.
	 */
	public byte[] createAlarmControlPack(int deviceId, byte channel,
											byte command, byte mode, byte reserve, int packet_seq) throws
			IOException {
		int total_len = 0;

		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x155;
		header.tlv_len = (short) TLV_V_AlarmControl.GetStructSize();

		TLV_V_AlarmControl channel_request = new TLV_V_AlarmControl();
		channel_request.deviceId = deviceId;
		channel_request.channel = channel;
		channel_request.command = command;
		channel_request.mode = mode;
		channel_request.reserve = reserve;


		total_len = total_len + TLV_HEADER.GetStructSize();
		total_len = total_len + TLV_V_AlarmControl.GetStructSize();
		total_len += 4;
		OwspPacketHeader owsheader = new OwspPacketHeader();
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq;

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);

		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());
			bas.close();
			dos.close();
		} catch (IOException e) {

			return null;
		}
		return bas.toByteArray();
	}

	/**
	 * Builds a configuration read request. configtype doubles as the TLV type and chooses which
	 * empty payload struct is sent, with only its channel field filled where that struct has one.
	 */
	public static byte[] createConfigReqPack(byte channelIndex, int configtype,int packet_seq) throws IOException {
		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short)configtype;
		byte[] sendbuf = null;
		
		// total_len starts with the TLV header size, and each branch adds its own payload size.
		int total_len =TLV_HEADER.GetStructSize();
		// channelIndex is 0-based and sent 1-based: index 0 becomes channel 1.
		int channel = channelIndex+1;
		// The (short) casts do not change the comparison, since 0x191, 0x19D and 0x19F all fit in
		// a short and are promoted back to int.
		if(configtype == (short)0x191){
			header.tlv_len = (short)TLV_V_CameraColor.GetStructSize();
			TLV_V_CameraColor channel_request = new TLV_V_CameraColor();
			channel_request.channel = (byte) channel;

			sendbuf = channel_request.serialize();
			total_len = total_len+TLV_V_CameraColor.GetStructSize();

		}else if(configtype == (short)0x19D){
			header.tlv_len = (short)TLV_V_VideoEncode.GetStructSize();
			TLV_V_VideoEncode channel_request = new TLV_V_VideoEncode();
			channel_request.channel = (byte) channel;
			sendbuf = channel_request.serialize();
			total_len = total_len + TLV_V_VideoEncode.GetStructSize();


		}else if(configtype == (short)0x19F){
			header.tlv_len = (short)TLV_V_AudioEncode.GetStructSize();
			TLV_V_AudioEncode channel_request = new TLV_V_AudioEncode();
			channel_request.channel = (byte) channel;
			sendbuf = channel_request.serialize();
			total_len += TLV_V_AudioEncode.GetStructSize();

		}else if(configtype == 0x1A1){
			// The network and system requests set no channel, because those payloads are sent
			// without one.
			header.tlv_len = (short)TLV_V_Network.GetStructSize();
			TLV_V_Network channel_request = new TLV_V_Network();
			sendbuf = channel_request.serialize();
			total_len +=TLV_V_Network.GetStructSize();
		}
		
		else if(configtype == 0x19B){
			header.tlv_len = (short)TLV_V_Record.GetStructSize();
			TLV_V_Record channel_request = new TLV_V_Record();
			channel_request.channel = (byte) channel;
			sendbuf = channel_request.serialize();
			total_len +=  TLV_V_Record.GetStructSize();
		}
		
		
		else if(configtype == 0x1A5){
			header.tlv_len = (short)TLV_V_System.GetStructSize();
			TLV_V_System channel_request = new TLV_V_System();
			sendbuf = channel_request.serialize();
			total_len +=TLV_V_System.GetStructSize();
		}
		
		
		// If configtype matched no branch, sendbuf is still null here.
		total_len = total_len+4;
		
		OwspPacketHeader owsheader = new OwspPacketHeader();
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq;
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			// With a null sendbuf this write throws NullPointerException. The catch below only
			// handles IOException, so that exception reaches the caller.
			dos.write(sendbuf);
			bas.close();
			dos.close();
		} catch (IOException e) {

			return null;
		}
		return bas.toByteArray();
	}
	
	/**
	 * Same branches and payloads as createConfigReqPack. Only the value placed in packet_length
	 * differs.
	 */
	public static byte[] createConfigReqPack2(byte channelIndex, int configtype,int packet_seq) throws IOException {
		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short)configtype;
		byte[] sendbuf = null;
		
		int total_len =TLV_HEADER.GetStructSize();
		int channel = channelIndex+1;
		if(configtype == (short)0x191){
			header.tlv_len = (short)TLV_V_CameraColor.GetStructSize();
			TLV_V_CameraColor channel_request = new TLV_V_CameraColor();
			channel_request.channel = (byte) channel;

			sendbuf = channel_request.serialize();
			total_len = total_len+TLV_V_CameraColor.GetStructSize();

		}else if(configtype == (short)0x19D){
			header.tlv_len = (short)TLV_V_VideoEncode.GetStructSize();
			TLV_V_VideoEncode channel_request = new TLV_V_VideoEncode();
			channel_request.channel = (byte) channel;
			sendbuf = channel_request.serialize();
			total_len = total_len + TLV_V_VideoEncode.GetStructSize();


		}else if(configtype == (short)0x19F){
			header.tlv_len = (short)TLV_V_AudioEncode.GetStructSize();
			TLV_V_AudioEncode channel_request = new TLV_V_AudioEncode();
			channel_request.channel = (byte) channel;
			sendbuf = channel_request.serialize();
			total_len += TLV_V_AudioEncode.GetStructSize();

		}else if(configtype == 0x1A1){
			header.tlv_len = (short)TLV_V_Network.GetStructSize();
			TLV_V_Network channel_request = new TLV_V_Network();
			sendbuf = channel_request.serialize();
			total_len +=TLV_V_Network.GetStructSize();
		}
		
		else if(configtype == 0x19B){
			header.tlv_len = (short)TLV_V_Record.GetStructSize();
			TLV_V_Record channel_request = new TLV_V_Record();
			channel_request.channel = (byte) channel;
			sendbuf = channel_request.serialize();
			total_len +=  TLV_V_Record.GetStructSize();
		}
		
		
		else if(configtype == 0x1A5){
			header.tlv_len = (short)TLV_V_System.GetStructSize();
			TLV_V_System channel_request = new TLV_V_System();
			sendbuf = channel_request.serialize();
			total_len +=TLV_V_System.GetStructSize();
		}
			
		
		total_len = total_len+4;
		
		OwspPacketHeader owsheader = new OwspPacketHeader();
		// 4 is added again on top of the 4 already in total_len, so the header carries 8 more than
		// the TLV sizes, where createConfigReqPack carries 4.
		owsheader.packet_length = total_len+4;
		owsheader.packet_seq = packet_seq;
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(sendbuf);
			bas.close();
			dos.close();
		} catch (IOException e) {

			return null;
		}
		return bas.toByteArray();
	}

	/**
	 * Writes camera colour settings for one channel. channel is treated as 0-based and sent
	 * 1-based, and the five image values are copied straight in.
	 */
	public static byte[] createColorConfigPack(int deviceId, byte channel, byte contrast, byte brightness, byte hue, byte saturation, byte sharpness, byte[] reserve, int packet_seq)
			throws IOException {
		int total_len = 0;

		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x12D;
		header.tlv_len = (short)TLV_V_CameraColor.GetStructSize();

		TLV_V_CameraColor channel_request = new TLV_V_CameraColor();
		channel_request.deviceId = deviceId;
		// channel 0 is sent as 1, the same shift createConfigReqPack uses for its colour request.
		channel_request.channel = (byte) (channel+1);

		// The caller's reserve array is assigned directly to the field, so its length is whatever
		// the caller passed.
		channel_request.reserve = reserve;
		channel_request.contrast = contrast;
		channel_request.brightness = brightness;
		channel_request.hue = hue;
		channel_request.saturation = saturation;
		channel_request.sharpness = sharpness;

		total_len = total_len + TLV_HEADER.GetStructSize();
		total_len = total_len + TLV_V_CameraColor.GetStructSize();

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		OwspPacketHeader owsheader = new OwspPacketHeader();
		total_len+=4;
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq;

		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());
			bas.close();
			dos.close();
		} catch (IOException e) {

			return null;
		}
		
		
		
		return bas.toByteArray();
	}

	/**
	 * Writes the network configuration. The address, name and MAC arrays are assigned to the
	 * TLV_V_Network fields as passed, and ports, bitrate and IPMode are copied as values.
	 */
	public static byte[] createNetConfigPack(int deviceId, byte[] hostIP, byte[] hostName, byte[] gateway, byte[] dnsServer, byte[] dnsServer2,
			byte[] subnetMask, short tcpPort, short udpPort, short httpPort, short mobilePort, byte[] mac, byte bitrate, byte IPMode,int packet_seq)
			throws IOException {
		int total_len = 0;

		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x135;
		header.tlv_len = (short)TLV_V_Network.GetStructSize();

		TLV_V_Network channel_request = new TLV_V_Network();
		channel_request.deviceId = deviceId;
		// No copy or length check is done here. Whatever serialize() writes for these arrays is
		// what the device receives.
		channel_request.hostIP = hostIP;
		channel_request.hostName= hostName;
		channel_request.gateway = gateway;
		channel_request.dnsServer = dnsServer;
		channel_request.dnsServer2 = dnsServer2;
		channel_request.subnetMask = subnetMask;
		channel_request.tcpPort = tcpPort;
		channel_request.udpPort = udpPort;
		channel_request.httpPort = httpPort;
		channel_request.mobilePort = mobilePort;
		channel_request.mac = mac;
		channel_request.bitrate = bitrate;
		System.out.println("bitrate------"+bitrate);
		channel_request.IPMode = IPMode;
		System.out.println("IPMode------"+IPMode);
		// The length comes from TLV_V_Network.GetStructSize(), not from the arrays just assigned.
		total_len = total_len + TLV_HEADER.GetStructSize();
		total_len = total_len + TLV_V_Network.GetStructSize();



		total_len+=4;
		OwspPacketHeader owsheader = new OwspPacketHeader();
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq++;

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
	
		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());
			bas.close();
			dos.close();
		} catch (IOException e) {

			return null;
		}
		System.out.println("doing createNetConfigPack!!!!");
		return bas.toByteArray();
	}

	/**
	 * Instance method that writes video encoder settings. reserve is copied byte by byte with a
	 * terminating 0, and the channel is sent without the +1 shift used elsewhere.
	 */
	public byte[] createVideoConfigPack(int deviceId, byte channel, byte[] reserve, int codec, int bitrate, short width, short height, byte framerate, byte colorDepth, byte videoreserve, byte frameInterval,int packet_seq)
			throws IOException {
		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x133;
		header.tlv_len = (short)TLV_V_VideoEncode.GetStructSize();

		TLV_V_VideoEncode channel_request = new TLV_V_VideoEncode();
		channel_request.deviceId = deviceId;
		channel_request.channel =  channel;
		// Like the audio config, channel_request.reserve must be at least one byte longer than the
		// argument.
		int len = reserve.length;
		for (int i = 0; i < len; ++i)
		{
			channel_request.reserve[i] = reserve[i];
		}
		channel_request.reserve[len] = 0;
		channel_request.codec = codec;
		channel_request.bitrate = bitrate;
		channel_request.width = width;
		channel_request.height = height;
		channel_request.framerate = framerate;
		channel_request.colorDepth = colorDepth;
		channel_request.videoreserve = videoreserve;
		channel_request.frameInterval = frameInterval;

		// The length is computed in one expression: TLV header plus payload plus 4, the same value
		// the other builders reach step by step.
		int total = TLV_HEADER.GetStructSize() + TLV_V_VideoEncode.GetStructSize()+4;

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		
		OwspPacketHeader owsheader = new OwspPacketHeader();
		owsheader.packet_length = total;
		owsheader.packet_seq = packet_seq++;
		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());
			bas.close();
			dos.close();
		} catch (IOException e) {

			return null;
		}
		return bas.toByteArray();
	}

	/**
	 * Private instance builder for alarm push settings. The URL and IP arrays are copied into
	 * fixed struct arrays, each followed by a 0 byte.
	 */
	private byte[] createAlarmPushConfigPack(int deviceId, byte[] serverUrl, byte[] serverIP, short serverPort, byte enable, byte reserve, int packet_seq) throws IOException {
		int total_len = 0;

		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x139;
		header.tlv_len = (short)TLV_V_AlarmPushConfi.GetStructSize();

		TLV_V_AlarmPushConfi channel_request = new TLV_V_AlarmPushConfi();
		channel_request.deviceId = deviceId;
		byte []temp = serverUrl;
		int len = serverUrl.length;
		for (int i = 0; i < len; ++i)
		{
			channel_request.serverUrl[i] = temp[i];
		}
		// serverUrl must be shorter than channel_request.serverUrl, since index len receives the
		// 0.
		channel_request.serverUrl[len] = 0;
		temp = serverIP;
		len = serverIP.length;
		for (int i = 0; i < len; ++i)
		{
			channel_request.serverIP[i] = temp[i];
		}
		// The same one-extra-byte rule applies to serverIP.
		channel_request.serverIP[len] = 0;
		channel_request.serverPort = serverPort;
		channel_request.enable = enable;
		channel_request.reserve = reserve;


		total_len = total_len + TLV_HEADER.GetStructSize();
		total_len = total_len + TLV_V_AlarmPushConfi.GetStructSize();
		total_len += 4;
		OwspPacketHeader owsheader = new OwspPacketHeader();
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq;

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);

		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());
			bas.close();
			dos.close();
		} catch (IOException e) {

			return null;
		}
		return bas.toByteArray();
	}


	/**
	 * Writes a recording schedule and its settings for one channel. The 2-D schedule array is
	 * assigned to the struct as passed, and the other fields are single bytes.
	 */
	public static byte[] createRecordRequestPack(int deviceId, byte channel, byte fps, byte quality, byte audio,
			byte[][] schedule, byte mode, byte resolution,byte bitrate, byte reserve, int packet_seq) throws IOException {
		int total_len = 0;

		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x132;
		header.tlv_len = (short)TLV_V_Record.GetStructSize();

		TLV_V_Record channel_request = new TLV_V_Record();
		channel_request.deviceId = deviceId;
        channel_request.channel = channel;
        channel_request.fps = fps;
        channel_request.quality = quality;
        channel_request.audio = audio;
		// schedule is stored by reference, not copied. Its shape must match what
		// TLV_V_Record.serialize() writes.
		channel_request.schedule = schedule;
        channel_request.mode = mode;
		channel_request.resolution = resolution;
		channel_request.bitrate = bitrate;
        channel_request.reserve = reserve;


        total_len = total_len + TLV_HEADER.GetStructSize();
		total_len = total_len + TLV_V_Record.GetStructSize();
		total_len += 4;
		OwspPacketHeader owsheader = new OwspPacketHeader();
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq;

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);

		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());
			bas.close();
			dos.close();
		} catch (IOException e) {

			return null;
		}
		return bas.toByteArray();
	}
	
	/**
	 * Searches recordings in a time range. channelMask is taken as an already built int mask, not
	 * through getChannelMask, and index and count select which page of results to ask for.
	 */
	public static byte[] createSearchRecordReqPack(int deviceId, int channelMask, 
			int recordTypeMask, int index, int count, OWSP_DateTime sdate, OWSP_DateTime edate, int packet_seq)
			throws IOException {
		int total_len = 0;

		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x14D;
		header.tlv_len = (short)TLV_V_SearchFileRequestNew.GetStructSize();

		TLV_V_SearchFileRequestNew channel_request = new TLV_V_SearchFileRequestNew();
		channel_request.deviceId = deviceId;
		channel_request.channelMask = channelMask;
		channel_request.recordTypeMask = recordTypeMask;
		channel_request.index = index;
		channel_request.count = count;
		// sdate fills the Sm_ fields and edate the Em_ fields. A null for either date throws
		// NullPointerException before any packet is built.
		channel_request.Sm_year = sdate.m_year;
		channel_request.Sm_month = sdate.m_month;
		channel_request.Sm_day = sdate.m_day;
		channel_request.Sm_hour = sdate.m_hour;
		channel_request.Sm_minute = sdate.m_minute;
		channel_request.Sm_second = sdate.m_second;
		channel_request.Sm_microsecond = sdate.m_microsecond;
		channel_request.Em_year = edate.m_year;
		channel_request.Em_month = edate.m_month;
		channel_request.Em_day = edate.m_day;
		channel_request.Em_hour = edate.m_hour;
		channel_request.Em_minute = edate.m_minute;
		channel_request.Em_second = edate.m_second;
		channel_request.Em_microsecond = edate.m_microsecond;
		
		
		Log.e("deviceId",channel_request.deviceId+"");
		Log.e("channelMask",channel_request.channelMask+"");
		Log.e("recordTypeMask",channel_request.recordTypeMask+"");
		Log.e("index",channel_request.index+"");
		Log.e("count",channel_request.count+"");
		Log.e("Sm_year",channel_request.Sm_year+"");
		Log.e("Sm_month",channel_request.Sm_month+"");
		Log.e("Sm_day",channel_request.Sm_day+"");
		Log.e("Sm_hour",channel_request.Sm_hour+"");
		Log.e("Sm_minute",channel_request.Sm_minute+"");
		Log.e("Sm_second",channel_request.Sm_second+"");
		Log.e("Sm_microsecond",channel_request.Sm_microsecond+"");
		Log.e("Em_year",channel_request.Em_year+"");
		Log.e("Em_month",channel_request.Em_month+"");
		Log.e("Em_day",channel_request.Em_day+"");
		Log.e("Em_hour",channel_request.Em_hour+"");
		Log.e("Em_minute",channel_request.Em_minute+"");
		Log.e("Em_second",channel_request.Em_second+"");
		Log.e("Em_microsecond",channel_request.Em_microsecond+"");


		// The length here comes from the real serialized byte counts instead of GetStructSize().
		// It stays correct even if a struct writes a size its GetStructSize() does not report.
		try {
			// The structs are serialized again below for the actual write.
			total_len = header.serialize().length+channel_request.serialize().length+4;
		} catch (IOException e1) {

			return null;
		}

		OwspPacketHeader owsheader = new OwspPacketHeader();
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq;

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);

		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());

			bas.close();
			dos.close();
		} catch (IOException e) {

			return null;
		}

		return  bas.toByteArray();
	}

	/**
	 * Writes system settings. deviceName and reserve are assigned by reference, and the five
	 * option bytes are copied as values.
	 */
	public static byte[] createSystemConfig(int deviceId, byte[] deviceName,byte hdOverwrite,
			byte videoFormat,byte language,byte dateFormat,byte timeFormat,byte[] reserve, int packet_seq)
			throws IOException {
		int total_len = 0;

		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = (short) 0x137;
		header.tlv_len = (short)TLV_V_System.GetStructSize();

		TLV_V_System channel_request = new TLV_V_System();
		channel_request.deviceId = deviceId;
		channel_request.deviceName = deviceName;
		channel_request.reserve = reserve;
		channel_request.hdOverwrite = hdOverwrite;
		channel_request.videoFormat = videoFormat;
		channel_request.language = language;
		channel_request.dateFormat = dateFormat;
		channel_request.timeFormat = timeFormat;

		System.out.println(" channel_request.dateFormat"+channel_request.dateFormat);
		System.out.println(" channel_request.videoFormat"+channel_request.videoFormat);
		total_len = total_len + TLV_HEADER.GetStructSize();
		total_len = total_len + TLV_V_System.GetStructSize();
		total_len += 4;
		OwspPacketHeader owsheader = new OwspPacketHeader();
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq;

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);

		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());
			bas.close();
			dos.close();
		} catch (IOException e) {

			return null;
		}
		return bas.toByteArray();
	}

	/**
	 * Builds a talk request carrying only deviceId and action. The audio format parameters are not
	 * copied into the packet.
	 */
	public static byte[] TalkRequestReqPack(int deviceId,byte action,byte[] reserve, int samplesPerSecond,
			int audiobitrate, short waveFormat, short channelNumber,
			short blockAlign, short bitsPerSample, short frameInterval, short audioreserve,int packet_seq){

		int total_len = 0;

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);

		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type =(short) 0x14B;
		header.tlv_len = (short)TLV_V_TalkRequest.GetStructSize();

		TLV_V_TalkRequest channel_request = new TLV_V_TalkRequest();
		channel_request.deviceId = deviceId;
		channel_request.action = action;


		try {
			// As in createSearchRecordReqPack, packet_length comes from the actual serialized
			// lengths plus 4.
			total_len = header.serialize().length+channel_request.serialize().length+4;
		} catch (IOException e1) {

			return null;
		}



		OwspPacketHeader owsheader = new OwspPacketHeader();
		owsheader.packet_length = total_len;
		owsheader.packet_seq = packet_seq;

		try {
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());
			bas.close();
			dos.close();
		} catch (IOException e) {

			return null;
		}

		return bas.toByteArray();



	}

	/**
	 * Sends an audio info TLV for one channel with checksum and reserve zeroed and time fixed at
	 * 200. The header and payload are written inside the same try that computes the length.
	 */
	public static byte[] AudioInfoPack(byte channel,int packet_seq) {

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);

		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = 0x61;
		header.tlv_len = (short)TLV_V_AudioInfoRequest.GetStructSize();

		TLV_V_AudioInfoRequest channel_request = new TLV_V_AudioInfoRequest();
		channel_request.checksum = 0;
		channel_request.reserve = 0;
		channel_request.channelId = channel;
		channel_request.time  = 200;
		try {
			int total_len = TLV_HEADER.GetStructSize()+TLV_V_AudioInfoRequest.GetStructSize()+4;
			OwspPacketHeader owsheader = new OwspPacketHeader();
			owsheader.packet_length = total_len;
			owsheader.packet_seq = packet_seq;
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());
			bas.close();
			dos.close();
		} catch (IOException e) {

			return null;
		}
		return bas.toByteArray();
	}

	/**
	 * Wraps raw audio bytes in one TLV. The payload is the caller's array itself, not a struct.
	 */
	public static byte[] AudioDataPack(byte[] audioData,int packet_seq) {
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);

		TLV_HEADER header2 = new TLV_HEADER();
		header2.tlv_type = 0x62;
		// The cast keeps only the low 16 bits, so audio data over 32767 bytes gives a negative
		// tlv_len: 40000 bytes becomes -25536.
		header2.tlv_len = (short) audioData.length;

		try {
			// packet_length is an int, so this total does not wrap the way tlv_len does.
			int total_len = TLV_HEADER.GetStructSize()+audioData.length+4;
			OwspPacketHeader owsheader = new OwspPacketHeader();
			owsheader.packet_length = total_len;
			owsheader.packet_seq = packet_seq;
			dos.write(owsheader.serialize());
			dos.write(header2.serialize());
			dos.write(audioData);
			bas.close();
			dos.close();
		} catch (IOException e) {

			return null;
		}
		return bas.toByteArray();
	}

	/**
	 * Combines the two TLVs of AudioInfoPack and AudioDataPack in one packet: the info header and
	 * body first, then the data header and raw bytes.
	 */
	public static byte[] AudioInfoRequestPack(byte[] audioData,byte channel,int packet_seq) {

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);

		TLV_HEADER header = new TLV_HEADER();
		header.tlv_type = 0x61;
		header.tlv_len = (short)TLV_V_AudioInfoRequest.GetStructSize();

		TLV_V_AudioInfoRequest channel_request = new TLV_V_AudioInfoRequest();
		channel_request.checksum = 0;
		channel_request.reserve = 0;
		channel_request.channelId = channel;
		channel_request.time  = 200;

		TLV_HEADER header2 = new TLV_HEADER();
		header2.tlv_type = 0x62;
		header2.tlv_len = (short) audioData.length;

		try {
			// Two TLV headers are counted because both header and header2 are written.
			int total_len = TLV_HEADER.GetStructSize()*2+TLV_V_AudioInfoRequest.GetStructSize()+audioData.length+4;
			OwspPacketHeader owsheader = new OwspPacketHeader();
			owsheader.packet_length = total_len;
			owsheader.packet_seq = packet_seq;
			dos.write(owsheader.serialize());
			dos.write(header.serialize());
			dos.write(channel_request.serialize());
			dos.write(header2.serialize());
			dos.write(audioData);
			bas.close();
			dos.close();
		} catch (IOException e) {

			return null;
		}
		return bas.toByteArray();
	}
	/**
	 * Builds the DVRIP login command. The user name and password go into the fixed dvrip_p
	 * parameter area instead of a TLV, and no packet header or sequence number is used.
	 */
	public static byte[] createUserPassPacket_WQ(String strUser, String strPassword) {
		Log.e("createUserPassPacket_WQ","User:"+strUser);
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		DVRIP loginRequest = new DVRIP ();
		loginRequest.dvrip_cmd = EnDVRCommand.REQ_USER_LOGIN;
		loginRequest.dvrip_r0 = 0;
		loginRequest.dvrip_r1 = 0;
		loginRequest.dvrip_extlen = 0;
		byte []temp = strUser.getBytes();
		int len = temp.length;
		// Only the first 8 encoded bytes of the user name are kept. A 10-byte name loses its last
		// 2 bytes.
		if(len>8)
			len = 8;
		for (int i = 0; i < len; i++)
		{
			loginRequest.dvrip_p[i] = temp[i];
		}
		temp = strPassword.getBytes();
		len = temp.length;
		if(len>8)
			len = 8;
		// The password bytes go to dvrip_p[8..15], after the 8-byte user name slot, and are also
		// capped at 8.
		for (int i = 0; i < len; i++)
		{
			loginRequest.dvrip_p[i+8] = temp[i];
		}
		// Only index 19 is explicitly zeroed. A name or password of exactly 8 bytes gets no 0
		// written inside its own slot.
		loginRequest.dvrip_p[19] = 0;
		
		try {
			dos.write(loginRequest.serialize());
			dos.close();
			bas.close();
		} catch (Exception e) {

			return null;
		}
		byte []data = bas.toByteArray();
		Log.e("TAG", "login data length:" + data.length);
		return data;
		
	}
	/**
	 * Builds a system info request whose only parameter is the value 0x1A in dvrip_p[0].
	 */
	public static byte[] createGetDeviceCap_WQ() {
		Log.e("TAG","createGetDeviceCap_WQ");
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		DVRIP request = new DVRIP ();
		request.dvrip_cmd = (byte) EnDVRCommand.REQ_INFO_SYSTEM;
		request.dvrip_r0 = 0;
		request.dvrip_r1 = 0;
		request.dvrip_extlen = 0;
		request.dvrip_p[0] = 0x1A;
		
		try {
			dos.write(request.serialize());
			dos.close();
			bas.close();
		} catch (Exception e) {
			return null;
		}
		return bas.toByteArray();
		
	}
	/**
	 * Builds the heartbeat command. It differs from the other DVRIP requests by setting dvrip_r1
	 * to 1.
	 */
	public static byte[] createKepplive_WQ() {
		Log.e("TAG","createKepplive_WQ");
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		DVRIP request = new DVRIP ();
		request.dvrip_cmd = (byte) EnDVRCommand.REQ_HEART_BEAT;
		request.dvrip_r0 = 0;
		request.dvrip_r1 = 1;
		request.dvrip_extlen = 0;
		request.dvrip_p[0] = 0;
		
		try {
			dos.write(request.serialize());
			dos.close();
			bas.close();
		} catch (Exception e) {

			return null;
		}
		return bas.toByteArray();
		
	}
	/**
	 * Builds a sub-connection request. It carries the 4-byte connection id, a fixed 1 and the
	 * channel id in the first six parameter bytes.
	 */
	public static byte[] createSubConnPack(byte[] connectId, byte channelId) {
		Log.e("TAG","createSubConnPack");
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		DVRIP request = new DVRIP ();
		request.dvrip_cmd = (byte) EnDVRCommand.REQ_SUB_CONN;
		request.dvrip_r0 = 0;
		request.dvrip_r1 = 0;
		request.dvrip_extlen = 0;
		// connectId must have at least 4 bytes, otherwise System.arraycopy throws
		// IndexOutOfBoundsException. Only the first 4 are used.
		System.arraycopy(connectId, 0, request.dvrip_p, 0, 4);
		request.dvrip_p[4] = 0x1;
		request.dvrip_p[5] = channelId;
		try {
			dos.write(request.serialize());
			dos.close();
			bas.close();
		} catch (Exception e) {

			return null;
		}
		return bas.toByteArray();
		
	}
	/**
	 * Builds a video start command. Up to 16 channels are marked in dvrip_p, followed by 16 bytes
	 * of 1s. When channelCount exceeds 16, a 64-byte TLV_WQ with a 32-channel layout follows.
	 */
	public static byte[] createVideoStartPack(byte channelType,byte channelCount,byte channelId) {
		Log.e("TAG","createVideoStartPack");
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		DVRIP request = new DVRIP ();
		request.dvrip_cmd = EnDVRCommand.REQ_VIDEO_START;
		request.dvrip_r0 = 0;
		// dvrip_r1 tells the two layouts apart: 0 for at most 16 channels, 1 when the extra TLV
		// follows.
		if(channelCount<=16)
			request.dvrip_r1 = 0; 
		else
			request.dvrip_r1 = 1;
		// channelId is 1-based. Its slot gets 1 and every other slot of the first 16 gets 2, so
		// channelId 3 gives dvrip_p[2] = 1. A channelId above 16 marks none of them.
		for(int i = 0;i<16;i++){
			if(i == channelId-1){
				request.dvrip_p[i] = 1;
			}else{
				request.dvrip_p[i] = 2;
			}
		}
		// The channel type goes in byte 18, after the 16 channel slots.
		request.dvrip_p[18]=channelType;
		// These 16 bytes are always written after the header, in both layouts.
		byte []FixedMessage = new byte[16];
		for(int i = 0;i<16;i++){
			FixedMessage[i] = 1;
		}
		TLV_WQ TLVMessage = null;
		// For more than 16 channels, the TLV carries 32 command bytes followed by 32 stream bytes.
		if(channelCount>16){
			 // TLV_WQ.Length is static, so this value stays in effect for every later TLV_WQ in
			 // the process. It is set here, before the instance is created.
			 TLV_WQ.Length = 256;
			 TLVMessage = new TLV_WQ();
			 TLVMessage.Type = 0X1;
			 byte []ChannelCmd = new byte[32];
			 byte []ChannelStream = new byte[32];
			 // Slots 0 to 15 repeat the marks already in dvrip_p and slots 16 to 31 use the same
			 // 1-or-2 rule, so channelId 20 sets ChannelCmd[19] = 1. Every stream byte is 1.
			 for(int i=0;i<32;i++){
				 if(i<16){
					 if(i == channelId-1)  ChannelCmd[i] = 1;
					 else ChannelCmd[i] = request.dvrip_p[i];
					 ChannelStream[i] = FixedMessage[i];
				 }else{
					 if(i == channelId-1)  ChannelCmd[i] = 1;
					 else ChannelCmd[i] = 2;
					 ChannelStream[i] = 1;
				 }
			 }
			 // value[0..31] receives the command bytes and value[32..63] the stream bytes, so
			 // value must hold at least 64 bytes.
			 for(int i=0;i<32;i++){
				 TLVMessage.value[i] = ChannelCmd[i];
				 TLVMessage.value[i+32] = ChannelStream[i];
			 }
		}
		// dvrip_extlen counts the bytes written after the header: 16 for the fixed block, plus the
		// TLV size when it is present.
		if(channelCount<=16){
			request.dvrip_extlen = 16;
		}else{
			request.dvrip_extlen = 16+TLV_WQ.GetStructSize();
		}
		
		try {
			dos.write(request.serialize());
			// The write order must match dvrip_extlen: header, then the fixed 16 bytes, then the
			// TLV only when channelCount exceeds 16.
			dos.write(FixedMessage);
			if(channelCount>16){
				dos.write(TLVMessage.serialize());
			}
			dos.close();
			bas.close();
		} catch (Exception e) {

			return null;
		}
		return bas.toByteArray();
		
	}
	/**
	 * Builds a video stop command. The channel index goes in dvrip_p[0], the stream type in
	 * dvrip_p[16], and dvrip_r1 is set to 1.
	 */
	public static byte[] createStopVideoPack(byte channelIndex,byte StreamType) {
		Log.e("TAG","createStopVideoPack");
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		DVRIP request = new DVRIP ();
		request.dvrip_cmd = (byte) EnDVRCommand.REQ_VIDEO_STOP;
		request.dvrip_r0 = 0;
		request.dvrip_r1 = 1;
		request.dvrip_extlen = 0;
		request.dvrip_p[0] = channelIndex;
		request.dvrip_p[16] = StreamType;
		try {
			dos.write(request.serialize());
			dos.close();
			bas.close();
		} catch (Exception e) {

			return null;
		}
		return bas.toByteArray();
		
	}
	/**
	 * Builds the DVRIP PTZ command. The enum maps to codes from PFrameInfo.PTZCommd_WQ, except the
	 * aperture commands, which use literal values. The extra1 to extra3 arrays are not written
	 * into the packet.
	 */
	public static byte[] createPtzPack_WQ(byte serialnum,byte ChannelId, EyeRemoteCommand remoteCmd,
			  byte PTZCommd, byte Speed, byte Prepos, byte[] extra1, byte[] extra2, byte[] extra3) {
		Log.e("TAG", "createPTZPack");
		if (EyeRemoteCommand.Unknown == remoteCmd) {
			return null;
		}

		byte iCommand = 0;
		switch (remoteCmd) {
		// Stop also forces Speed to 0, whatever speed the caller passed.
		case Stop:
			iCommand = 0;
			Speed = 0;
			break;
		case DirectLeft:
			iCommand = PFrameInfo.PTZCommd_WQ.WQ_PTZ_MV_LEFT;
			break;
		case DirectRight:
			iCommand = PFrameInfo.PTZCommd_WQ.WQ_PTZ_MV_RIGHT;
			break;
		case DirectUp:
			iCommand = PFrameInfo.PTZCommd_WQ.WQ_PTZ_MV_UP;
			break;
		case DirectDown:
			iCommand = PFrameInfo.PTZCommd_WQ.WQ_PTZ_MV_DOWN;
			break;
		// Aperture codes are literals here rather than PFrameInfo.PTZCommd_WQ constants.
		case ApertureInc:
			iCommand = 10;
			break;
		case ApertureDec:
			iCommand = 9;
			break;
		case FocusInc:
			iCommand = PFrameInfo.PTZCommd_WQ.WQ_PTZ_MV_FOCUS_INC;
			break;
		case FocusDec:
			iCommand = PFrameInfo.PTZCommd_WQ.WQ_PTZ_MV_FOCUS_DEC;
			break;
		case ZoomIn:
			iCommand = PFrameInfo.PTZCommd_WQ.WQ_PTZ_MV_ZOOM_INC;
			break;
		case ZoomOut:
			iCommand = PFrameInfo.PTZCommd_WQ.WQ_PTZ_MV_ZOOM_DEC;
			break;
		// An unlisted enum constant sends code 0 but keeps the caller's Speed, unlike Stop.
		default:
			break;
		}

		Log.e("PTZ CODE", iCommand+"");
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bas);
		DVRIP request = new DVRIP ();
		request.dvrip_cmd = EnDVRCommand.REQ_CTRL_PANTZ;
		request.dvrip_r0 = 0;
		request.dvrip_r1 = 0;
		request.dvrip_extlen = 0;
		// Parameter layout: serial number, channel, mapped command, raw PTZCommd, speed, then the
		// preset in byte 8. Bytes 5 to 7 are left unset.
		request.dvrip_p[0]= serialnum;
		request.dvrip_p[1] = ChannelId;
		request.dvrip_p[2] = iCommand;
		request.dvrip_p[3] = PTZCommd;
		request.dvrip_p[4] = Speed;
		request.dvrip_p[8]= Prepos;
		
		
		
		try {
			dos.write(request.serialize());
			dos.close();
			bas.close();
		} catch (Exception e) {

			return null;
		}
		return bas.toByteArray();
	}
	
}
