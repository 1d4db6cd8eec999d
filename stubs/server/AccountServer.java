/* Stand-in for the SDK's account and ad server: HTTP on 127.0.0.1, accounts in memory. */
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** GET /action?key=value&..., answered key=value&...: status=1, or status=0 with msg. */
public class AccountServer {
	public final List<String> adActions = Collections.synchronizedList(new ArrayList<String>());
	public volatile boolean floating; // the floating-window switch
	private final Map<String, String[]> accounts = new HashMap<String, String[]>(); // name -> password, account ID
	private final HttpServer http;

	public AccountServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Arguments: port, and "floating" to turn the floating window on. */
	public static void main(String[] args) throws IOException {
		AccountServer server = new AccountServer(Integer.parseInt(args[0]));
		server.floating = args.length > 1 && args[1].equals("floating");
		System.out.println("Account server on http://127.0.0.1:" + server.getPort());
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2)
				query.put(kv[0], URLDecoder.decode(kv[1], UTF_8));
		}
		// One request at a time: no executor is set.
		byte[] body = answer(exchange.getRequestURI().getPath().substring(1), query).getBytes(UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private String answer(String action, Map<String, String> query) {
		String name = query.get("account");
		switch (action) {
		case "register":
			if (name == null || name.isEmpty() || accounts.containsKey(name))
				return "status=0&msg=This+account+name+is+empty+or+taken";
			addAccount(name, query.get("password"));
			return "status=1";
		case "fastregister":
			return credentials(addAccount(newName("guest"), UUID.randomUUID().toString()));
		case "facebook":
			name = "fb" + query.get("fbid");
			return credentials(accounts.containsKey(name) ? name : addAccount(name, UUID.randomUUID().toString()));
		case "login":
			String[] account = accounts.get(name);
			String serverID = query.get("serverid");
			if (account == null || !account[0].equals(query.get("password")) || serverID == null)
				return "status=0&msg=Wrong+account,+password+or+server";
			return "status=1&account=" + URLEncoder.encode(name, UTF_8) + "&accountid=" + account[1]
					+ "&serverid=" + URLEncoder.encode(serverID, UTF_8) + "&sessionid=" + UUID.randomUUID();
		case "adinfo":
			return "floating=" + (floating ? 1 : 0);
		case "adaction":
			adActions.add(query.get("action"));
			return "status=1";
		}
		return "status=0&msg=Unknown";
	}

	private String addAccount(String name, String password) {
		accounts.put(name, new String[] { password, Integer.toString(accounts.size() + 1) });
		return name;
	}

	private String newName(String prefix) {
		int number = accounts.size() + 1;
		while (accounts.containsKey(prefix + number))
			number++;
		return prefix + number;
	}

	/** Generated names and passwords need no encoding. */
	private String credentials(String name) {
		return "status=1&account=" + name + "&password=" + accounts.get(name)[0];
	}
}
