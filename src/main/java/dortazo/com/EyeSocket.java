package dortazo.com;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * Blocking TCP client for one recorder connection (channel 0 is the main connection, others carry
 * one channel's stream). Reads wait at most ReadTimeout so one reader can serve several sockets:
 * a read that times out returns 0. A failed read or write returns -1/false and leaves its code in
 * getErrCode (ErrConnReset = 20 makes EyeNetMgr report a connection reset); after that the socket
 * wants no more reads.
 */
public class EyeSocket {

	public static final int ErrNone			= 0;
	public static final int ErrConnect		= 10;
	public static final int ErrConnReset	= 20;
	public static final int ErrRead			= 21;
	public static final int ErrWrite		= 22;

	private static final int ConnectTimeout	= 5000;
	private static final int ReadTimeout	= 100;

	private String mHost = null;
	private int mPort = 0;
	private byte mChannel = 0;
	private int mReceiveBufferSize = 0;

	private volatile Socket mSocket = null;
	private volatile InputStream mIn = null;
	private volatile OutputStream mOut = null;
	private final Object mWriteLock = new Object();

	private volatile boolean mConnected = false;
	private volatile boolean mClosed = false;
	private volatile boolean mRunning = false;
	private volatile int mErrCode = ErrNone;

	public EyeSocket(String host, int port, byte channel)
	{
		mHost = host;
		mPort = port;
		mChannel = channel;
	}

	public byte getSocketChannel()
	{
		return mChannel;
	}

	public void setReceiveBufferSize(int size)
	{
		mReceiveBufferSize = size;
	}

	public int getErrCode()
	{
		return mErrCode;
	}

	public void setRunning(boolean running)
	{
		mRunning = running;
	}

	public boolean shouldReadMore()
	{
		return mRunning && mConnected && !mClosed && (mErrCode == ErrNone);
	}

	/**
	 * Blocks until connected or ConnectTimeout has passed.
	 */
	public boolean connect(boolean keepAlive)
	{
		Socket socket = new Socket();
		try
		{
			if (mReceiveBufferSize > 0)
			{
				socket.setReceiveBufferSize(mReceiveBufferSize);
			}
			socket.setKeepAlive(keepAlive);
			socket.connect(new InetSocketAddress(mHost, mPort), ConnectTimeout);
			socket.setSoTimeout(ReadTimeout);
			mIn = socket.getInputStream();
			mOut = new BufferedOutputStream(socket.getOutputStream());
			mSocket = socket;
		}
		catch (Exception e)
		{
			mErrCode = ErrConnect;
			closeQuietly(socket);
			return false;
		}
		// closed while connecting: the connection is no longer wanted
		if (mClosed)
		{
			closeQuietly(socket);
			return false;
		}
		mErrCode = ErrNone;
		mConnected = true;
		return true;
	}

	/**
	 * Returns the count read, 0 when nothing came within ReadTimeout (or the socket was closed
	 * here), -1 on an error.
	 */
	public int read(byte[] buffer, int offset, int len)
	{
		InputStream in = mIn;
		if (in == null || mClosed)
		{
			return 0;
		}
		try
		{
			int count = in.read(buffer, offset, len);
			if (count < 0)
			{
				mErrCode = ErrRead;		// the recorder closed the connection
			}
			return count;
		}
		catch (SocketTimeoutException e)
		{
			return 0;
		}
		catch (IOException e)
		{
			if (mClosed)
			{
				return 0;
			}
			mErrCode = isReset(e) ? ErrConnReset : ErrRead;
			return -1;
		}
	}

	public boolean write(byte[] data, int offset, int len, boolean flush)
	{
		OutputStream out = mOut;
		if (out == null || mClosed)
		{
			return false;
		}
		synchronized (mWriteLock)
		{
			try
			{
				out.write(data, offset, len);
				if (flush)
				{
					out.flush();
				}
				return true;
			}
			catch (IOException e)
			{
				mErrCode = isReset(e) ? ErrConnReset : ErrWrite;
				return false;
			}
		}
	}

	public void close()
	{
		mClosed = true;
		mConnected = false;
		closeQuietly(mSocket);
	}

	private static boolean isReset(IOException e)
	{
		String msg = e.getMessage();
		return (e instanceof SocketException) && (msg != null) && msg.contains("reset");
	}

	private static void closeQuietly(Socket socket)
	{
		if (socket != null)
		{
			try
			{
				socket.close();
			}
			catch (IOException e)
			{
			}
		}
	}
}
