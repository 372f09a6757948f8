package com.video.h264;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dortazo.com.EyeRemoteCommand;
import dortazo.com.OWSP_DateTime;
import dortazo.com.OwspPacketHeader;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The DVRIP ("_WQ") packets of the live view and their parsing (the packer and parser log through android.util.Log). */
@RunWith(RobolectricTestRunner.class)
public class DvripProtocolTest {

	/** A DVRIP header as DVRIP documents it: cmd, r0, r1, 88, dvrip_extlen little-endian, then 24 bytes of dvrip_p. */
	private static byte[] dvrip(int cmd, int r1, int extlen, byte[] p) {
		byte[] b = new byte[32];
		b[0] = (byte) cmd;
		b[2] = (byte) r1;
		b[3] = 88;
		for (int i = 0; i < 4; i++) {
			b[4 + i] = (byte) (extlen >> (8 * i));
		}
		System.arraycopy(p, 0, b, 8, p.length);
		return b;
	}

	private static byte[] concat(byte[]... parts) {
		int len = 0;
		for (byte[] part : parts) {
			len += part.length;
		}
		byte[] all = new byte[len];
		int pos = 0;
		for (byte[] part : parts) {
			System.arraycopy(part, 0, all, pos, part.length);
			pos += part.length;
		}
		return all;
	}

	@Test
	public void livePacketsMatchTheDvripLayout() {
		// login: name cut to 8 bytes in p[0..7], password in p[8..15]
		byte[] p = new byte[24];
		System.arraycopy("administ".getBytes(), 0, p, 0, 8);
		System.arraycopy("123456".getBytes(), 0, p, 8, 6);
		assertArrayEquals(dvrip(0x0A, 0, 0, p), EyeProtocolPacker.createUserPassPacket_WQ("administrator", "123456"));

		assertArrayEquals(dvrip(0xA1, 1, 0, new byte[24]), EyeProtocolPacker.createKepplive_WQ());

		// sub-connection: connection id from the login reply, 1, channel
		assertArrayEquals(dvrip(0xF1, 0, 0, new byte[] {9, 8, 7, 6, 1, 3}),
				EyeProtocolPacker.createSubConnPack(new byte[] {9, 8, 7, 6, 0, 0, 0, 0}, (byte) 3));

		// video start on channel 2 of 4: slot 1 gets 1, the other 15 get 2, stream type at p[18];
		// dvrip_extlen 16 announces the 16 bytes of 1 that follow
		p = new byte[24];
		for (int i = 0; i < 16; i++) {
			p[i] = (byte) (i == 1 ? 1 : 2);
		}
		p[18] = 1;
		byte[] fixed = new byte[16];
		Arrays.fill(fixed, (byte) 1);
		assertArrayEquals(concat(dvrip(0x11, 0, 16, p), fixed),
				EyeProtocolPacker.createVideoStartPack((byte) 1, (byte) 4, (byte) 2));

		// PTZ: serial, channel, command, PTZ command, speed, preset at p[8]; Stop sends speed 0
		byte[] none = "0".getBytes();
		assertArrayEquals(dvrip(0x12, 0, 0, new byte[] {5, 2, 2, 0, 4, 0, 0, 0, 0}),
				EyeProtocolPacker.createPtzPack_WQ((byte) 5, (byte) 2, EyeRemoteCommand.DirectLeft, (byte) 0, (byte) 4, (byte) 0, none, none, none));
		assertArrayEquals(dvrip(0x12, 0, 0, new byte[] {5, 2, 0, 0, 0, 0, 0, 0, 0}),
				EyeProtocolPacker.createPtzPack_WQ((byte) 5, (byte) 2, EyeRemoteCommand.Stop, (byte) 0, (byte) 4, (byte) 0, none, none, none));
	}

	/** Records the callbacks the DVRIP paths use; all others do nothing. */
	private static EyeProtocolParser.EyeProtocolParserCallBack recorder(final List<String> names, final List<byte[]> data) {
		return (EyeProtocolParser.EyeProtocolParserCallBack) Proxy.newProxyInstance(
				EyeProtocolParser.EyeProtocolParserCallBack.class.getClassLoader(),
				new Class<?>[] { EyeProtocolParser.EyeProtocolParserCallBack.class },
				(proxy, method, args) -> {
					names.add(method.getName());
					data.add(args != null && args[0] instanceof byte[] ? (byte[]) args[0] : null);
					return null;
				});
	}

