package dortazo.com;

class NET_PRESET_INFOR {
	/**
	 * The name is held as a fixed 32-byte array, not a String.
	 */
	byte[] cPresetName =new byte[32]; // 页面中右边预置点框
	byte ucChannel;    // 探测器所在通道号
	byte ucPresetId;   // 预置点号
	byte ucSpeed;      // 速度    
	byte ucDWellTime;  // 停留时间
}
