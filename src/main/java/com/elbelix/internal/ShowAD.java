package com.elbelix.internal;

/**
 * Ad actions, posted to the account server.
 */
public class ShowAD {

	/** Blocks. */
	public void postADActionInfo(String adID, String adType, String place, String action, String url) {
		HttpUtil.get("adaction", "adid", adID, "type", adType, "place", place, "action", action, "url", url);
	}
}
