/*
 * Stand-in for the outside voice codec library "prox.voiceshare" (not available here): a small
 * working G.726 32 kbit/s ADPCM encoder (the CCITT G.721/G.726 reference algorithm) with the
 * members the app calls.
 */
package prox.voiceshare;

/**
 * Encodes 16-bit little-endian PCM into 4-bit ADPCM codes, keeping adaptive state from one
 * VoiceEncode call to the next until Cleanup resets it; the constructor also runs Cleanup. For
 * each sample, encode drops it to 14 bits and predicts it from two sources: a six-tap zero
 * predictor over past quantized differences (dq) and a two-tap pole predictor over past
 * reconstructed samples (sr). It then quantizes the prediction error against the step size from
 * stepSize and reconstructs it. Last, update adapts the scale factors, the predictor coefficients,
 * the tone detector and the speed control in place. Samples must arrive in stream order, and
 * feeding two streams through one instance mixes their state.
 */
public class voiceshare {

	private static final int[] power2 = {1, 2, 4, 8, 0x10, 0x20, 0x40, 0x80, 0x100, 0x200, 0x400,
			0x800, 0x1000, 0x2000, 0x4000};
	private static final int[] qtab = {-124, 80, 178, 246, 300, 349, 400};
	private static final int[] dqlntab = {-2048, 4, 135, 213, 273, 323, 373, 425, 425, 373, 323,
			273, 213, 135, 4, -2048};
	private static final int[] witab = {-12, 18, 41, 64, 112, 198, 355, 1122, 1122, 355, 198, 112,
			64, 41, 18, -12};
	private static final int[] fitab = {0, 0, 0, 0x200, 0x200, 0x200, 0x600, 0xE00, 0xE00, 0x600,
			0x200, 0x200, 0x200, 0, 0, 0};

	// encoder state, kept from call to call (values as the reference's 16-bit fields hold them)
	private int yl, yu, dms, dml, ap, td;
	private final int[] a = new int[2];
	private final int[] b = new int[6];
	private final int[] pk = new int[2];
	private final int[] dq = new int[6];
	private final int[] sr = new int[2];

	public voiceshare() {
		Cleanup();
	}

	/**
	 * Encodes 16-bit little-endian PCM into 4-bit codes, two a byte, as many samples as pcm holds
	 * and out has room for. mode 0 puts the first sample of a byte in its low nibble (RFC 3551
	 * packing), any other mode in its high nibble.
	 */
	public void VoiceEncode(byte[] pcm, byte[] out, int mode) {
		int count = Math.min(pcm.length / 2, out.length * 2);
		for (int n = 0; n < count; n++) {
			int sample = (short) ((pcm[2 * n] & 0xff) | (pcm[2 * n + 1] << 8));
			int code = encode(sample);
			boolean low = ((n & 1) == 0) == (mode == 0);
			if ((n & 1) == 0) {
				out[n >> 1] = 0;
			}
			out[n >> 1] |= (byte) (low ? code : code << 4);
		}
	}

	/**
	 * Back to the initial state.
	 */
	public void Cleanup() {
		yl = 34816;
		yu = 544;
		dms = 0;
		dml = 0;
		ap = 0;
		td = 0;
		for (int i = 0; i < 2; i++) {
			a[i] = 0;
			pk[i] = 0;
			sr[i] = 32;
		}
		for (int i = 0; i < 6; i++) {
			b[i] = 0;
			dq[i] = 32;
		}
	}

	private int encode(int sl) {
		sl >>= 2;	// 14-bit range
		int sezi = (short) predictorZero();
		int sez = sezi >> 1;
		int se = (short) ((sezi + predictorPole()) >> 1);
		int d = (short) (sl - se);
		int y = stepSize();
		int i = quantize(d, y);
		int dqv = reconstruct((i & 8) != 0, dqlntab[i], y);
		int srv = (short) ((dqv < 0) ? se - (dqv & 0x3FFF) : se + dqv);
		int dqsez = (short) (srv + sez - se);
		update(y, witab[i] << 5, fitab[i], dqv, srv, dqsez);
		return i;
	}

	private static int quan(int val, int[] table, int size) {
		int i;
		for (i = 0; i < size; i++) {
			if (val < table[i]) {
				break;
			}
		}
		return i;
	}

	private static int fmult(int an, int srn) {
		int anmag = (an > 0) ? an : ((-an) & 0x1FFF);
		int anexp = quan(anmag, power2, 15) - 6;
		int anmant = (anmag == 0) ? 32 : (anexp >= 0) ? anmag >> anexp : anmag << -anexp;
		int wanexp = anexp + ((srn >> 6) & 0xF) - 13;
		int wanmant = (anmant * (srn & 077) + 0x30) >> 4;
		int retval = (wanexp >= 0) ? ((wanmant << wanexp) & 0x7FFF) : (wanmant >> -wanexp);
		return ((an ^ srn) < 0) ? -retval : retval;
	}

	private int predictorZero() {
		int sezi = fmult(b[0] >> 2, dq[0]);
		for (int i = 1; i < 6; i++) {
			sezi += fmult(b[i] >> 2, dq[i]);
		}
		return sezi;
	}

	private int predictorPole() {
		return fmult(a[1] >> 2, sr[1]) + fmult(a[0] >> 2, sr[0]);
	}

