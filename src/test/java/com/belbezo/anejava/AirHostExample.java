package com.belbezo.anejava;

import static com.belbezo.anejava.XiXiContextTest.*;

import com.adobe.fre.FREContext;
import com.elbelix.GameEnterActivity;
import com.elbelix.R;

import server.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AIR's part, Robolectric the Android host. Run: mvn -q test -Dtest=AirHostExample */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

	@Test
	public void run() throws Exception {
		AccountServer server = startServer();
		FREContext context = startHost();
		call(context, "XiXi_function_Login", "1", "com.elbelix", "a2V5");
		// The player picks fast register on the entry screen.
		open(GameEnterActivity.class).findViewById(R.id.elbelix_first_default_but_fastregister).performClick();
		awaitEvent(context, "LoginSucces");
		call(context, "XiXi_function_ALogin", "2");
		awaitEvent(context, "activationSucces");
		call(context, "XiXi_function_Pay", "1", "gems", "0.99");
		server.stop();
	}
}
