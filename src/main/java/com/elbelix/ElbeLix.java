/*
 * Singleton that a game calls to log players in. StartAction records the package name, billing
 * key, callback, context and server ID, then opens the entry screen. The To* methods lead to fast
 * registration or to the login screen in either mode. GameActivateAccount logs in again with the
 * credentials stored after the last accepted login. Every login passes through login(), which
 * hands off to LoginHandler. GraphObject's context must be set, by StartAction or
 * GameActivateAccount, before any method that reads it.
 */
package com.elbelix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.elbelix.internal.CallbackListener;
import com.elbelix.internal.HttpUtil;
import com.elbelix.internal.LoginHandler;
import com.elbelix.model.GraphObject;
import com.elbelix.model.SDKConfig;
import com.elbelix.model.XiXiUser;

import billing.InAppBilling;

import java.util.HashMap;

/**
 * The SDK's entry: login, account activation and top-up.
 */
public class ElbeLix {

	/**
	 * After each accepted login, LoginHandler writes username, password, servername and serverid
	 * to this private preferences file, and getLastLoginUserInfo reads them back.
	 */
	public static final String PREFERENCES = "elbelix"; // the last login
	public static String pagename;
	private static ElbeLix instance = new ElbeLix();
	/**
	 * Set only by StartAction. LoginHandler falls back on it whenever a login is given no
	 * callback.
	 */
	private CallbackListener.LoginCallback loginCallback;
	/**
	 * Key passed to InAppBilling.purchase; it stays null until StartAction runs.
	 */
	private String base64;

	public static ElbeLix getInstance() {
		return instance;
	}

	public void StartAction(String serverID, Context context, CallbackListener.LoginCallback callback, String pagename, String base64) {
		ElbeLix.pagename = pagename;
		this.base64 = base64;
		loginCallback = callback;
		// The context must be set before open, which reads it from GraphObject.
		GraphObject.getInstance().setContext(context);
		XiXiUser.getInstance().setLastServerID(serverID);
		open(GameEnterActivity.class, false);
	}

	public CallbackListener.LoginCallback getLoginCallback() {
		return loginCallback;
	}

	public void ToFastRegister() {
		// Logs in without a screen, so a refusal reaches the login callback as null. A failed
		// request gives an empty map, so account and password are null.
		HttpUtil.async(answer -> login(answer.get("account"), answer.get("password"), null, null), "fastregister");
	}

	public void ToLogin() {
		open(LoginActivity.class, false);
	}

	public void ToRegister() {
		open(LoginActivity.class, true);
	}

	public void toGameLogined() {
		// Reuses the context and server ID left by the last StartAction or GameActivateAccount. A
		// null callback makes LoginHandler use StartAction's.
		GameActivateAccount(XiXiUser.getInstance().getLastServerID(), GraphObject.getInstance().getContext(), null);
	}

	public void GameActivateAccount(String serverID, Context context, CallbackListener.LoginCallback callback) {
		GraphObject.getInstance().setContext(context);
		XiXiUser.getInstance().setLastServerID(serverID);
		HashMap<String, String> lastinfo = getLastLoginUserInfo();
		// With nothing stored, both values are null and HttpUtil leaves them out of the request.
		login(lastinfo.get("username"), lastinfo.get("password"), null, callback);
	}

	public void GameToTopup(Context context, String serverID, String name, String prices, CallbackListener.TopupCallback callback) {
		// The purchase result goes straight to the callback, on the caller's thread.
		callback.onComplete(InAppBilling.purchase(base64, name, prices));
	}

	public HashMap<String, String> getLastLoginUserInfo() {
		// Needs GraphObject's context. A key that was never stored reads as null.
		SharedPreferences preferences = GraphObject.getInstance().getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		HashMap<String, String> lastinfo = new HashMap<String, String>();
		for (String key : new String[] { "username", "password", "servername", "serverid" })
			lastinfo.put(key, preferences.getString(key, null));
		return lastinfo;
	}

	public int getGameID() {
		return SDKConfig.getInstance().getGameID();
	}

	/** A refusal shows on screen, or gives the callback null when there is none. */
	public void login(String account, String password, Activity screen, CallbackListener.LoginCallback callback) {
		XiXiUser.getInstance().setLoginAccount(account);
		XiXiUser.getInstance().setLoginPassword(password);
		// screen == null becomes bAuto because there is nowhere to show an error. The same screen
		// shows the progress dialog and is finished after success.
		LoginHandler.getInstance().BaseInfo(GraphObject.getInstance().getContext(), screen == null, callback, screen, 1, "Loading……", screen);
	}

	private void open(Class<? extends Activity> screen, boolean bRegister) {
		Context context = GraphObject.getInstance().getContext();
		// FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the screen. The
		// register extra tells LoginActivity which mode to use.
		context.startActivity(new Intent(context, screen).putExtra("register", bRegister).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
