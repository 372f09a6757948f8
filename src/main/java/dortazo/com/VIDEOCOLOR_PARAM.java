package dortazo.com;

/**
 * Plain holder: every field starts at 0, and no range is enforced here.
 */
class VIDEOCOLOR_PARAM {
	int nBrightness; /* 亮度 */
	int nContrast; /* 对比度 */
	int nSaturation; /* 饱和度 */
	int nHue; /* 色度 */
	int mGain; /* 增益 */
	int mWhitebalance; /* 白平衡 */
}
