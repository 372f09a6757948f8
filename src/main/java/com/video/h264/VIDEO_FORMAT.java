/*
 * Seven int encoding settings, among them bit rate and frame rate.
 */
package com.video.h264;

class VIDEO_FORMAT {
	int iCompression;
	int iResolution;
	int iBitRateControl;
	int iQuality;
	int iGOP;
	int nBitRate;
	int nFPS;
}
