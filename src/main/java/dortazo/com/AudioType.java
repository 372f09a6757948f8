/*
 * Groups audio format codes as package-private int constants, so callers can refer to them by
 * name.
 */
package dortazo.com;

class AudioType {
	 final static int WAVE_FORMAT_AMR_CBR = 0x7A21;
	 final static int WAVE_FORMAT_AMR_VBR = 0x7A22;

	 final static int WAVE_FORMAT_VOICEAGE_AMR_WB = 0xA104;
	 final static int WAVE_FORMAT_G726 = 0x7A20;
	 final static int WAVE_FORMAT_G711 = 0x7A19;
}
