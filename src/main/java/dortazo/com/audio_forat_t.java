/*
 * Integer codes 1 to 6 for audio formats, declared out of numeric order, with AMR 3 before G711a
 * 2.
 */
package dortazo.com;

class audio_forat_t {
	static final int 	  	AUDIO_FORMAT_PCM8       = 1;
	static final int 	    AUDIO_FORMAT_AMR        = 3;
	static final int 	    AUDIO_FORMAT_G711a      = 2;
	static final int 	    AUDIO_FORMAT_G711u      = 4;
	static final int 	    AUDIO_FORMAT_G726       = 5;
	static final int 	    AUDIO_FORMAT_IMAADPCM   = 6;
}
