/*
 * Holds the channel counts, encoding, device type and connection indexes passed to its constructor
 * and hands them back through getters, without checking or converting anything.
 */
package dortazo.com;

public class DVRInfo {
	   byte simChannelCount;
	   byte encodeing;
	   byte deviceType;
	   byte [] connectIndex = new byte[4];
	   byte logicalChannelCount;
	   byte digitalChannelCount;
	   public DVRInfo( byte msimChannelCount, byte  mencodeing, byte  mdeviceType,
			   byte [] mconnectIndex, byte mlogicalChannelCount,byte mdigitalChannelCount){
		   simChannelCount = msimChannelCount;
		   encodeing = mencodeing;
		   deviceType = mdeviceType;
		   // The caller's array is kept by reference and replaces the 4-byte default, so later
		   // changes to it by either side show through getconnectIndex.
		   connectIndex=mconnectIndex;
		   logicalChannelCount=mlogicalChannelCount;
		   digitalChannelCount=mdigitalChannelCount;
	   }
	   public byte  getSimChannel(){
		   return simChannelCount;
	   }
	   public byte  getEncodeing(){
	       return encodeing;
	   }
	   public byte  getDeviceType(){
	      return deviceType;
	   }

	   public byte[] getconnectIndex(){
	      return connectIndex;
	   }
	   public byte  getLogicalChannel(){
	     return logicalChannelCount;
	   }
	   public byte  getdigitalChannel(){
	     return digitalChannelCount;
	   }
}
