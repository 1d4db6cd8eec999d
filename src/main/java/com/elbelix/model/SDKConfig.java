package com.elbelix.model;

public class SDKConfig {

	private static SDKConfig instance = new SDKConfig();

	public static SDKConfig getInstance() {
		return instance;
	}

	/** The account server: the system property elbelix.server, else port 8080 here. */
	public String getServerURL() {
		return System.getProperty("elbelix.server", "http://127.0.0.1:8080");
	}

	public int getGameID() {
		return 1;
	}

	public String getSourceFaceBookAppID() {
		return "1";
	}
}
