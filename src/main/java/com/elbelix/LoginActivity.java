/*
 * Screen that reads an account and password. In login mode it logs in directly. In register mode
 * it first asks the server to register the account, then logs in only when status is 1, and
 * otherwise shows the server's message. Passing itself as the screen makes LoginHandler show
 * errors here and finish this screen on success.
 */
package com.elbelix;

import android.os.Bundle;
import android.widget.EditText;

import com.elbelix.internal.HttpUtil;

/**
 * Login screen: account and password. With the extra "register" it registers the account first.
 */
public class LoginActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_elbelix_default_login);
		final boolean bRegister = getIntent().getBooleanExtra("register", false);
		setTitle(bRegister ? "Register" : "Login");
		final EditText editAccount = findViewById(R.id.elbelix_login_default_edit_account);
		final EditText editPassword = findViewById(R.id.elbelix_login_default_edit_password);
		findViewById(R.id.elbelix_login_default_but_ok).setOnClickListener(v -> {
			String account = editAccount.getText().toString();
			String password = editPassword.getText().toString();
			if (!bRegister) {
				ElbeLix.getInstance().login(account, password, this, null);
				return;
			}
			HttpUtil.async(answer -> {
				// A failed request gives an empty map, so the fallback message shows.
				if ("1".equals(answer.get("status")))
					ElbeLix.getInstance().login(account, password, this, null);
				else
					ShowErrorMessage(answer.getOrDefault("msg", "Please try again later"));
			}, "register", "account", account, "password", password);
		});
	}
}
