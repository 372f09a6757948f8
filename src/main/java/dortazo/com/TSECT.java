/*
 * Converts an eight-byte record of single-byte fields, a start hour, minute and second, an end
 * hour, minute and second, a state and a reserve byte, to and from bytes. serialize writes them in
 * declaration order; deserialize skips length header bytes and reads them back in the same order,
 * so serialized output passed with length 0 yields the same field values.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class TSECT {
	byte StartHour;
	byte StartMin;
	byte StartSec;
	byte EndHour;
	byte EndMin;
	byte EndSec;
	byte State;
	byte Reserve;
	
	public static int GetStructSize() {
		return 8;
	}
	
	public byte[] serialize() throws IOException{
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(bas);  

        
        // write(int) emits only the low 8 bits, so each field takes exactly one byte with no
        // byte-order step.
        dataOutputStream.write(StartHour);
        dataOutputStream.write(StartMin);
        dataOutputStream.write(StartSec);
        dataOutputStream.write(EndHour);
        dataOutputStream.write(EndMin);
        dataOutputStream.write(EndSec);
        dataOutputStream.write(State);
        dataOutputStream.write(Reserve);
        
        
        bas.close();
        dataOutputStream.close();
        return  bas.toByteArray();
    }
	
	public static TSECT deserialize(byte[] pBuf,int length) throws IOException{
		ByteArrayInputStream inputStream = new ByteArrayInputStream(pBuf);
		DataInputStream dataInputStream = new DataInputStream(inputStream);
		TSECT daHead = new TSECT();
		dataInputStream.read(pBuf, 0, length);
		
		// readByte throws EOFException if fewer than eight bytes follow the header.
		daHead.StartHour = dataInputStream.readByte();
		daHead.StartMin = dataInputStream.readByte();
		daHead.StartSec = dataInputStream.readByte();
		daHead.EndHour = dataInputStream.readByte();
		daHead.EndMin = dataInputStream.readByte();
		daHead.EndSec = dataInputStream.readByte();
		daHead.State = dataInputStream.readByte();
		daHead.Reserve = dataInputStream.readByte();
		
		inputStream.close();
		dataInputStream.close();
		
		return daHead;
	}
}
