package com.elbelix.internal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elbelix.model.SDKConfig;

import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Consumer;

/**
 * Requests to the account server: GET /action?key=value&..., answered key=value&....
 */
public class HttpUtil {

	/** params: key, value pairs, null values left out. Empty when it fails. Blocks. */
	public static Map<String, String> get(String action, String... params) {
		Map<String, String> answer = new HashMap<String, String>();
		try {
			String url = SDKConfig.getInstance().getServerURL() + "/" + action + "?";
			for (int i = 0; i < params.length; i += 2)
				if (params[i + 1] != null)
					url += params[i] + "=" + URLEncoder.encode(params[i + 1], "UTF-8") + "&";
			try (InputStream in = new URL(url).openStream(); Scanner body = new Scanner(in, "UTF-8")) {
				for (String pair : body.useDelimiter("\\A").next().split("&")) {
					String[] kv = pair.split("=", 2);
					answer.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
				}
			}
		} catch (Exception e) {
			Log.v("HttpUtil", action + " failed: " + e);
		}
		return answer;
	}

	/** Sends the request on a new thread; the answer comes on the main thread. */
	public static void async(final Consumer<Map<String, String>> answer, final String action, final String... params) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			Map<String, String> result = get(action, params);
			main.post(() -> answer.accept(result));
		}).start();
	}
}
