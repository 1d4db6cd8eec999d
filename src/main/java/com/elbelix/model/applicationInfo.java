/*
 * Singleton holding the WindowManager.LayoutParams that floatingService reads and changes in
 * place. It is null until setWMLayoutParams runs.
 */
package com.elbelix.model;

import android.view.WindowManager;

public class applicationInfo {

	private static applicationInfo instance = new applicationInfo();
	private WindowManager.LayoutParams mWMLayoutParams;

	public static applicationInfo getInstance() {
		return instance;
	}

	public WindowManager.LayoutParams getWMLayoutParams() {
		return mWMLayoutParams;
	}

	public void setWMLayoutParams(WindowManager.LayoutParams mWMLayoutParams) {
		this.mWMLayoutParams = mWMLayoutParams;
	}
}
