/*
 * Singleton reporting whether this process is in the foreground.
 */
package com.elbelix.model;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;

public class checkBrowser {

	private static checkBrowser instance = new checkBrowser();

	public static checkBrowser getInstance() {
		return instance;
	}

	/** True when this app's process is in the foreground. */
	public boolean isRunningForeground() {
		RunningAppProcessInfo process = new RunningAppProcessInfo();
		// Fills the given record for the calling process; only its importance is read.
		ActivityManager.getMyMemoryState(process);
		return process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
	}
}
