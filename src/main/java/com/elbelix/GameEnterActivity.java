/*
 * The SDK's first screen. It offers fast register, login, register and Facebook buttons, and each
 * of the first three hands off to ElbeLix and closes the screen. While it builds the UI, two
 * background threads start: one loads ad settings and, through adlistzmdHandler, may start a
 * repeating floating-ad check; the other reports an app-open event. The Facebook handle gets every
 * lifecycle callback it needs, from savedInstanceState through activity results. If a saved
 * username exists, the screen skips its buttons and goes straight to the logged-in path.
 */
package com.elbelix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;

import com.facebook.AppEventsLogger;
import com.elbelix.internal.FaceBookHandle;
import com.elbelix.internal.LoginHandler;
import com.elbelix.internal.ShowAD;
import com.elbelix.internal.floatingService;
import com.elbelix.model.AdInfo;
import com.elbelix.model.GraphObject;
import com.elbelix.model.LoginInfo;
import com.elbelix.model.SDKConfig;
import com.elbelix.model.XiXiUser;
import com.elbelix.model.applicationInfo;
import com.elbelix.model.checkBrowser;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class GameEnterActivity extends BaseActivity{

	private ImageView imageViewlogo;
	private Button butfastregister;
	private Button butLogin;
	private Button butRegiste;
	private Button butFacebook;
	private TimerTask ad_task;
	private Timer timer;
	private ProgressDialog pd = null;
	/**
	 * This is a shared singleton, so its callbacks are registered in onStart and removed in onStop
	 * for this activity.
	 */
	private FaceBookHandle facebookHandle = FaceBookHandle.getInstance();
	/**
	 * Holds the saved username, which both onCreate and adlistHandler check.
	 */
	private String sLastAccount = "";
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_elbelix_default_enter);
		
		new Thread() {
			public void run() {
				// The thread builds the message from the handler, which is a field created with
				// the activity on the main thread. The ad-timer setup therefore runs in
				// handleMessage on the main thread. A result of 1 starts the timer, and any other
				// value only logs.
				Message msg = adlistzmdHandler.obtainMessage();
				msg.what = AdInfo.getInstance().InitAdInfozmd();
				adlistzmdHandler.sendMessage(msg);
			}
		}.start();
		new Thread() {
			public void run() {
		        ShowAD showad  = new ShowAD();
				showad.postADActionInfo("0", "0", "0", "4", "");//开启应用
				Log.v("ShowAD","DownloadOpen");
			}
		}.start();
		
		imageViewlogo = findViewById(R.id.elbelix_first_default_imageView_logo);
		butfastregister = findViewById(R.id.elbelix_first_default_but_fastregister);
		butLogin = findViewById(R.id.elbelix_first_default_but_login);
		butRegiste = findViewById(R.id.elbelix_first_default_but_register);
		butFacebook = findViewById(R.id.elbelix_first_default_but_facebook);
		//UI初始化
		
		LayoutParams logopara = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The sizes come from BaseActivity fields. Both margins scale with the logo height: with
		// an ilogoHeight of 200, top and left margin are each 30 px.
		logopara.height = ilogoHeight;
		logopara.width = ilogoWidth;
		logopara.topMargin = (int)(0.15f * ilogoHeight);
		logopara.leftMargin = (int)(0.15f * ilogoHeight);
		imageViewlogo.setLayoutParams(logopara);
		
		
		LayoutParams fastregisterpara = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fastregisterpara.height = ibuttonHeight;
		fastregisterpara.width = ibuttonWidth;
		// The top gap is 2% of screen height in landscape and 5% in portrait. For example, 720 px
		// in landscape gives 14 px, and 1280 px in portrait gives 64 px.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			fastregisterpara.topMargin = (int)(0.02f * iscreenHeight);
		}
		else
		{
			fastregisterpara.topMargin = (int)(0.05f * iscreenHeight);
		}
		fastregisterpara.gravity = Gravity.CENTER_HORIZONTAL;
		
		// All four buttons share this one LayoutParams object, so a change to it affects every
		// button.
		butfastregister.setLayoutParams(fastregisterpara);
		butLogin.setLayoutParams(fastregisterpara);
		butRegiste.setLayoutParams(fastregisterpara);
		butFacebook.setLayoutParams(fastregisterpara);
		butfastregister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The activity closes right after the SDK routes to the next screen, so Back does
				// not return here.
				ElbeLix.getInstance().ToFastRegister();
				finish();
				Log.v("GameEnter","FastRegister");
			}
		});
		
		butLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ElbeLix.getInstance().ToLogin();
				finish();
				Log.v("GameEnter","butlogin");
			}
		});
		butRegiste.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ElbeLix.getInstance().ToRegister();
				finish();
				Log.v("GameEnter","Register");
			}
		});
		
		butFacebook.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				// The Facebook button does not close this activity; the login result comes back
				// through onActivityResult.
				facebookHandle.onClickFaceBookLogin();
				
			}
		});
		// This must run after the click listener is set but before onStart, which adds the
		// Facebook callback.
		facebookHandle.facebookInit(savedInstanceState, this);
		
		Log.v("GameEnterActivity","tests#sid="+LoginInfo.getInstance().getLoginServerID());
		try {
			// Any exception is discarded, so a missing or bad Facebook app ID does not stop the
			// screen.
			AppEventsLogger.activateApp(getApplicationContext(), SDKConfig.getInstance().getSourceFaceBookAppID());
		}catch(Exception ex){}
		
		try {
			// For each signing signature of the ElbeLix.pagename package, the code takes a SHA
			// digest and logs it in Base64. A lookup failure is logged instead.
			PackageInfo info = getPackageManager().getPackageInfo(ElbeLix.pagename, PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("Testing:", "Hi key :: " + " "
						+ Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (Exception e) {
			Log.v("PackageInfo", "PackageInfo=" + e.toString());
		}
		
		// The username, password, server name and server ID are read from the SDK's saved login.
		// The password is logged only as "***", or as null if it is absent.
		HashMap<String, String> lastinfo = ElbeLix.getInstance().getLastLoginUserInfo();
		sLastAccount = lastinfo.get("username");
		String sLastPassword = lastinfo.get("password");
		String sLastServerName = lastinfo.get("servername");
		String sLastServerID = lastinfo.get("serverid");
		Log.v("sdk", "sdk:enter_read=" + sLastAccount + "|" + (sLastPassword != null ? "***" : null)
				+ "|" + sLastServerName + "|" + sLastServerID);
		// If a non-empty username is saved, the user goes straight to the logged-in flow and this
		// screen closes. Note that this happens after the background threads have already started.
		if ((sLastAccount != null) && !(sLastAccount.equals("")))
		{
			Log.v("enter", "tests#sLastAccount=" + sLastAccount);
			ElbeLix.getInstance().toGameLogined();
			finish();
		}
	}
	
	public void onStart()
	{
		super.onStart();
		// The callback is paired with the removal in onStop, so it stays attached only while the
		// screen is visible.
		facebookHandle.facebookAddCallBack();
	}
	
	public void onStop()
	{
		super.onStop();
		facebookHandle.facebookRemoveCallBack();
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This forwards every activity result so the Facebook login response reaches the handle.
		facebookHandle.facebookActivityResult(requestCode, resultCode, data);
	}
	
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		facebookHandle.facebookSaveInstanceState(outState);
	}
	/************************handler**********************/
	Handler NewServerHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> NewServerMap = (HashMap<String, Object>) msg.obj;
			XiXiUser xixiuser = XiXiUser.getInstance();
			xixiuser.setLastServerID(String.valueOf(NewServerMap
					.get("iserverid")));
			xixiuser.setLastServerName(String.valueOf(NewServerMap
					.get("servername")));
		}
	};

	Handler initHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			XiXiUser xixiuser = (XiXiUser) msg.obj;
			// A positive status copies the game ID and credentials into the XiXiUser singleton and
			// starts LoginHandler.BaseInfo. Zero or a negative status shows a retry message.
			if (xixiuser.getStatus() > 0) {
				XiXiUser.getInstance().setGameID(Integer.toString(ElbeLix.getInstance().getGameID()));
				XiXiUser.getInstance().setLoginAccount(xixiuser.getLoginAccount());
				XiXiUser.getInstance().setLoginPassword(xixiuser.getLoginPassword());
				LoginHandler.getInstance().BaseInfo(getBaseContext(), false,
						null, GameEnterActivity.this, 1,
						"Loading……",GameEnterActivity.this);
				Log.v("enter","tests#Account="+xixiuser.getLoginAccount());
			} else {
				ShowErrorMessage("Please try again later");
			}
		}
	};


	Handler adlistHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				AdInfo.getInstance().DownLoadAdInfo();
				pd.dismiss();
				
				// This repeats the saved-account check from onCreate after the ad info has
				// downloaded.
				if ((sLastAccount != null) && !(sLastAccount.equals(""))) 
				{
					Log.v("enter", "tests#sLastAccount=" + sLastAccount);
					ElbeLix.getInstance().toGameLogined();
					finish();
				}

			}

		}
	};

	Handler adlistzmdHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			if (msg.what == 1) {
				Log.v("enter", "tests#adlistzmd=1");
				// Each tick starts floatingService while checkBrowser reports the app in the
				// foreground. The first tick after the app leaves the foreground cancels both the
				// task and the timer and clears the fields.
				ad_task = new TimerTask() {
					@Override
					public void run() {
						Log.v("timer", "timer1");
						if (checkBrowser.getInstance().isRunningForeground()) {
							Log.v("timer", "timer 5s");
							WindowManager.LayoutParams mWMLayoutParams = new WindowManager.LayoutParams();
							applicationInfo.getInstance().setWMLayoutParams(
									mWMLayoutParams);
							Intent mIntentService = new Intent();
							mIntentService.setClass(GraphObject.getInstance()
									.getContext(), floatingService.class);
							GameEnterActivity.this.startService(mIntentService);
						} else {
							// stop the timer once the app leaves the foreground
							if (ad_task != null) {
								ad_task.cancel();
								ad_task = null;
							}
							if (timer != null) {
								timer.cancel();
								timer.purge();
								timer = null;
							}
						}
					}
				};
				timer = new Timer();
				// The first run happens immediately, then again every 5000 ms on the Timer's own
				// background thread.
				timer.schedule(ad_task, 0, 5000);
			} else {
				Log.v("enter", "tests#adlistzmd=0");
			}
		}
	};

}
