package dortazo.com;

import java.io.IOException;

import com.video.h264.TLV_V_DeviceInfo;

/** The device info TLV as Settings names it: the fields are those of TLV_V_DeviceInfo. */
class TLV_V_DVSInfoRequest extends TLV_V_DeviceInfo {
	public static TLV_V_DVSInfoRequest deserialize(byte[] data, int iReadBefore) throws IOException {
		return read(new TLV_V_DVSInfoRequest(), data, iReadBefore);
	}
}
