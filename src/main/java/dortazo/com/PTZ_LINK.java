/*
 * Plain holder pairing a linkage action type with an integer value.
 */
package dortazo.com;

class PTZ_LINK
{
	/**< 联动动作类型 */
	int iType;               
	int iValue;
}
