package com.video.h264;

class AUDIO_FORMAT
{
/**
 * The two volume bytes plus ucRes fill 4 bytes ahead of the ints.
 */
byte				ucLAudioVolumn;			// 左音量
byte				ucRAudioVolumn;			// 右音量
byte				ucRes[]=new byte[2];						// 保留
int				nBitRate;					// 比特率
int				nFrequency;					// 频率
int				nMaxVolume;				// 最大音量
}
