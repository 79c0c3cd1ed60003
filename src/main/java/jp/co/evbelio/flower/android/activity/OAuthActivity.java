/*
 * Shows a web login page and returns its verifier to the caller. onCreate sets RESULT_CANCELED
 * first, so leaving any other way reports a cancel. The WebViewClient catches navigation to the
 * callback URL, puts its oauth_verifier query parameter in the TO_TWITTER_VERIFIER extra, sets
 * RESULT_OK and finishes. The page loaded comes from the TO_OAUTH_URL extra.
 */
package jp.co.evbelio.flower.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.co.evbelio.jakomo.R;

/**
 * Twitterの認証画面。TO_OAUTH_URLのページをWebViewで表示し、
 * コールバックURLに来たらoauth_verifierをTO_TWITTER_VERIFIERで返す。
 */
public class OAuthActivity extends Activity {
	// PlayActivityがtwitter4jに渡したコールバックURL
	private static final String CALLBACK_URL = "http://twitter.com";

	private WebView webView_main;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 戻るボタンなど、結果を設定せずに終了した場合はキャンセル
		setResult(RESULT_CANCELED);

		// 画面作成
		setContentView(R.layout.oauth);
		webView_main = (WebView)findViewById(R.id.webView_main);
		webView_main.getSettings().setJavaScriptEnabled(true);
		webView_main.setWebViewClient(new WebViewClient() {
			// コールバックURLへの遷移を受け取る
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url != null && url.startsWith(CALLBACK_URL)) {
					Intent intent = new Intent();
					intent.putExtra("TO_TWITTER_VERIFIER", Uri.parse(url).getQueryParameter("oauth_verifier"));
					setResult(RESULT_OK, intent);
					finish();
					return true;
				}
				return false;
			}
		});

		// 認証ページの表示
		webView_main.loadUrl(getIntent().getExtras().getString("TO_OAUTH_URL"));
	}
}
