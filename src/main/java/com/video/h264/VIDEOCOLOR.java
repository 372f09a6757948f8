/*
 * Pairs a time section and an enable flag with target color parameters.
 */
package com.video.h264;

class VIDEOCOLOR {
	TIMESECTION TimeSection;
	int iEnable;
	VIDEOCOLOR_PARAM dstColor;
}
