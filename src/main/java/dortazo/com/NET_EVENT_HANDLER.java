package dortazo.com;

/* 事件处理 */
class NET_EVENT_HANDLER {
	/**
	 * Pairs one event handler with the channel it is armed on.
	 */
	EVENT_HANDLER_NET    stEventHandler; /* 事件处理 */
	int               		 iChannel;       /* 布防通道 */
}
