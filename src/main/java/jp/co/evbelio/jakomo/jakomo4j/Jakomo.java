package jp.co.evbelio.jakomo.jakomo4j;

import java.io.Serializable;

import jp.co.evbelio.jakomo.jakomo4j.api.JakomoMethods;
import jp.co.evbelio.jakomo.jakomo4j.api.PeopleMethods;
import jp.co.evbelio.jakomo.jakomo4j.http.AccessToken;
import jp.co.evbelio.jakomo.jakomo4j.http.Callback;
import jp.co.evbelio.jakomo.jakomo4j.http.HttpClient;
import jp.co.evbelio.jakomo.jakomo4j.http.HttpParameter;
import jp.co.evbelio.jakomo.jakomo4j.http.HttpResponse;
import jp.co.evbelio.jakomo.jakomo4j.http.OAuthAuthorization;
import jp.co.evbelio.jakomo.jakomo4j.http.RequestMethod;
import jp.co.evbelio.jakomo.jakomo4j.http.RequestToken;
import jp.co.evbelio.jakomo.jakomo4j.util.Base64;

import org.json.simple.JSONObject;

/**
 * Jakomo クライアント<br>
 * OAuth署名付きでJakomoAPIを呼び出す
 * 
 */
public class Jakomo implements Serializable, JakomoMethods, PeopleMethods {
	private static final long serialVersionUID = 5170921848264183146L;

	/**
	 * API names, relative to the base URL in Configuration.
	 */
	private static final String MEMBERS_API = "members";
	private static final String REGISTER_API = "register";
	private static final String REQUEST_TOKEN_API = "oauth/request_token";
	private static final String ACCESS_TOKEN_API = "oauth/access_token";
	private static final String REVOKE_TOKEN_API = "oauth/revoke_token";
	private static final String PEOPLE_API = "people/";
	private static final String NG_WORD_API = "ngword";

	private OAuthAuthorization mOAuthAuthorization = null;

	private Jakomo(OAuthAuthorization oAuthAuthorization) {
		mOAuthAuthorization = oAuthAuthorization;
	}

	/**
	 * アクセストークン取得済みのJakomoインスタンスを取得する
	 * 
	 * @param baseUrl
	 * @param consumerKey
	 * @param consumerSecret
	 * @param accessToken
	 * @param debuggable
	 * @return Jakomoインスタンス
	 */
	public static Jakomo getOAuthAuthorizedInstance(String baseUrl, String consumerKey, String consumerSecret,
			AccessToken accessToken, boolean debuggable) {
		Configuration conf = Configuration.getInstance();
		conf.setBaseUrl(baseUrl);
		conf.setDebugable(debuggable);
		return new Jakomo(new OAuthAuthorization(consumerKey, consumerSecret, accessToken));
	}

	/**
	 * 認証前のJakomoインスタンスを取得する
	 * 
	 * @param baseUrl
	 * @param consumerKey
	 * @param consumerSecret
	 * @param require
	 * @param debuggable
	 * @return Jakomoインスタンス
	 */
	public static Jakomo getUnOAuthAuthorizedInstance(String baseUrl, String consumerKey, String consumerSecret,
			boolean require, boolean debuggable) {
		Configuration conf = Configuration.getInstance();
		conf.setBaseUrl(baseUrl);
		conf.setRequire(require);
		conf.setDebugable(debuggable);
		return new Jakomo(new OAuthAuthorization(consumerKey, consumerSecret));
	}

	public OAuthAuthorization getOAuthAuthorization() {
		return mOAuthAuthorization;
	}

	/**
	 * 端末IDに紐付いた会員IDを取得する
	 * 
	 * @param deviceId
	 * @return 会員ID。未登録または通信エラーの場合はnull
	 */
	public String getMemberId(String deviceId) {
		try {
			return new People(requestAppServer(RequestMethod.GET, MEMBERS_API,
					new HttpParameter[] { new HttpParameter("device_id", OAuthAuthorization.tryUrlEncode(deviceId)) }))
					.get("id");
		} catch (JakomoException e) {
			return null;
		}
	}

	/**
	 * 初回起動時の会員登録用のURLを取得する<br>
	 * After registering, the page leads to REGISTERED_CALLBACK.
	 * 
	 * @param deviceId
	 * @return 会員登録用のURL
	 */
	public String getRegisterUrl(String deviceId) {
		return new StringBuilder(Configuration.getInstance().getBaseUrl()).append(REGISTER_API).append("?")
				.append("oauth_consumer_key=").append(OAuthAuthorization.tryUrlEncode(mOAuthAuthorization.getConsumerKey()))
				.append("&").append("oauth_callback=").append(OAuthAuthorization.tryUrlEncode(Callback.REGISTERED_CALLBACK))
				.append("&").append("device_id=").append(OAuthAuthorization.tryUrlEncode(deviceId)).toString();
	}

