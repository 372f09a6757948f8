/*
 * Pairs a CONFIG_VIDEOCOLOR value with the channel number it applies to.
 */
package dortazo.com;

class NET_VIDEOCOLOR {
	CONFIG_VIDEOCOLOR stVideoColor; // 网络【接收】的头
	int iChannel;       // 通道号
}
