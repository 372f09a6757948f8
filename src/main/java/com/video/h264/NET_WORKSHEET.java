/*
 * Pairs channel and name ints with a 7-by-6 NETSECTION grid whose cells start null.
 */
package com.video.h264;

class NET_WORKSHEET
{
	int     iChannel;
	int     iName;
	NETSECTION tsSchedule[][];
	
	
	NET_WORKSHEET() {
		tsSchedule = new NETSECTION[7][6];
	}
	
	
}
