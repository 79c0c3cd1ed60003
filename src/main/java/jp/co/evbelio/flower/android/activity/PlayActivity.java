/*
 * Runs the gameplay screen: it builds the whole view tree in code around a GL view, sizing each
 * piece as a dp constant times Global.Display_DP, and keeps game state in the static Global
 * fields. While resumed, a self-posting TickHandler calls onTick on the main thread to start the
 * fade-in once GL setup ends, copy Global.ShowText into the footer, and finish when the ending is
 * reached. Header and footer buttons open the save dialog, the config screen, the hint link and a
 * Twitter flow. Network steps run on worker threads, which report back through
 * progressDialogHandler; that handler dismisses the spinner and moves the flow on. Login state,
 * tokens, screen name and save data live in the SharedPreferences file named by Define.PREFS_NAME.
 */
package jp.co.evbelio.flower.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.flower.android.view.PlayGlView;
import jp.co.evbelio.jakomo.R;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.http.AccessToken;
import twitter4j.http.RequestToken;

//PlayActivity
public class PlayActivity extends Activity implements View.OnClickListener {
	
	/**
	 * GL surface in the main area; it is paused and resumed with the activity and gets every touch
	 * forwarded from onTouchEvent.
	 */
	private PlayGlView playGlView;
	/**
	 * Root content view with a black background; it holds frameLayout, which stacks the game
	 * container under the fade overlay.
	 */
	private LinearLayout clientView;
	
	private FrameLayout frameLayout;
	private LinearLayout linearLayout_container;
	private LinearLayout linearLayout_header;
	private LinearLayout linearLayout_main;
	private LinearLayout linearLayout_footer;
	private LinearLayout linearLayout_footer_button;
	private LinearLayout linearLayout_footer_button_left;
	private LinearLayout linearLayout_footer_button_right;
	
	private Button button_save;
	private Button button_hint;
	private Button button_config;
	private Button button_twitter;
	
	private ImageView imageView_center;
	/**
	 * Full-screen black overlay added to frameLayout after the container, so it is drawn on top
	 * until AddAnime fades it out.
	 */
	private ImageView imageView_fade;
	private TextView textView_footer;
	
	private Drawable drawable_center;
	private Drawable drawable_textbg;
	
	/**
	 * Drives the tick loop; onPause sets it to null, and onTick only reposts while it is non-null,
	 * which ends the loop.
	 */
	private TickHandler tickHandler;
	/**
	 * Makes sure the fade-in starts once per resume, on the first tick after the GL view reports
	 * its setup is done.
	 */
	private boolean fadeStartFlag;
	
	//twitter
	private Twitter twitter;
	 
	/**
	 * Written by GetOAuthURL on a worker thread; read on the main thread by ChageOAuthActivity and
	 * again in onActivityResult to trade the verifier for an access token.
	 */
	private RequestToken requestToken;
 
	/**
	 * Each of SendingTweet, TwitterLogin and TwitterName replaces this with a new spinner, and
	 * progressDialogHandler dismisses whichever one is current.
	 */
	private ProgressDialog progressDialog;
	
	/**
	 * Screen name shown as the login dialog title; it is loaded from preferences in
	 * ShowTweetDialog or fetched by GetTwitterName.
	 */
	private String twitterName;
 
	//プログレスダイアログのスピナーから呼ばれるハンドラ
	private Handler progressDialogHandler = new Handler() {	 
		@Override
		public void handleMessage(Message msg) {
			// The handler is created with the activity, so it runs on the main thread; the spinner
			// is dismissed before the switch, so an unknown message code only closes it.
			progressDialog.dismiss();
 
			switch(msg.what) {
				case Define.MSG_GET_URL:
												//新しいActivityにブラウザ表示用画面を出す
					ChageOAuthActivity();
					break;
				case Define.MSG_GET_NAME:
					TwitterNameSave();
					break;
				case Define.MSG_SEND_TWEET:
					ShowSuccessDialog();
					break;
				case Define.MSG_ERROR:
					ShowErrorDialog();
					break;
			}
		}
	};

