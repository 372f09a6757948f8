package dortazo.com;

/**
 * Return type of EyeSourceTrans.getRGBBitmap, which no source fills (it returns null).
 */
public class RGBBitmap {
}
