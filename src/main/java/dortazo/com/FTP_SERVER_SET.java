/*
 * Converts an FTP upload setting to and from a fixed binary record. The record has the server
 * block (enable, key, 64-byte name, 4-byte IP, port, 64-byte user, 64-byte password, anonymity),
 * then the 240-byte directory, three ints and 128 reserved bytes. serialize writes every int as
 * int2bytes passed through ChangeByteOrder. deserialize reads ints with bytes2int alone and keeps
 * the IP as raw bytes.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class FTP_SERVER_SET {
	IPADDR_SERVER stServer = new IPADDR_SERVER();             // 上传方式
	int iType;                          // 备份类型,手动，定时备份,或者报警备份
	int iFileLen;                       // 上传文件长度
	int iInterval;                      // 图像上传间隔, 当iInterval=0为实时上传，否则为定时上传。单位秒
	byte cDirName[] = new byte[240];    // 备份目录,上传图片到存储服务器时，用来表示文件完整路径。
	byte cRev[] = new byte[128];        // 保留字段
	
	public static int GetStructSize(){
		// The wire order puts cDirName before iType, iFileLen and iInterval, unlike the field
		// order above. serialize always emits 212 server bytes plus 240 + 12 + 128, which is 592
		// bytes in all.
		return IPADDR_SERVER.GetStructSize()+240+4+4+4+128;
	}
	
	public byte[] serialize() throws IOException {
    	ByteArrayOutputStream baos= new ByteArrayOutputStream();
    	DataOutputStream dos = new DataOutputStream(baos);
    	MyUtil m_util = new MyUtil();
    	// ServerName, UserName and Password must each hold at least 64 bytes, or the fixed-length
    	// writes throw.
    	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stServer.Enable),4),0,4);
    	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stServer.iKey),4),0,4);
    	dos.write(stServer.Server.ServerName,0,64);
    	// A byte[] IP (as deserialize stores it) goes out as its four bytes. The IP goes out as
    	// one int when its text is an int, or as two 2-byte shorts when is2Short holds. Otherwise
    	// its first four raw bytes are written, and text under four bytes makes write throw.
    	if(stServer.Server.ip.object instanceof byte[])
    		dos.write((byte[]) stServer.Server.ip.object,0,4);
    	else if(m_util.isInt(stServer.Server.ip.object.toString()))
    		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Integer.parseInt(stServer.Server.ip.object.toString())),4),0,4);
    	else if(m_util.is2Short(stServer.Server.ip.object.toString())){
    		// The IP text is split at half its length and each half is parsed as a short; for
    		// example "12345678" becomes 1234 then 5678, each written as 2 bytes.
    		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(
    				Short.parseShort(stServer.Server.ip.object.toString().
    						substring(0, stServer.Server.ip.object.toString().length()/2))),2),0,2);
    		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(
    				Short.parseShort(stServer.Server.ip.object.toString().
    						substring(stServer.Server.ip.object.toString().length()/2))),2),0,2);
    	}else
    		dos.write(stServer.Server.ip.object.toString().getBytes(),0,4);
    	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stServer.Server.Port),4),0,4);
    	dos.write(stServer.Server.UserName,0,64);
    	dos.write(stServer.Server.Password,0,64);
    	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stServer.Server.Anonymity),4),0,4);
    	dos.write(cDirName,0,240);
    	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iType),4),0,4);
    	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iFileLen),4),0,4);
    	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iInterval),4),0,4);
    	dos.write(cRev,0,128);
    	baos.close();
    	dos.close();
	    return baos.toByteArray();
	}

	public static FTP_SERVER_SET deserialize(byte[] data,int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        FTP_SERVER_SET daHead = new FTP_SERVER_SET();
        MyUtil m_util = new MyUtil();
        // Reading the first iReadBefore bytes back into data copies them onto themselves, so the
        // effect is only to move the stream past the record's start offset.
        dis.read(data, 0, iReadBefore);
    	byte[] testbyte = new byte[4];
    	// testbyte is reused for every int, so if data runs short a read that gets fewer bytes
    	// leaves stale bytes from the previous field in later values.
    	dis.read(testbyte,0,4);
    	daHead.stServer.Enable = m_util.bytes2int(testbyte);
    	dis.read(testbyte,0,4);
    	daHead.stServer.iKey = m_util.bytes2int(testbyte);
    	dis.read(daHead.stServer.Server.ServerName,0,64);
    	dis.read(testbyte,0,4);
    	// The clone is required because testbyte is overwritten next by the port; storing the
    	// array itself would make the IP hold the port bytes.
    	daHead.stServer.Server.ip.object = testbyte.clone();
    	dis.read(testbyte,0,4);
    	daHead.stServer.Server.Port = m_util.bytes2int(testbyte);
    	dis.read(daHead.stServer.Server.UserName,0,64);
    	dis.read(daHead.stServer.Server.Password,0,64);
    	dis.read(testbyte,0,4);
    	daHead.stServer.Server.Anonymity = m_util.bytes2int(testbyte);
    	dis.read(daHead.cDirName,0,240);
    	dis.read(testbyte,0,4);
    	daHead.iType = m_util.bytes2int(testbyte);
    	dis.read(testbyte,0,4);
    	daHead.iFileLen = m_util.bytes2int(testbyte);
    	dis.read(testbyte,0,4);
    	daHead.iInterval = m_util.bytes2int(testbyte);
    	dis.read(daHead.cRev,0,128);
        bais.close();
        dis.close();
        return daHead;
    }
}
