/*
 * Defines login outcome codes as int constants, with 2 unassigned.
 */
package dortazo.com;

//***********************************************************************************
// Enum name: EnLoginResult
//***********************************************************************************
class EnLoginResult 
{
    static final int EnLoginResult_Succeeded                = 0;				/* 登录成功 */
    static final int EnLoginResult_Failed				= 1;				/* 登录失败 */
	/**
	 * Shares the value 3 with EnLoginFailed_AccountLogined.
	 */
	static final int EnLoginResult_Logined				= 3;				/* 用户已经登录 */
};
