/*
 * Bundles one connection's main socket, its sub-connection sockets, handlers and buffers, and
 * feeds received bytes into EyeBuffer storage. Sub-connection state lives in parallel lists
 * (sockets, sub buffers, backlog queues, handlers) matched by position, so an index means one
 * sub-connection only while entries are added and removed in step, as clearSub does. Each write
 * method first drains a backlog of copied chunks into its EyeBuffer and only then writes the new
 * bytes, queuing them when the buffer refuses, which keeps byte order intact. clear and clearSub
 * close sockets and drop this state.
 */
package dortazo.com;

import android.os.Handler;

import syririo.util.EyeBuffer;

import java.util.LinkedList;

public class EyeSocketWrap {

	/**
	 * Both identity checks dereference it, so it must be set before isSameIdent or
	 * isSameFatherIdent is called.
	 */
	private SourceIdent mIdent=null;
	
	private Handler mTransHandler=null;
	
	private EyeSocket mSocket=null;//主连接SOCKET
	
	private LinkedList <EyeSocket> mStreamSocket=null;
	
	/**
	 * Single scratch array handed out by getSocketBuffer; replaced only when a larger size is
	 * requested.
	 */
	private byte[] mSocketBuffer=null;
	
	private EyeBuffer mRawBuffer=null;
	
	/**
	 * Backlog of copied chunks that mRawBuffer refused; created on the first refusal and drained
	 * oldest first before each new write.
	 */
	private LinkedList<byte[]> mRawDataStack=null;
	
	private LinkedList<EyeBuffer> mSubRawBufferList=null;//子连接缓存
	
	/**
	 * One backlog per sub buffer, at the same index as its EyeBuffer in mSubRawBufferList; an
	 * entry may be null until writeSubRawData(pos) creates it.
	 */
	private LinkedList <LinkedList<byte[]>> mSubRawDataStackList=null;
	
	private LinkedList <Handler> SubHandlerList = null;
	
	DVRInfo DVR = null;
	
	/**
	 * Skips a handler already present by equals, so registering the same handler twice keeps one
	 * entry.
	 */
	public void addSubHandler(Handler handler)
	{
		if(SubHandlerList ==null)
		{
			SubHandlerList =new LinkedList <Handler>();
		}
		for(int i=0;i<SubHandlerList.size();i++)
		{
			if(handler .equals(SubHandlerList.get(i)))
				return ;
		}
		SubHandlerList.add(handler);
	}
	public LinkedList <Handler> getSubHandlerList()
	{
		return SubHandlerList;
	}
	public void setDVRInfo(DVRInfo dvrInfo)
	{
		DVR = dvrInfo;
	}
	public DVRInfo getDVRInfo()
	{
		return DVR;
	}
	public EyeSocketWrap(SourceIdent ident,Handler handler,EyeBuffer rawBuffer,
				EyeSocket socket,LinkedList <EyeSocket> streamSocket,int Version)
	{
		mIdent = ident;
		mTransHandler = handler;
		mRawBuffer = rawBuffer;
		mSocket = socket;
		mStreamSocket = streamSocket;
		mSocketBuffer = null;
	}

	public SourceIdent getIdent(){
		return mIdent;
	}
	
	public Handler getHandler(){
		return mTransHandler;
	}
	
	public EyeSocket getSocket()
	{
		return mSocket;
	}
	
	public LinkedList <EyeSocket>getSubSocket()
	{
		return mStreamSocket;
	}

	
	public void addSubSocket(EyeSocket socket)
	{
		if(mStreamSocket==null)
		{
			mStreamSocket = new LinkedList<EyeSocket>();
		}
		mStreamSocket.add(socket);
	}
	/**
	 * Appends the pair at the same index in both lists, so writeSubRawData with that position
	 * later finds the buffer and its backlog together; the backlog may be null.
	 */
	public void addSubRawBuffer(EyeBuffer subRawBuffer,LinkedList<byte[]> subRawDataStack)
	{
		if(mSubRawBufferList ==null)
		{
			mSubRawBufferList = new LinkedList<EyeBuffer>();
		}
		if(mSubRawDataStackList ==null)
		{
			mSubRawDataStackList = new LinkedList<LinkedList<byte[]>>();
		}
		mSubRawBufferList.add(subRawBuffer);
		mSubRawDataStackList.add(subRawDataStack);
	}
	public boolean isSameIdent(SourceIdent ident)
	{
		
		return mIdent.isSameIdent(ident);
	}
	
	public boolean isSameFatherIdent(SourceIdent ident)
	{
		return mIdent.isSameFatherIdent(ident);
	}
	
