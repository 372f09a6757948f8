/*
 * Plain pairing of a channel number with its event-handler settings.
 */
package com.video.h264;

class NET_EVENT_HANDLER {
	int iChannel;                                           
    EVENT_HANDLER_NET stEventHandler;
}
