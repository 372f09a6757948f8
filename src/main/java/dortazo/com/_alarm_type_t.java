/*
 * Integer codes for alarm types, grouped as static final ints.
 */
package dortazo.com;

class _alarm_type_t {
	/**
	 * The codes are not contiguous: 1, then 10 to 13, then 151, then 156 to 172; no value repeats.
	 */
	static final int ALARM_IN 				= 1;
	static final int ALARM_ENCODER			= 10;	/* 编码器报警 					*/
	static final int ALARM_EMERGENCY		= 11;	/* 紧急报警						*/
	static final int ALARM_INFRARED			= 12;	/* 红外报警						*/
	static final int ALARM_IPCONFLICT		= 13;	/* IP冲突 					*/
	
	static final int ALARM_DECODER			= 156; 	/* 解码器报警 					*/
	static final int ALARM_DECODER_AV		= 157;	/* 解码器音视频报警 			*/	
	static final int ALARM_FOLLOW					= 158;
	static final int ALARM_CROSSLINE				= 159;
	static final int ALARM_CROSSNET					= 160;
	static final int ALARM_WANDERDETECT				= 161;
	static final int ALARM_CONVERSEDETECT			= 162;
	static final int ALARM_STATICDETECT				= 163;
	static final int ALARM_LOSTDETECT				= 164;
	static final int ALARM_DAMAGEDETECT				= 165;
	static final int ALARM_SMOKEDETECT				= 166;
	static final int ALARM_INTEL_REDON				= 167;
	static final int ALARM_INTEL_REDON_2			= 168;
	static final int ALARM_INTEL_REDON_3			= 169;
	static final int ALARM_INTEL_REDON_4			= 170;
	static final int ALARM_INTEL_REDON_5			= 171;
	static final int ALARM_INTEL_REDON_6			= 172;

	
	/**
	 * ALARM_COMM is declared last but its value 151 lies below the 156 to 172 block, so
	 * declaration order says nothing about numeric order.
	 */
	static final int ALARM_COMM				= 151;
}
