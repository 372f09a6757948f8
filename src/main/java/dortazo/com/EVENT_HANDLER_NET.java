/*
 * Holds one event's linkage settings as int flags, latch values and masks, plus sixteen PTZ link
 * slots.
 */
package dortazo.com;

//***********************************************************************************
// Struct name: EVENT_HANDLER_NET
//***********************************************************************************
class EVENT_HANDLER_NET
{	
	int dwTour;
	int dwRecord;
	int dwSnapShot;
	int dwAlarmOut;
	int dwMatrix;
	/**
	 * The array has 16 slots, but each element stays null until a PTZ_LINK is stored in it.
	 */
	PTZ_LINK[] PtzLink = new PTZ_LINK[16];
	int iRecordLatch;
	int iAOLatch;
	int iEventLatch;
	int iWsName;
	int bBeep;
	int bVoice;
	int bTip;
	int bMail;
	int bMessage;
	int bMessagetoNet;
	int bMatrixEn;
	int bLog;
	int bSnapEn;
	int bRecordEn;
	int bTourEn;
	int bAlarmOutEn;
	int bPtzEn;
	int bFTP;
	int[] dwReserved = new int[7]; // 1、2 表示麦克风,3 表示开关量输入线，其他保留
}
