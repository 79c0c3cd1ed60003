/*
 * Builds the OAuth 1.0 HMAC-SHA1 parameter set for a request. getOauthParameters adds the consumer
 * key, a nonce, a timestamp, version fields and any access token to the caller's parameters, then
 * sorts them by name. It joins them with the method and URL into a base string, signs that with
 * the consumer secret and token secret, and adds the result as oauth_signature. setAccessToken
 * replaces the token used by later calls.
 */
package jp.co.evbelio.jakomo.jakomo4j.http;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import jp.co.evbelio.jakomo.jakomo4j.Configuration;
import jp.co.evbelio.jakomo.jakomo4j.util.Base64;
import jp.co.evbelio.jakomo.jakomo4j.util.Log;
import jp.co.evbelio.jakomo.jakomo4j.util.OperateArray;

public class OAuthAuthorization implements Serializable {
	private static final long serialVersionUID = -406133168126672833L;

	private static final String ALGORITHM = "HmacSHA1";
	private static final String SIGNATURE_METHOD = "HMAC-SHA1";
	private static final String O_AUTH_VERSION = "1.0";

	private AccessToken mAccessToken = null;

	private String mConsumerKey = null;
	private String mConsumerSecret = null;

	/**
	 * コンストラクタ
	 * 
	 * @param consumer_key
	 * @param consumer_secret
	 */
	public OAuthAuthorization(String consumer_key, String consumer_secret) {
		init(consumer_key, consumer_secret);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param consumer_key
	 * @param consumer_secret
	 * @param oAuthToken
	 */
	public OAuthAuthorization(String consumer_key, String consumer_secret, AccessToken oAuthToken) {
		init(consumer_key, consumer_secret, oAuthToken);
	}

	private void init(String consumer_key, String consumer_secret, AccessToken oAuthToken) {
		mConsumerKey = consumer_key;
		mConsumerSecret = consumer_secret;
		mAccessToken = oAuthToken;
	}

	public void setAccessToken(AccessToken token) {
		mAccessToken = token;
	}

	public AccessToken getAccessToken() {
		return mAccessToken;
	}

	public String getConsumerKey() {
		return mConsumerKey;
	}

	public String getConsumerSecret() {
		return mConsumerSecret;
	}

	private void init(String consumer_key, String consumer_secret) {
		init(consumer_key, consumer_secret, null);
	}

	// signature_base_string =記法で使われる連結値を生成する
	private static String generateBaseString(RequestMethod method, final String url, HttpParameter[] parameters) {

		StringBuilder parameterString = new StringBuilder();
		for (int i = 0, size = parameters.length; i < size; i++) {
			parameterString.append(parameters[i].getName() + "=");
			parameterString.append(parameters[i].getValue());

			if (i != size - 1) {
				parameterString.append("&");
			}
		}

		// The URL and the already joined parameter string are each encoded once and then joined
		// with "&", so GET on /p with a=1 and b=2 gives GET&%2Fp&a%3D1%26b%3D2.
		return new StringBuilder(method.getName()).append("&").append(tryUrlEncode(url)).append("&")
				.append(tryUrlEncode(parameterString.toString())).toString();
	}

	// signature = をコンシューマー秘密鍵とトークン秘密鍵を鍵として、連結値から生成する
	private static String generateSignature(final String baseString, final String keyString) {
		try {
			Mac mac = Mac.getInstance(ALGORITHM);
			Key key = new SecretKeySpec(keyString.getBytes(), ALGORITHM);
			mac.init(key);
			byte[] bytes = mac.doFinal(baseString.getBytes());
			// The Base64 text of the 20-byte HMAC-SHA1 digest is URL encoded here because
			// HttpClient joins parameter values into the query string without encoding them.
			return tryUrlEncode(Base64.encodeBytes(bytes));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (InvalidKeyException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	private String getKeyString() {
		// The key is the encoded consumer secret, then "&", then the encoded token secret: secrets
		// cs and ts give cs&ts, and with no token secret the key is cs&.
		if ((mAccessToken != null) && (mAccessToken.getTokenSecret() != null)) {
			return new StringBuilder(tryUrlEncode(mConsumerSecret)).append("&")
					.append(tryUrlEncode(mAccessToken.getTokenSecret())).toString();
		}

		return new StringBuilder(tryUrlEncode(mConsumerSecret)).append("&").toString();
	}

	public static String tryUrlEncode(String encode) {
		try {
			// URLEncoder applies form encoding, so a space becomes + while letters, digits and the
			// characters . - * _ are left as they are.
			return URLEncoder.encode(encode, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	// nonceをランダムに生成
	private static String generateNonce(int length) {
		String ABC = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		String CBA = "abcdefghijklmnopqrstuvwxyz";
		String NUM = "0123456789";

		// The seed has 62 characters and SecureRandom picks each one uniformly, so the
		// ten-character nonce used by getParameters has 62^10 possible values.
		final String seed = ABC + CBA + NUM;

		Random rnd = new SecureRandom();
		StringBuilder nonceString = new StringBuilder(length);
		int max = seed.length();
		int index = 0;
		for (int i = 0; i < length; i++) {
			index = rnd.nextInt(max);
			nonceString.append(seed.charAt(index));
		}
		return nonceString.toString();
	}

	// OAuthで必要なパラメタをリスト形式で取得する
	private HttpParameter[] getParameters(HttpParameter[] otherParameters) {
		List<HttpParameter> list;
		if (null == otherParameters) {
			list = new ArrayList<HttpParameter>();
		} else {
			// The caller's array is copied into a new list, so adding and sorting leave it
			// untouched; null means there are no extra parameters.
			list = new ArrayList<HttpParameter>(Arrays.asList(otherParameters));
		}

		Configuration conf = Configuration.getInstance();

		list.add(new HttpParameter("oauth_consumer_key", mConsumerKey));
		// Configuration values, when they are set, replace the random nonce and the current time,
		// which makes the signature repeatable for the same inputs.
		list.add(new HttpParameter("oauth_nonce", (conf.getNonce() == null) ? generateNonce(10) : conf.getNonce()));
		list.add(new HttpParameter("oauth_signature_method", SIGNATURE_METHOD));
		// Dividing milliseconds by 1000 gives whole seconds, so 1234567890999 becomes 1234567890.
		list.add(new HttpParameter("oauth_timestamp", (conf.getTimestamp() == null) ? System.currentTimeMillis() / 1000
				: conf.getTimestamp()));
		list.add(new HttpParameter("oauth_version", O_AUTH_VERSION));
		// RequestToken.getAuthorizeUrl appends the same literal as its own sdk_version.
		list.add(new HttpParameter("sdk_version", "0.7.2"));
		// Without a token, as before an access token exists, the request is signed with the
		// consumer credentials only.
		if ((mAccessToken != null) && (mAccessToken.getToken() != null)) {
			list.add(new HttpParameter("oauth_token", mAccessToken.getToken()));
		}

		// sort request parameters
		Collections.sort(list);

		// Collections.sort is stable and compares names only, so duplicate names keep the caller's
		// order; the base string is built in this sorted order.
		return list.toArray(new HttpParameter[0]);
	}

	public HttpParameter[] getOauthParameters(RequestMethod method, String url) {
		return getOauthParameters(method, url, null);
	}

	public HttpParameter[] getOauthParameters(RequestMethod method, String url, HttpParameter[] otherParameters) {

		// The base string is built from this sorted array, and the signature is computed before it
		// is added, so oauth_signature is never part of what it signs.
		HttpParameter[] oAuthParameters = getParameters(otherParameters);

		String baseString = generateBaseString(method, url, oAuthParameters);
		String keyString = getKeyString();

		Log.println("BaseString = " + baseString);

		String signature = generateSignature(baseString, keyString);

		// oauth_signature を追加
		return OperateArray.marge(oAuthParameters, new HttpParameter[] { new HttpParameter("oauth_signature", signature) });
	}
}
