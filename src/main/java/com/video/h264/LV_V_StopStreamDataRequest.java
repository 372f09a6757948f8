package com.video.h264;

/** Stop-stream body: the 4-byte layout of TLV_V_StreamDataRequest. */
class LV_V_StopStreamDataRequest extends TLV_V_StreamDataRequest {
}
