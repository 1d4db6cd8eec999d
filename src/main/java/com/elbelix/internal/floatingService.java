/*
 * Service that adds one floating image over other apps while it is started and removes it when
 * destroyed. The window layout comes from applicationInfo, which must hold LayoutParams before the
 * first start.
 */
package com.elbelix.internal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.elbelix.R;
import com.elbelix.model.applicationInfo;

/**
 * A floating ad icon while the service runs.
 */
public class floatingService extends Service {

	private ImageView floatView;

	@Override
	public IBinder onBind(Intent intent) {
		// Not bindable; the service is only started.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Repeated start commands keep the one view.
		if (floatView == null) {
			WindowManager.LayoutParams params = applicationInfo.getInstance().getWMLayoutParams();
			// These fields are written into the object that applicationInfo returned, so its
			// stored params change too.
			params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			params.width = params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.TOP | Gravity.START;
			floatView = new ImageView(this);
			floatView.setImageResource(R.drawable.elbelix_float);
			((WindowManager) getSystemService(WINDOW_SERVICE)).addView(floatView, params);
		}
		// The system does not restart the service after killing it.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (floatView != null)
			((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(floatView);
		super.onDestroy();
	}
}
