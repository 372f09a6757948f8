/*
 * Six int image settings, from brightness to white balance.
 */
package com.video.h264;

class VIDEOCOLOR_PARAM {
	int nBrightness;
	int nContrast;
	int nSaturation;
	int nHue;
	int mGain;
	int mWhitebalance;
}
