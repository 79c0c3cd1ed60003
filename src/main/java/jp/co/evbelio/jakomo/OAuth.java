/*
 * Signs a device in to the jakomo service through OAuth and keeps the access token pair in a
 * private preferences file. A pair counts as present only when both token and secret are
 * non-empty. The static doOAuth entry points build an authorised Jakomo from a stored pair, or, in
 * the Activity forms, launch this activity for a result. The activity drives a WebView: it shows
 * registration on first use, fetches a request token, shows the authorize page, and intercepts
 * callback URLs by prefix to finish, cancel or open an outside link. A static progress dialog
 * opened by doOAuth is dismissed through closeProgress.
 */
package jp.co.evbelio.jakomo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import jp.co.evbelio.jakomo.jakomo4j.Jakomo;
import jp.co.evbelio.jakomo.jakomo4j.JakomoException;
import jp.co.evbelio.jakomo.jakomo4j.http.AccessToken;
import jp.co.evbelio.jakomo.jakomo4j.http.Callback;

public class OAuth extends Activity implements Callback {
	private static final String TAG = OAuth.class.getSimpleName();
	public static final int REQUEST_CODE = 0;
	/**
	 * This is the extra key under which a successful result intent carries the authorised Jakomo
	 * instance.
	 */
	public static final String JAKOMO = "jakomo";
	/**
	 * doOAuth and openBrowser put extras under these keys, and onCreate reads them back.
	 */
	private static final String CONSUMER_KEY = "consumerKey";
	private static final String CONSUMER_SECRET = "consumerSecret";
	private static final String BASE_URL = "baseUrl";
	private static final String DEBUG = "debug";
	private static final String REQUIRE = "require";
	private static final String URL = "url";

	/**
	 * These sit beside RESULT_CANCELED, which onCreate sets first and which marks a cancel.
	 */
	public static final int RESULT_OAUTH_SUCCESS = 1;
	public static final int RESULT_OAUTH_FAILED = 2;
	
	private static final String PREFERENCE = "Jakomo";
	private static final String OAUTH_TOKEN = "oauth_token";
	private static final String OAUTH_TOKEN_SECRET = "oauth_token_secret";
	private static final String OAUTH_VERIFIER = "oauth_verifier";

	
	protected WebView mBrowser;
	protected ProgressBar mLoading;
	protected Jakomo mJakomo;
	protected String mMemberId;
	protected boolean isLoading = false;
	/**
	 * The field is static so the dialog opened by doOAuth in the caller can be dismissed from this
	 * activity.
	 */
	static ProgressDialog progressDialog;
	
	/**
	 * OAuth認証および初回起動時処理。jakomo認証画面をリクエストコードREQUEST_CODEで呼び出す。
	 * 認証が済んでいる場合はそのままJakomoインスタンスを返す。
	 * @param activity
	 * @param baseUrl
	 * @param consumerKey
	 * @param consumerSecret
	 * @return
	 */
	public static Jakomo doOAuth(Activity activity, String baseUrl, String consumerKey, String consumerSecret) {
		return doOAuth(activity, baseUrl, consumerKey, consumerSecret, false);
	}
	
	/**
	 * OAuth認証および初回起動時処理。jakomo認証画面をリクエストコードREQUEST_CODEで呼び出す。
	 * 認証が済んでいる場合はそのままJakomoインスタンスを返す。
	 * @param activity
	 * @param baseUrl
	 * @param consumerKey
	 * @param consumerSecret
	 * @param require
	 * @return
	 */
	public static Jakomo doOAuth(Activity activity, String baseUrl, String consumerKey, String consumerSecret, boolean require) {
		return doOAuth(activity, baseUrl, consumerKey, consumerSecret, require, isDebugable(activity));
	}

