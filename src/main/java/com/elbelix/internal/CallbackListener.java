package com.elbelix.internal;

import com.elbelix.model.LoginInfo;

public class CallbackListener {

	public interface LoginCallback {
		/** logininfo is null when the login failed. */
		void onComplete(LoginInfo logininfo);
	}

	public interface TopupCallback {
		void onComplete(Boolean bool);
	}
}
