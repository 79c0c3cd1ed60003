/*
 * Access token that is either given directly as token and secret, or read from the oauth_token and
 * oauth_token_secret pairs of a token response body.
 */
package jp.co.evbelio.jakomo.jakomo4j.http;

import jp.co.evbelio.jakomo.jakomo4j.base.Token;
import jp.co.evbelio.jakomo.jakomo4j.util.Log;

public class AccessToken extends Token {
	private static final long serialVersionUID = 4412497886198943651L;

	public AccessToken(String token, String tokenSecret) {
		super();
		mToken = token;
		mTokenSecret = tokenSecret;
	}

	/**
	 * HTTPクライアントのレスポンスを使用して、アクセストークンを取得する
	 * 
	 * @param res
	 */
	public AccessToken(HttpResponse res) {
		super(res);
		// super(res) has already split the body into pairs; a pair absent from it leaves its field
		// null.
		mTokenSecret = getParameter("oauth_token_secret");
		mToken = getParameter("oauth_token");
		Log.println("Access Token = " + mToken);
	}

	public String getToken() {
		return mToken;
	}

	public String getTokenSecret() {
		return mTokenSecret;
	}
}