	/**
	 * OAuth認証および初回起動時処理。jakomo認証画面をリクエストコードREQUEST_CODEで呼び出す。
	 * 認証が済んでいる場合はそのままJakomoインスタンスを返す。
	 * @param activity
	 * @param baseUrl
	 * @param consumerKey
	 * @param consumerSecret
	 * @param require
	 * @param debuggable
	 * @return
	 */
	public static Jakomo doOAuth(Activity activity, String baseUrl, String consumerKey, String consumerSecret, boolean require, boolean debuggable) {
        // When no pair is stored, the dialog stays up after this returns and the launched activity
        // closes it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.jk_entry_checking));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
		SharedPreferences sp = activity.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
		String oauthToken = sp.getString(OAUTH_TOKEN, "");
		String oauthTokenSecret = sp.getString(OAUTH_TOKEN_SECRET, "");
		// Missing keys read as the empty default, so an empty token or secret sends the user
		// through the web flow.
		if (oauthToken == null || oauthTokenSecret == null || oauthToken.length() == 0 || oauthTokenSecret.length() == 0) {
			Intent intent = new Intent();
			intent.setClass(activity.getApplicationContext(), OAuth.class);
			intent.putExtra(CONSUMER_KEY, consumerKey);
			intent.putExtra(CONSUMER_SECRET, consumerSecret);
			intent.putExtra(BASE_URL, baseUrl);
			intent.putExtra(REQUIRE, require);
			intent.putExtra(DEBUG, debuggable);
			// This returns null at once. The caller gets the outcome in onActivityResult under
			// REQUEST_CODE, with the Jakomo in the JAKOMO extra on success.
			activity.startActivityForResult(intent, REQUEST_CODE);
			return null;
		} else {
			Notification.createAndShow(activity, R.string.gp_login_success, Toast.LENGTH_SHORT);
			closeProgress();
			AccessToken accessToken = new AccessToken(oauthToken, oauthTokenSecret);
			return Jakomo.getOAuthAuthorizedInstance(baseUrl, consumerKey, consumerSecret, accessToken, debuggable);
		}
	}

	
	/**
	 * OAuth認証および初回起動時処理。既にOauth済みでなければnullを返す。
	 * @param context
	 * @param baseUrl
	 * @param consumerKey
	 * @param consumerSecret
	 * @return 既にOAuth済みでなければnull
	 */
	public static Jakomo doOAuth(Context context, String baseUrl, String consumerKey, String consumerSecret) {
		return doOAuth(context, baseUrl, consumerKey, consumerSecret, isDebugable(context));
	}

	/**
	 * OAuth認証および初回起動時処理。既にOauth済みでなければnullを返す。
	 * @param context
	 * @param baseUrl
	 * @param consumerKey
	 * @param consumerSecret
	 * @param debuggable
	 * @return 既にOAuth済みでなければnull
	 */
	public static Jakomo doOAuth(Context context, String baseUrl, String consumerKey, String consumerSecret, boolean debuggable) {
		// This form shows no UI and starts no web flow; it returns null when no pair is stored.
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
		String oauthToken = sp.getString(OAUTH_TOKEN, "");
		String oauthTokenSecret = sp.getString(OAUTH_TOKEN_SECRET, "");
		if (oauthToken == null || oauthTokenSecret == null || oauthToken.length() == 0 || oauthTokenSecret.length() == 0) {
			return null;
		} else {
			AccessToken accessToken = new AccessToken(oauthToken, oauthTokenSecret);
			return Jakomo.getOAuthAuthorizedInstance(baseUrl, consumerKey, consumerSecret, accessToken, debuggable);
		}
	}
	
