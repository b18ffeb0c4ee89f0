/*
 * Callback through which a WeakHandler hands each received Message to its owner.
 */
package com.dh.baseclass;

import android.os.Message;

public interface MessageCallback {
	
	/**
	 * 消息处理
	 * @param message
	 */
	abstract void handlerMessage(Message message);
}
