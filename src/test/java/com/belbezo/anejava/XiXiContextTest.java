/*
 * Robolectric tests that drive the SDK through the AIR extension's functions against a local
 * AccountServer. They check the status events dispatched, the screens started and the toasts
 * shown. Each test starts a fresh server and points the SDK at it through the elbelix.server
 * property. Network answers are posted to the main looper, so every wait runs that looper.
 * AirHostExample shares the static helpers.
 */
package com.belbezo.anejava;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.*;
import android.os.Looper;
import android.widget.EditText;

import com.adobe.fre.*;
import com.elbelix.*;
import com.elbelix.internal.*;
import com.facebook.FacebookLogin;
import com.sylelix.en.GetVersionCode;

import billing.InAppBilling;
import server.AccountServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Field;
import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class XiXiContextTest {

	private AccountServer server;
	private FREContext context;

	@Before
	public void setUp() throws Exception {
		server = startServer();
		context = startHost();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static AccountServer startServer() throws Exception {
		// Port 0 lets the system pick a free port, which getPort reads back.
		AccountServer server = new AccountServer(0);
		// SDKConfig reads this property on every request, so a restarted server takes over at
		// once.
		System.setProperty("elbelix.server", "http://127.0.0.1:" + server.getPort());
		return server;
	}

	/** AIR's part: the extension's context, handed an Activity. */
	static FREContext startHost() {
		XiXiExtensionj extension = new XiXiExtensionj();
		extension.initialize();
		FREContext context = extension.createContext("");
		// The context gets a set-up Activity, as AIR would hand one over. The stub's getResourceId
		// reads resources and the package name from it.
		context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		return context;
	}

	static void call(FREContext context, String function, String... args) {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++)
			objects[i] = new FREObject(args[i]);
		// A function name the extension does not register gives a NullPointerException here.
		context.getFunctions().get(function).call(context, objects);
	}

	/** Runs the main thread until the condition holds, 5 s at most. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 rounds, each sleeping 10 ms and then draining the main looper, so posts from
		// HttpUtil's threads run. The final assert fails the test on timeout.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	static void awaitEvent(FREContext context, String prefix) throws InterruptedException {
		// Matches by prefix because session IDs are random.
		await(() -> context.events.stream().anyMatch(e -> e.startsWith(prefix)));
	}

	/** The screen that the SDK started. */
	static <T extends Activity> T open(Class<T> screen) {
		// Each call consumes the oldest unread started-activity intent. A different screen fails
		// the assert, and no intent at all gives a NullPointerException.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Robolectric does not launch started activities itself, so the test builds this one from
		// the recorded intent.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private GameEnterActivity login(String serverID) {
		// Starts the SDK for this server ID and returns the screen it opened, which must be the
		// entry screen.
		call(context, "XiXi_function_Login", serverID, "com.elbelix", "a2V5");
		return open(GameEnterActivity.class);
	}

	private void click(Activity screen, int button) {
		screen.findViewById(button).performClick();
	}

	private void submit(LoginActivity screen, String account, String password) {
		((EditText) screen.findViewById(R.id.elbelix_login_default_edit_account)).setText(account);
		((EditText) screen.findViewById(R.id.elbelix_login_default_edit_password)).setText(password);
		click(screen, R.id.elbelix_login_default_but_ok);
	}

	/** With ann on the server: the entry screen's button, a refused submit, then bob's. */
	private void refusedThenBob(int button, String password, String error) throws InterruptedException {
		// Registers ann directly so that the register path finds the name taken.
		HttpUtil.get("register", "account", "ann", "password", "pw");
		click(login("7"), button);
		LoginActivity screen = open(LoginActivity.class);
		submit(screen, "ann", password);
		// The refusal toast shows that the server's msg reached the screen.
		await(() -> error.equals(ShadowToast.getTextOfLatestToast()));
		// A refused submit must keep the screen open for another try.
		assertFalse(screen.isFinishing());
		submit(screen, "bob", "pw");
		// The trailing comma keeps a longer name such as bobby from matching.
		awaitEvent(context, "LoginSucces: AccountName:bob,");
		assertTrue(screen.isFinishing());
	}

	@Test
	public void fastRegisterLogsAGuestIn() throws Exception {
		click(login("7"), R.id.elbelix_first_default_but_fastregister);
		// The account is guest1 with ID 1 because the server starts empty, and ServerID 7 echoes
		// the login call.
		awaitEvent(context, "LoginSucces: AccountName:guest1,AccountID:1,ServerID:7,SessionID:");
	}

	@Test
	public void loginScreenStaysOnAWrongPassword() throws Exception {
		// bob must exist here for the second submit to succeed; in the register test that submit
		// creates him.
		HttpUtil.get("register", "account", "bob", "password", "pw");
		refusedThenBob(R.id.elbelix_first_default_but_login, "wrong", "Wrong account, password or server");
	}

	@Test
	public void registerScreenStaysOnATakenName() throws Exception {
		refusedThenBob(R.id.elbelix_first_default_but_register, "pw", "This account name is empty or taken");
	}

	@Test
	public void storedAccountSkipsTheEntryScreen() throws Exception {
		// Leaves guest1's credentials in the preferences.
		fastRegisterLogsAGuestIn();
		// With stored credentials, the entry screen is expected to finish at once and log in on
		// the new server ID.
		assertTrue(login("8").isFinishing());
		awaitEvent(context, "LoginSucces: AccountName:guest1,AccountID:1,ServerID:8,");
		server.stop();
		// The new server does not know guest1, so the stored login is refused and reported as
		// Loginfail.
		server = startServer(); // knows no account
		assertTrue(login("8").isFinishing());
		awaitEvent(context, "Loginfail");
	}

	@Test
	public void activationLogsTheStoredAccountIn() throws Exception {
		// Nothing is stored yet, so activation fails.
		call(context, "XiXi_function_ALogin", "9");
		awaitEvent(context, "activationfail");
		fastRegisterLogsAGuestIn();
		// After the fast registration, the same call logs guest1 in on server 9.
		call(context, "XiXi_function_ALogin", "9");
		awaitEvent(context, "activationSucces: AccountName:guest1,AccountID:1,ServerID:9,");
	}

	@Test
	public void payIsUnpaidUntilBillingSaysPaid() {
		call(context, "XiXi_function_Pay", "7", "gems", "0.99");
		// The billing stub answers unpaid until setPaid, which is reset so later tests start
		// unpaid.
		InAppBilling.setPaid(true);
		call(context, "XiXi_function_Pay", "7", "gems", "0.99");
		InAppBilling.setPaid(false);
		// The pattern also checks the order: false first, then true.
		assertTrue(String.join("|", context.events).matches(".*PayResult: false.*PayResult: true.*"));
	}

	@Test
	public void facebookUserGetsAnAccount() throws Exception {
		GameEnterActivity entry = login("7");
		// A null sign-in makes the callback report failure as a toast, and the entry screen stays
		// open.
		FacebookLogin.signIn(null);
		click(entry, R.id.elbelix_first_default_but_facebook);
		assertEquals("Facebook login failed", ShadowToast.getTextOfLatestToast());
		assertFalse(entry.isFinishing());
		// User 42 maps to the server account fb42, which is created on first use.
		FacebookLogin.signIn("42");
		click(entry, R.id.elbelix_first_default_but_facebook);
		awaitEvent(context, "LoginSucces: AccountName:fb42,AccountID:1,ServerID:7,");
		assertTrue(entry.isFinishing());
	}

	@Test
	public void floatingWindowFollowsTheServerSwitch() throws Exception {
		login("7");
		// With the switch off, entering is expected to post an ad action and log adlistzmd=0.
		await(() -> server.adActions.contains("4")
				&& ShadowLog.getLogsForTag("enter").stream().anyMatch(log -> log.msg.equals("tests#adlistzmd=0")));
		// With the switch on, the next entry should start floatingService.
		server.floating = true;
		GameEnterActivity entry = login("7");
		Application app = RuntimeEnvironment.getApplication();
		await(() -> shadowOf(app).peekNextStartedService() != null);
		Intent started = shadowOf(app).getNextStartedService();
		ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		int screens = windows.getViews().size();
		// Robolectric does not run started services, so the test builds this one from the recorded
		// intent. Its view must be added to the window manager and removed again on destroy.
		ServiceController<floatingService> service = Robolectric.buildService(floatingService.class, started).create().startCommand(0, 0);
		assertEquals(floatingService.class.getName(), started.getComponent().getClassName());
		assertEquals(screens + 1, windows.getViews().size());
		service.destroy();
		assertEquals(screens, windows.getViews().size());

		RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
		process.importance = RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		// Marks this process as in the background through the shadow ActivityManager before the
		// entry screen's ad_task is run by reflection.
		shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(process));
		Field adTask = GameEnterActivity.class.getDeclaredField("ad_task");
		adTask.setAccessible(true);
		((TimerTask) adTask.get(entry)).run();
		// The task is expected to clear its own field.
		assertNull(adTask.get(entry));
	}

	@Test
	public void resourceIdsAndStatusEventsReachAir() {
		// The name takes the form "type.name", here a layout.
		assertEquals(R.layout.com_elbelix_default_enter, XiXiExtensionj.getResourceId("layout.com_elbelix_default_enter"));
		XiXiExtensionj.callSting("custom", "data");
		// callSting is expected to dispatch a status event on the current context.
		assertEquals("custom: data", context.events.get(context.events.size() - 1));
	}

	@Test
	public void versionCodeIsPrinted() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		GetVersionCode.main(null);
		// The original stream is restored before the assert.
		System.setOut(out);
		assertEquals("1.3.3\n", printed.toString());
	}
}