	/**
	 * Returns the shared array, which may be longer than size. With a 1024-byte array, a request
	 * for 512 returns that same array, while 2048 replaces the field with a new 2048-byte array. A
	 * negative size throws inside the try and yields null.
	 */
	public byte[] getSocketBuffer(int size)
	{
		//缓冲区足够大时复用，否则重新分配
		byte[] ret = null;
		if((mSocketBuffer!=null)&&(mSocketBuffer.length>= size))
		{
			ret = mSocketBuffer;
		}
		else
		{
			try
			{
				mSocketBuffer = new byte[size];
				ret = mSocketBuffer;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				ret = null;
			}
			
		}
		return ret;
	}
	public LinkedList<EyeBuffer> getSubRawBufferList()
	{
		return mSubRawBufferList;
	}
	public LinkedList <LinkedList<byte[]>> getSubRawDataStackList()
	{
		return mSubRawDataStackList;
	}
	/**
	 * Closes the main socket but keeps its reference; sub sockets are closed and their list set to
	 * null, while the backlog, sub buffer, sub backlog and handler lists are emptied and kept.
	 * With mRawBuffer dropped, writeRawData returns false afterwards.
	 */
	public void clear()
	{
		//关闭主连接SOCKET
		if(mSocket!=null)
		{
			mSocket.close();
		}
		//关闭所有子连接，并清空子连接SOCKET列表
		if(mStreamSocket!=null)
		{
			for(int i=0;i<mStreamSocket.size();i++)
			{
				EyeSocket socket = mStreamSocket.get(i);
				socket.close();
			}
			mStreamSocket.clear();
			mStreamSocket = null;
		}
		
		mRawBuffer = null;
		
		mSocketBuffer = null;
		
		if(mRawDataStack!=null)
		{
			mRawDataStack.clear();
		}
		
		if(mSubRawBufferList!=null)
		{
			mSubRawBufferList.clear();
		}
		if(mSubRawDataStackList!=null)
		{
			mSubRawDataStackList.clear();
		}
		if(SubHandlerList !=null)
		{
			SubHandlerList.clear();
		}
		
	}
	
	/**
	 * Removes entry pos from each parallel list that is long enough, closing its socket; later
	 * entries shift down by one, so each index above pos now names a different sub-connection.
	 */
	public void clearSub(int pos)
	{
		if(mStreamSocket!=null)
		{
			if(mStreamSocket.size()>pos)
			{
				EyeSocket socket = mStreamSocket.remove(pos);
				socket.close();
			}
		}
		if(mSubRawBufferList!=null)
		{
			if(mSubRawBufferList.size()>pos)
			{
				mSubRawBufferList.remove(pos);
			}
		}
		if(mSubRawDataStackList!=null)
		{
			if(mSubRawDataStackList.size()>pos)
			{
				mSubRawDataStackList.remove(pos);
			}
		}
		if(SubHandlerList !=null)
		{
			if(SubHandlerList.size()>pos)
			{
				SubHandlerList.remove(pos);
			}
		}
	}
	
