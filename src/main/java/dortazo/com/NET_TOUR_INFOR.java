package dortazo.com;

class NET_TOUR_INFOR 
{
	/**
	 * Preset numbers 128 to 255 come out negative in a Java byte; mask with 0xFF to read them.
	 */
	byte[] ucPresetNum =new byte[255]; // 编号为1～255，0表示空点
	byte  ucTourIndex;     // 巡航组号(预留)
	byte  ucDwellTime;     // 停留时间
	byte  ucPresetCnt;     // 预置点的个数
	byte  ucRes2;          // 预留
}
