/*
 * Stand-in for the network video recorder (DVR) the app's live view talks to. It is not a device
 * and rebuilds none: it is a plain Java program on a 127.0.0.1 port that speaks what the app's live
 * path sends (com.video.h264.EyeProtocolPacker / EyeProtocolParser, driven by
 * dortazo.com.EyeSourceTransNet and EyeNetMgr), so that code can run on machines without a
 * recorder. It answers login and keepalive on the main connection, streams each channel's picture
 * (a solid colour per channel with a moving white bar, really encoded to H.264 by JCodec) on the sub
 * connection, and writes one line per request it gets to stdout and to log().
 *
 *   java standin.StandInRecorder [port [user [password [channels]]]]   (defaults 9000 admin 1234 4)
 */
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

public class StandInRecorder {
	// Picture: CIF, 5 frames a second, an I frame every second. Frames go out in DVRIP packets of
	// at most PACKET payload bytes, the way parseSub_WQ puts them together again.
	public static final int WIDTH = 352, HEIGHT = 288, FPS = 5, PACKET = 2048;
	// Frame markers (00 00 01 FD / 00 00 01 FC on the wire) that FrameInfo reads as little-endian ints.
	static final int I_MARK = 0xFD010000, P_MARK = 0xFC010000;
	// Channel colours (RGB): red, green, blue, yellow, magenta, cyan, orange, purple, then repeated.
	public static final int[] COLOURS = {0xDC2828, 0x28C828, 0x2828DC, 0xE6D228, 0xC828C8, 0x28C8C8, 0xF08C1E, 0x7828B4};

	private final int port, channels;
	private final String user, password;
	private ServerSocket server;
	private final List<String> log = new CopyOnWriteArrayList<String>();
	private final List<Socket> sockets = new CopyOnWriteArrayList<Socket>();
	private final Map<Integer, Main> mains = new ConcurrentHashMap<Integer, Main>();
	private int nextId = 1;

	public StandInRecorder(int port, String user, String password, int channels) {
		this.port = port;
		this.user = user;
		this.password = password;
		this.channels = channels;
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		StandInRecorder r = new StandInRecorder(args.length > 0 ? Integer.parseInt(args[0]) : 9000,
				args.length > 1 ? args[1] : "admin", args.length > 2 ? args[2] : "1234",
				args.length > 3 ? Integer.parseInt(args[3]) : 4).start();
		System.out.println("stand-in recorder on 127.0.0.1:" + r.getPort() + ", " + r.channels + " channels");
		Thread.sleep(Long.MAX_VALUE);
	}

	public StandInRecorder start() throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		thread("stand-in accept", () -> {
			try {
				while (true) {
					Socket s = server.accept();
					sockets.add(s);
					thread("stand-in connection", () -> serve(s));
				}
			} catch (IOException e) {
				// closed by stop()
			}
		});
		return this;
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void stop() {
		try {
			server.close();
		} catch (IOException e) {
		}
		for (Socket s : sockets) {
			close(s);
		}
	}

	/** Every request line so far, oldest first. */
	public List<String> log() {
		return Collections.unmodifiableList(log);
	}

