/*
 * Shows a start screen that fades a white overlay in and out on a worker thread and then opens the
 * title screen. onStart launches a new worker each time and records it as the newest one. The
 * worker drives the fade through UI-thread updates, and when it finishes it posts a message to a
 * Handler. That Handler moves on only if the activity has not been stopped, so stopping the screen
 * during the fade prevents the switch.
 */
package jp.co.evbelio.flower.android.full;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.ImageView;

import jp.co.evbelio.flower.android.activity.TitleActivity;
import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;

public class StartActivity extends Activity {

	private ImageView imageViewBlack;

	private float alpha;
	private Handler fadeHandler;

	private boolean isRunning;
	// The newest fade worker; an older one left from an earlier start stops without opening the title.
	private volatile Thread fadeThread;

	public StartActivity(){
		// Created in the constructor, the Handler binds to the main thread's looper, so
		// goMenuActivity runs on the UI thread.
		fadeHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				//処理の指定
				if(isRunning){
					goMenuActivity();
				}
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.start);

		imageViewBlack = (ImageView)findViewById(R.id.imageView_fade);
		
		//パッケージのパスを保持
		Global.PackageName = getPackageCodePath();

	}

	@Override
	public void onStart() {
		super.onStart();

		Thread thread = new Thread(new FadeLogoListener());
		// isRunning is set before the thread starts so that the loop condition already holds on
		// its first check.
		isRunning = true;
		fadeThread = thread;
		thread.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Ends the fade loop. Because the worker is still the newest one, it still sends its
		// message, but the handler's isRunning check then blocks navigation.
		isRunning = false;
	}

	private class FadeLogoListener implements Runnable {

		@Override
		public void run() {
			boolean loopFlag = true;
			int cnt = 0;

			// Each pass sleeps about 1 ms, so the phases and START_TIME_ALL are measured in loop
			// passes. The overlay stays opaque, then fades out, stays clear, and then fades back
			// in.
			while(loopFlag && isRunning && fadeThread == Thread.currentThread()){
				if(cnt < Define.START_TIME_BLACK)
					alpha = 255;
				else if(cnt < Define.START_TIME_BLACK + Define.START_TIME_FADEIN)
					alpha -= 0.5f;
				else if(cnt < Define.START_TIME_BLACK + Define.START_TIME_FADEIN + Define.START_TIME_WHITE)
					alpha = 0;
				else
					alpha += 0.5f;

				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						// Clamping keeps the alpha within 0 to 255, since the final phase keeps
						// adding 0.5 without an upper bound.
						if (alpha < 0){
							alpha = 0;
						}
						if (alpha > 255){
							alpha = 255;
						}
						imageViewBlack.setBackgroundColor(Color.argb((int)alpha, 255, 255, 255));
					}
				});

				++cnt;

				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if(cnt > Define.START_TIME_ALL)
					loopFlag = false;
			}
			if(fadeThread == Thread.currentThread()) fadeHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * メニュー画面に遷移する。
	 */
	private void goMenuActivity() {


		Intent intent = new Intent(this, TitleActivity.class);
		startActivity(intent);
		// Finishing removes this screen from the back stack, so going back from the title does not
		// return here.
		finish();
	}

}