	private int stepSize() {
		if (ap >= 256) {
			return yu;
		}
		int y = yl >> 6;
		int dif = yu - y;
		int al = ap >> 2;
		if (dif > 0) {
			y += (dif * al) >> 6;
		} else if (dif < 0) {
			y += (dif * al + 0x3F) >> 6;
		}
		return y;
	}

	private static int quantize(int d, int y) {
		int dqm = Math.abs(d);
		int exp = quan(dqm >> 1, power2, 15);
		int mant = ((dqm << 7) >> exp) & 0x7F;
		int dl = (exp << 7) + mant;
		int dln = (short) (dl - (y >> 2));
		int i = quan(dln, qtab, 7);
		if (d < 0) {
			return 15 - i;
		} else if (i == 0) {
			return 15;
		}
		return i;
	}

	private static int reconstruct(boolean sign, int dqln, int y) {
		int dql = (short) (dqln + (y >> 2));
		if (dql < 0) {
			return sign ? -0x8000 : 0;
		}
		int dex = (dql >> 7) & 15;
		int dqt = 128 + (dql & 127);
		int dqv = (dqt << 7) >> (14 - dex);
		return sign ? (dqv - 0x8000) : dqv;
	}

	private void update(int y, int wi, int fi, int dqv, int srv, int dqsez) {
		int pk0 = (dqsez < 0) ? 1 : 0;
		int mag = dqv & 0x7FFF;

		// tone / transition detector
		int ylint = yl >> 15;
		int ylfrac = (yl >> 10) & 0x1F;
		int thr1 = (32 + ylfrac) << ylint;
		int thr2 = (ylint > 9) ? 31 << 10 : thr1;
		int dqthr = (thr2 + (thr2 >> 1)) >> 1;
		int tr = (td != 0 && mag > dqthr) ? 1 : 0;

		// quantizer scale factor adaptation
		yu = y + ((wi - y) >> 5);
		if (yu < 544) {
			yu = 544;
		} else if (yu > 5120) {
			yu = 5120;
		}
		yl += yu + ((-yl) >> 6);

		// adaptive predictor coefficients
		int a2p = 0;
		if (tr == 1) {
			a[0] = 0;
			a[1] = 0;
			for (int cnt = 0; cnt < 6; cnt++) {
				b[cnt] = 0;
			}
		} else {
			int pks1 = pk0 ^ pk[0];
			a2p = a[1] - (a[1] >> 7);
			if (dqsez != 0) {
				int fa1 = (pks1 != 0) ? a[0] : -a[0];
				if (fa1 < -8191) {
					a2p -= 0x100;
				} else if (fa1 > 8191) {
					a2p += 0xFF;
				} else {
					a2p += fa1 >> 5;
				}
				if ((pk0 ^ pk[1]) != 0) {
					if (a2p <= -12160) {
						a2p = -12288;
					} else if (a2p >= 12416) {
						a2p = 12288;
					} else {
						a2p -= 0x80;
					}
				} else if (a2p <= -12416) {
					a2p = -12288;
				} else if (a2p >= 12160) {
					a2p = 12288;
				} else {
					a2p += 0x80;
				}
			}
			a2p = (short) a2p;
			a[1] = a2p;

			a[0] -= a[0] >> 8;
			if (dqsez != 0) {
				a[0] += (pks1 == 0) ? 192 : -192;
			}
			int a1ul = 15360 - a2p;
			if (a[0] < -a1ul) {
				a[0] = -a1ul;
			} else if (a[0] > a1ul) {
				a[0] = a1ul;
			}
			a[0] = (short) a[0];

			for (int cnt = 0; cnt < 6; cnt++) {
				b[cnt] -= b[cnt] >> 8;
				if ((dqv & 0x7FFF) != 0) {
					b[cnt] += ((dqv ^ dq[cnt]) >= 0) ? 128 : -128;
				}
				b[cnt] = (short) b[cnt];
			}
		}

		for (int cnt = 5; cnt > 0; cnt--) {
			dq[cnt] = dq[cnt - 1];
		}
		if (mag == 0) {
			dq[0] = (dqv >= 0) ? 0x20 : (short) 0xFC20;
		} else {
			int exp = quan(mag, power2, 15);
			dq[0] = (short) ((dqv >= 0) ? (exp << 6) + ((mag << 6) >> exp)
					: (exp << 6) + ((mag << 6) >> exp) - 0x400);
		}

		sr[1] = sr[0];
		if (srv == 0) {
			sr[0] = 0x20;
		} else if (srv > 0) {
			int exp = quan(srv, power2, 15);
			sr[0] = (exp << 6) + ((srv << 6) >> exp);
		} else if (srv > -32768) {
			int m = -srv;
			int exp = quan(m, power2, 15);
			sr[0] = (short) ((exp << 6) + ((m << 6) >> exp) - 0x400);
		} else {
			sr[0] = (short) 0xFC20;
		}

		pk[1] = pk[0];
		pk[0] = pk0;

		if (tr == 1) {
			td = 0;
		} else if (a2p < -11776) {
			td = 1;
		} else {
			td = 0;
		}

		// adaptation speed control
		dms += (fi - dms) >> 5;
		dml += ((fi << 2) - dml) >> 7;
		if (tr == 1) {
			ap = 256;
		} else if (y < 1536) {
			ap += (0x200 - ap) >> 4;
		} else if (td == 1) {
			ap += (0x200 - ap) >> 4;
		} else if (Math.abs((dms << 2) - dml) >= (dml >> 3)) {
			ap += (0x200 - ap) >> 4;
		} else {
			ap += (-ap) >> 4;
		}
	}
}
