/*
 * Holds one channel's weekly schedule as a 7-by-6 grid of NETSECTION slots, each null until
 * assigned.
 */
package dortazo.com;

/**
 * 定义了一个工作表
 * **/
class NET_WORKSHEET {
	int         iChannel;           // 通道号
	NETSECTION[][] tsSchedule = new NETSECTION[7][6]; //7:一周七天[0:周日][1:周1][2:周2][3:周3]...[6:周6],
	//6:从0点开始一天按4个小时一段分6段[0:0～4点][1:4点～8点][2:8点～12点][3:12点～16点][4:16点～20点][5:20点～24点]
	int	iName;              // 工作表的名字
}
