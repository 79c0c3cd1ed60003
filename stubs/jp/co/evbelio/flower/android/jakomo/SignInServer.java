/*
 * Stand-in for the sign-in services the app talks to: the Jakomo server (at the base URL in
 * Settings.ENVIRONMENT[0]) and Twitter's API (under /twitter/, the calls twitter4j 2.1.12 makes).
 * A small JDK HTTP server bound to localhost. It issues and remembers request tokens, verifiers
 * and access tokens, checks each call's OAuth signature, refuses unknown or revoked tokens with
 * 401 and keeps every posted status. For a Jakomo member with an access token it also answers
 * "ngword?target=" with true or false (whether the target holds a word of its own NG list) and
 * takes a POST of "people/@me/@self" (JSON: displayName, icon in Base64), which the next GET
 * returns. The sign-in pages take the user's answer as a query parameter: register
 * "displayName", Jakomo authorize "approve=yes|no", Twitter authorize "approve=yes|no" and
 * "screen_name".
 * Start alone (see README.md): mvn -B test-compile exec:java -Dexec.classpathScope=test
 *     -Dexec.mainClass=jp.co.evbelio.flower.android.jakomo.SignInServer
 */
package jp.co.evbelio.flower.android.jakomo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.simple.JSONValue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SignInServer {
	/** An issued token: a request token until it is exchanged, then an access token. */
	static class Token {
		String key, secret, consumer, callback, verifier, device, owner;
		boolean access;
	}

	private static final Token NO_TOKEN = new Token();
	private final Map<String, String> consumers = Map.of(Settings.ENVIRONMENT[0][2], Settings.ENVIRONMENT[0][3],
			"YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
	private final Map<String, Token> tokens = new ConcurrentHashMap<>();
	private final Map<String, String> members = new ConcurrentHashMap<>();	// Jakomo device id -> member id
	private final Map<String, String> users = new ConcurrentHashMap<>();	// Twitter screen name -> user id
	private final Map<String, String> names = new ConcurrentHashMap<>();	// member or user id -> name
	private final Map<String, String> icons = new ConcurrentHashMap<>();	// member id -> icon in Base64
	private static final List<String> NG_WORDS = List.of("idiot", "stupid", "shut up");
	/** Every posted status as {screen name, text}, in posting order. */
	public final List<String[]> statuses = Collections.synchronizedList(new ArrayList<String[]>());
	private final AtomicInteger serial = new AtomicInteger(100);
	private final HttpServer server;
	private final String origin;

	public SignInServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		origin = "http://localhost:" + port;
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new SignInServer(Settings.PORT);
		System.out.println("sign-in stand-in on http://localhost:" + Settings.PORT + "/ (Twitter under /twitter/)");
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath(), raw = ex.getRequestURI().getRawQuery();
		Map<String, String> p = new TreeMap<>();
		decode(raw, p);
		String sent = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/json")) {
			((Map<?, ?>) JSONValue.parse(sent)).forEach((k, v) -> p.put(k.toString(), v.toString()));
		} else {
			decode(sent, p);
		}
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		if (auth != null) {
			for (Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(auth); m.find(); ) p.put(m.group(1), dec(m.group(2)));
		}
		Object[] answer = path.startsWith("/twitter/") ? twitter(ex.getRequestMethod(), path, p) : jakomo(ex.getRequestMethod(), path, raw, p);
		if (answer[0].equals(302)) ex.getResponseHeaders().set("Location", (String) answer[1]);
		else ex.getResponseHeaders().set("Content-Type", (String) answer[1]);
		byte[] body = ((String) answer[2]).getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders((Integer) answer[0], body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private Object[] jakomo(String method, String path, String raw, Map<String, String> p) {
		String device = p.get("device_id");
		if (path.equals("/register")) {
			if (!consumers.containsKey(p.get("oauth_consumer_key"))) return refused();
			if (p.get("displayName") == null) return page("register", p, "displayName");
			String id = String.valueOf(serial.incrementAndGet());
			names.put(id, p.get("displayName"));
			members.put(device, id);
			return redirect(p.get("oauth_callback"));
		}
		if (path.equals("/oauth/authorize")) {
			Token t = tokens.get(String.valueOf(p.get("oauth_token")));
			if (t == null || t.access || members.get(String.valueOf(device)) == null) return refused();
			if (p.get("approve") == null) return page("authorize", p, "approve");
			if (!p.get("approve").equals("yes")) return redirect("jakomo://oauth/cancel");
			t.owner = members.get(device);
			t.device = device;
			t.verifier = newKey();
			return redirect(p.get("oauth_callback") + "?oauth_token=" + t.key + "&oauth_verifier=" + t.verifier);
		}
		// Jakomo signs the raw query pairs, sorted by name, without oauth_signature.
		String pairs = raw == null ? "" : java.util.Arrays.stream(raw.split("&")).filter(s -> !s.startsWith("oauth_signature="))
				.sorted(java.util.Comparator.comparing((String s) -> s.split("=", 2)[0])).collect(Collectors.joining("&"));
		Token t = signed(method + "&" + enc(origin + path) + "&" + enc(pairs), p);
		if (t == null) return refused();
		switch (path) {
		case "/members":
			return members.containsKey(String.valueOf(device)) ? json(Map.of("entry", Map.of("id", members.get(device))))
					: new Object[] { 404, "text/plain", "no member for this device" };
		case "/oauth/request_token":
			return form(issue(p.get("oauth_consumer_key"), null, null));
		case "/oauth/access_token":
			if (t.access || t.verifier == null || !t.verifier.equals(p.get("oauth_verifier")) || !t.device.equals(device)) return refused();
			tokens.remove(t.key);
			return form(issue(t.consumer, t.owner, null));
		case "/oauth/revoke_token":
			if (!t.access) return refused();
			tokens.remove(t.key);
			return new Object[] { 200, "text/plain", "true" };
		case "/ngword":
			if (!t.access) return refused();
			String target = p.getOrDefault("target", "").toLowerCase();
			return new Object[] { 200, "text/plain", String.valueOf(NG_WORDS.stream().anyMatch(target::contains)) };
		case "/people/@me/@self":
			if (!t.access) return refused();
			if (method.equals("POST")) {
				names.put(t.owner, p.get("displayName"));
				if (p.get("icon") != null) icons.put(t.owner, p.get("icon"));
			}
			Map<String, String> entry = new TreeMap<>(Map.of("id", t.owner, "displayName", names.get(t.owner)));
			if (icons.containsKey(t.owner)) entry.put("icon", icons.get(t.owner));
			return json(Map.of("entry", entry));
		}
		return new Object[] { 404, "text/plain", "not found" };
	}

	private Object[] twitter(String method, String path, Map<String, String> p) {
		if (path.equals("/twitter/oauth/authorize")) {
			Token t = tokens.get(String.valueOf(p.get("oauth_token")));
			if (t == null || t.access) return refused();
			if (p.get("approve") == null) return page("authorize", p, "screen_name");
			String back = t.callback + (t.callback.contains("?") ? "&" : "?") + "oauth_token=" + t.key;
			if (!p.get("approve").equals("yes")) return redirect(back.replace("oauth_token=", "denied="));
			t.owner = users.computeIfAbsent(p.get("screen_name"), name -> String.valueOf(serial.incrementAndGet()));
			names.put(t.owner, p.get("screen_name"));
			t.verifier = newKey();
			return redirect(back + "&oauth_verifier=" + t.verifier);
		}
		// OAuth 1.0a: header, query and form parameters, sorted and percent-encoded.
		String pairs = p.entrySet().stream().filter(e -> !e.getKey().equals("oauth_signature") && !e.getKey().equals("realm"))
				.map(e -> pct(e.getKey()) + "=" + pct(e.getValue())).collect(Collectors.joining("&"));
		Token t = signed(method + "&" + pct(origin + path) + "&" + pct(pairs), p);
		if (t == null) return refused();
		switch (path) {
		case "/twitter/oauth/request_token":
			Token r = issue(p.get("oauth_consumer_key"), null, p.get("oauth_callback"));
			return new Object[] { 200, "text/plain", "oauth_token=" + r.key + "&oauth_token_secret=" + r.secret + "&oauth_callback_confirmed=true" };
		case "/twitter/oauth/access_token":
			if (t.access || t.verifier == null || !t.verifier.equals(p.get("oauth_verifier"))) return refused();
			tokens.remove(t.key);
			Token a = issue(t.consumer, t.owner, null);
			return new Object[] { 200, "text/plain", "oauth_token=" + a.key + "&oauth_token_secret=" + a.secret
					+ "&user_id=" + a.owner + "&screen_name=" + names.get(a.owner) };
		case "/twitter/1/account/verify_credentials.json":
			return t.access ? json(user(t.owner)) : refused();
		case "/twitter/1/statuses/update.json":
			if (!t.access || !method.equals("POST") || p.get("status") == null) return refused();
			statuses.add(new String[] { names.get(t.owner), p.get("status") });
			return json(Map.of("id", serial.incrementAndGet(), "text", p.get("status"), "user", user(t.owner)));
		}
		return new Object[] { 404, "text/plain", "not found" };
	}

	/** The token the request is signed with (NO_TOKEN when it carries none), or null when the signature or a token is wrong. */
	private Token signed(String base, Map<String, String> p) {
		String secret = consumers.get(String.valueOf(p.get("oauth_consumer_key")));
		Token t = p.containsKey("oauth_token") ? tokens.get(p.get("oauth_token")) : NO_TOKEN;
		if (secret == null || t == null || (t != NO_TOKEN && !t.consumer.equals(p.get("oauth_consumer_key")))) return null;
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec((enc(secret) + "&" + (t == NO_TOKEN ? "" : enc(t.secret))).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			String expected = Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)));
			return expected.equals(p.get("oauth_signature")) ? t : null;
		} catch (Exception e) {
			return null;
		}
	}

	private Token issue(String consumer, String owner, String callback) {
		Token t = new Token();
		t.key = (owner == null ? "" : owner + "-") + newKey();
		t.secret = newKey();
		t.consumer = consumer;
		t.owner = owner;
		t.access = owner != null;
		t.callback = callback;
		tokens.put(t.key, t);
		return t;
	}

	private Map<String, Object> user(String id) {
		return Map.of("id", Integer.parseInt(id), "name", names.get(id), "screen_name", names.get(id));
	}

	/** The sign-in page: a form that sends its own parameters back with the user's answer in field. */
	private static Object[] page(String action, Map<String, String> p, String field) {
		String hidden = p.entrySet().stream().map(e -> "<input type=\"hidden\" name=\"" + e.getKey() + "\" value=\"" + e.getValue() + "\">")
				.collect(Collectors.joining());
		return new Object[] { 200, "text/html", "<html><body><form action=\"" + action + "\">" + hidden + "<input name=\"" + field
				+ "\"><input type=\"submit\"></form></body></html>" };
	}

	private static Object[] redirect(String location) {
		return new Object[] { 302, location, "" };
	}

	private static Object[] refused() {
		return new Object[] { 401, "text/plain", "unknown or revoked token, or bad signature" };
	}

	private static Object[] form(Token t) {
		return new Object[] { 200, "application/x-www-form-urlencoded", "oauth_token=" + t.key + "&oauth_token_secret=" + t.secret };
	}

	private static Object[] json(Map<String, ?> value) {
		return new Object[] { 200, "application/json", JSONValue.toJSONString(value) };
	}

	private static String newKey() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static void decode(String query, Map<String, String> into) {
		if (query == null || query.isEmpty()) return;
		for (String pair : query.split("&")) {
			String[] nv = pair.split("=", 2);
			into.put(dec(nv[0]), nv.length > 1 ? dec(nv[1]) : "");
		}
	}

	private static String dec(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	/** RFC 3986 percent-encoding, as OAuth 1.0a signs. */
	private static String pct(String s) {
		return enc(s).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
	}
}
