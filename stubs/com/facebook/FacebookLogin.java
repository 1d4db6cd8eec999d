/* Stand-in for the Facebook SDK's sign-in: the login answers with the user that the host or a test signed in. */
package com.facebook;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FacebookLogin {
	public interface Callback {
		/** userID is null when the login failed. */
		void onLogin(String userID);
	}

	private static String signedInUserID;
	private static final Set<Callback> callbacks = new CopyOnWriteArraySet<Callback>();

	/** The host's or a test's sign-in; null signs out. */
	public static void signIn(String userID) {
		signedInUserID = userID;
	}

	public static void addCallback(Callback callback) {
		callbacks.add(callback);
	}

	public static void removeCallback(Callback callback) {
		callbacks.remove(callback);
	}

	public static void login() {
		for (Callback callback : callbacks)
			callback.onLogin(signedInUserID);
	}
}
