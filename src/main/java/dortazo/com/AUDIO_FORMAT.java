/*
 * Plain field holder of two single bytes, a two-byte reserved array and three ints, with no
 * methods.
 */
package dortazo.com;

class AUDIO_FORMAT {
	byte   ucLAudioVolumn;
    byte   ucRAudioVolumn;
    byte[] ucRes = new byte[2]; 
    int    nBitRate;
    int    nFrequency;
    int    nMaxVolume;
}
