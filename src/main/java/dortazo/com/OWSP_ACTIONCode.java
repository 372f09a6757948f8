package dortazo.com;

/** 动作码及云台控制命令
*/
class OWSP_ACTIONCode {
	/**
	 * Action codes start at 128, above the PTZ codes 0 to 27, so the two sets do not overlap.
	 */
	final static int OWSP_ACTION_TV_SWITCH 		= 128;  // 视频切换
	final static int OWSP_ACTION_TV_TUNER 		= 129;  // TV调谐
	final static int OWSP_ACTION_TV_SET_QUALITY 	= 130;  // 设置质量
	
	// PTZ宏定义
	final static int OWSP_PTZ_MV_STOP 			= 0; 	// 停止
	/**
	 * Codes 1 to 4 and 19 are not defined in this class.
	 */
	final static int OWSP_PTZ_ZOOM_DEC 			= 5;   // 焦距短
	final static int OWSP_PTZ_ZOOM_INC 			= 6;   // 焦距长
	final static int OWSP_PTZ_FOCUS_INC 			= 7;   // 聚焦
	final static int OWSP_PTZ_FOCUS_DEC 			= 8;   // 散焦
	final static int OWSP_PTZ_MV_UP 				= 9; 	// 上
	final static int OWSP_PTZ_MV_DOWN 			= 10;  	// 下
	final static int OWSP_PTZ_MV_LEFT 			= 11; 	// 左
	final static int OWSP_PTZ_MV_RIGHT 			= 12;  	// 右
	final static int OWSP_PTZ_IRIS_INC 			= 13;  	// 光圈大
	final static int OWSP_PTZ_IRIS_DEC 			= 14;   // 光圈小
	final static int OWSP_PTZ_AUTO_CRUISE 		= 15;  	// 自动巡航
	/**
	 * Goto, set and clear preset use 16 to 18. Tour edits use 25 to 27.
	 */
	final static int OWSP_PTZ_GOTO_PRESET 		= 16; 	// 转到预置位
	final static int OWSP_PTZ_SET_PRESET 			= 17; 	// 改变预置位
	final static int OWSP_PTZ_CLEAR_PRESET 		= 18;  	// 删除预置位
	final static int OWSP_PTZ_ACTION_RESET 		= 20;   // 复位
	final static int OSWP_PTZ_MV_LEFTUP 			= 21; 	// 左上
	final static int OWSP_PTZ_MV_LEFTDOWN 		= 22;   // 左下
	final static int OWSP_PTZ_MV_RIGHTUP 			= 23; 	// 右上
	final static int OWSP_PTZ_MV_RIGHTDOWN 		= 24;	// 右下
	final static int OWSP_PTZ_CLEAR_TOUR 			= 25; 	// 清除巡航路线
	final static int OWSP_PTZ_ADD_PRESET_TO_TOUR 	= 26; 	// 添加预置位到巡航路线中
	final static int OWSP_PTZ_DEL_PRESET_TO_TOUR 	= 27;	// 从巡航中删除预置位
}
