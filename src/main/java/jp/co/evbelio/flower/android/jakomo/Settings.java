package jp.co.evbelio.flower.android.jakomo;

/**
 * Jakomoの接続先の設定
 */
public class Settings {
	// 接続先のポート番号（ローカルのテスト用サーバー）
	public static final int PORT = 18080;

	/**
	 * One row per environment: {name, base URL, consumer key, consumer secret}. The base URL ends
	 * in "/", since the Jakomo client appends its API paths to it.
	 */
	public static final String[][] ENVIRONMENT = {
		{ "local", "http://localhost:" + PORT + "/", "flower_test_key", "flower_test_secret" },	// 0: ローカルのテスト用サーバー
	};
}
