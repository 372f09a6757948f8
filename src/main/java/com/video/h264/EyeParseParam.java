package com.video.h264;

/**
 * One parse call's view of a receive buffer: the bytes from posRead up to posWrite are unread.
 * The parser reports through setNewPosRead how far it consumed them.
 */
public class EyeParseParam {
	private byte[] mBuffer;
	private int mPosRead;
	private int mPosWrite;
	private int mNewPosRead;

	public EyeParseParam(byte[] buffer, int posRead, int posWrite) {
		mBuffer = buffer;
		mPosRead = posRead;
		mPosWrite = posWrite;
		mNewPosRead = posRead;
	}

	public byte[] getBuffer() { return mBuffer; }
	public int getPosRead() { return mPosRead; }
	public int getPosWrite() { return mPosWrite; }
	public int getNewPosRead() { return mNewPosRead; }
	public void setNewPosRead(int posRead) { mNewPosRead = posRead; }
}
