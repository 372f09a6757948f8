/*
 * Reads the 10-byte response to an add-channel-stream request, starting iReadBefore bytes into the
 * array: a 2-byte result, then a 4-byte channel mask and a 4-byte reserve.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class TLV_V_AddChannelStreamResponse
{	
	short result;
	int currentChannelMask;
	int reserve;
  
  
	public static int GetStructSize()
  {
      return 10;
  }
  public static TLV_V_AddChannelStreamResponse deserialize(byte[] data,int iReadBefore) throws IOException
      {

          ByteArrayInputStream bais = new ByteArrayInputStream(data);
          DataInputStream dis = new DataInputStream(bais);
          TLV_V_AddChannelStreamResponse daHead = new TLV_V_AddChannelStreamResponse();
          
          MyUtil m_util = new MyUtil();
          
          dis.read(data,0,iReadBefore);

          byte[] testbyte = new byte[4];
          // Only two bytes are read into the 4-byte buffer here. Its other two are still zero from
          // allocation when bytes2short runs.
          dis.read(testbyte, 0, 2);
          daHead.result = m_util.bytes2short(testbyte);
          
          dis.read(testbyte, 0, 4);
          daHead.currentChannelMask = m_util.bytes2int(testbyte);
          
          dis.read(testbyte, 0, 4);
          daHead.reserve = m_util.bytes2int(testbyte);
          
          bais.close();
          dis.close();
          return daHead;
      }
}
