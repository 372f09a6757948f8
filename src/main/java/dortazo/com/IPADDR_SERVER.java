/*
 * Converts an upload-server entry to and from a binary block. The block holds Enable, iKey, then
 * the REMOTE_SERVER fields: 64-byte name, 4-byte IP, port, 64-byte user, 64-byte password and
 * anonymity. serialize reverses each int with ChangeByteOrder after int2bytes, while deserialize
 * decodes ints with bytes2int. FTP_SERVER_SET repeats this same layout inline.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import com.video.h264.REMOTE_SERVER;

class IPADDR_SERVER {
	int Enable;                       // 设备将采取哪个上传方式
	REMOTE_SERVER Server = new REMOTE_SERVER();  		  		  //上传方式的详细信息
	int iKey;                         // 保留，不用管
	
	public static int GetStructSize(){
		// Enable and iKey add 4 bytes each around the nested server record.
		return 4+REMOTE_SERVER.GetStructSize()+4;
	}
	
	public byte[] serialize() throws IOException {
    	ByteArrayOutputStream baos= new ByteArrayOutputStream();
    	DataOutputStream dos = new DataOutputStream(baos);
    	MyUtil m_util = new MyUtil();
    	
    	// iKey goes out second, before the server fields, though it is declared last.
    	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Enable),4),0,4);
    	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iKey),4),0,4);
    	
    	dos.write(Server.ServerName,0,64);
    	// The IP follows the same rule as IPADDR.serialize.
    	if(Server.ip.object instanceof byte[])
    		dos.write((byte[]) Server.ip.object,0,4);
    	else if(m_util.isInt(Server.ip.object.toString()))
    		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Integer.parseInt(Server.ip.object.toString())),4),0,4);
    	else if(m_util.is2Short(Server.ip.object.toString())){
    		// For two-short IP text, each half of the string becomes one 2-byte value, e.g.
    		// "100200" gives 100 and 200.
    		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(
    				Short.parseShort(Server.ip.object.toString().substring(0, Server.ip.object.toString().length()/2))),2),0,2);
    		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(
    				Short.parseShort(Server.ip.object.toString().substring(Server.ip.object.toString().length()/2))),2),0,2);
    	}else
    		dos.write(Server.ip.object.toString().getBytes(),0,4);
    	// serialize always writes 212 bytes: 4 + 4 + 64 + 4 + 4 + 64 + 64 + 4.
    	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Server.Port),4),0,4);
    	dos.write(Server.UserName,0,64);
    	dos.write(Server.Password,0,64);
    	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Server.Anonymity),4),0,4);
    	baos.close();
    	dos.close();
	    return baos.toByteArray();
	}

	public static IPADDR_SERVER deserialize(byte[] data,int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        IPADDR_SERVER daHead = new IPADDR_SERVER();
        MyUtil m_util = new MyUtil();
        // This only skips iReadBefore bytes, since they are copied back onto themselves.
        dis.read(data, 0, iReadBefore);
    	byte[] testbyte = new byte[4];
    	dis.read(testbyte,0,4);
    	daHead.Enable = m_util.bytes2int(testbyte);
    	dis.read(testbyte,0,4);
    	daHead.iKey = m_util.bytes2int(testbyte);
    	dis.read(daHead.Server.ServerName,0,64);
    	dis.read(testbyte,0,4);
    	// The IP must be a copy because testbyte is refilled with the port right after.
    	daHead.Server.ip.object = testbyte.clone();
    	dis.read(testbyte,0,4);
    	daHead.Server.Port = m_util.bytes2int(testbyte);
    	dis.read(daHead.Server.UserName,0,64);
    	dis.read(daHead.Server.Password,0,64);
    	dis.read(testbyte,0,4);
    	daHead.Server.Anonymity = m_util.bytes2int(testbyte);
        bais.close();
        dis.close();
        return daHead;
    }
}
