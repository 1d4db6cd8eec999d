/*
 * Activity base that, on creation, works out logo and button sizes in pixels from the display and
 * shows errors as a long toast. Subclasses must call super.onCreate before reading the sizes.
 */
package com.elbelix;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

/**
 * Sizes from the display, and error messages.
 */
public class BaseActivity extends Activity {

	protected int iscreenHeight;
	protected int ilogoHeight;
	protected int ilogoWidth;
	protected int ibuttonHeight;
	protected int ibuttonWidth;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		iscreenHeight = dm.heightPixels;
		// Integer division truncates. A 1920-high, 1080-wide display gives a 320 by 640 logo and
		// 192-high, 720-wide buttons.
		ilogoHeight = iscreenHeight / 6;
		ilogoWidth = 2 * ilogoHeight;
		ibuttonHeight = iscreenHeight / 10;
		ibuttonWidth = dm.widthPixels * 2 / 3;
	}

	public void ShowErrorMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
}
