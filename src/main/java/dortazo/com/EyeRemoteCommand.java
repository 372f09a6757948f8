package dortazo.com;

/** PTZ commands of the live view; EyeProtocolPacker maps them to protocol codes. */
public enum EyeRemoteCommand {
	Unknown, Stop, DirectUp, DirectDown, DirectLeft, DirectRight,
	ApertureInc, ApertureDec, FocusInc, FocusDec, ZoomIn, ZoomOut
}
