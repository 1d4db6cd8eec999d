/* Stand-in for the Facebook SDK's app events: it only logs the activation. */
package com.facebook;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
	public static void activateApp(Context context, String applicationId) {
		Log.v("AppEventsLogger", "activateApp " + applicationId);
	}
}
