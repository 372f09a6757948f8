/*
 * Defines the numeric reasons a login can fail, as int constants to compare against a reported
 * error code.
 */
package dortazo.com;

//***********************************************************************************
// Enum name: EnLoginFailedErrorId
//***********************************************************************************
class EnLoginFailedErrorId
{
	static final int EnLoginFailed_PasswdNotValid = 0;
	static final int EnLoginFailed_AccountNotValid = 1;
	/**
	 * Value 2 is not assigned, so the codes run 0, 1, 3, 4, 5.
	 */
	static final int EnLoginFailed_AccountLogined = 3;
	static final int EnLoginFailed_AccountLocked = 4;
	static final int EnLoginFailed_AccountInBlackList = 5;
};
