package dortazo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dortazo.com.EyeFrameData.FrameType;

import org.junit.Test;

public class EyeFrameQueueTest {

	private static void put(EyeFrameQueue queue, FrameType type, int id) {
		queue.put(type, new byte[] {(byte) id}, (byte) 1);
	}

	@Test
	public void dropFrameSkipsToTheNextIFrameWhenMoreThanOneSecondWaits() {
		EyeFrameQueue queue = new EyeFrameQueue();
		queue.setFrameRate(4);
		// I0 P1 P2 I3 P4 P5 I6: 7 frames, over a second at 4 fps
		for (int i = 0; i < 7; i++) {
			put(queue, i % 3 == 0 ? FrameType.FrameI : FrameType.FrameP, i);
		}
		queue.dropFrame();		// drops I0 P1 P2, leaves 4 frames: a second, kept
		EyeFrameData frame = queue.get();
		assertEquals(FrameType.FrameI, frame.getFrameType());
		assertEquals(3, frame.getFrameData()[0]);

		// P frames with no later I frame are kept: dropping them would break decoding
		queue.clear();
		put(queue, FrameType.FrameI, 0);
		for (int i = 1; i < 8; i++) {
			put(queue, FrameType.FrameP, i);
		}
		queue.dropFrame();
		assertEquals(0, queue.get().getFrameData()[0]);

		// within a second nothing is dropped
		queue.clear();
		put(queue, FrameType.FrameP, 0);
		put(queue, FrameType.FrameI, 1);
		queue.dropFrame();
		assertEquals(0, queue.get().getFrameData()[0]);
		assertEquals(1, queue.get().getFrameData()[0]);
		assertNull(queue.get());
	}
}
