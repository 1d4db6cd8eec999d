/*
 * Singleton holding the last accepted login's account name, ID, server ID and session ID.
 * LoginHandler sets all four together and hands this same object to the login callback. Every
 * field is null before the first success, and each later login overwrites it.
 */
package com.elbelix.model;

public class LoginInfo {

	private static LoginInfo instance = new LoginInfo();
	private String loginAccountName, loginAccountID, loginServerID, loginSessionID;

	public static LoginInfo getInstance() {
		return instance;
	}

	public void setLoginInfo(String accountName, String accountID, String serverID, String sessionID) {
		loginAccountName = accountName;
		loginAccountID = accountID;
		loginServerID = serverID;
		loginSessionID = sessionID;
	}

	public String getLoginAccountName() {
		return loginAccountName;
	}

	public String getLoginAccountID() {
		return loginAccountID;
	}

	public String getLoginServerID() {
		return loginServerID;
	}

	public String getLoginSessionID() {
		return loginSessionID;
	}
}
