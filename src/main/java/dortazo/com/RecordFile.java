package dortazo.com;

/** A recorded file on the recorder to play back (GlobalUtil.recorFile). */
public class RecordFile {
	public int deviceId;
	public String fileName;
	public OWSP_DateTime startTime;
	public byte channel;
}
