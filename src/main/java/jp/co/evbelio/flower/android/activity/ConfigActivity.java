/*
 * Settings screen that copies the shared config values from Global into a volume seek bar and four
 * check boxes, lets the player change them, and on every pause writes them back to Global and to
 * SharedPreferences. The caller passes its origin in the KEY_TO_CONFIGACTIVITY extra, and that
 * origin picks the music track and decides whether the to-title button is shown and a result is
 * returned. The shared Global.MediaPlayer is released in onPause unless ConfigSeamlessFlag was set
 * by resume, to-title or the back key, in which case the calling screen keeps using it; after a
 * release, onResume rebuilds the track.
 */
package jp.co.evbelio.flower.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class ConfigActivity extends Activity implements OnClickListener {

	private LinearLayout clientView;
	private RelativeLayout relativeLayout;
	private SeekBar seekBar_volume;
	private CheckBox checkBox_showarrow;
	private CheckBox checkBox_pointer;
	private CheckBox checkBox_sound;
	private CheckBox checkBox_effect;
	private Button button_resume;
	private Button button_delete;
	private Button button_totitle;
	/**
	 * True from an onPause that released the shared player until the next onResume builds a new
	 * one, so music is only recreated after it was really released.
	 */
	private Boolean bgmReleaseFlag;
	/**
	 * Origin screen taken from the intent extra and compared against Define.FROM_TITLE and
	 * Define.FROM_PLAY.
	 */
	private int fromActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// ウインドウオプション設定
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 画面作成
		clientView = new LinearLayout(this);
		clientView.setOrientation(LinearLayout.VERTICAL);
		clientView.setGravity(Gravity.CENTER_HORIZONTAL);
		clientView.setBackgroundColor(Color.BLACK);
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewGroup rootLayout = (ViewGroup) layoutInflater.inflate(R.layout.config, null);
		clientView.addView(rootLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// 各オブジェクト宣言
		seekBar_volume = (SeekBar)clientView.findViewById(R.id.seekBar_volume);
		checkBox_showarrow = (CheckBox)clientView.findViewById(R.id.checkBox_showarrow);
		checkBox_pointer = (CheckBox)clientView.findViewById(R.id.checkBox_pointer);
		checkBox_sound = (CheckBox)clientView.findViewById(R.id.checkBox_sound);
		checkBox_effect = (CheckBox)clientView.findViewById(R.id.checkBox_effect);
		button_resume = (Button)clientView.findViewById(R.id.button_resume);
		button_delete = (Button)clientView.findViewById(R.id.button_delete);
		button_totitle = (Button)clientView.findViewById(R.id.button_totitile);
		relativeLayout = (RelativeLayout)clientView.findViewById(R.id.relativeLayout_container);
		// 設定読み込み
		seekBar_volume.setProgress(Global.ConfigVolume);
		checkBox_showarrow.setChecked(Global.ConfigArrow);
		checkBox_pointer.setChecked(Global.ConfigPointer);
		checkBox_sound.setChecked(Global.ConfigSound);
		checkBox_effect.setChecked(Global.ConfigEffect);
		
		// Top padding that centres a layout designed DEFAULT_HEIGHT_DP tall: e.g. a 1280 px screen
		// with a 1200 px design height gives (1280 - 1200) * 0.5 = 40 px, and the double is
		// truncated to int.
		int paddingY = (int)((this.getResources().getDisplayMetrics().heightPixels - (Define.DEFAULT_HEIGHT_DP * Global.Display_DP)) * 0.5);
		relativeLayout.setPadding(0, paddingY, 0, 0);
		
		// 各種フラグ初期化
		bgmReleaseFlag = false;
		// The flag is cleared on entry so that leaving by any route other than the buttons or back
		// key releases the player in onPause; the launching intent must carry extras, since
		// getExtras() returns null when it has none.
		Global.ConfigSeamlessFlag = false;
		// 遷移元を取得
		fromActivity = this.getIntent().getExtras().getInt(Define.KEY_TO_CONFIGACTIVITY);
		// 遷移元がタイトル画面(0)だとTOTITLEボタンを非表示にする
		if(fromActivity == Define.FROM_TITLE) button_totitle.setVisibility(View.GONE);
		
		super.onCreate(savedInstanceState);
		// Config画面に入場
		setContentView(clientView);
	}

	// 再開
	@Override
	public void onResume() {
		super.onResume();		
		// ボタンにリスナー登録
		button_resume.setOnClickListener(this);
		button_delete.setOnClickListener(this);
		button_totitle.setOnClickListener(this);
		// The sound box gets a listener so muting applies to the running music at once, not only
		// at the pause-time save.
		checkBox_sound.setOnClickListener(this);
		
		// BGMが解放されていたら遷移元に応じて再生し直す
		if(bgmReleaseFlag){
			// Restores the track matching the origin: title music for FROM_TITLE, game music for
			// FROM_PLAY.
			switch(fromActivity){
			case Define.FROM_TITLE:
				// タイトル画面から
				Global.MediaPlayer = MediaPlayer.create(ConfigActivity.this, R.raw.music_title);
				break;
			case Define.FROM_PLAY:
				// ゲーム画面から
				Global.MediaPlayer = MediaPlayer.create(ConfigActivity.this, R.raw.music_game);
				break;
			}
			// Playback starts only in the prepared callback, and when sound is off the volume is
			// set to 0 instead of skipping playback, so a later toggle only needs setVolume.
			Global.MediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				// 準備完了時にループ再生を開始する
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
					mp.setLooping(true);
				}
			});
			if(Global.ConfigSound){
				Global.MediaPlayer.setVolume(1,1);
			}else{
				Global.MediaPlayer.setVolume(0,0);
			}
			bgmReleaseFlag = false;
			// Both flags are reset so the next pause releases the player again unless a seamless
			// exit is chosen.
			Global.ConfigSeamlessFlag = false;
		}
	}

	// 中断
	@Override
	public void onPause() {
		super.onPause();
		// ボタンのリスナー解除
		button_resume.setOnClickListener(null);
		button_delete.setOnClickListener(null);
		button_totitle.setOnClickListener(null);
		checkBox_sound.setOnClickListener(null);
		
		// Config画面から遷移元へのシームレス遷移時は次の画面でMediaPlayerを使い回す
		// そのため、ここでConfigSeamlessFlagがfalseのときのみ破棄を行う
		if (!Global.ConfigSeamlessFlag) {
			// The release comes before the settings save, and bgmReleaseFlag tells onResume to
			// rebuild the track if the screen returns.
			Global.MediaPlayer.release();
			bgmReleaseFlag = true;
		}

		// 設定セーブ
		Global.ConfigVolume = seekBar_volume.getProgress();
		Global.ConfigArrow = checkBox_showarrow.isChecked();
		Global.ConfigPointer = checkBox_pointer.isChecked();
		Global.ConfigSound = checkBox_sound.isChecked();
		Global.ConfigEffect = checkBox_effect.isChecked();
		SharedPreferences pref = getSharedPreferences(Define.PREFS_NAME, Activity.MODE_PRIVATE);
		Editor editor = pref.edit();
		editor.putInt(Define.PREFS_CONFIG_BGM, Global.ConfigVolume);
		editor.putBoolean(Define.PREFS_CONFIG_SE, Global.ConfigEffect);
		editor.putBoolean(Define.PREFS_CONFIG_ARROW, Global.ConfigArrow);
		editor.putBoolean(Define.PREFS_CONFIG_POINTER, Global.ConfigPointer);
		editor.putBoolean(Define.PREFS_CONFIG_SOUND, Global.ConfigSound);
		// commit() writes synchronously before onPause returns.
		editor.commit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.button_resume:
			// シームレス遷移を使う
			Global.ConfigSeamlessFlag = true;
			
			// 遷移元がゲーム画面(3)の場合、返すIntentのTO_TITLE_FLAGをfalseに設定
			if(fromActivity == Define.FROM_PLAY){
				// The launching intent itself is reused as the result, carrying KEY_TO_TITLE_FLAG
				// false so the caller can tell a resume from a to-title exit.
				Intent resultIntent = this.getIntent();
				resultIntent.putExtra(Define.KEY_TO_TITLE_FLAG, false);
				setResult(Activity.RESULT_OK, resultIntent);
			}

			finish();
			break;
		case R.id.button_delete:
			// ダイアログを表示しセーブデータ削除について選択させる
			ShowDeleteDialog();
			break;

		case R.id.button_totitile:
			// シームレス遷移を使う
			Global.ConfigSeamlessFlag = true;
			
			// Only a game-screen origin gets a result, here with the flag true; from the title
			// screen this button is hidden in onCreate.
			if(fromActivity == Define.FROM_PLAY){
				Intent resultIntent = this.getIntent();
				resultIntent.putExtra(Define.KEY_TO_TITLE_FLAG, true);
				setResult(Activity.RESULT_OK, resultIntent);
				finish();
			}
			finish();
			break;
		case R.id.checkBox_sound:
			// Applies the choice to the playing music immediately; onPause later saves the same
			// value.
			if(checkBox_sound.isChecked()){
				Global.ConfigSound = true;
				Global.MediaPlayer.setVolume(1,1);
			}
			else{
				Global.ConfigSound = false;
				Global.MediaPlayer.setVolume(0,0);
			}
			break;
		}
	}

	/**
	 * Only the yes button changes anything: it stores PREFS_SAVE_CONTINUE as false and leaves the
	 * other preferences as they are.
	 */
	private void ShowDeleteDialog(){
		new AlertDialog.Builder(this)
		.setMessage(getResources().getString(R.string.config_delete_msg))
		.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// セーブデータを引き継ぐかのフラグをオフにする
				SharedPreferences pref = getSharedPreferences(Define.PREFS_NAME, Activity.MODE_PRIVATE);
				Editor editor = pref.edit();
				editor.putBoolean(Define.PREFS_SAVE_CONTINUE, false);
				editor.commit();
			}
		})
		.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back works like resume: the flag keeps the shared player alive through onPause, but
			// no result is set.
			Global.ConfigSeamlessFlag = true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
