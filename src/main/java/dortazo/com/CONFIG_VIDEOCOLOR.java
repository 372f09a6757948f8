/*
 * Holds two VIDEOCOLOR entries; the array starts with both slots null.
 */
package dortazo.com;

class CONFIG_VIDEOCOLOR{

	VIDEOCOLOR []dstVideoColor = new VIDEOCOLOR[2];
	
}
