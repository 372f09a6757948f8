/*
 * Plain holder of three package-private int fields, with no methods.
 */
package dortazo.com;

class ALARM_GUARD {
	int iEnable;
	int iGeneral;
	int iChannel;
}