	/**
	 * リクエストトークンを取得する<br>
	 * The request token is kept as the token of this instance, so the access token request is
	 * signed with its secret.
	 * 
	 * @return リクエストトークン
	 * @throws JakomoException
	 *             レスポンスエラーが発生した場合
	 */
	public RequestToken getOAuthRequestToken() throws JakomoException {
		mOAuthAuthorization.setAccessToken(null);
		RequestToken requestToken = new RequestToken(requestAppServer(RequestMethod.POST, REQUEST_TOKEN_API, null));
		mOAuthAuthorization.setAccessToken(new AccessToken(requestToken.getToken(), requestToken.getTokenSecret()));
		return requestToken;
	}

	/**
	 * 認証済みのリクエストトークンからアクセストークンを取得し、このインスタンスに設定する
	 * 
	 * @param oauthToken
	 *            コールバックで受け取ったoauth_token
	 * @param oauthVerifier
	 *            コールバックで受け取ったoauth_verifier
	 * @param deviceId
	 * @return アクセストークン
	 * @throws JakomoException
	 *             レスポンスエラーが発生した場合
	 */
	public AccessToken getOAuthAccessToken(String oauthToken, String oauthVerifier, String deviceId)
			throws JakomoException {
		AccessToken requestToken = mOAuthAuthorization.getAccessToken();
		mOAuthAuthorization.setAccessToken(new AccessToken(oauthToken, (requestToken == null) ? null : requestToken.getTokenSecret()));
		AccessToken accessToken = new AccessToken(requestAppServer(RequestMethod.POST, ACCESS_TOKEN_API, new HttpParameter[] {
				new HttpParameter("oauth_verifier", OAuthAuthorization.tryUrlEncode(oauthVerifier)),
				new HttpParameter("device_id", OAuthAuthorization.tryUrlEncode(deviceId)) }));
		mOAuthAuthorization.setAccessToken(accessToken);
		return accessToken;
	}

	/**
	 * {@inheritDoc}<br>
	 * All parameters, OAuth ones included, go in the query string; a POST sends an empty body.
	 */
	@Override
	public HttpResponse executeOAuthQuery(RequestMethod method, String url, HttpParameter[] parameters)
			throws JakomoException {
		HttpResponse res = HttpClient.request(method, url, mOAuthAuthorization.getOauthParameters(method, url, parameters),
				"application/x-www-form-urlencoded", "");
		// HttpClient returns null when the connection itself failed
		if (res == null) {
			throw new JakomoException(-1, "connection failed");
		}
		return res;
	}

	@Override
	public HttpResponse requestAppServer(RequestMethod method, String apiName, HttpParameter[] parameters)
			throws JakomoException {
		return executeOAuthQuery(method, Configuration.getInstance().getBaseUrl() + apiName, parameters);
	}

	/**
	 * アクセストークンを無効にする
	 * 
	 * @return 成功した場合true、レスポンスエラーまたは通信エラーの場合false
	 */
	@Override
	public boolean revokeToken() {
		try {
			requestAppServer(RequestMethod.POST, REVOKE_TOKEN_API, null);
			return true;
		} catch (JakomoException e) {
			return false;
		}
	}

	/**
	 * NGワードを含むか判定する
	 * 
	 * @param target
	 * @return NGワードを含む場合true (the body is "true" or "false")
	 * @throws JakomoException
	 *             レスポンスエラーが発生した場合
	 */
	@Override
	public boolean checkNgWord(String target) throws JakomoException {
		HttpResponse res = requestAppServer(RequestMethod.GET, NG_WORD_API,
				new HttpParameter[] { new HttpParameter("target", OAuthAuthorization.tryUrlEncode(target)) });
		return Boolean.parseBoolean(res.resultAsString().trim());
	}

	/**
	 * {@inheritDoc}<br>
	 * The member goes as a JSON body; only the OAuth parameters are signed.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void updateProfile(Member member) throws JakomoException {
		String url = Configuration.getInstance().getBaseUrl() + PEOPLE_API + SELF_API;
		JSONObject json = new JSONObject();
		json.put("displayName", member.getDisplayName());
		if (member.getIcon() != null) {
			json.put("icon", Base64.encodeBytes(member.getIcon()));
		}
		if (HttpClient.post(url, mOAuthAuthorization.getOauthParameters(RequestMethod.POST, url), "application/json",
				json.toJSONString()) == null) {
			throw new JakomoException(-1, "connection failed");
		}
	}

	@Override
	public People getMe() throws JakomoException {
		return new People(requestAppServer(RequestMethod.GET, PEOPLE_API + SELF_API, null));
	}
}
