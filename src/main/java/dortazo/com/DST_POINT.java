/*
 * Converts a 24-byte DST transition point to and from bytes: three ints, then one 4-byte union
 * slot whose meaning depends on which of the two union classes object holds, then a DSTTIMES.
 * GetStructSize adds up the same parts, 12 + 4 + 8 = 24, and serialize writes all of them.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DST_POINT{
	int iYear;				
	int iMonth;			
	int iWeek;				
	Object object;				
	DSTTIMES time;
public static int GetStructSize(){
	return 4*3 + DST_POINT_Union_iWeekDay.GetStructSize() + DSTTIMES.GetStructSize();
}

/**
 * The type of object picks the fourth int: its own union value, an Integer as deserialize stores
 * it, or 0. time must be non-null here.
 */
public byte[] serialize() throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
    DataOutputStream dos = new DataOutputStream(baos);  
    MyUtil m_util = new MyUtil();
    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iYear),4), 0,4);
    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iMonth),4), 0,4);
    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iWeek),4), 0,4);
    if(object instanceof DST_POINT_Union_iWeekDay){
    	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(((DST_POINT_Union_iWeekDay)object).iWeekDay),4), 0,4);
    }	
    else if(object instanceof DST_POINT_Union_iWeekDay_iDays){
    	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(((DST_POINT_Union_iWeekDay_iDays)object).iDays),4), 0,4);
    }
    else{
    	// This branch is also reached when object is null, since instanceof is false for null; a
    	// null or unrecognised object writes 0.
    	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(object instanceof Integer ? (Integer)object : 0),4), 0,4);
    }
   
    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(time.Hour),4), 0,4);
    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(time.Minute),4), 0,4);   
    baos.close();  
    dos.close(); 
    return baos.toByteArray();  
}


/**
 * After skipping iReadBefore bytes, year, month, week, the union slot (as an Integer) and time are
 * read in the order serialize() writes them.
 */
public static DST_POINT deserialize(final byte[] data,int iReadBefore) throws IOException
{

      ByteArrayInputStream bais = new ByteArrayInputStream(data); 
      DataInputStream dis = new DataInputStream(bais);
      DST_POINT daHead = new DST_POINT();
      MyUtil m_util = new MyUtil();
      dis.read(data, 0, iReadBefore);
      byte[] testbyte = new byte[4];
      dis.read(testbyte, 0, 4);
      daHead.iYear = m_util.bytes2int(testbyte);
      dis.read(testbyte, 0, 4);
      daHead.iMonth = m_util.bytes2int(testbyte);
      dis.read(testbyte, 0, 4);
      daHead.iWeek = m_util.bytes2int(testbyte);
      dis.read(testbyte, 0, 4);
      daHead.object = m_util.bytes2int(testbyte);
      // time is parsed by a separate DSTTIMES.deserialize over the whole array, not read from dis,
      // so its offset has to be computed. With iReadBefore 0 it starts at 0 + 12 + 4 = 16 and
      // takes bytes 16 to 23. Using the iWeekDay size works for either union type, because both
      // are 4 bytes.
      daHead.time = DSTTIMES.deserialize(data, iReadBefore+3*4+DST_POINT_Union_iWeekDay.GetStructSize());
      bais.close(); 
      dis.close();   
      return daHead;
}

}
