/*
 * Integer codes giving why a login was refused, from invalid password at 0 to blacklisted account
 * at 5; no code uses 2.
 */
package com.video.h264;

/**
 * 登录失败错误Id
 *
 */
class EnLoginFailedErrorId 
{

    static final int EnLoginFailed_PasswdNotValid        = 0;   ///< 密码无效
    static final int EnLoginFailed_AccountNotValid     = 1;   ///< 帐号无效
    static final int EnLoginFailed_AccountLogined       = 3;   ///<重复登入帐号不允许
    static final int EnLoginFailed_AccountLocked      =  4;   ///< 帐号被锁定
   static  final int EnLoginFailed_AccountInBlackList   =  5;   ///< 帐号在黑名单中

}