	public EyeBuffer getRawBuffer()
	{
		return mRawBuffer;
	}
	
	
	/**
	 * Returns true when the bytes were either written or queued, and false only when no raw buffer
	 * is set or queuing the copy throws.
	 */
	public boolean writeRawData(byte[] buffer,int offset,int size)
	{
		if(mRawBuffer==null)
		{
			return false;
		}
		
		boolean ret = false;
		boolean flag = false;
		
		int subSize = 0;
		if(mRawDataStack!=null)
		{
			subSize = mRawDataStack.size();
		}
		
		// Drains the backlog oldest first, each chunk written whole under the buffer lock.
		// Example: with two queued chunks where the first fits and the second does not, the first
		// is removed, flag is set and the loop stops with one chunk left.
		for(int i=0;i<subSize;i++)
		{
			byte[] subBuffer = mRawDataStack.getFirst();
			int tempSize = subBuffer.length;
			mRawBuffer.lock();
			ret = mRawBuffer.write(subBuffer, 0, tempSize);
			mRawBuffer.unlock();
			
			if(ret)
			{
				mRawDataStack.removeFirst();
			}
			else
			{
				flag = true;
				mRawBuffer.setNeedCompact(true);
				break;
			}
		}
		
		//不形成压栈
		if(!flag)
		{
			// Reached only when the backlog emptied completely, so the new bytes cannot overtake
			// queued ones.
			mRawBuffer.lock();
			ret = mRawBuffer.write(buffer, offset, size);
			mRawBuffer.unlock();
			
			if(ret)
			{
				return true;
			}
			else
			{
				// A refusal marks the buffer for compaction and falls through to queue the data.
				mRawBuffer.setNeedCompact(true);
			}
		}
		
		//形成压栈
		try
		{
			if(mRawDataStack==null)
			{
				mRawDataStack = new LinkedList<byte[]>();
			}
			
			// Queues a copy of buffer from offset for size bytes rather than the caller's array;
			// in the example above it sits behind the one leftover chunk.
			byte[] subBuffer = new byte[size];
			System.arraycopy(buffer, offset, subBuffer, 0, size);
			mRawDataStack.add(subBuffer);
			
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Same drain-then-write scheme as writeRawData for the sub buffer at pos; pos must be a valid
	 * index into both sub lists or LinkedList.get throws.
	 */
	public boolean writeSubRawData(byte[] buffer,int offset,int size,int pos)
	{
		if(mSubRawBufferList==null)
		{
			return false;
		}
		
		EyeBuffer mSubRawBuffer = mSubRawBufferList.get(pos);
		if(mSubRawBuffer==null)
		{
			return false;
		}
		
		if(mSubRawDataStackList==null)
		{
			return false;
		}
		
		LinkedList<byte[]> mSubRawDataStack = mSubRawDataStackList.get(pos);
		
		boolean ret = false;
		boolean flag = false;
		
		int subSize = 0;
		if(mSubRawDataStack!=null)
		{
			subSize = mSubRawDataStack.size();
		}
		
		for(int i=0;i<subSize;i++)
		{
			byte[] subBuffer = mSubRawDataStack.getFirst();
			int tempSize = subBuffer.length;
			mSubRawBuffer.lock();
			ret = mSubRawBuffer.write(subBuffer, 0, tempSize);
			mSubRawBuffer.unlock();
			
			if(ret)
			{
				mSubRawDataStack.removeFirst();
			}
			else
			{
				flag = true;
				mSubRawBuffer.setNeedCompact(true);
				break;
			}
		}
		
		//不形成压栈
		if(!flag)
		{
			mSubRawBuffer.lock();
			ret = mSubRawBuffer.write(buffer, offset, size);
			mSubRawBuffer.unlock();
			
			if(ret)
			{
				return true;
			}
			else
			{
				mSubRawBuffer.setNeedCompact(true);
			}
		}
		
		//形成压栈
		try
		{
			if(mSubRawDataStack==null)
			{
				mSubRawDataStack = new LinkedList<byte[]>();
				// The new backlog is stored back at pos so the next call for that position drains
				// it.
				mSubRawDataStackList.set(pos, mSubRawDataStack);
			}
			
			byte[] subBuffer = new byte[size];
			System.arraycopy(buffer, offset, subBuffer, 0, size);
			mSubRawDataStack.add(subBuffer);
			
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Works on a caller-supplied buffer and backlog, yet still returns false unless
	 * addSubRawBuffer has created both list fields.
	 */
	public boolean writeSubRawData(byte[] buffer,int offset,int size,EyeBuffer mSubRawBuffer,
										LinkedList<byte[]> mSubRawDataStack)
	{
		
		if(mSubRawBufferList==null)
		{
			return false;
		}
		
		
		if(mSubRawBuffer==null)
		{
			return false;
		}
		
		if(mSubRawDataStackList==null)
		{
			return false;
		}
		
		boolean ret = false;
		boolean flag = false;
		
		int subSize = 0;
		if(mSubRawDataStack!=null)
		{
			subSize = mSubRawDataStack.size();
		}
		
		for(int i=0;i<subSize;i++)
		{
			byte[] subBuffer = mSubRawDataStack.getFirst();
			int tempSize = subBuffer.length;
			mSubRawBuffer.lock();
			ret = mSubRawBuffer.write(subBuffer, 0, tempSize);
			mSubRawBuffer.unlock();
			
			if(ret)
			{
				mSubRawDataStack.removeFirst();
			}
			else
			{
				flag = true;
				mSubRawBuffer.setNeedCompact(true);
				break;
			}
		}
		
		//不形成压栈
		if(!flag)
		{
			mSubRawBuffer.lock();
			ret = mSubRawBuffer.write(buffer, offset, size);
			mSubRawBuffer.unlock();
			
			if(ret)
			{
				return true;
			}
			else
			{
				mSubRawBuffer.setNeedCompact(true);
			}
		}
		//形成压栈
		try
		{
			if(mSubRawDataStack==null)
			{
				mSubRawDataStack = new LinkedList<byte[]>();
			}
			
			byte[] subBuffer = new byte[size];
			System.arraycopy(buffer, offset, subBuffer, 0, size);
			mSubRawDataStack.add(subBuffer);
			
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

}
