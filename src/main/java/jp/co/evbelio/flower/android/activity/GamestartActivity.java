/*
 * Game start screen shown before play: on each resume it releases whatever player is in
 * Global.MediaPlayer and starts looping game music in its place. Its single next button sets
 * GamestartSeamlessFlag and PlaySeamlessFlag, returns RESULT_OK and finishes. With
 * GamestartSeamlessFlag set, onPause leaves the game music playing for the next screen; otherwise
 * it releases it.
 */
package jp.co.evbelio.flower.android.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

/**
 * ゲーム開始画面
 */
public class GamestartActivity extends Activity implements OnClickListener {
	private LinearLayout clientView;
	private RelativeLayout relativeLayout;
	private Button button_next;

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
		ViewGroup rootLayout = (ViewGroup) layoutInflater.inflate(R.layout.gamestart, null);
		clientView.addView(rootLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// 各オブジェクト宣言
		button_next = (Button)clientView.findViewById(R.id.button_next);
		relativeLayout = (RelativeLayout)clientView.findViewById(R.id.relativeLayout_container);
		// 画面調整
		int paddingY = (int)((this.getResources().getDisplayMetrics().heightPixels - (Define.DEFAULT_HEIGHT_DP * Global.Display_DP)) * 0.5);
		relativeLayout.setPadding(0, paddingY, 0, 0);

		super.onCreate(savedInstanceState);

		// Gamestart画面に入場
		setContentView(clientView);
	}

	@Override
	public void onResume() {
		super.onResume();

		// ボタンにリスナー登録
		button_next.setOnClickListener(this);
		// BGMがタイトルのままなので切り替える
		Global.MediaPlayer.release();
		// The incoming player is released just above, so the old track stops before the game track
		// is created.
		Global.MediaPlayer = MediaPlayer.create(GamestartActivity.this, R.raw.music_game);
		Global.MediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			// 準備完了時にループ再生を開始する
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				mp.setLooping(true);
			}
		});
		// Volume 0 keeps the track running silently when sound is off, so it can be unmuted
		// without a restart.
		if (Global.ConfigSound) {
			Global.MediaPlayer.setVolume(1, 1);
		} else {
			Global.MediaPlayer.setVolume(0, 0);
		}
	}

	// 中断
	@Override
	public void onPause() {
		super.onPause();

		// ボタンのリスナー解除
		button_next.setOnClickListener(null);

		// Gamestart画面からゲーム画面へのシームレス遷移時はゲーム画面でMediaPlayerを使い回す
		// そのため、ここでGamestartSeamlessFlagがfalseのときのみ破棄を行う
		if (Global.GamestartSeamlessFlag != true) {
			// Without the flag, leaving this screen by any other route stops and frees the game
			// music.
			Global.MediaPlayer.release();
		}
	}

	// 破棄
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_next:
			// ゲーム側でGamestartをスキップするスイッチの設定
			Global.GamestartSeamlessFlag = true;
			// Both flags are set before finish, so they are already true when onPause runs.
			Global.PlaySeamlessFlag = true;
			// ゲーム開始画面から戻ってきたことをゲームに通知
			setResult(RESULT_OK);
			// finish leads to onPause, which now sees GamestartSeamlessFlag true and keeps the
			// player.
			finish();
			break;
		}
	}

}
