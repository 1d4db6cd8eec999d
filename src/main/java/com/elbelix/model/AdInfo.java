package com.elbelix.model;

import com.elbelix.internal.HttpUtil;

import java.util.Map;

/**
 * The server's ad settings; both calls block.
 */
public class AdInfo {

	private static AdInfo instance = new AdInfo();

	public static AdInfo getInstance() {
		return instance;
	}

	public Map<String, String> DownLoadAdInfo() {
		return HttpUtil.get("adinfo");
	}

	/** 1 when the floating-window switch is on. */
	public int InitAdInfozmd() {
		return "1".equals(DownLoadAdInfo().get("floating")) ? 1 : 0;
	}
}
