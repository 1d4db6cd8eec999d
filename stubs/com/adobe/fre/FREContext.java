/* Stand-in for the AIR runtime's Java API (AIR is the host that loads the extension). */
package com.adobe.fre;

import android.app.Activity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class FREContext {
	/** "code: level" of each status event, in order. */
	public final List<String> events = new CopyOnWriteArrayList<String>();
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** The host's part. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		events.add(code + ": " + level);
		System.out.println("status event " + code + ": " + level);
	}

	/** name: "type.name"; 0 when missing. */
	public int getResourceId(String name) {
		String[] typeAndName = name.split("\\.", 2);
		return activity.getResources().getIdentifier(typeAndName[1], typeAndName[0], activity.getPackageName());
	}
}
