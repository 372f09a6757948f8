package com.video.h264;

/**
 * iType holds an ENUM_PTZ_LINK_T value as a plain int, so nothing limits its range.
 */
class PTZ_LINK
{
	/*ENUM_PTZ_LINK_T*/  int   iType;	/// PTZ联动(或 预置点\巡航\轨迹)
	int iValue;			///PTZ联动参数：预置点--预置点序号,巡航--巡航线路号,轨迹--轨迹线路号,0表示关闭
}
