/*
 * Serializes the address, server, FTP, e-mail and Ethernet records and reads them back, checking
 * that each comes out at its GetStructSize() length, that the set fields survive, and that writing
 * the read-back copy gives the same bytes. An IPADDR holds text such as "1234-567" before it is
 * written and its four raw bytes after it is read, so the ip checks compare byte arrays.
 */
package com.video.h264;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Round trips of the server and address records: each serializes to GetStructSize() bytes and reads back whole. */
public class ServerRecordsTest {

	/** "1234-567" in the two-short form: 1234 and -567, each a little-endian short. */
	private static final byte[] IP = {(byte) 0xD2, 0x04, (byte) 0xC9, (byte) 0xFD};

	/** Distinct values in every REMOTE_SERVER field, the ip as two-short text. */
	private static void fill(REMOTE_SERVER s) {
		s.ServerName[0] = 'n';
		// Text going in; after a round trip this field holds the four bytes of IP instead, which
		// check expects.
		s.ip.object = "1234-567";
		s.Port = 8021;
		s.UserName[0] = 'u';
		s.Password[0] = 'p';
		s.Anonymity = 3;
	}

	private static void check(REMOTE_SERVER s) {
		assertEquals('n', s.ServerName[0]);
		assertArrayEquals(IP, (byte[]) s.ip.object);
		assertEquals(8021, s.Port);
		assertEquals('u', s.UserName[0]);
		assertEquals('p', s.Password[0]);
		assertEquals(3, s.Anonymity);
	}

	@Test
	public void addressWritesTwoShortTextAndReadBytesAsFourBytes() throws Exception {
		IPADDR ip = new IPADDR();
		ip.object = "1234-567";
		assertArrayEquals(IP, ip.serialize());
		assertArrayEquals(IP, IPADDR.deserialize(IP, 0).serialize());
		// the first half is no short: raw text
		ip.object = "123a-567";
		assertArrayEquals("123a".getBytes(), ip.serialize());
	}

	@Test
	public void remoteServerRoundTrip() throws Exception {
		REMOTE_SERVER s = new REMOTE_SERVER();
		fill(s);
		byte[] out = s.serialize();
		assertEquals(REMOTE_SERVER.GetStructSize(), out.length);
		REMOTE_SERVER back = REMOTE_SERVER.deserialize(out, 0);
		check(back);
		// Writing the read-back copy again must give identical bytes, so a field read at the wrong
		// offset or skipped would show here.
		assertArrayEquals(out, back.serialize());
	}

	@Test
	public void serverBlockRoundTrip() throws Exception {
		IPADDR_SERVER s = new IPADDR_SERVER();
		s.Enable = 1;
		s.iKey = 2;
		// Enable and iKey are not checked one by one; the byte comparison after the round trip
		// covers them.
		fill(s.Server);
		byte[] out = s.serialize();
		assertEquals(IPADDR_SERVER.GetStructSize(), out.length);
		IPADDR_SERVER back = IPADDR_SERVER.deserialize(out, 0);
		check(back.Server);
		assertArrayEquals(out, back.serialize());
	}

	@Test
	public void ftpSettingRoundTrip() throws Exception {
		FTP_SERVER_SET f = new FTP_SERVER_SET();
		fill(f.stServer.Server);
		f.iType = 1;
		byte[] out = f.serialize();
		assertEquals(FTP_SERVER_SET.GetStructSize(), out.length);
		FTP_SERVER_SET back = FTP_SERVER_SET.deserialize(out, 0);
		check(back.stServer.Server);
		assertEquals(1, back.iType);
		assertArrayEquals(out, back.serialize());
	}

	@Test
	public void emailConfigRoundTrip() throws Exception {
		CONFIG_EMAIL e = new CONFIG_EMAIL();
		fill(e.Server.Server);
		e.bUseSSL = 1;
		// uiRes is likewise covered only by the final byte comparison.
		e.uiRes[5] = 9;
		byte[] out = e.serialize();
		assertEquals(CONFIG_EMAIL.GetStructSize(), out.length);
		CONFIG_EMAIL back = CONFIG_EMAIL.deserialize(out, 0);
		check(back.Server.Server);
		assertEquals(1, back.bUseSSL);
		assertArrayEquals(out, back.serialize());
	}

	@Test
	public void ethernetConfigRoundTrip() throws Exception {
		CONFIG_NET_ETH c = new CONFIG_NET_ETH();
		c.HostIP.object = "1234-567";
		c.Submask.object = "12-3";
		c.Gateway.object = "7777-100";
		byte[] out = c.serialize();
		assertEquals(CONFIG_NET_ETH.GetStructSize(), out.length);
		CONFIG_NET_ETH back = CONFIG_NET_ETH.deserialize(out, 0);
		assertArrayEquals(IP, (byte[]) back.HostIP.object);
		// 12 is 0C 00 and -3 is 0xFFFD, written FD FF; the gateway's 7777 is 0x1E61 and -100 is
		// 0xFF9C, each low byte first.
		assertArrayEquals(new byte[] {12, 0, (byte) 0xFD, (byte) 0xFF}, (byte[]) back.Submask.object);
		assertArrayEquals(new byte[] {0x61, 0x1E, (byte) 0x9C, (byte) 0xFF}, (byte[]) back.Gateway.object);
		assertArrayEquals(out, back.serialize());
	}
}
