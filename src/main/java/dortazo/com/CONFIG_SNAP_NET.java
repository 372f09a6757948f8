/*
 * Plain holder of four int settings and two short values, with no serialization.
 */
package dortazo.com;

class CONFIG_SNAP_NET{
	int Enable;
	int iChannel;
	int SnapCount;
	int SnapQuality;
	short usCounts;
	short usSnapMode;
}
