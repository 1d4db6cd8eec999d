package com.belbezo.anejava;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * 
 * <p>Title: XiXiExtensionj.java</p>
 * <p>Description: </p>
 *
 */
public class XiXiExtensionj implements FREExtension {

	public XiXiExtensionj() {
	}

	/**
	 * Set by createContext. Each new context replaces the previous one, and events go only to the
	 * latest.
	 */
	public static XiXiContext context;

	@Override
	public FREContext createContext(String type) {
		context = new XiXiContext();
		return context;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}

	/**
	 * Dispatches a status event to the AS3 side.
	 * 
	 * @param event
	 * @param eventData
	 */
	public static void log(String event, String eventData) {
		// Events sent before createContext runs are dropped. Delivery to AS3 is asynchronous.
		if (context != null)
			context.dispatchStatusEventAsync(event, eventData);
	}

	/**
	 * user define function call as 3
	 * 
	 */
	public static void callSting(String event, String eventData) {
		if (context != null)
			context.dispatchStatusEventAsync(event, eventData);
	}

	public static int getResourceId(String name) {
		// Returns 0 when no context exists yet.
		return context != null ? context.getResourceId(name) : 0;
	}
}