	public static void openBrowser(Activity activity, String url) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), OAuth.class);
		// With a URL extra, onCreate only shows this page and skips the sign-in steps.
		intent.putExtra(URL, url);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
		
	public static boolean isDebugable(Context context) {
		ApplicationInfo ai = new ApplicationInfo();
		try {
			ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		// Reads the debuggable flag of the installed package; a failed lookup counts as not
		// debuggable.
		return (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE; 
	}
	
	public static boolean hasOAuthed(Activity activity, String baseUrl, String consumerKey, String consumerSecret) {
		// The server and key arguments are ignored; only the stored pair is checked.
		return hasOAuthed(activity);
	}
		
	public static boolean hasOAuthed(Context context){
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
		String oauthToken = sp.getString(OAUTH_TOKEN, "");
		String oauthTokenSecret = sp.getString(OAUTH_TOKEN_SECRET, "");
		return !(oauthToken == null || oauthToken.equals("") || oauthTokenSecret == null || oauthTokenSecret.equals(""));		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else, so a finish without a recognised callback reports a cancel.
		setResult(RESULT_CANCELED);
		setContentView(R.layout.auth_browser);
		mLoading = (ProgressBar) this.findViewById(R.id.ProgressBar);
		Bundle bundle = this.getIntent().getExtras();
		String url = bundle.getString(URL);
		if (url != null && url.length() != 0) browse(url);
		else {
			// 認証可能状態の jakomo インスタンスを初期化
			mJakomo = Jakomo.getUnOAuthAuthorizedInstance(bundle.getString(BASE_URL), bundle.getString(CONSUMER_KEY), bundle.getString(CONSUMER_SECRET), bundle.getBoolean(REQUIRE, false), bundle.getBoolean(DEBUG, false));

			// 認証途中の情報
			mMemberId = mJakomo.getMemberId(getAndroidDeviceId(this));
			// 初回起動時処理
			if (mMemberId == null) browse(mJakomo.getRegisterUrl(getAndroidDeviceId(this)));
			// 初回起動済みの処理
			else {
				// oauth認証済みか
				SharedPreferences sp = this.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
				String oauthToken = sp.getString(OAUTH_TOKEN, "");
				String oauthTokenSecret = sp.getString(OAUTH_TOKEN_SECRET, "");
				// If already signed in, the stored pair is attached to the new instance and the
				// activity returns success without showing a page.
				if (oauthToken != null && oauthTokenSecret != null && oauthToken.length()>0 && oauthTokenSecret.length()>0) {
						AccessToken accessToken = new AccessToken(oauthToken, oauthTokenSecret);
						mJakomo.getOAuthAuthorization().setAccessToken(accessToken);
						// 認証処理完了
						closeProgress();
						this.setResult(RESULT_OAUTH_SUCCESS, new Intent().putExtra(JAKOMO, mJakomo));
						Notification.createAndShow(this, R.string.gp_login_success, Toast.LENGTH_SHORT);
                        finish();
				} else requestAndAuthorize();
			}
			// closeProgress accepts a null dialog, so this repeat call does nothing when a branch
			// has already closed it.
			closeProgress();
		}
	}

	protected void browse(String url) {
		mBrowser = (WebView) findViewById(R.id.browser);
		WebSettings webSettings = mBrowser.getSettings();
		// Scripts run for the service pages, and the WebView stores neither passwords nor form
		// input.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		closeProgress();
		mBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // isLoading stops redirects within one load from showing the spinner again;
                // onPageFinished clears it.
                if (!isLoading) {
                    isLoading = true;
                    mLoading.setVisibility(View.VISIBLE);
                }
            };

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.d(TAG, url);
				// 認証結果の受け取り
				final Uri uri = Uri.parse(url);
				// 資格取得または取得済みの場合
				if (uri != null && uri.toString().startsWith(CALLBACK)) {
					String oauthToken = uri.getQueryParameter(OAUTH_TOKEN);
					String oauthVerifier = uri.getQueryParameter(OAUTH_VERIFIER);
					// A callback without a token or verifier starts over with a new request token
					// and a new authorize page.
					if (oauthToken == null || oauthVerifier == null || oauthToken.length() == 0 || oauthVerifier.length() == 0) {
						requestAndAuthorize();
						return true;
					}
					try {
						// Trades the request token and verifier for an access token and stores the
						// pair, so later doOAuth calls skip the web flow.
						saveAccessToken(mJakomo.getOAuthAccessToken(oauthToken, oauthVerifier, getAndroidDeviceId(OAuth.this)));
						setResult(RESULT_OAUTH_SUCCESS, new Intent().putExtra(JAKOMO, mJakomo));
						Notification.createAndShow(OAuth.this, R.string.gp_login_success, Toast.LENGTH_SHORT);
						finish();
					} catch (JakomoException e) {
						// ログイン失敗
						setResult(RESULT_OAUTH_FAILED);
						Notification.createAndShow(OAuth.this, R.string.gp_auth_failed, Toast.LENGTH_SHORT);
						finish();
					}
					// 資格認証待ち状態
				} else if (uri != null && uri.toString().startsWith(REGISTERED_CALLBACK)) {
					try {
						// After registration, the authorize page loads into the same WebView and
						// this client stays in place.
						mBrowser.loadUrl(mJakomo.getOAuthRequestToken().getAuthorizeUrl(mMemberId, getAndroidDeviceId(OAuth.this)));
					} catch (JakomoException e) {
						setResult(RESULT_OAUTH_FAILED);
						Notification.createAndShow(OAuth.this, R.string.gp_auth_failed, Toast.LENGTH_SHORT);
						finish();
					}
					// 中断
				} else if (uri != null && uri.toString().startsWith(CANCEL_CALLBACK)) {
					setResult(RESULT_CANCELED);
					Notification.createAndShow(OAuth.this, R.string.gp_auth_cancel, Toast.LENGTH_SHORT);
					finish();
				} else if (uri != null && uri.toString().startsWith(LINK_EXTERNAL)) {
					// 関連リソースを開く
					String externalUrl = uri.getQueryParameter(URL);
					if (externalUrl != null && externalUrl.length() != 0) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl));
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						// With no target component, the system picks the app for the link while
						// the WebView stays on its current page.
						intent.setComponent(null);
						startActivity(intent);
					}
					return true;
				} else {
					// Any other URL gets the default WebView handling.
					return super.shouldOverrideUrlLoading(view, url);
				}
				// The app handled its own link, so the WebView does not load it.
				return true;
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
					// The first finished load hides the first spinner and swaps mLoading to the
					// second bar, which later loads show instead. The background turns white once
					// a page is up.
					mLoading.setVisibility(View.GONE);
					mLoading = (ProgressBar) findViewById(R.id.ProgressBar2);
					mBrowser.setVisibility(View.VISIBLE);
					isLoading = false;
					LinearLayout linearLayout = (LinearLayout)findViewById(R.id.background);
					linearLayout.setBackgroundColor(Color.WHITE);
					Log.d(TAG, "finished: " + url);
			}
		});
		mBrowser.setVisibility(View.VISIBLE);
		getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,	ViewGroup.LayoutParams.FILL_PARENT);
		try {
			Log.d(TAG, url);
			mBrowser.loadUrl(url);
		} catch (Exception e) {
			Log.d(TAG, e.toString());
		}
	}

	protected static String getAndroidDeviceId(Activity context) {
        // The same id goes to member lookup, registration, authorize and access token calls, so it
        // must stay stable on a device. A null ANDROID_ID yields android:emulator.
        String DeviceId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		if (DeviceId == null) DeviceId = "emulator"; // エミュレーターの場合 ANDROID_ID に null
		return "android:" + DeviceId;
	}

	protected void requestAndAuthorize() {
		try {
			// Fetches a request token and loads its authorize page; a JakomoException ends the
			// activity with RESULT_OAUTH_FAILED.
			browse(mJakomo.getOAuthRequestToken().getAuthorizeUrl(mMemberId, getAndroidDeviceId(OAuth.this)));
		} catch (JakomoException e) {
			// ログイン失敗
			setResult(RESULT_OAUTH_FAILED);
			Notification.createAndShow(OAuth.this, R.string.gp_auth_failed, Toast.LENGTH_SHORT);
			finish();
		}
	}
	
	public static void remove(Activity activity) {
		remove((Context)activity);
	}
	
	public static void remove(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(OAUTH_TOKEN);
		editor.remove(OAUTH_TOKEN_SECRET);
		// commit writes synchronously, so a check made right after sees the pair gone.
		editor.commit();
	}
	
	public static boolean revokeToken(Activity activity, Jakomo jakomo) {
		// The local pair is removed before the server call, so the device counts as signed out
		// even when the server revoke fails.
		remove(activity);
		if (!jakomo.revokeToken()) {
			Notification.createAndShow(activity, R.string.gp_logout_failed, Toast.LENGTH_SHORT);
			return false;
		} else {
			Notification.createAndShow(activity, R.string.gp_logout_success, Toast.LENGTH_SHORT);
			return true;
		}
	}
	
	protected void saveAccessToken(AccessToken accessToken) {
		SharedPreferences sp = this.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(OAUTH_TOKEN, accessToken.getToken());
		editor.putString(OAUTH_TOKEN_SECRET, accessToken.getTokenSecret());
		editor.commit();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret;
		
		// Only the key-down of Back is consumed. It steps back through the WebView history, and at
		// the first page it ends the activity with the RESULT_CANCELED set in onCreate.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { // 戻るボタンが押されたら
			if (mBrowser.canGoBack()) mBrowser.goBack();	// WebBrowser内のページ履歴を一つ戻す
			else {
				// 認証処理キャンセル
				Notification.createAndShow(OAuth.this, R.string.gp_auth_cancel, Toast.LENGTH_SHORT);
				finish();
			}
			ret = true;
		} else ret = super.dispatchKeyEvent(event);
		return ret;
	}

    @Override
    public void onDestroy() {
        // the browser is never set up when onCreate finishes without browsing
        if (mBrowser != null) {
            mBrowser.clearCache(true);
            mBrowser.clearFormData();
            mBrowser.clearHistory();
        }
        // Clears all cookies held by the app's WebViews, so the next sign-in starts without the
        // old web session.
        CookieManager.getInstance().removeAllCookie();
        super.onDestroy();
    }

    protected static void closeProgress() {
        // Clearing the field makes repeat calls do nothing once the dialog is dismissed.
        if( progressDialog != null ) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
