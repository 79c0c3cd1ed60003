/*
 * Runs the title screen: it builds the title layout, scales it to the screen width, plays looping
 * title music and sends each button tap to another activity or a web page.
 * Global.TitleSeamlessFlag lets the music keep playing while the continue, help or config screen
 * is shown, because onPause then skips releasing the player. Through onActivityResult, game start
 * and continue lead on to the play screen, and play leads on to the ending screen. throughFlag
 * makes the resume/pause pair around each of those hops do nothing. A TickHandler loop applies
 * pending Jakomo login and logout results, loads TitleView bitmaps once its size is known, and
 * redraws the view.
 */
package jp.co.evbelio.flower.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.flower.android.jakomo.Settings;
import jp.co.evbelio.flower.android.view.TitleView;
import jp.co.evbelio.jakomo.OAuth;
import jp.co.evbelio.jakomo.R;
import jp.co.evbelio.jakomo.jakomo4j.Jakomo;

public class TitleActivity extends Activity implements OnClickListener {

    /**
     * Black, horizontally centred root that holds the inflated title layout; it is the content
     * view and the base for every findViewById below.
     */
    private LinearLayout clientView;
    private TitleView view_title;

    private Button button_gamestart;
    private Button button_continue;
    private Button button_howtoplay;
    private Button button_config;
    private Button button_website;
    private Button button_jakomo;
    private Button button_ginger;

    private ImageView imageView_fade;
    private TextView textView_jakomo_name;
    private RelativeLayout relativeLayout;

    private boolean animeFlag;
    /**
     * Read from preferences on each handled resume; while false, a tap on the continue button is
     * ignored.
     */
    private boolean continueFlag;
    /**
     * Set by onActivityResult just before it starts the next screen. onActivityResult runs before
     * onResume, so the following onResume skips its setup and the following onPause skips its
     * teardown and clears the flag.
     */
    private boolean throughFlag;

    /**
     * Row index into Settings.ENVIRONMENT, kept at 0; columns 1 to 3 of that row are passed to
     * OAuth.
     */
    private int mEnvironment = 0;
    private Jakomo mJakomo = null;
    private String jakomoUserName;
    /**
     * These two flags are set by the login and logout paths and are only acted on by onTick, which
     * clears them again.
     */
    private boolean jakomoLoginSuccessFlag;
    private boolean jakomoLogoutSuccessFlag;

    /**
     * Re-created on every handled resume and nulled on pause; onTick reschedules only while this
     * is non-null.
     */
    private TickHandler tickHandler;

    /*****************************************************************************************************************************
     * 機能: コンストラクタ
     * 引数: なし
     *****************************************************************************************************************************/
    public TitleActivity() {
        // The fade runs on the first handled resume only, and continue stays off until preferences
        // are read.
        super();

        animeFlag = true;
        continueFlag = false;
        throughFlag = false;
    }

