package dortazo.com;

/**
 * TimeSection and dstColor stay null until assigned. This holder has no serialize or size method.
 */
class VIDEOCOLOR {
	int iEnable; /* Enable Video Color Param Setting */
	TIMESECTION TimeSection;
	VIDEOCOLOR_PARAM dstColor;
}