	@Test
	public void subConnectionJoinsAnIFrameSplitOverTwoPackets() {
		// I frame: 16-byte header (bytes 00 00 01 FD, encodeType, framerate, height/8, width/8,
		// time, dataSize little-endian) and 100 data bytes
		byte[] frame = new byte[116];
		frame[2] = 1;
		frame[3] = (byte) 0xFD;
		frame[5] = 25;
		frame[12] = 100;
		for (int i = 16; i < frame.length; i++) {
			frame[i] = (byte) i;
		}
		byte[] first = new byte[60];
		byte[] second = new byte[56];
		System.arraycopy(frame, 0, first, 0, 60);
		System.arraycopy(frame, 60, second, 0, 56);
		byte[] stream = concat(dvrip(0xBC, 0, 60, new byte[0]), first, dvrip(0xBC, 0, 56, new byte[0]), second);

		List<String> names = new ArrayList<>();
		List<byte[]> data = new ArrayList<>();
		EyeProtocolParser parser = new EyeProtocolParser(recorder(names, data));

		// first packet and half of the second arrived: the first is taken, the second waits
		EyeParseParam param = new EyeParseParam(stream, 0, 92 + 50);
		assertEquals(EyeProtocolParser.ParserState.ParserStateSuc, parser.parseSub_WQ(param));
		assertEquals(92, param.getNewPosRead());
		param = new EyeParseParam(stream, 92, 92 + 50);
		assertEquals(EyeProtocolParser.ParserState.ParserStateNone, parser.parseSub_WQ(param));
		assertEquals(92, param.getNewPosRead());
		assertEquals(0, names.size());

		// the rest arrived: the whole frame comes out once
		param = new EyeParseParam(stream, 92, stream.length);
		assertEquals(EyeProtocolParser.ParserState.ParserStateSuc, parser.parseSub_WQ(param));
		assertEquals(stream.length, param.getNewPosRead());
		assertEquals(List.of("OnVideoIFrameData_WQ"), names);
		assertArrayEquals(frame, data.get(0));
	}

	@Test
	public void mainConnectionReadsEachReplyInTurn() {
		// login reply with 4 extra bytes, then a keepalive reply, in one read
		byte[] login = dvrip(0xB0, 0, 4, new byte[] {0, 0, 4});
		byte[] keepalive = dvrip(0xB1, 0, 0, new byte[] {1});
		byte[] stream = concat(login, new byte[4], keepalive);

		List<String> names = new ArrayList<>();
		List<byte[]> data = new ArrayList<>();
		EyeParseParam param = new EyeParseParam(stream, 0, stream.length);
		assertEquals(EyeProtocolParser.ParserState.ParserStateSuc, new EyeProtocolParser(recorder(names, data)).parse_WQ(param));
		assertEquals(stream.length, param.getNewPosRead());
		assertEquals(List.of("OnLoginResponse_WQ", "OnKeepLiveResponse"), names);
		assertEquals(4, data.get(0)[2]);	// channel count
		assertEquals(1, data.get(1)[0]);
	}

	@Test
	public void owspHeaderSendsItsLengthHighByteFirstAndItsSequenceLowByteFirst() throws Exception {
		OwspPacketHeader header = new OwspPacketHeader();
		header.packet_length = 0x0102;
		header.packet_seq = 5;
		byte[] bytes = header.serialize();
		assertArrayEquals(new byte[] {0, 0, 1, 2, 5, 0, 0, 0}, bytes);
		OwspPacketHeader back = OwspPacketHeader.deserialize(bytes, 0);
		assertEquals(0x0102, back.packet_length);
		assertEquals(5, back.packet_seq);
	}

	/** The OWSP packet_length: the bytes after its own 4, read high byte first. */
	private static int length(byte[] p) {
		return (p[0] & 0xff) << 24 | (p[1] & 0xff) << 16 | (p[2] & 0xff) << 8 | (p[3] & 0xff);
	}

	private static boolean contains(byte[] all, byte[] part) {
		for (int i = 0; i + part.length <= all.length; i++) {
			if (Arrays.equals(Arrays.copyOfRange(all, i, i + part.length), part)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void owspLoginsCarryTheWholeEncodedNameAndPassword() {
		// 4 and 6 characters, 5 and 7 bytes, each followed by its terminating 0
		byte[] user = concat("Jörg".getBytes(), new byte[1]);
		byte[] pass = concat("pässwd".getBytes(), new byte[1]);
		byte[][] logins = {concat(EyeProtocolPacker.createUserPassPacketNewSendOld("Jörg", "pässwd", (byte) 0, 0, 0, 1)),
				concat(EyeProtocolPacker.createUserPassPacketNewSend("Jörg", "pässwd", new byte[] {1}, 0, 0, 1)),
				EyeProtocolPacker.createUserPassPacketOld("Jörg", "pässwd", (byte) 0, 1),
				EyeProtocolPacker.createUserPassPacket("Jörg", "pässwd", new byte[] {1}, 0, 0, 1)};
		for (byte[] login : logins) {
			assertTrue(contains(login, user) && contains(login, pass));
		}
	}

	@Test
	public void owspPacketLengthsCountEveryByte() throws Exception {
		// deviceId 0xA9C3 goes out as C3 A9, one character when read as UTF-8
		OWSP_DateTime date = new OWSP_DateTime();
		byte[][] packets = {EyeProtocolPacker.createConfigReqPack((byte) 0, 0x19B, 1),
				EyeProtocolPacker.createConfigReqPack((byte) 0, 0x1A5, 1),
				EyeProtocolPacker.createSearchRecordReqPack(0xA9C3, 1, 1, 0, 1, date, date, 1),
				EyeProtocolPacker.TalkRequestReqPack(0xA9C3, (byte) 1, new byte[3], 8000, 0, (short) 0, (short) 1, (short) 2,
						(short) 16, (short) 0, (short) 0, 1)};
		for (byte[] p : packets) {
			assertEquals(p.length - 4, length(p));
		}
		// createConfigReqPack2's packet_length counts the whole packet, its own 4 bytes too
		for (int type : new int[] {0x19B, 0x1A5}) {
			byte[] p = EyeProtocolPacker.createConfigReqPack2((byte) 0, type, 1);
			assertEquals(p.length, length(p));
		}
	}
}
