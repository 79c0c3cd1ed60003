package jp.co.evbelio.jakomo.jakomo4j;

/**
 * Jakomo Configuration<br>
 * Jakomoインスタンス生成時の設定を保持する
 * 
 */
public class Configuration {

	/**
	 * One instance for the whole process. The Jakomo factories overwrite its values, so the last
	 * factory call decides them.
	 */
	private static final Configuration sInstance = new Configuration();

	private String mBaseUrl = null;
	private boolean mRequire = false;
	private boolean mDebugable = false;

	private Configuration() {
	}

	public static Configuration getInstance() {
		return sInstance;
	}

	/**
	 * 接続先のURLを設定する。末尾は"/"で終わること
	 * 
	 * @param baseUrl
	 */
	public void setBaseUrl(String baseUrl) {
		mBaseUrl = baseUrl;
	}

	public String getBaseUrl() {
		return mBaseUrl;
	}

	/**
	 * 認証用のURLを取得する
	 * 
	 * @return 認証用のURL
	 */
	public String getAuthorizeUrl() {
		return mBaseUrl + "oauth/authorize";
	}

	public void setRequire(boolean require) {
		mRequire = require;
	}

	public boolean isRequire() {
		return mRequire;
	}

	public void setDebugable(boolean debugable) {
		mDebugable = debugable;
	}

	public boolean isDebugable() {
		return mDebugable;
	}

	/**
	 * 固定のnonce。未設定の場合はnullで、OAuthAuthorizationが生成する
	 * 
	 * @return nonce
	 */
	public String getNonce() {
		return null;
	}

	/**
	 * 固定のtimestamp。未設定の場合はnullで、OAuthAuthorizationが現在時刻を使う
	 * 
	 * @return timestamp
	 */
	public Long getTimestamp() {
		return null;
	}
}
