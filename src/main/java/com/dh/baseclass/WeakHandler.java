/*
 * An Android Handler that forwards each delivered Message to a MessageCallback held through a weak
 * reference, so the handler does not keep the callback reachable.
 */
package com.dh.baseclass;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
	
	WeakReference<MessageCallback> listenerRef;
	
	public WeakHandler(MessageCallback listener) {
		listenerRef = new WeakReference<MessageCallback>(listener);
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(listenerRef != null){
			// Messages that arrive after the callback has been collected are dropped.
			if(listenerRef.get() !=null){
				listenerRef.get().handlerMessage(msg);
			}
		}
	}
}
