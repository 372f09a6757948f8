package dortazo.com;

/**
 * Plain holder with no serialize or size method. All fields start at 0.
 */
class VIDEO_FORMAT {
	int iCompression; 			
	int iResolution; 			/* 分辨率 */
	int	iBitRateControl;		/* 码率设置方式 */	 
	int	iQuality;				/* 图像质量 */
	int	nFPS;					/* 帧率 */
	int	iGOP;
	int	nBitRate;
}
