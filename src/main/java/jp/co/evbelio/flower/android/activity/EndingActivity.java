/*
 * Ending screen that shows the clear points, the time bonus from Global.ClearTimeBonus and their
 * sum, and plays the clear music while it is in the foreground. The music player is created in
 * every onResume and released in every onPause, so it never outlives the screen. In onCreate the
 * next button is hidden and the to-title button is shown; pressing to-title finishes the activity
 * without a result.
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
import android.widget.TableLayout;
import android.widget.TextView;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

/**
 * エンディング画面 Activity
 * 
 */
public class EndingActivity extends Activity implements OnClickListener{

	private LinearLayout clientView;
	private RelativeLayout relativeLayout;
	private Button button_next;
	private Button button_totitle;
	private TableLayout tableLayout_score;
	private TextView textView_clearpoint;
	private TextView textView_timebonus;
	private TextView textView_totalpoint;
	/**
	 * Sum of the fixed clear points and the time bonus, computed once in onCreate.
	 */
	private int totalPoint;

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
		ViewGroup rootLayout = (ViewGroup) layoutInflater.inflate(R.layout.ending, null);
		clientView.addView(rootLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// 各オブジェクト宣言
		button_next = (Button)clientView.findViewById(R.id.button_ending_next);
		button_totitle = (Button)clientView.findViewById(R.id.button_ending_totitle);
		textView_clearpoint = (TextView)clientView.findViewById(R.id.textView_ending_clearpoint);
		textView_timebonus = (TextView)clientView.findViewById(R.id.textView_ending_timebonus);
		textView_totalpoint = (TextView)clientView.findViewById(R.id.textView_ending_totalpoint);
		tableLayout_score = (TableLayout)clientView.findViewById(R.id.tableLayout_score);
		relativeLayout = (RelativeLayout)clientView.findViewById(R.id.relativeLayout_container);
		
		int paddingY = (int)((this.getResources().getDisplayMetrics().heightPixels - (Define.DEFAULT_HEIGHT_DP * Global.Display_DP)) * 0.5);
		relativeLayout.setPadding(0, paddingY, 0, 0);
		
		// 表示設定
		totalPoint = Global.ClearTimeBonus + Define.ENDING_CLEAR_POINT;
		// e.g. a time bonus of 250 is shown as 250 and added to Define.ENDING_CLEAR_POINT for the
		// total; all three values stay fixed for the screen's life.
		textView_clearpoint.setText(String.valueOf(Define.ENDING_CLEAR_POINT));
		textView_timebonus.setText(String.valueOf(Global.ClearTimeBonus));
		textView_totalpoint.setText(String.valueOf(totalPoint));

		super.onCreate(savedInstanceState);
		// Ending画面を開く
		setContentView(clientView);
		// With next hidden from the start, the score table and the to-title button are visible
		// together.
		button_next.setVisibility(View.GONE);
		button_totitle.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// ボタンにリスナー登録
		button_totitle.setOnClickListener(this);
		button_next.setOnClickListener(this);
		// BGM再生
		Global.MediaPlayer = MediaPlayer.create(EndingActivity.this, R.raw.music_clear);
		// A new player is built on every resume because onPause releases it unconditionally;
		// playback starts in the prepared callback and is muted by volume 0 when sound is off.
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
	}

	@Override
	public void onPause() {
		super.onPause();
		// ボタンのリスナー解除
		button_totitle.setOnClickListener(null);
		button_next.setOnClickListener(null);

		// Released on every pause with no seamless check, unlike the other screens.
		Global.MediaPlayer.release();
	}

	/**
	 * Switches to the final state: hides the score table and the next button and leaves only
	 * to-title.
	 */
	public void OnClickNext(){
		button_next.setVisibility(View.GONE);
		tableLayout_score.setVisibility(View.GONE);
		button_totitle.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_ending_next:
			OnClickNext();
			break;
		case R.id.button_ending_totitle:
			// Finishes without setting a result.
			finish();
			break;
		}
	}

}
