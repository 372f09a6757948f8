/*
 * Each test fills a record, writes it with serialize, reads it back from offset 0 with the static
 * deserialize and checks chosen fields. Where assertArrayEquals follows, the bytes written again
 * from the read-back record must match the first ones. This shows that every field is read from
 * the same offsets it was written to.
 */
package dortazo.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.video.h264.SYSTEM_TIME;

import org.junit.Test;

/** The little-endian C-struct records of the DST, file-info, channel and register messages. */
public class TimeRecordsTest {

	/** A DST point on the week-day union with its own week day and hour. */
	private static DST_POINT point(int weekDay, int hour) {
		DST_POINT p = new DST_POINT();
		DST_POINT_Union_iWeekDay u = new DST_POINT_Union_iWeekDay();
		u.iWeekDay = weekDay;
		// The point is built with the union wrapper, yet after deserialize its object equals the
		// bare week day, so serialize has to accept both forms.
		p.object = u;
		p.time = new DSTTIMES();
		p.time.Hour = hour;
		p.time.Minute = 30;
		return p;
	}

	@Test
	public void dstPointKeepsItsOwnUnionAndTimeThroughARoundTrip() throws Exception {
		DST_POINT a = point(3, 2);
		DST_POINT b = point(5, 3);
		byte[] bytes = a.serialize();
		DST_POINT back = DST_POINT.deserialize(bytes, 0);
		assertEquals(3, back.object);
		assertEquals(2, back.time.Hour);
		assertEquals(30, back.time.Minute);
		// the deserialized point holds an Integer and must give the same 24 bytes
		assertArrayEquals(bytes, back.serialize());
		assertEquals(5, DST_POINT.deserialize(b.serialize(), 0).object);
	}

	@Test
	public void dstConfigKeepsBothPointsThroughARoundTrip() throws Exception {
		NET_DST_CFG cfg = new NET_DST_CFG();
		cfg.iDST[0] = point(3, 2);
		cfg.iDST[1] = point(5, 3);
		cfg.ucEnable = 1;
		byte[] bytes = cfg.serialize();
		// Both array slots are read back, and the second slot's hour is checked. This shows that
		// the first point's 24 bytes do not shift the offsets of the second point or of ucEnable.
		NET_DST_CFG back = NET_DST_CFG.deserialize(bytes, 0);
		assertEquals(3, back.iDST[0].object);
		assertEquals(5, back.iDST[1].object);
		assertEquals(3, back.iDST[1].time.Hour);
		assertEquals(1, back.ucEnable);
		assertArrayEquals(bytes, back.serialize());
	}

	@Test
	public void fileInfoKeepsItsTimesThroughARoundTrip() throws Exception {
		NET_FILEINFO info = new NET_FILEINFO();
		info.stStartTime = new SYSTEM_TIME();
		info.stEndTime = new SYSTEM_TIME();
		info.stStartTime.year = 2012;
		info.stEndTime.isdst = 1;
		byte[] bytes = info.serialize();
		NET_FILEINFO back = NET_FILEINFO.deserialize(bytes, 0);
		// No byte comparison is made here, so only these two fields are shown to survive.
		assertEquals(2012, back.stStartTime.year);
		assertEquals(1, back.stEndTime.isdst);
	}

	@Test
	public void channelAndRegisterAbilityAreWrittenAsTheyAreRead() throws Exception {
		DEV_CHANNEL channel = new DEV_CHANNEL();
		channel.usTotal = 2;
		channel.usIndex = 1;
		byte[] bytes = channel.serialize();
		// The written length is checked against GetStructSize so that no byte is missing or added
		// at the end.
		assertEquals(DEV_CHANNEL.GetStructSize(), bytes.length);
		assertEquals(1, DEV_CHANNEL.deserialize(bytes, 0).usIndex);

		// shorts, 15 reserved bytes, then the DNS flag
		AUTO_REGISTER_ABILITY ability = new AUTO_REGISTER_ABILITY();
		// One value is set at the start of the reserved block and one in the flag after it.
		// Reading both back shows that the two do not overlap.
		ability.ucRes[0] = 7;
		ability.ucSupportDNSIP = 1;
		AUTO_REGISTER_ABILITY back = AUTO_REGISTER_ABILITY.deserialize(ability.serialize(), 0);
		assertEquals(7, back.ucRes[0]);
		assertEquals(1, back.ucSupportDNSIP);
	}
}
