/*
 * Integer codes for a login outcome; value 2 is unused, so 3 follows 1.
 */
package com.video.h264;

/**
 * 登录成功失败
 *
 */
class EnLoginResult 
{

    static final int EnLoginResult_Succeeded                =0;
    static final int EnLoginResult_Failed            =    1 ;
    static final int EnLoginResult_Logined            =   3;
}
