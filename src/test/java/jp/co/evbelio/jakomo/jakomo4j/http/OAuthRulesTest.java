/*
 * Tests the Jakomo client's OAuth pieces: the order of signed parameters and the HMAC-SHA1
 * signature, token parsing from form bodies, authorize addresses built from Configuration, a real
 * POST to SignInServer, and the errors HttpResponse reports. Most tests use no network.
 * connection() builds an HttpURLConnection whose status and body come from two Answer lambdas,
 * each of which can return a value or throw, and answering() is the plain 200 case.
 */
package jp.co.evbelio.jakomo.jakomo4j.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import jp.co.evbelio.flower.android.jakomo.Settings;
import jp.co.evbelio.flower.android.jakomo.SignInServer;
import jp.co.evbelio.jakomo.jakomo4j.Configuration;
import jp.co.evbelio.jakomo.jakomo4j.JakomoException;

/** The Jakomo client's OAuth rules: signed parameters, token bodies, the authorize URL, a POST without a body, failed responses. */
public class OAuthRulesTest {

	@Test
	public void parametersAreSortedSignedWithTheSignatureLast() throws Exception {
		String url = "http://localhost:18080/oauth/access_token";
		// The consumer secret "c s" contains a space, so the key has to be encoded: URLEncoder
		// turns it into "c+s", which is the key used below.
		HttpParameter[] ps = new OAuthAuthorization("ck", "c s", new AccessToken("rt", "ts")).getOauthParameters(RequestMethod.POST, url,
				new HttpParameter[] { new HttpParameter("oauth_verifier", "v"), new HttpParameter("device_id", "android%3Ax") });
		String[] names = Arrays.stream(ps).map(HttpParameter::getName).toArray(String[]::new);
		// The names come back sorted, with sdk_version added by the client, and oauth_signature is
		// appended last instead of being sorted in.
		assertArrayEquals(new String[] { "device_id", "oauth_consumer_key", "oauth_nonce", "oauth_signature_method", "oauth_timestamp",
				"oauth_token", "oauth_verifier", "oauth_version", "sdk_version", "oauth_signature" }, names);
		// Index 3 is oauth_signature_method and index 7 is oauth_version, by the order above.
		assertEquals("HMAC-SHA1", ps[3].getValue());
		assertEquals("1.0", ps[7].getValue());

		// HMAC-SHA1 over METHOD&url&(pairs as sent), keyed by the encoded consumer and token secrets
		String pairs = HttpParameter.toParameterString(Arrays.copyOf(ps, ps.length - 1));
		String base = "POST&" + URLEncoder.encode(url, "UTF-8") + "&" + URLEncoder.encode(pairs, "UTF-8");
		Mac mac = Mac.getInstance("HmacSHA1");
		// The key is the encoded consumer secret, "&", then the token secret: "c+s&ts".
		mac.init(new SecretKeySpec("c+s&ts".getBytes(), "HmacSHA1"));
		// The signature is sent URL-encoded, so it is decoded before comparing with the Base64
		// digest.
		assertEquals(Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes())), URLDecoder.decode(ps[9].getValue(), "UTF-8"));
	}

	@Test
	public void tokensAreReadFromAFormBody() throws Exception {
		// Extra fields such as oauth_callback_confirmed are ignored.
		RequestToken request = new RequestToken(new HttpResponse(answering("oauth_token=rt&oauth_token_secret=rs&oauth_callback_confirmed=true")));
		assertEquals("rt", request.getToken());
		assertEquals("rs", request.getTokenSecret());
		// Field order in the body does not matter.
		AccessToken access = new AccessToken(new HttpResponse(answering("oauth_token_secret=as&oauth_token=at")));
		assertEquals("at", access.getToken());
		assertEquals("as", access.getTokenSecret());
		// A body without oauth_token gives a null token instead of an exception.
		assertNull(new AccessToken(new HttpResponse(answering("error=1"))).getToken());
	}

	@Test
	public void authorizeUrlCarriesTokenMemberCallbackAndDevice() throws Exception {
		// These settings stay on the object that getInstance returns, so they are also seen by
		// anything that runs after this test.
		Configuration.getInstance().setBaseUrl("http://localhost:18080/");
		Configuration.getInstance().setRequire(false);
		RequestToken token = new RequestToken(new HttpResponse(answering("oauth_token=rt&oauth_token_secret=rs")));
		// The callback and device id appear encoded, for example "android:emulator" becomes
		// android%3Aemulator, and require=false comes from the setting above.
		String tail = "&oauth_callback=jakomo%3A%2F%2Foauth%2Fcallback&device_id=android%3Aemulator&require=false&sdk_version=0.7.2";
		assertEquals("http://localhost:18080/oauth/authorize?oauth_token=rt&memberid=7" + tail, token.getAuthorizeUrl("7", "android:emulator"));
		// A null member id leaves the memberid parameter out entirely.
		assertEquals("http://localhost:18080/oauth/authorize?oauth_token=rt" + tail, token.getAuthorizeUrl(null, "android:emulator"));
	}

	@Test
	public void postWithOnlyUrlAndParametersIsSent() throws Exception {
		SignInServer server = new SignInServer(Settings.PORT);
		try {
			String url = Settings.ENVIRONMENT[0][1] + "oauth/request_token";
			// With no token given, the server signs with an empty token secret, so this checks the
			// consumer key and secret from Settings.ENVIRONMENT[0].
			HttpParameter[] ps = new OAuthAuthorization(Settings.ENVIRONMENT[0][2], Settings.ENVIRONMENT[0][3]).getOauthParameters(RequestMethod.POST, url);
			// A non-null token shows the POST got through the server's signature check and was
			// answered with a form body.
			assertNotNull(new RequestToken(HttpClient.post(url, ps)).getToken());
		} finally {
			server.stop();
		}
	}

	@Test
	public void failedResponsesAreReported() throws Exception {
		HttpURLConnection noStatus = connection(() -> { throw new NullPointerException(); }, null);
		// A status read that throws is reported as JakomoException "401 UNAUTHORIZED".
		assertEquals("401 UNAUTHORIZED", assertThrows(JakomoException.class, () -> new HttpResponse(noStatus)).getMessage());

		HttpURLConnection brokenBody = connection(() -> 200, () -> { throw new IOException("connection reset"); });
		// When the status is fine but the body read fails, the IOException propagates as an
		// IOException.
		assertThrows(IOException.class, () -> new HttpResponse(brokenBody));
	}

	/** A connection that answers 200 with body. */
	private static HttpURLConnection answering(String body) throws Exception {
		return connection(() -> 200, () -> new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
	}

	/** What a connection answers, or the exception it throws. */
	private interface Answer<T> {
		/**
		 * Answer exists so the lambdas may throw IOException, which Supplier does not allow.
		 */
		T get() throws IOException;
	}

	/** A connection whose status and body come from the given answers. */
	private static HttpURLConnection connection(Answer<Integer> status, Answer<InputStream> body) throws Exception {
		// connect and disconnect do nothing, so the URL is never contacted.
		return new HttpURLConnection(new URL("http://localhost/")) {
			@Override public int getResponseCode() throws IOException { return status.get(); }
			@Override public InputStream getInputStream() throws IOException { return body.get(); }
			@Override public void connect() { }
			@Override public void disconnect() { }
			@Override public boolean usingProxy() { return false; }
		};
	}
}