	/**
	 * Game data must be set up before the GL view and layout are built, because the footer text
	 * and the layout offsets read Global values.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		//画面スリープ禁止設定
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		//各種ゲームデータの構築
		Global.InitGameGlobal();
		
		// The starting intent must carry extras; getExtras() is used without a null check. Any
		// other mode value skips both branches and leaves only InitGameGlobal's state.
		int bootMode = getIntent().getExtras().getInt(Define.KEY_TO_PLAYACTIVITY);
		switch(bootMode)
		{
			case Define.FROM_GAMESTART:
				Global.NewGameGlobal();
				break;
			case Define.FROM_CONTINUE:
				Global.ContinueGlobal(this);
				break;
		}
		
		//GLの生成
		playGlView = new PlayGlView(this);
		
		//レイアウト関係の生成
		frameLayout = new FrameLayout(this);
		linearLayout_container = new LinearLayout(this);
		linearLayout_header = new LinearLayout(this);
		linearLayout_main = new LinearLayout(this);
		linearLayout_footer = new LinearLayout(this);
		linearLayout_footer_button = new LinearLayout(this);
		linearLayout_footer_button_left = new LinearLayout(this);
		linearLayout_footer_button_right = new LinearLayout(this);
		
		//画面上部：macro
		{
			button_save = new Button(this);
			button_config = new Button(this);
			button_hint = new Button(this);
			button_twitter = new Button(this);
			imageView_center = new ImageView(this);
			imageView_fade = new ImageView(this);
			drawable_center = this.getResources().getDrawable(R.drawable.common_center);
			drawable_textbg = this.getResources().getDrawable(R.drawable.common_textbg);
			
			textView_footer = new TextView(this);
		}
		
		//レイアウト確定
		{
			//クライアント領域
			clientView = new LinearLayout(this);
			clientView.setOrientation(LinearLayout.VERTICAL);
			clientView.setGravity(Gravity.CENTER_HORIZONTAL);
			clientView.setBackgroundColor(0xFF000000);
		
			clientView.addView(frameLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			
			//コンテナ
			linearLayout_container.setOrientation(LinearLayout.VERTICAL);
			// Vertical letterbox pad, half of the screen height left over after the scaled design
			// height. Example: a 854 px screen with 800 px of design height gives (854-800)*0.5 =
			// 27 px above the content; a shorter screen gives a negative value.
			Global.DisBlackY = (int)((getResources().getDisplayMetrics().heightPixels - (Define.DEFAULT_HEIGHT_DP*Global.Display_DP))*0.5);
			linearLayout_container.setPadding(0, Global.DisBlackY, 0, 0);
			frameLayout.addView(linearLayout_container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			
			//ベース領域：header
			linearLayout_header.setOrientation(LinearLayout.HORIZONTAL);
			// Header, main and footer stack vertically in the container, each sized as a dp
			// constant times Display_DP and truncated to int.
			linearLayout_container.addView(linearLayout_header, (int)(Define.DEFAULT_WIDTH_DP*Global.Display_DP), (int)(Define.HEADER_HEIGHT_DP*Global.Display_DP));
			//ベース領域：main
			linearLayout_main.setBackgroundColor(0xFFFFFFFF);
			linearLayout_container.addView(linearLayout_main, (int)(Define.MAIN_WIDTH_DP*Global.Display_DP), (int)(Define.MAIN_HEIGHT_DP*Global.Display_DP));
			//ベース領域：footer
			{
				linearLayout_footer.setOrientation(LinearLayout.VERTICAL);
				linearLayout_footer.setBackgroundDrawable(drawable_textbg);
				linearLayout_container.addView(linearLayout_footer, (int)(Define.DEFAULT_WIDTH_DP*Global.Display_DP), (int)(Define.FOOTER_HEIGHT_DP*Global.Display_DP));
			}
			// Black fill keeps the screen dark until the GL view is ready and the fade begins.
			imageView_fade.setBackgroundColor(0xFF000000);
			frameLayout.addView(imageView_fade, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		}
		
		//画面上部：header
		{
			//control
			button_save.setBackgroundResource(R.drawable.common_button_save_b);
			linearLayout_header.addView(button_save, (int)(Define.HEADER_LEFT_WIDTH_DP*Global.Display_DP), (int)(Define.HEADER_HEIGHT_DP*Global.Display_DP));
			imageView_center.setBackgroundDrawable(drawable_center);
			linearLayout_header.addView(imageView_center, (int)(Define.HEADER_CENTER_WIDTH_DP*Global.Display_DP), (int)(Define.HEADER_HEIGHT_DP*Global.Display_DP));
			button_config.setBackgroundResource(R.drawable.common_button_config);
			linearLayout_header.addView(button_config, (int)(Define.HEADER_RIGHT_WIDTH_DP*Global.Display_DP), (int)(Define.HEADER_HEIGHT_DP*Global.Display_DP));
		}
		
		//画面中央：main
		{
			linearLayout_main.addView(playGlView, (int)(Define.MAIN_WIDTH_DP*Global.Display_DP), (int)(Define.MAIN_HEIGHT_DP*Global.Display_DP));
		}
		
		//画面下部：footer
		{
			//control
			int footerPaddingLeft = (int)(Define.FOOTER_PADDING_LEFT_DP*Global.Display_DP);
			int footerPaddingTop = (int)(Define.FOOTER_PADDING_TOP_DP*Global.Display_DP);
			// The right padding is a fixed 20 dp, unlike the left and top paddings, which come
			// from Define constants.
			int footerPaddingRight = (int)(20*Global.Display_DP);
			int footerPaddingBottom = 0;
			linearLayout_footer.setPadding(footerPaddingLeft, footerPaddingTop, footerPaddingRight, footerPaddingBottom);
			textView_footer.setText(Global.ShowText);
			textView_footer.setTextColor(this.getResources().getColor(R.color.text));
			textView_footer.setTextSize(18.0f);
			textView_footer.setLineSpacing(0.0f, 1.2f);
			// The text box fills the footer width inside its side paddings and a fixed 90 dp
			// height less the top padding.
			int textWidth = (int)(Define.DEFAULT_WIDTH_DP*Global.Display_DP)-footerPaddingLeft-footerPaddingRight;
			int textHeight = (int)(90*Global.Display_DP)-footerPaddingTop-footerPaddingBottom;
			linearLayout_footer.addView(textView_footer, textWidth, textHeight);
			
			//ペジネーション
			linearLayout_footer_button.setOrientation(LinearLayout.HORIZONTAL);
			// The button row sits under the text inside the vertical footer and spans its full
			// width.
			linearLayout_footer.addView(linearLayout_footer_button, LinearLayout.LayoutParams.FILL_PARENT, (int)(Define.FOOTER_BUTTON_LAYOUT_HEIGHT_DP*Global.Display_DP));
			{
				//左
				linearLayout_footer_button_left.setGravity(Gravity.LEFT);
				linearLayout_footer_button_left.setPadding((int)(Define.FOOTER_BUTTON_LAYOUT_SIDE_DP*Global.Display_DP), 0, 0, 0);
				// Each half gets half the scaled width less the footer padding on its side, so the
				// two halves plus both paddings add up to the full width.
				linearLayout_footer_button.addView(linearLayout_footer_button_left, (int)((Define.DEFAULT_WIDTH_DP*Global.Display_DP*0.5))-footerPaddingLeft, LinearLayout.LayoutParams.FILL_PARENT);
				{
					button_twitter.setBackgroundResource(R.drawable.common_button_twitter_b);
					linearLayout_footer_button_left.addView(button_twitter, (int)(Define.FOOTER_BUTTON_TWITTER_WIDTH_DP*Global.Display_DP), (int)(Define.FOOTER_BUTTON_TWITTER_HEIGHT_DP*Global.Display_DP));
				}
				//右
				linearLayout_footer_button_right.setGravity(Gravity.RIGHT);
				linearLayout_footer_button_right.setPadding(0, 0, (int)(Define.FOOTER_BUTTON_LAYOUT_SIDE_DP*Global.Display_DP), 0);
				linearLayout_footer_button.addView(linearLayout_footer_button_right, (int)((Define.DEFAULT_WIDTH_DP*Global.Display_DP*0.5))-footerPaddingRight, LinearLayout.LayoutParams.FILL_PARENT);
				{
					button_hint.setBackgroundResource(R.drawable.common_button_hint);
					linearLayout_footer_button_right.addView(button_hint, (int)(Define.FOOTER_BUTTON_HINT_WIDTH_DP*Global.Display_DP), (int)(Define.FOOTER_BUTTON_HINT_HEIGHT_DP*Global.Display_DP));
				}
			}
		}
		
		//メイン領域のオフセット値の再設定
		Global.MainOffsetY = (int)(Define.HEADER_HEIGHT_DP*Global.Display_DP);
		
		// The base onCreate runs after the views are built and before setContentView attaches
		// clientView.
		super.onCreate(savedInstanceState);

		//タッチイベント取得用のための設定
		setContentView(clientView);
		
		//TwitterName
		twitterName = "";
	}
	
	@Override
	public void onResume() {
		// Listeners, music, touch offset and the tick loop are set up here and undone in onPause,
		// so they follow the visible lifetime and not onCreate.
		super.onResume();
		
		//GLの初期化実行
		playGlView.onResume();
		
		//イベントリスナの登録
		button_save.setOnClickListener(this);
		button_config.setOnClickListener(this);
		button_hint.setOnClickListener(this);
		button_twitter.setOnClickListener(this);
		
		//global mediaplayer
		if(Global.GamestartSeamlessFlag == false && Global.PlaySeamlessFlag == false)
		{
			// A new looping game track is made only when neither seamless flag is set, meaning the
			// screen was not entered straight from game start or back from config with music kept.
			Global.MediaPlayer = MediaPlayer.create(PlayActivity.this, R.raw.music_game);
			// Playback and looping start once the player reports it is prepared.
			Global.MediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {	
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
					mp.setLooping(true);
				}
			});  

			//sound設定
			if(Global.ConfigSound == true)
			{
				// Volume is full or silent by the sound setting; the player is still created and
				// runs when muted.
				Global.MediaPlayer.setVolume(1.0f, 1.0f);
			} else
			{
				Global.MediaPlayer.setVolume(0.0f, 0.0f);
			}
		} else
		{
			// The track already playing is kept, and both flags are cleared so a later resume
			// without a seamless move makes a fresh player.
			Global.GamestartSeamlessFlag = false;
			Global.PlaySeamlessFlag = false;
		}
		
		//animation
		fadeStartFlag = false;
		
		//offset
		if(Global.ConfigPointer == true)
		{
			// The pointer setting chooses how far touch positions are shifted vertically before
			// the GL view uses them.
			Global.TouchOffsetY = Define.BLOCK_SIZE_POINTER_H;
		} else
		{
			Global.TouchOffsetY = Define.TOUCH_OFFSETY;
		}
		
		//スレッドの起動
		tickHandler = new TickHandler();
		// A delay of 0 posts the first tick at once; after that onTick reposts itself every 1 ms.
		tickHandler.sleep(0);
	}
	
	@Override
	public void onPause() {
		// Mirrors onResume in reverse: GL pause, listener removal, music release, animation stop,
		// and tick loop end.
		super.onPause();
		
		//onPause処理
		playGlView.onPause();
		
		//イベントリスナの解除
		button_save.setOnClickListener(null);
		button_config.setOnClickListener(null);
		button_hint.setOnClickListener(null);
		button_twitter.setOnClickListener(null);
		
		//global media player
		if(Global.PlaySeamlessFlag == false)
		{
			// The shared player is kept only when leaving for config, which set PlaySeamlessFlag,
			// so the music keeps going into that screen.
			Global.MediaPlayer.release();
		}
		
		//async systemの解放
		imageView_fade.clearAnimation();
		
		//スレッドの解放
		tickHandler = null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Clicks are ignored while a scene change is running; hint and tweet work in every scene,
	 * while save and config are blocked in the clear scene.
	 */
	public void onClick(View view) {
		if(Global.SceneChangingFlag == false)
		{
			if(view == button_hint)
			{
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(Define.URL_HINT_APP));
				// Opens the hint address in whatever app handles ACTION_VIEW for that URI.
				startActivity(intent);
			}
			if(view == button_twitter)
			{
				ShowTweetDialog();
			}
			
			if(Global.SceneMode != Define.SCENE_MODE_CLEAR) //EndRoom
			{
				if(view == button_save)
				{
					ShowSaveDialog();
				}
				if(view == button_config)
				{
					// Set before leaving so onPause keeps the music and the next onResume here
					// does not make a second player.
					Global.PlaySeamlessFlag = true;
					Intent intent = new Intent(this, ConfigActivity.class);
					intent.putExtra(Define.KEY_TO_CONFIGACTIVITY, Define.FROM_PLAY);
					// The config screen's result comes back in onActivityResult under
					// REQUEST_CODE_PLAY_TO_CONFIG.
					startActivityForResult(intent, Define.REQUEST_CODE_PLAY_TO_CONFIG);
				}
			}
		}
	}
	
	/**
	 * Reached from progressDialogHandler after SendTweetSpinner posts MSG_SEND_TWEET.
	 */
	private void ShowSuccessDialog()
	{
		new AlertDialog.Builder(this) 
			.setMessage(this.getResources().getString(R.string.tw_tweet_ok))
			.setNegativeButton(this.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					return;
				}
		})
		.show();
	}
	
	/**
	 * Shown for any MSG_ERROR from a worker thread and for a failed token exchange in
	 * onActivityResult.
	 */
	private void ShowErrorDialog()
	{
		new AlertDialog.Builder(this) 
			.setMessage(this.getResources().getString(R.string.tw_connect_error))
			.setNegativeButton(this.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					return;
				}
		})
		.show();
	}
	
	/**
	 * Chooses one of three paths: saved login with a known name shows the tweet dialog, saved
	 * login without a name fetches the name first, and no login offers to log in.
	 */
	private void ShowTweetDialog()
	{
		if(CheckToken()==true) //オーセン済み
		{
			SharedPreferences preferences = this.getSharedPreferences(Define.PREFS_NAME, Context.MODE_PRIVATE);
			twitterName = preferences.getString(Define.PREFS_TW_NAME, "");
			if(!"".equals(twitterName))
			{
				ShowLoginDialog();
			} else
			{
				TwitterName();
			}
		} else //未ログイン
		{
			ShowLogoutDialog();
		}
	}
	
	/**
	 * The clear scene uses a different message; the same choice is repeated in SendTweet, so the
	 * preview matches what is posted.
	 */
	private void ShowLoginDialog()
	{
		String tweet_msg = this.getResources().getString(R.string.tw_tweet);
		if(Global.SceneMode == Define.SCENE_MODE_CLEAR) //EndRoom
		{
			tweet_msg = this.getResources().getString(R.string.tw_tweet_clear);
		}
		new AlertDialog.Builder(this) 
		.setTitle(twitterName)
		.setIcon(R.drawable.twitter_logo)
		.setMessage(tweet_msg)
		.setPositiveButton(this.getResources().getString(R.string.tweet), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				SendingTweet();
				return;
			}
		})
		.setNeutralButton(this.getResources().getString(R.string.logout), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				TwitterLogout();
				return;
			}
		})
		.setNegativeButton(this.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		})
		.show();
	}
	
	/**
	 * Shown when CheckToken finds no saved login; Login starts the OAuth flow through
	 * TwitterLogin.
	 */
	private void ShowLogoutDialog()
	{
		new AlertDialog.Builder(this) 
		.setTitle(this.getResources().getString(R.string.tw_header))
		.setIcon(R.drawable.twitter_logo)
		.setMessage(this.getResources().getString(R.string.tw_msg))
		.setPositiveButton(this.getResources().getString(R.string.longin), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				TwitterLogin();
				return;
			}
		})
		.setNegativeButton(this.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		})
		.show();
	}
	
	/**
	 * The spinner stays until SendTweetSpinner posts a success or error code to
	 * progressDialogHandler.
	 */
	private void SendingTweet()
	{
		//プログレスダイアログの表示
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(this.getResources().getString(R.string.connect));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		new Thread(new SendTweetSpinner()).start();
	}
	
	/**
	 * First step of login: a worker thread gets a request token, then the handler opens
	 * OAuthActivity with its URL.
	 */
	private void TwitterLogin()
	{
		//プログレスダイアログの表示
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(this.getResources().getString(R.string.connect));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		new Thread(new GetOAuthURL()).start();
	}
	
	/**
	 * Clearing PREFS_TW_STATE makes CheckToken return false, so the next tweet tap shows the login
	 * dialog again.
	 */
	private void TwitterLogout()
	{
		SharedPreferences pref = this.getSharedPreferences(Define.PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(Define.PREFS_TW_TOKEN, "");
		editor.putString(Define.PREFS_TW_TOKEN_SECRET, "");
		editor.putString(Define.PREFS_TW_NAME, "");
		editor.putBoolean(Define.PREFS_TW_STATE, false);
		editor.commit();
	}
	
	/**
	 * Used after a fresh login and when a saved login has no stored name; the result arrives as
	 * MSG_GET_NAME.
	 */
	private void TwitterName()
	{
		//プログレスダイアログの表示
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(this.getResources().getString(R.string.connect));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		new Thread(new GetTwitterName()).start();
	}
	
	/**
	 * Runs on the main thread once GetTwitterName has set twitterName, then reopens the tweet
	 * dialog with that name as title.
	 */
	private void TwitterNameSave()
	{
		SharedPreferences pref = this.getSharedPreferences(Define.PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(Define.PREFS_TW_NAME, twitterName);
		editor.commit();
		ShowLoginDialog();
	}
	
	/**
	 * Login is judged only by the saved state flag; the stored token strings are not checked here.
	 */
	private boolean CheckToken()
	{
		SharedPreferences preferences = this.getSharedPreferences(Define.PREFS_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean(Define.PREFS_TW_STATE, false);
	}
	
	//フラットフォームに依存しないログイン処理をwebview側でする為、Activityを入れ替える。
	private void ChageOAuthActivity()
	{
		// requestToken is set before GetOAuthURL posts MSG_GET_URL, so it is ready by the time
		// this runs from the handler.
		Intent intent = new Intent(this, OAuthActivity.class);
		intent.putExtra(Define.KEY_TO_OAUTH_URL, requestToken.getAuthorizationURL());
		startActivityForResult(intent, Define.REQUEST_CODE_PLAY_TO_OAUTH);
	}
	
	/**
	 * Only Yes runs Save; No and dismissal change nothing.
	 */
	private void ShowSaveDialog()
	{
		new AlertDialog.Builder(this) 
			.setMessage(this.getResources().getString(R.string.play_save_msg))
			.setPositiveButton(this.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Save();
					return;
				}
			})
			.setNegativeButton(this.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					return;
				}
		})
		.show();
	}
	
	/**
	 * Marks a continue save and stores the scene, the save time and the total play time, then
	 * saves game flags and tells the GL view.
	 */
	private void Save()
	{
		//時間の算出
		long nowTime = System.currentTimeMillis();
		
		//データの設定
		SharedPreferences pref = this.getSharedPreferences(Define.PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(Define.PREFS_SAVE_CONTINUE, true);
		editor.putInt(Define.PREFS_SAVE_START_SCENE, Global.SceneMode);
		editor.putLong(Define.PREFS_SAVE_UPDATE, nowTime);
		// Total play time is the time since Global.StartTime plus the earlier total. Example:
		// StartTime 1000, now 61000 and TotalTime 30000 give 60000 + 30000 = 90000 ms.
		editor.putLong(Define.PREFS_SAVE_TOTAL, (nowTime-Global.StartTime)+Global.TotalTime);
		editor.commit();
		
		//フラグなどのデータ保存
		GameFlags.SaveFlags(this);
		
		//GL側に通知
		if(playGlView != null)
		{
			// The GL view gets a flag it can use to react to the save on its own thread.
			playGlView.setSaveScreenFlag(true);
		}
	}
	
	//タッチ時のコールバック
	@Override
    public boolean onTouchEvent(final MotionEvent event) {
		// Raw event coordinates go to the GL view with a touch type; other actions, such as extra
		// pointers, are dropped. Returning false leaves the event unconsumed.
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				playGlView.setTouchEvent(event.getX(), event.getY(), Define.TOUCH_TYPE_DOWN);
				break;
				
			case MotionEvent.ACTION_UP:
				playGlView.setTouchEvent(event.getX(), event.getY(), Define.TOUCH_TYPE_UP);
				break;
				
			case MotionEvent.ACTION_MOVE:
				playGlView.setTouchEvent(event.getX(), event.getY(), Define.TOUCH_TYPE_MOVE);
				break;
				
			case MotionEvent.ACTION_CANCEL:
				playGlView.setTouchEvent(event.getX(), event.getY(), Define.TOUCH_TYPE_CANCEL);
				break;
		}
        return false;
    }
	
	//アニメーション
	private void AddAnime()
	{
		//alpha
		AlphaAnimation ani = new AlphaAnimation(1.0f, 0.0f);
		// A 1.2 s fade from opaque to clear; fill-after keeps the overlay invisible after it ends
		// instead of snapping back to black.
		ani.setDuration(1200);
		ani.setFillAfter(true);
		imageView_fade.startAnimation(ani);
	}
	
	//戻ってきた後のコールバック
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results other than RESULT_OK, such as back out of config or OAuth, are ignored.
		if(resultCode == Activity.RESULT_OK)
		{
			switch(requestCode)
			{
				case Define.REQUEST_CODE_PLAY_TO_CONFIG:
					// When config asks to go back to the title, the shared player is released
					// here, since config was entered with the music kept, and the screen closes.
					Boolean toTitleFlag = data.getExtras().getBoolean(Define.KEY_TO_TITLE_FLAG);
					if(toTitleFlag == true)
					{
						//Global trashcan
						Global.MediaPlayer.release();
						
						//finish
						finish();
					}
					break;
				case Define.REQUEST_CODE_PLAY_TO_OAUTH:
					// Stays null when the exchange throws, so any failure leads to the error
					// dialog and nothing is saved.
					AccessToken accessToken = null;
					String oauth_verifier = data.getExtras().getString(Define.KEY_TO_TWITTER_VERIFIER);
					try {
						accessToken = twitter.getOAuthAccessToken(requestToken, oauth_verifier);
					} catch (Exception e) {
	                }
					if(accessToken == null)
					{
						ShowErrorDialog();
						break;
					}
	 
					SharedPreferences pref = this.getSharedPreferences(Define.PREFS_NAME, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString(Define.PREFS_TW_TOKEN, accessToken.getToken());
					editor.putString(Define.PREFS_TW_TOKEN_SECRET, accessToken.getTokenSecret());
					editor.putBoolean(Define.PREFS_TW_STATE, true);
					editor.commit();
					
					// After the token is stored, the screen name is fetched, and its handler step
					// opens the tweet dialog.
					TwitterName();
					break;
			}
		}
	}
	
	/**
	 * Uses only message code 0; sleep removes any pending tick before posting, so at most one tick
	 * is queued per handler.
	 */
	public class TickHandler extends Handler {
        public void handleMessage(Message msg) {
        	onTick();
        }
        public void sleep(long delayMills) {
        	removeMessages(0);
        	sendMessageDelayed(obtainMessage(0), delayMills);
        }
    }
    
    /**
     * Runs on the main thread for each tick and polls Global and the GL view instead of being
     * called back by them.
     */
    public void onTick()
    {
    	if(playGlView != null)
    	{
    		//GL初期化の終わり待ちによるアニメーションの開始
    		if(playGlView.getInitEndFlag() == true && fadeStartFlag == false)
    		{
    			fadeStartFlag = true;
    			AddAnime();
    		}
    		
    		//メッセージ表示の変異対応
    		if(textView_footer.getText().toString().equals(Global.ShowText) == false)
    		{
    			textView_footer.setText(Global.ShowText);
    		}
    		
    		//エンディング判定
    		if(Global.GoToEndingFlag == true)
        	{
    			// Once the ending flag is set, the caller gets RESULT_OK; ticks keep reposting
    			// until onPause stops the loop.
    			setResult(Activity.RESULT_OK);
    			finish();
        	}
    	}
    	if(tickHandler != null)
    	{
    		tickHandler.sleep(1);
    	}
    }
    
    //OAuthの認証ページを表示するURLを取得しに行く。
	private class GetOAuthURL implements Runnable
	{
		/**
		 * Creates the Twitter instance that is kept in the field and later used in
		 * onActivityResult to get the access token.
		 */
		public void run()
	    {
			TwitterFactory factory = new TwitterFactory();
			twitter = factory.getOAuthAuthorizedInstance("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
			try {
				requestToken = twitter.getOAuthRequestToken(Define.TW_CALLBACK_URL);
			} catch (TwitterException e) {
				// On failure the handler gets MSG_ERROR and no URL step follows.
				progressDialogHandler.sendEmptyMessage(Define.MSG_ERROR);
				return;
			}
			//メインスレッドのハンドラを呼び出し
            progressDialogHandler.sendEmptyMessage(Define.MSG_GET_URL);
	    }     
	}
	
	private class GetTwitterName implements Runnable
	{
		public void run()
	    {
			GetUserName();
	    }
		
		/**
		 * Rebuilds an authorized client from the saved token pair and asks the service for the
		 * account's screen name.
		 */
		private void GetUserName()
		{
			//保存されたtokenとtoken secretを取得
			SharedPreferences pref = PlayActivity.this.getSharedPreferences(Define.PREFS_NAME, Context.MODE_PRIVATE);
			String token = pref.getString(Define.PREFS_TW_TOKEN, "");
			String tokenSecret = pref.getString(Define.PREFS_TW_TOKEN_SECRET, "");
 
			//tokenとtoken secretでAccesstoken作成
			TwitterFactory factory = new TwitterFactory();
			// A missing preference gives empty strings, so the request fails and reports
			// MSG_ERROR.
			AccessToken accessToken = new AccessToken(token, tokenSecret);
 
			//twitter4jインスタンスを作成 
			Twitter twitter = factory.getOAuthAuthorizedInstance("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET", accessToken);
 
			try {
				// twitterName is written on this worker thread and read on the main thread only
				// after MSG_GET_NAME arrives.
				twitterName = twitter.getScreenName();
			} catch (TwitterException e) {
				progressDialogHandler.sendEmptyMessage(Define.MSG_ERROR);
				return;
			}
			//メインスレッドのハンドラを呼び出し
			progressDialogHandler.sendEmptyMessage(Define.MSG_GET_NAME);
		}
	}
	
	private class SendTweetSpinner implements Runnable
	{
		public void run()
	    {
			SendTweet();
	    }
		
		/**
		 * Builds the post text and sends it with the saved token; success or failure is reported
		 * to progressDialogHandler.
		 */
		private void SendTweet()
		{
			//保存されたtokenとtoken secretを取得
			SharedPreferences pref = PlayActivity.this.getSharedPreferences(Define.PREFS_NAME, Context.MODE_PRIVATE);
			String token = pref.getString(Define.PREFS_TW_TOKEN, "");
			String tokenSecret = pref.getString(Define.PREFS_TW_TOKEN_SECRET, "");
 
			//tokenとtoken secretでAccesstoken作成
			TwitterFactory factory = new TwitterFactory();
			AccessToken accessToken = new AccessToken(token, tokenSecret);
 
			//twitter4jインスタンスを作成 
			Twitter twitter = factory.getOAuthAuthorizedInstance("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET", accessToken);
 
			try {
				//つぶやく
				String tweet_msg = PlayActivity.this.getResources().getString(R.string.tw_tweet);
				if(Global.SceneMode == Define.SCENE_MODE_CLEAR) //EndRoom
				{
					tweet_msg = PlayActivity.this.getResources().getString(R.string.tw_tweet_clear);
					if(Global.TwClearTime != "00:00:00")
					{
						// In the clear scene the clear time is added in brackets after the clear
						// message.
						tweet_msg +=  (" [TIME:"+Global.TwClearTime+"]");
					}
				}
				// Final form is the hash tag, a space, the message, a space and the website
				// address, so a clear post reads "TAG clearmsg [TIME:t] URL".
				tweet_msg = Define.TW_HASH + " " + tweet_msg + " " + PlayActivity.this.getResources().getString(R.string.website_url);
				twitter.updateStatus(tweet_msg);
				//メインスレッドのハンドラを呼び出し
				progressDialogHandler.sendEmptyMessage(Define.MSG_SEND_TWEET);
			} catch (TwitterException e) {
				progressDialogHandler.sendEmptyMessage(Define.MSG_ERROR);
			}
		}
	}
}