    /*****************************************************************************************************************************
     * メソッド:
     * 機能: Viewの生成
     * 引数: （なし）
     *****************************************************************************************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // スリープ抑制
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The black background fills any space the scaled title layout leaves uncovered.
        this.clientView = new LinearLayout(this);
        this.clientView.setOrientation(LinearLayout.VERTICAL);
        this.clientView.setGravity(Gravity.CENTER_HORIZONTAL);
        this.clientView.setBackgroundColor(Color.BLACK);

        // Inflated without a parent, so the layout's size comes from the FILL_PARENT params given
        // to addView next.
        ViewGroup rootLayout = (ViewGroup) ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.title, null);
        this.clientView.addView(rootLayout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        this.view_title = (TitleView) clientView.findViewById(R.id.view_title);
        // Initialised here, before onResume and onTick use the view.
        this.view_title.init();
        this.button_gamestart = (Button) clientView.findViewById(R.id.button_gamestart);
        this.button_continue = (Button) clientView.findViewById(R.id.button_continue);
        this.button_howtoplay = (Button) clientView.findViewById(R.id.button_howtoplay);
        this.button_config = (Button) clientView.findViewById(R.id.button_configure);
        this.button_website = (Button) clientView.findViewById(R.id.button_website);
        this.button_jakomo = (Button) clientView.findViewById(R.id.button_jakomo);
        this.button_ginger = (Button) clientView.findViewById(R.id.button_ginger);
        this.imageView_fade = (ImageView) clientView.findViewById(R.id.imageView_fade);
        this.textView_jakomo_name = (TextView) clientView.findViewById(R.id.textView_jakomo_name);
        this.relativeLayout = (RelativeLayout) clientView.findViewById(R.id.relativeLayout_container);

        // グローバル変数の領域
        Global.InitSystemGlobal(this);

        // 解像度の設定
        Global.Display_DP = this.getResources().getDisplayMetrics().density;
        // The scale is the plain density only when the screen is exactly DEFAULT_WIDTH_DP dp wide;
        // otherwise it is the pixel width divided by DEFAULT_WIDTH_DP. With a value of 320,
        // density 2.0 and width 720, 720 differs from 640, so Display_DP becomes 720/320 = 2.25.
        if(this.getResources().getDisplayMetrics().widthPixels != Define.DEFAULT_WIDTH_DP * Global.Display_DP)
        {
            // 画面幅320を基準に倍率を合わせる
            Global.Display_DP = (float)this.getResources().getDisplayMetrics().widthPixels / Define.DEFAULT_WIDTH_DP;
        }

        // 画面を縦方向に中央寄せするための余白
        int addHeight = (int) ((this.getResources().getDisplayMetrics().heightPixels - (Define.DEFAULT_HEIGHT_DP * Global.Display_DP)) * 0.5);
        // The top padding is half the height left over after scaling. For example, with a height
        // of 1280, DEFAULT_HEIGHT_DP of 480 and Display_DP of 2.25, (1280 - 1080) * 0.5 gives 100
        // px. The cast truncates toward zero.
        this.relativeLayout.setPadding(0, addHeight, 0, 0);

        // jakomoログインフラグ
        Global.JakomoLoginFlag = OAuth.hasOAuthed(this);

        // When a stored authorization already exists, the client is built at once with the
        // application context, so jakomoStateChange below can show the user name.
        if(Global.JakomoLoginFlag)
        {

            this.mJakomo = OAuth.doOAuth(getApplicationContext(),
                Settings.ENVIRONMENT[this.mEnvironment][1],
                Settings.ENVIRONMENT[this.mEnvironment][2],
                Settings.ENVIRONMENT[this.mEnvironment][3]);
        }

        // jakomo関連変数の初期化
        this.jakomoLoginSuccessFlag = false;
        // The pending login and logout results are cleared, and the name is empty until getMe
        // succeeds.
        this.jakomoLogoutSuccessFlag = false;
        this.jakomoUserName = "";

        // jakomo表示状態の初期化
        jakomoStateChange();

        // 親クラス生成処理の呼び出し
        super.onCreate(savedInstanceState);

        // ClientViewの表示
        setContentView(this.clientView);
    }

    /*****************************************************************************************************************************
     * メソッド:
     * 機能: アプリ起動時の処理
     * 引数: （なし）
     *****************************************************************************************************************************/
    @Override
    public void onResume() {

        // 親クラス呼び出し
        super.onResume();

        // スルーフラグがFALSEだったら
        if(this.throughFlag == false)
        {
            // イベントリスナー登録
            this.button_gamestart.setOnClickListener(this);
            // Listeners are attached on each handled resume and removed on pause, so taps are only
            // handled while this screen is in the foreground.
            this.button_continue.setOnClickListener(this);
            this.button_howtoplay.setOnClickListener(this);
            this.button_config.setOnClickListener(this);
            this.button_website.setOnClickListener(this);
            this.button_jakomo.setOnClickListener(this);
            this.button_ginger.setOnClickListener(this);

            // シームレスフラグがFALSEだったら
            if(Global.TitleSeamlessFlag == false)
            {
                // タイトル曲の生成
                Global.MediaPlayer = MediaPlayer.create(this, R.raw.music_title);

                // 再生のスタートと終了の処理
                Global.MediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    // Starts the title music and sets it to loop once the player reports it is
                    // prepared.
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        mp.setLooping(true);
                    }
                });

