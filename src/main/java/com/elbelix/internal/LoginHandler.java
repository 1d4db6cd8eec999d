/*
 * Sends the login request for the account held in XiXiUser. On status 1 it fills LoginInfo, stores
 * the sent credentials in ElbeLix.PREFERENCES and reports LoginInfo to the callback. Everything
 * after the request runs on the main thread through HttpUtil.async.
 */
package com.elbelix.internal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.elbelix.BaseActivity;
import com.elbelix.ElbeLix;
import com.elbelix.model.LoginInfo;
import com.elbelix.model.XiXiUser;

/**
 * The one login routine that every login path goes through.
 */
public class LoginHandler {

	private static LoginHandler instance = new LoginHandler();

	public static LoginHandler getInstance() {
		return instance;
	}

	/**
	 * Logs XiXiUser's account in on its last server ID; callback null: StartAction's. A refusal
	 * gives the callback null when bAuto, else shows on activity. iType: 1, the only kind.
	 */
	public void BaseInfo(final Context context, final boolean bAuto, CallbackListener.LoginCallback callback,
			final Activity activity, int iType, String sMessage, final Activity finishActivity) {
		// Resolved before the request, so a later StartAction does not redirect this answer.
		final CallbackListener.LoginCallback loginCallback = callback != null ? callback : ElbeLix.getInstance().getLoginCallback();
		final XiXiUser xixiuser = XiXiUser.getInstance();
		// Without an activity there is no dialog. sMessage is the dialog's text.
		final ProgressDialog pd = activity == null ? null : ProgressDialog.show(activity, null, sMessage);
		HttpUtil.async(answer -> {
			if (pd != null)
				pd.dismiss();
			// A failed request gives an empty map, which counts as a refusal too.
			if (!"1".equals(answer.get("status"))) {
				if (bAuto)
					loginCallback.onComplete(null);
				else
					((BaseActivity) activity).ShowErrorMessage(answer.getOrDefault("msg", "Please try again later"));
				return;
			}
			LoginInfo.getInstance().setLoginInfo(answer.get("account"), answer.get("accountid"), answer.get("serverid"), answer.get("sessionid"));
			// Stores what was sent, not what the server echoed, so the next GameActivateAccount
			// retries the same account and password.
			context.getSharedPreferences(ElbeLix.PREFERENCES, Context.MODE_PRIVATE).edit()
					.putString("username", xixiuser.getLoginAccount())
					.putString("password", xixiuser.getLoginPassword())
					.putString("servername", xixiuser.getLastServerName())
					.putString("serverid", xixiuser.getLastServerID()).apply();
			loginCallback.onComplete(LoginInfo.getInstance());
			// The screen finishes only on success, and only after the callback.
			if (finishActivity != null)
				finishActivity.finish();
		}, "login", "account", xixiuser.getLoginAccount(), "password", xixiuser.getLoginPassword(), "serverid", xixiuser.getLastServerID());
	}
}
