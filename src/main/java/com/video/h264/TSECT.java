/*
 * Holds a start time and an end time as single bytes, plus a state byte and a reserve byte, in an
 * 8-byte record. serialize and deserialize both use the order start hour, start minute, start
 * second, end hour, end minute, end second, state, reserve, which differs from the order in which
 * the fields are declared. deserialize first skips iReadBefore bytes.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class TSECT {
	byte StartHour;
	byte StartMin;
	byte StartSec;
	byte Reserve;

	byte EndHour;
	byte EndMin;
	byte EndSec;
	byte State;

	public static int GetStructSize() {
		// Eight one-byte fields give 8 bytes.
		return 1 * 8;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);

		dos.write(this.StartHour);
		dos.write(this.StartMin);
		dos.write(this.StartSec);
		// Reserve is declared fourth but written last, after State; deserialize reads it at the
		// same last position, so the two methods must be changed together.
		dos.write(this.EndHour);
		dos.write(this.EndMin);
		dos.write(this.EndSec);
		dos.write(this.State);
		dos.write(this.Reserve);

		baos.close();
		dos.close();

		return baos.toByteArray();
	}

	public static TSECT deserialize(byte[] data, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		TSECT daHead = new TSECT();

		// Advances the stream past iReadBefore bytes; copying them onto themselves leaves data
		// unchanged.
		dis.read(data, 0, iReadBefore);
		daHead.StartHour = dis.readByte();
		daHead.StartMin = dis.readByte();
		daHead.StartSec = dis.readByte();
		daHead.EndHour = dis.readByte();
		daHead.EndMin = dis.readByte();
		daHead.EndSec = dis.readByte();
		daHead.State = dis.readByte();
		daHead.Reserve = dis.readByte();

		bais.close();
		dis.close();
		return daHead;
	}

}