	/** Waits up to millis for a log line containing part. */
	public boolean waitFor(String part, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		do {
			for (String line : log) {
				if (line.contains(part)) {
					return true;
				}
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		return false;
	}

	private void say(String line) {
		log.add(line);
		System.out.println(line);
	}

	// One main connection: the id it was given, the channels video was started on, its sub connections.
	static class Main {
		final int id;
		final Set<Integer> started = ConcurrentHashMap.newKeySet();
		final List<Sub> subs = new CopyOnWriteArrayList<Sub>();

		Main(int id) {
			this.id = id;
		}
	}

	static class Sub {
		volatile int channel;

		Sub(int channel) {
			this.channel = channel;
		}
	}

	private void serve(Socket s) {
		Main main = null;
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			while (true) {
				int first = in.read();
				if (first < 0) {
					break;
				}
				if (first == 0) {
					// OWSP: 4-byte big-endian packet_length (its first byte is this 0), then the
					// little-endian sequence and TLVs, packet_length bytes in all.
					byte[] len = new byte[3];
					in.readFully(len);
					byte[] body = new byte[((len[0] & 0xff) << 16) | ((len[1] & 0xff) << 8) | (len[2] & 0xff)];
					in.readFully(body);
					owsp(main, body);
					continue;
				}
				// DVRIP: cmd, r0, r1, hl, extlen (int, little-endian), p[24], then extlen bytes.
				byte[] h = new byte[32];
				h[0] = (byte) first;
				in.readFully(h, 1, 31);
				byte[] ext = new byte[le(h, 4)];
				in.readFully(ext);
				byte[] p = new byte[24];
				System.arraycopy(h, 8, p, 0, 24);
				switch (first) {
				case 0x0A:
					main = login(p, out);
					break;
				case 0xA1:
					say("keepalive" + (main == null ? "" : " connection=" + main.id));
					write(out, header(0xB1, 0, new byte[24]));
					break;
				case 0xF1: {
					Main m = mains.get(le(p, 0));
					if (m == null) {
						say("sub connection refused: unknown connection id " + le(p, 0));
						return;
					}
					say("sub connection connection=" + m.id + " channel=" + p[5]);
					Sub sub = new Sub(p[5]);
					m.subs.add(sub);
					thread("stand-in stream", () -> stream(m, sub, s));
					main = m;
					break;
				}
				case 0x11:
					for (int i = 0; i < 16; i++) {
						if (p[i] == 1) {
							startVideo(main, i + 1);
						}
					}
					// More than 16 channels: a TLV (type, length, 32 command ints) after 16 bytes.
					for (int i = 16; i < 32 && ext.length >= 24 + 4 * (i + 1); i++) {
						if (le(ext, 24 + 4 * i) == 1) {
							startVideo(main, i + 1);
						}
					}
					break;
				case 0x12:
					say("ptz channel=" + p[1] + " command=" + p[2] + " " + ptzName(p[2], p[4]) + " arg=" + p[3] + " speed=" + p[4]);
					break;
				case 0xBC:
					say("stop video channel=" + p[0] + " stream=" + p[16]);
					break;
				default:
					say(String.format("DVRIP command 0x%02X", first));
					break;
				}
			}
		} catch (IOException e) {
			// connection closed
		} finally {
			close(s);
		}
	}

	private Main login(byte[] p, OutputStream out) throws IOException {
		String u = text(p, 0), pw = text(p, 8);
		byte[] r = new byte[24];
		Main main = null;
		if (!u.equals(cut8(user))) {
			r[0] = 1;
			r[1] = 1;
			say("login failed user=" + u + ": unknown account");
		} else if (!pw.equals(cut8(password))) {
			r[0] = 1;
			r[1] = 0;
			say("login failed user=" + u + ": wrong password");
		} else {
			synchronized (this) {
				main = new Main(nextId++);
			}
			mains.put(main.id, main);
			r[2] = (byte) channels;     // analogue channel count
			r[3] = 2;                   // encoding: H.264
			r[8] = (byte) main.id;      // connection id, p[8..11], little-endian
			r[9] = (byte) (main.id >> 8);
			r[10] = (byte) (main.id >> 16);
			r[11] = (byte) (main.id >> 24);
			r[21] = (byte) channels;    // logical channel count
			say("login ok user=" + u + " connection=" + main.id);
		}
		write(out, header(0xB0, 0, r));
		return main;
	}

	private void startVideo(Main main, int channel) {
		say("video start channel=" + channel + (main == null ? "" : " connection=" + main.id));
		if (main != null) {
			main.started.add(channel);
		}
	}

	// OWSP TLVs that reach the main connection: type and length are little-endian shorts.
	private void owsp(Main main, byte[] b) {
		for (int at = 4; at + 4 <= b.length; ) {
			int type = (b[at] & 0xff) | ((b[at + 1] & 0xff) << 8), len = (b[at + 2] & 0xff) | ((b[at + 3] & 0xff) << 8);
			int v = at + 4;
			at = v + len;
			if (at > b.length) {
				say("owsp tlv type=" + type + " cut short");
				return;
			}
			switch (type) {
			case 64: {
				// A device saved through Settings has version 0, so the app sends this request in
				// its old form (createChanSwitchPackOld): channels counted from 0.
				int src = b[v] + 1, dst = b[v + 1] + 1;
				say("channel switch " + src + " -> " + dst);
				if (main != null) {
					main.started.add(dst);
					for (Sub sub : main.subs) {
						if (sub.channel == src) {
							sub.channel = dst;
						}
					}
				}
				break;
			}
			case 301:
				say("colour deviceId=" + le(b, v) + " channel=" + b[v + 4] + " contrast=" + (b[v + 5] & 0xff) + " brightness=" + (b[v + 6] & 0xff)
						+ " hue=" + (b[v + 7] & 0xff) + " saturation=" + (b[v + 8] & 0xff) + " sharpness=" + (b[v + 9] & 0xff));
				break;
			case 331:
				say("talk deviceId=" + le(b, v) + " action=" + b[v + 4]);
				break;
			case 352:
				say("add channel stream mask=0x" + Integer.toHexString(le(b, v)) + " dataType=" + b[v + 4]);
				break;
			case 66:
				say("stop channel stream video=" + b[v] + " audio=" + b[v + 1]);
				break;
			default:
				say("owsp tlv type=" + type + " length=" + len);
				break;
			}
		}
	}

	// Streams the sub connection's channel while video is started on it: an I frame every second.
	private void stream(Main main, Sub sub, Socket s) {
		H264Encoder enc = null;
		ByteBuffer buf = ByteBuffer.allocate(WIDTH * HEIGHT * 3);
		int frame = 0, shown = -1;
		try {
			OutputStream out = s.getOutputStream();
			while (!s.isClosed()) {
				long next = System.currentTimeMillis() + 1000 / FPS;
				int ch = sub.channel;
				if (main.started.contains(ch)) {
					if (ch != shown) {
						// a new channel starts a new stream with an I frame
						enc = H264Encoder.createH264Encoder();
						enc.setKeyInterval(FPS);
						shown = ch;
					}
					buf.clear();
					VideoEncoder.EncodedFrame ef = enc.encodeFrame(draw(ch, frame++), buf);
					ByteBuffer h264 = ef.getData();
					byte[] data = new byte[h264.remaining()];
					h264.get(data);
					sendFrame(out, ef.isKeyFrame(), data);
				}
				Thread.sleep(Math.max(1, next - System.currentTimeMillis()));
			}
		} catch (IOException | InterruptedException e) {
			// connection closed
		}
	}

	// Frame header (FrameInfo/IFrameInfo/PFrameInfo) then Annex-B H.264, split into DVRIP packets.
	private void sendFrame(OutputStream out, boolean key, byte[] data) throws IOException {
		int head = key ? 16 : 8;
		byte[] f = new byte[head + data.length];
		putLe(f, 0, key ? I_MARK : P_MARK);
		if (key) {
			f[4] = 2;                       // encodeType: H.264
			f[5] = FPS;                     // framerate
			f[6] = (byte) (HEIGHT / 8);     // height / 8, read before width
			f[7] = (byte) (WIDTH / 8);      // width / 8
			putLe(f, 8, (int) (System.currentTimeMillis() / 1000));
		}
		putLe(f, head - 4, data.length);
		System.arraycopy(data, 0, f, head, data.length);
		for (int at = 0; at < f.length; at += PACKET) {
			int n = Math.min(PACKET, f.length - at);
			byte[] pk = header(0xBC, n, new byte[24]);
			byte[] all = new byte[32 + n];
			System.arraycopy(pk, 0, all, 0, 32);
			System.arraycopy(f, at, all, 32, n);
			write(out, all);
		}
	}

	/** The picture of a channel: its colour, with a white bar moving along the bottom quarter. */
	public static Picture draw(int channel, int frame) {
		Picture pic = Picture.create(WIDTH, HEIGHT, ColorSpace.YUV420J);   // the only input JCodec's encoder takes
		int[] c = yuv(COLOURS[(channel - 1 + COLOURS.length) % COLOURS.length]), w = yuv(0xFFFFFF);
		int barX = (frame * WIDTH / 16) % WIDTH, barW = WIDTH / 8;
		for (int plane = 0; plane < 3; plane++) {
			int s = plane == 0 ? 1 : 2, pw = WIDTH / s, ph = HEIGHT / s;
			byte[] d = pic.getPlaneData(plane);
			for (int y = 0; y < ph; y++) {
				for (int x = 0; x < pw; x++) {
					boolean bar = y * s >= HEIGHT * 3 / 4 && x * s >= barX && x * s < barX + barW;
					d[y * pw + x] = (byte) ((bar ? w : c)[plane] - 128);   // JCodec keeps samples minus 128
				}
			}
		}
		return pic;
	}

	// BT.601 studio range (Y 16..235), what a decoder assumes for H.264 without colour information.
	static int[] yuv(int rgb) {
		int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
		return new int[] {clip(16 + 0.257 * r + 0.504 * g + 0.098 * b), clip(128 - 0.148 * r - 0.291 * g + 0.439 * b),
				clip(128 + 0.439 * r - 0.368 * g - 0.071 * b)};
	}

	static int clip(double v) {
		return (int) Math.max(0, Math.min(255, Math.round(v)));
	}

	// PTZ command names as in PFrameInfo.PTZCommd_WQ; command 0 with speed 0 is stop.
	static String ptzName(int cmd, int speed) {
		switch (cmd) {
		case 0: return speed == 0 ? "stop" : "up";
		case 1: return "down";
		case 2: return "left";
		case 3: return "right";
		case 4: return "zoom+";
		case 5: return "zoom-";
		case 7: return "focus+";
		case 8: return "focus-";
		case 9: return "iris+";
		case 10: return "iris-";
		default: return "other";
		}
	}

	static byte[] header(int cmd, int extlen, byte[] p) {
		byte[] h = new byte[32];
		h[0] = (byte) cmd;
		h[3] = 88;                          // hlAddv_len, as DVRIP sets it
		putLe(h, 4, extlen);
		System.arraycopy(p, 0, h, 8, 24);
		return h;
	}

	private static void write(OutputStream out, byte[] b) throws IOException {
		synchronized (out) {
			out.write(b);
			out.flush();
		}
	}

	static int le(byte[] b, int at) {
		return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
	}

	static void putLe(byte[] b, int at, int v) {
		for (int i = 0; i < 4; i++) {
			b[at + i] = (byte) (v >> (8 * i));
		}
	}

	static String text(byte[] b, int at) {
		int n = 0;
		while (n < 8 && b[at + n] != 0) {
			n++;
		}
		return new String(b, at, n, StandardCharsets.UTF_8);
	}

	static String cut8(String s) {
		byte[] b = s.getBytes();
		return new String(b, 0, Math.min(8, b.length), StandardCharsets.UTF_8);
	}

	private static void close(Socket s) {
		try {
			s.close();
		} catch (IOException e) {
		}
	}

	private static void thread(String name, Runnable r) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
	}
}