                // 音量のセット
                if(Global.ConfigSound == true)
                {
                    // Full volume when sound is on in the config, muted otherwise; the player is
                    // still created, so turning sound on later only needs a volume change.
                    Global.MediaPlayer.setVolume(1.0f, 1.0f);
                }
                else
                {
                    Global.MediaPlayer.setVolume(0.0f, 0.0f);
                }
            }
            else
            {
                // シームレスフラグをFALSEに設定
                Global.TitleSeamlessFlag = false;
            }

            // A fresh handler on the main thread; sleep(0) queues the first tick at once, which
            // starts the redraw loop.
            this.tickHandler = new TickHandler();
            this.tickHandler.sleep(0);

            // タイトルViewの処理
            this.view_title.onResume();

            // フラッシュイン
            if(this.animeFlag == true)
            {
                // The fade overlay goes from opaque to clear only the first time, so returning
                // from another screen does not replay it.
                AddAnime();
                this.animeFlag = false;
            }

            // 「つづきから」ボタンの制御
            SharedPreferences prefs = getSharedPreferences(Define.PREFS_NAME, Activity.MODE_PRIVATE);
            // Defaults to false when no continue save has been recorded.
            this.continueFlag = prefs.getBoolean(Define.PREFS_SAVE_CONTINUE, false);
            if(this.continueFlag == true)
            {
                // The background only reflects continueFlag; onClick is what enforces it.
                this.button_continue.setBackgroundResource(R.drawable.title_continue_b);
            }
            else
            {
                this.button_continue.setBackgroundResource(R.drawable.title_continue_disable);
            }
        }
    }

    /*****************************************************************************************************************************
     * メソッド:
     * 機能: アプリ一時停止時の処理
     * 引数: （なし）
     *****************************************************************************************************************************/
    @Override
    public void onPause() {

        // 親クラス呼び出し
        super.onPause();

        // スルーフラグがFALSEだったら
        if(this.throughFlag == false)
        {
            // イベントリスナーの解除
            this.button_gamestart.setOnClickListener(null);
            // Listeners are detached. The player is released unless the seamless flag is set, in
            // which case the launched screen keeps the music. Nulling the handler ends the loop
            // after one more tick at most, because a queued message is still delivered.
            this.button_continue.setOnClickListener(null);
            this.button_howtoplay.setOnClickListener(null);
            this.button_config.setOnClickListener(null);
            this.button_website.setOnClickListener(null);
            this.button_jakomo.setOnClickListener(null);
            this.button_ginger.setOnClickListener(null);

            // シームレスフラグがFALSEだったら
            if(Global.TitleSeamlessFlag == false)
            {
                // 音楽の開放
                Global.MediaPlayer.release();
            }

            // ハンドラの解放
            this.tickHandler = null;

            // タイトルViewの処理
            this.view_title.onPause();
        }
        else
        {
            // スルーフラグをFALSEに設定
            this.throughFlag = false;
        }
    }

    /*****************************************************************************************************************************
     * メソッド:
     * 機能: アプリ起動の停止時の処理
     * 引数: （なし）
     *****************************************************************************************************************************/
    @Override
    public void onDestroy() {

        // 親クラス呼び出し
        super.onDestroy();
    }

    /*****************************************************************************************************************************
     * メソッド:
     * 機能: ボタンのクリック処理
     * 引数: （なし）
     *****************************************************************************************************************************/
    @Override
    public void onClick(View view) {

        Intent intent;

        // Each button id is handled by one case. Ids that match no case do nothing.
        switch(view.getId())
        {
            case R.id.button_jakomo:
                {
                    // Login starts the OAuth flow; when already logged in, a confirmation dialog
                    // is shown first.
                    if(Global.JakomoLoginFlag == false)
                    {
                        jakomoLogin();
                    }
                    else
                    {
                        ShowLogoutDialog();
                    }
                }
                break;

            case R.id.button_ginger:
                {
                    // Opens a fixed address with ACTION_VIEW. The seamless flag is not set, so
                    // onPause releases the music.
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(Define.URL_GINGER_APP));
                    startActivity(intent);
                }
                break;

            case R.id.button_gamestart:
                {
                    // The seamless flag is not set, so the music is released. A RESULT_OK from
                    // this screen chains to the play screen in onActivityResult.
                    intent = new Intent(this, GamestartActivity.class);
                    startActivityForResult(intent, Define.REQUEST_CODE_TITLE_TO_GAMESTART);
                }
                break;

            case R.id.button_continue:
                {
                    // When continue is disabled, the tap leaves the music and the screen
                    // unchanged.
                    if(this.continueFlag == true)
                    {
                        // The seamless flag must be set before starting the screen, because the
                        // onPause that follows reads it to decide whether to keep the music.
                        Global.TitleSeamlessFlag = true;
                        intent =new Intent(this, ContinueActivity.class);
                        startActivityForResult(intent, Define.REQUEST_CODE_TITLE_TO_LOAD);
                    }
                }
                break;

            case R.id.button_howtoplay:
                {
                    // Help keeps the title music running, in the same way as continue.
                    Global.TitleSeamlessFlag = true;
                    intent = new Intent(this, HelpActivity.class);
                    startActivityForResult(intent, Define.REQUEST_CODE_TITLE_TO_HELP);
                }
                break;

            case R.id.button_configure:
                {
                    // Config also keeps the music; the extra lets ConfigActivity know it was
                    // opened from the title screen.
                    Global.TitleSeamlessFlag = true;
                    intent = new Intent(this, ConfigActivity.class);
                    intent.putExtra(Define.KEY_TO_CONFIGACTIVITY, Define.FROM_TITLE);
                    startActivityForResult(intent, Define.REQUEST_CODE_TITLE_TO_CONFIG);
                }
                break;

            case R.id.button_website:
                {
                    // The website address comes from the string resources and opens with
                    // ACTION_VIEW, which releases the music in the same way as the ginger button.
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(this.getResources().getString(R.string.website_url)));
                    startActivity(intent);
                }
                break;
        }
    }

    /*****************************************************************************************************************************
     * メソッド:
     * 機能: アニメーション開始処理
     * 引数: （なし）
     *****************************************************************************************************************************/
    private void AddAnime() {

        // フェードアニメーションの起動
        AlphaAnimation AlphaAnime = new AlphaAnimation(1.0f, 0.0f);
        // The 1200 ms fade from fully opaque to transparent uncovers the title. setFillAfter keeps
        // the overlay transparent once it ends.
        AlphaAnime.setDuration(1200);
        AlphaAnime.setFillAfter(true);
        this.imageView_fade.startAnimation(AlphaAnime);
    }

    /*****************************************************************************************************************************
     * メソッド:
     * 機能: Jakomoログアウト確認ダイアログの表示
     * 引数: （なし）
     *****************************************************************************************************************************/
    private void ShowLogoutDialog() {

        // The title is the cached user name, which stays empty if getMe never succeeded.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.jakomoUserName);
        builder.setIcon(R.drawable.title_jakomo_off);
        builder.setMessage(this.getResources().getString(R.string.jakomo_logout_msg));
        builder.setPositiveButton(getResources().getString(R.string.logout), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which){
                // Logout only revokes the token here; the display changes on the next tick.
                jakomoLogout();
            }
        });
        // Cancel only closes the dialog.
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
            }
        });
        builder.show();
    }

    /*****************************************************************************************************************************
     * メソッド:
     * 機能: Jakomo状態変更
     * 引数: （なし）
     *****************************************************************************************************************************/
    private void jakomoStateChange() {

        // Jakomoがログイン状態の場合
        if(Global.JakomoLoginFlag == true)
        {
            // getMe is only called when a client exists. Any exception is swallowed, which leaves
            // the name that was shown before.
            this.textView_jakomo_name.setVisibility(View.VISIBLE);

            try
            {
                if(this.mJakomo != null)
                {
                    // Jakomoユーザー名の取得
                    this.jakomoUserName = this.mJakomo.getMe().get("displayName");
                    this.textView_jakomo_name.setText(this.jakomoUserName);
                }
            }
            catch (Exception e) {
            }
        }
        else
        {
            // Logged out: the name label is hidden and takes up no layout space.
            this.textView_jakomo_name.setVisibility(View.GONE);
        }
    }

    /*****************************************************************************************************************************
     * メソッド:
     * 機能: Jakomoログイン
     * 引数: （なし）
     *****************************************************************************************************************************/
    private void jakomoLogin()
    {
        // Passing false sends this call to a different doOAuth overload from the one onCreate
        // uses. Global.JakomoLoginFlag is still false at this point, so the refresh below keeps
        // the name hidden. A success arrives later through onActivityResult and is applied on a
        // tick.
        this.mJakomo = OAuth.doOAuth(this,
            Settings.ENVIRONMENT[this.mEnvironment][1],
            Settings.ENVIRONMENT[this.mEnvironment][2],
            Settings.ENVIRONMENT[this.mEnvironment][3],
            false);

        // jakomo表示状態の変更
        this.jakomoStateChange();
    }

    /*****************************************************************************************************************************
     * メソッド:
     * 機能: Jakomoログアウト
     * 引数: （なし）
     *****************************************************************************************************************************/
    private void jakomoLogout()
    {
        if(this.mJakomo != null)
        {
            // The revoke result is only stored here; onTick clears the global login flag and hides
            // the name. When no client exists, nothing changes.
            this.jakomoLogoutSuccessFlag = OAuth.revokeToken(this, this.mJakomo);
        }

        // jakomo表示状態の変更
        this.jakomoStateChange();
    }

    /*****************************************************************************************************************************
     * メソッド:
     * 機能: 各アクティビティ終了時の処理
     * 引数: （なし）
     *****************************************************************************************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Intent intent;

        // jakomo認証成功（リクエストコードはゲーム開始と同じ0なので結果コードで区別する）
        if(resultCode == OAuth.RESULT_OAUTH_SUCCESS)
        {
            // This check runs first and regardless of the request code, and it reads the returned
            // client from the result intent. The login is then marked pending for onTick.
            this.mJakomo = (Jakomo) data.getSerializableExtra(OAuth.JAKOMO);
            this.jakomoLoginSuccessFlag = true;
        }

        // Only a RESULT_OK chains to another screen; any other result leaves the title screen to
        // resume as normal.
        if(resultCode == Activity.RESULT_OK)
        {
            // Game start leads to play in new-game mode, continue leads to play in continue mode,
            // and play leads to the ending. A result from the ending is not chained, so the title
            // screen resumes.
            switch(requestCode)
            {
                // プレイ画面呼び出し（最初から）
                case(Define.REQUEST_CODE_TITLE_TO_GAMESTART):
                {
                    // Set so that the resume/pause pair caused by this hop does not register
                    // listeners, replace the music or stop the tick loop.
                    this.throughFlag = true;
                    intent = new Intent(this, PlayActivity.class);
                    intent.putExtra(Define.KEY_TO_PLAYACTIVITY, Define.FROM_GAMESTART);
                    startActivityForResult(intent, Define.REQUEST_CODE_TITLE_TO_PLAY);
                }
                break;

                // プレイ画面呼び出し（つづきから）
                case(Define.REQUEST_CODE_TITLE_TO_LOAD):
                {
                    // Same as the game start case, but play is told to load the saved game.
                    this.throughFlag = true;
                    intent = new Intent(this, PlayActivity.class);
                    intent.putExtra(Define.KEY_TO_PLAYACTIVITY, Define.FROM_CONTINUE);
                    startActivityForResult(intent, Define.REQUEST_CODE_TITLE_TO_PLAY);
                }
                break;

                // エンディング画面呼び出し
                case(Define.REQUEST_CODE_TITLE_TO_PLAY):
                {
                    // A RESULT_OK from play opens the ending screen, again skipping the title
                    // screen's resume/pause handling.
                    this.throughFlag = true;
                    intent = new Intent(this, EndingActivity.class);
                    startActivityForResult(intent, Define.REQUEST_CODE_TITLE_TO_ENDING);
                }
                break;
            }
        }
    }

    /*****************************************************************************************************************************
     * メソッド:
     * 機能: ハンドラ処理
     * 引数: （なし）
     *****************************************************************************************************************************/
    public class TickHandler extends Handler {

        /*****************************************************************************************************************************
         * メソッド:
         * 機能: ハンドラメッセージ処理
         * 引数: msg: ハンドラーメッセージ
         *****************************************************************************************************************************/
        @Override
        public void handleMessage(Message msg) {

            // 送られてきたタイミングでループ処理を実行
            onTick();
        }

        /*****************************************************************************************************************************
         * メソッド:
         * 機能: スリープ処理
         * 引数: delayMillis: スリープ時間
         *****************************************************************************************************************************/
        public void sleep(long delayMillis) {

            // Any queued tick is removed first, so at most one tick message is pending, even when
            // sleep is called again.
            removeMessages(0);
            // A delay of 0 or 1 ms puts the next tick right behind the work already queued on the
            // main thread.
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    }

    /*****************************************************************************************************************************
     * メソッド:
     * 機能: ループ処理
     * 引数: （なし）
     *****************************************************************************************************************************/
    public void onTick() {

        // コールバック処理でTRUEになったらONにする
        if(this.jakomoLoginSuccessFlag == true)
        {
            // Login and logout results are applied here on the main thread: the global flag is
            // updated and the name label is refreshed.
            this.jakomoLoginSuccessFlag = false;
            Global.JakomoLoginFlag = true;
            jakomoStateChange();
        }
        // A logout result clears the global login flag, so the next tap on the Jakomo button
        // starts login again.
        if(this.jakomoLogoutSuccessFlag == true)
        {
            this.jakomoLogoutSuccessFlag = false;
            Global.JakomoLoginFlag = false;
            jakomoStateChange();
        }

        // リソースの展開が完了したタイミングで読み込み開始
        if((this.view_title.getOnSizeChangedCompleteFlag() == true) && (this.view_title.getLoadBitmapCompleteFlag() == false))
        {
            // Bitmaps are loaded once: only after the view knows its size, and only until the view
            // reports that loading is complete.
            this.view_title.loadBitmap();
        }

        // The title view is redrawn on every tick.
        this.view_title.invalidate();

        if(this.tickHandler != null)
        {
            // The loop stops once onPause has nulled the handler; onResume creates a new handler
            // and starts the loop again.
            this.tickHandler.sleep(1);
        }
    }
}
