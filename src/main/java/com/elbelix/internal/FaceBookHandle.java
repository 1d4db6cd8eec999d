/*
 * Singleton that bridges a Facebook sign-in to a server login. facebookInit stores the activity,
 * facebookAddCallBack registers for the sign-in answer, and onClickFaceBookLogin starts the
 * sign-in. onLogin trades the Facebook user ID for server credentials and logs in on the stored
 * activity. facebookInit must run before onLogin.
 */
package com.elbelix.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elbelix.BaseActivity;
import com.elbelix.ElbeLix;
import com.facebook.FacebookLogin;

/**
 * Facebook login: the Facebook user's account on the server is logged in.
 */
public class FaceBookHandle implements FacebookLogin.Callback {

	private static FaceBookHandle instance = new FaceBookHandle();
	private BaseActivity activity;

	public static FaceBookHandle getInstance() {
		return instance;
	}

	public void facebookInit(Bundle savedInstanceState, Activity activity) {
		// Throws ClassCastException unless the activity extends BaseActivity.
		this.activity = (BaseActivity) activity;
	}

	public void facebookAddCallBack() {
		FacebookLogin.addCallback(this);
	}

	public void facebookRemoveCallBack() {
		FacebookLogin.removeCallback(this);
	}

	/** The login answers at once. */
	public void facebookActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** The login keeps no state to restore. */
	public void facebookSaveInstanceState(Bundle outState) {
	}

	public void onClickFaceBookLogin() {
		FacebookLogin.login();
	}

	@Override
	public void onLogin(String userID) {
		if (userID == null) {
			activity.ShowErrorMessage("Facebook login failed");
			return;
		}
		// Passing the stored activity makes a refusal show there and lets success finish it.
		HttpUtil.async(answer -> ElbeLix.getInstance().login(answer.get("account"), answer.get("password"), activity, null),
				"facebook", "fbid", userID);
	}
}
