/*
 * Integer codes for alarm kinds: a small group from 1 to 13 and a block of event codes from 151
 * upward. The six ALARM_INTEL_REDON codes run consecutively, so ALARM_INTEL_REDON_2 through
 * ALARM_INTEL_REDON_6 equal 168 to 172. A new code placed after 167 must avoid that range.
 */
package com.video.h264;

class _alarm_type_t {
	  static final int ALARM_IN = 1;       
	  static final int ALARM_ENCODER = 10;
	  static final int ALARM_EMERGENCY = 11;												//紧急
	  static final int ALARM_INFRARED = 12;													//红外
	  static final int ALARM_IPCONFLICT = 13;												//ip冲突	
	
	  //智能事件
	  static final int ALARM_COMM = 151;
	  static final int ALARM_DECODER = 156;
	  static final int ALARM_DECODER_AV = 157;
	  static final int ALARM_FOLLOW = 158;
	  static final int ALARM_CROSSLINE = 159;
	  static final int ALARM_CROSSNET = 160;
	  static final int ALARM_WANDERDETECT = 161;
	  static final int ALARM_CONVERSEDETECT = 162;
	  static final int ALARM_STATICDETECT = 163;
	  static final int ALARM_LOSTDETECT = 164;
	  static final int ALARM_DAMAGEDETECT = 165;
	  static final int ALARM_SMOKEDETECT = 166;
	  static final int ALARM_INTEL_REDON = 167;
	  /**
	   * Derived from ALARM_INTEL_REDON, so changing 167 moves all five following codes with it.
	   */
	  static final int ALARM_INTEL_REDON_2 = ALARM_INTEL_REDON + 1;
	  static final int ALARM_INTEL_REDON_3 = ALARM_INTEL_REDON + 2;
	  static final int ALARM_INTEL_REDON_4 = ALARM_INTEL_REDON + 3;
	  static final int ALARM_INTEL_REDON_5 = ALARM_INTEL_REDON + 4;
	  static final int ALARM_INTEL_REDON_6 = ALARM_INTEL_REDON + 5;
	
}
