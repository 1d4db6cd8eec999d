/*
 * Process-wide holder of the Context that ElbeLix reads to start screens and reach preferences;
 * null until set.
 */
package com.elbelix.model;

import android.content.Context;

public class GraphObject {

	private static GraphObject instance = new GraphObject();
	private Context context;

	public static GraphObject getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
