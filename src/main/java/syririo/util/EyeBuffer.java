package syririo.util;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Byte buffer between a socket thread and a parser. The socket thread only appends at posWrite
 * (write fails when the data does not fit, it never moves data); the parser reads from posRead to
 * posWrite in array() and moves posRead on. Moving the unread bytes to the front (compact) is left
 * to the parser, which does it when a failed write asked for it (needCompact). lock/unlock guard
 * write and compact against each other.
 */
public class EyeBuffer {

	private final byte[] mData;
	private volatile int mPosRead = 0;
	private volatile int mPosWrite = 0;
	private volatile boolean mNeedCompact = false;
	private final ReentrantLock mLock = new ReentrantLock();

	public EyeBuffer(int capacity)
	{
		mData = new byte[capacity];
	}

	public byte[] array()
	{
		return mData;
	}

	public int posRead()
	{
		return mPosRead;
	}

	public int posWrite()
	{
		return mPosWrite;
	}

	public void setPosRead(int pos)
	{
		mPosRead = pos;
	}

	/**
	 * Appends len bytes at posWrite. Returns false, writing nothing, when they don't fit behind
	 * posWrite.
	 */
	public boolean write(byte[] data, int offset, int len)
	{
		int posWrite = mPosWrite;
		if (len > mData.length - posWrite)
		{
			return false;
		}
		System.arraycopy(data, offset, mData, posWrite, len);
		mPosWrite = posWrite + len;
		return true;
	}

	public void clear()
	{
		mPosRead = 0;
		mPosWrite = 0;
		mNeedCompact = false;
	}

	/**
	 * Moves the unread bytes to the front.
	 */
	public void compact()
	{
		int posRead = mPosRead;
		int remain = mPosWrite - posRead;
		if (remain > 0 && posRead > 0)
		{
			System.arraycopy(mData, posRead, mData, 0, remain);
		}
		mPosRead = 0;
		mPosWrite = remain > 0 ? remain : 0;
		mNeedCompact = false;
	}

	public boolean needCompact()
	{
		return mNeedCompact;
	}

	public void setNeedCompact(boolean need)
	{
		mNeedCompact = need;
	}

	public void lock()
	{
		mLock.lock();
	}

	public void unlock()
	{
		mLock.unlock();
	}
}
