package dortazo.com;

/**
 * The struct classes of this package use MyUtil unqualified: the same helpers as com.video.h264.
 */
class MyUtil extends com.video.h264.MyUtil {
}
