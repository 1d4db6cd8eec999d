/*
 * Singleton holding the account and password that ElbeLix.login sets just before LoginHandler
 * sends them. It also holds the server ID and name that go with the request and into the stored
 * preferences. Before any setter runs, status is 0 and every string is null.
 */
package com.elbelix.model;

/**
 * The account that LoginHandler logs in, on lastServerID.
 */
public class XiXiUser {

	private static XiXiUser instance = new XiXiUser();
	private int status;
	private String loginAccount, loginPassword, gameID, lastServerID, lastServerName;

	public static XiXiUser getInstance() {
		return instance;
	}

	public int getStatus() {
		return status;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public String getLoginPassword() {
		return loginPassword;
	}

	public void setLoginPassword(String loginPassword) {
		this.loginPassword = loginPassword;
	}

	public void setGameID(String gameID) {
		this.gameID = gameID;
	}

	public String getLastServerID() {
		return lastServerID;
	}

	/**
	 * Set by StartAction and GameActivateAccount. LoginHandler sends it as serverid and stores it.
	 */
	public void setLastServerID(String lastServerID) {
		this.lastServerID = lastServerID;
	}

	public String getLastServerName() {
		return lastServerName;
	}

	public void setLastServerName(String lastServerName) {
		this.lastServerName = lastServerName;
	}
}
