/*
 * Request token read from the oauth_token and oauth_token_secret pairs of a token response body;
 * it also builds the authorization URL that the user opens with that token.
 */
package jp.co.evbelio.jakomo.jakomo4j.http;

import jp.co.evbelio.jakomo.jakomo4j.Configuration;
import jp.co.evbelio.jakomo.jakomo4j.base.Token;
import jp.co.evbelio.jakomo.jakomo4j.util.Log;

/**
 * リクエストトークン
 * 
 */
public class RequestToken extends Token implements Callback {
	private static final long serialVersionUID = 2335259903245732242L;

	/**
	 * コンストラクタ
	 * 
	 * @param res
	 */
	public RequestToken(HttpResponse res) {
		super(res);
		mTokenSecret = getParameter("oauth_token_secret");
		mToken = getParameter("oauth_token");
		Log.println("Request Token = " + mToken);
	}

	public String getToken() {
		return mToken;
	}

	public String getTokenSecret() {
		return mTokenSecret;
	}

	/**
	 * 認証用のURLを取得する
	 * 
	 * @param memberId
	 * @param deviceId
	 * @return 認証用のURL
	 */
	public String getAuthorizeUrl(String memberId, String deviceId) {
		Configuration conf = Configuration.getInstance();
		// With authorize URL A, token t, memberId null, device d1 and require true, the result is
		// A?oauth_token=t&oauth_callback=jakomo%3A%2F%2Foauth%2Fcallback&device_id=d1&require=true&sdk_version=0.7.2;
		// memberid is added only when memberId is not null.
		return new StringBuilder().append(conf.getAuthorizeUrl()).append("?")
				.append("oauth_token=").append(mToken).append(
						(memberId == null ? "" : "&memberid=".concat(memberId))).append("&")
				.append("oauth_callback=").append(OAuthAuthorization.tryUrlEncode(CALLBACK)).append("&").append("device_id=")
				.append(OAuthAuthorization.tryUrlEncode(deviceId)).append("&").append("require=")
				.append(conf.isRequire()).append("&").append("sdk_version=").append("0.7.2").toString();
	}
	
}
