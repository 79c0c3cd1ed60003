/*
 * Continue screen that shows the last saved screenshot from the save file path, plus the save time
 * and total play time read from SharedPreferences, and offers resume or load. Resume and the back
 * key set LoadSeamlessFlag so onPause keeps the shared Global.MediaPlayer for the caller. Load
 * clears the seamless flags and returns RESULT_OK, so onPause releases the player. When a pause
 * did release it, onResume recreates the title music.
 */
package jp.co.evbelio.flower.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class ContinueActivity extends Activity implements OnClickListener {

	private LinearLayout clientView;
	private RelativeLayout relativeLayout;
	private ImageView imageView_screen;
	private TextView textView_savedate;
	private TextView textView_totaltime;
	private Button button_resume;
	private Button button_load;
	/**
	 * Set when onPause releases the shared player, cleared when onResume recreates it.
	 */
	private Boolean bgmReleaseFlag;
	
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
		ViewGroup rootLayout = (ViewGroup) layoutInflater.inflate(R.layout.load, null);
		clientView.addView(rootLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

		// 各オブジェクト宣言
		button_resume = (Button)clientView.findViewById(R.id.button_resume);
		button_load = (Button)clientView.findViewById(R.id.button_load);
		textView_savedate = (TextView)clientView.findViewById(R.id.textView_savedate);
		textView_totaltime = (TextView)clientView.findViewById(R.id.textView_totaltime);
		relativeLayout = (RelativeLayout)clientView.findViewById(R.id.relativeLayout_container);
		imageView_screen = (ImageView)clientView.findViewById(R.id.imageView_screen);
		// 最終保存画像設定
		imageView_screen.setBackgroundDrawable(Drawable.createFromPath(Define.SAVE_FILE_PATH + Define.SAVE_FILE_NAME));
		
		int paddingY = (int)((this.getResources().getDisplayMetrics().heightPixels - (Define.DEFAULT_HEIGHT_DP * Global.Display_DP)) * 0.5);
		relativeLayout.setPadding(0, paddingY, 0, 0);
		
		// 各種フラグ初期化
		bgmReleaseFlag = false;
		// Cleared on entry so a pause by any route other than resume or back releases the player.
		Global.LoadSeamlessFlag = false;
		// SAVEデータ取得
		SharedPreferences pref = getSharedPreferences(Define.PREFS_NAME, Activity.MODE_PRIVATE);
		// Both values default to 0 when nothing was saved, which gives the epoch time and
		// "00:00:00".
		long updateTime = pref.getLong(Define.PREFS_SAVE_UPDATE, 0);
		long totaltime = pref.getLong(Define.PREFS_SAVE_TOTAL, 0);
		
		// 更新日時をDate型に変換
		Date updateDate = new Date();
		updateDate.setTime(updateTime);
		// Two-digit year, month and day, then 24-hour hours and minutes, in the device's default
		// locale and time zone.
		SimpleDateFormat updateDateFormat = new SimpleDateFormat("yy/MM/dd HH:mm");
		
		// 経過時間をSTRINGに変換
		int time_h = (int)(totaltime / (60 * 60 * 1000));
		int time_m = (int)(totaltime / (60 * 1000)) % 60;
		int time_s = (int)(totaltime / 1000) % 60;
		String stringTotal = "";
		// Each part below 10 gets a leading zero to keep two digits.
		if(time_h < 10) stringTotal += "0" + String.valueOf(time_h) + ":";
		else stringTotal += String.valueOf(time_h) + ":";
		if(time_m < 10) stringTotal += "0" + String.valueOf(time_m) + ":";
		else stringTotal += String.valueOf(time_m) + ":";
		if(time_s < 10) stringTotal += "0" + String.valueOf(time_s);
		else stringTotal += String.valueOf(time_s);
		
		textView_savedate.setText(updateDateFormat.format(updateDate));
		textView_totaltime.setText(stringTotal);
		
		super.onCreate(savedInstanceState);
		// Continue画面に入場
		setContentView(clientView);
	}

	// 起動・再開
	@Override
	public void onResume() {
		super.onResume();

		// ボタンにリスナー登録
		button_resume.setOnClickListener(this);
		button_load.setOnClickListener(this);

		// BGMが解放されていたら再生し直す
		if(bgmReleaseFlag){
			// Only the title track is recreated here; it starts looping once prepared and runs at
			// volume 0 when sound is off.
			Global.MediaPlayer = MediaPlayer.create(ContinueActivity.this, R.raw.music_title);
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
		}
	}

	// 中断
	@Override
	public void onPause() {
		super.onPause();

		// ボタンのリスナー解除
		button_resume.setOnClickListener(null);
		button_load.setOnClickListener(null);

		// Continue画面から遷移元へのシームレス遷移時は次の画面でMediaPlayerを使い回す
		// そのため、ここでLoadSeamlessFlagがfalseのときのみ破棄を行う
		if (Global.LoadSeamlessFlag != true) {
			// Released only when no seamless exit was chosen, and bgmReleaseFlag records it for
			// onResume.
			Global.MediaPlayer.release();
			bgmReleaseFlag = true;
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.button_resume:
				// Keeps the player alive through onPause and closes without setting a result.
				Global.LoadSeamlessFlag = true;
				finish();
				break;
				
			// All three seamless flags are cleared so this onPause releases the player, and
			// RESULT_OK marks the load choice.
			case R.id.button_load:
				// ロードが選択されたことを呼び出し元に通知
				Global.LoadSeamlessFlag = false;
				Global.TitleSeamlessFlag = false;
				Global.PlaySeamlessFlag = false;
				setResult(RESULT_OK);
				finish();
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Global.LoadSeamlessFlag = true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
