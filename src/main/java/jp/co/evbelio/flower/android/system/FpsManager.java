/*
 * Keeps a moving average of frame time over the last ten calls to calcFPS and, when the keep flag
 * is set, sleeps to hold frames near 33 ms and counts frames to skip. calcFPS drives everything:
 * it updates the average and then calls keepFPS, whose sleepTime carries into the next call so the
 * last sleep is not counted as frame work.
 */
package jp.co.evbelio.flower.android.system;

import android.os.SystemClock;

import java.util.LinkedList;

public class FpsManager {
	private long prevTime; /* 前回計算した時間 */
	private long elapsedTime; /* 前回計算から経過した時間 */
	private float fps; /* 現在計算されたFPS */

	private boolean fpsKeepFlag; /* FPS固定フラグ */
	private boolean frameSkipFlag; /* フレームスキップフラグ */
	private int frameSkipNum; /* フレームスキップ数 */
	private long sleepTime; /* スリープする時間 */
	private long frameTime; /* 1フレームに使える時間 */

	/* 10回分の平均を取る */
	private int sampleNum;
	private long sumTime; /* sampleNum回の合計時間 */
	/*
	 * (sumTime / sampleNum)が平均時間なのでこれを求めるのに使う
	 */
	private LinkedList<Long> elapsedTimeList;

	/*
	 * コンストラクタ
	 * 変数の初期化
	 * 10回分の平均を取るなので10回分のlong型の０を記憶しておく
	 */
	public FpsManager() {
		prevTime = 0;
		elapsedTime = 0;
		fps = 0;
		sumTime = 0;
		elapsedTimeList = new LinkedList<Long>();

		sampleNum = 10;

		// The list always holds sampleNum entries, since calcFPS adds one and polls one, so
		// sumTime stays the sum of the last ten elapsed times.
		for (int i = 0; i < sampleNum; i++) {
			elapsedTimeList.add((long) 0);
		}

		sleepTime = 0;
		frameTime = 33; // 1000 / 30 = 33.3

		fpsKeepFlag = true;
		frameSkipFlag = false;
		frameSkipNum = 0; /* フレームスキップ数を0に */
	}

	/*
	 * FPSを計算する
	 */
	public void calcFPS() {
		// On the first call prevTime is 0, so the elapsed time is the whole uptime and inflates
		// the average until it drops out of the ten-sample window.
		long _nowTime = SystemClock.uptimeMillis(); /*
													 * システムクロックを元に現時点での起動時間を得る（ミリ秒）
													 */
		elapsedTime = _nowTime - prevTime; /* 現在に時間から前回計算した時間を引く */
		prevTime = _nowTime; /* 現在の時間を前回計算した時間に */
		sumTime += elapsedTime; /* 合計時間に追加 */

		elapsedTimeList.add(elapsedTime); /* 今回の経過時間を入れる */
		sumTime -= elapsedTimeList.poll(); /* 一番古い経過時間を合計時間から引く */

		// Ten samples of 20 ms sum to 200, average 20, fps 50; an average under 1 ms truncates to
		// 0 and fps is reported as 0.
		long _averageTime = (long) (sumTime / (float) sampleNum); /* 合計時間のfloat値を１０で割って平均にする */
		

		if (_averageTime != 0) {
			fps = (1000.0f / _averageTime); /* ミリ秒から一秒に戻す */
			
		} else {
			fps = 0;
		}

		if (fpsKeepFlag) /* 固定ならkeepFPSを実行する */
			keepFPS();
	}

	/*
	 * FPSを固定する処理
	 */
	public void keepFPS() {
		elapsedTime -= sleepTime; /* 前回のスリープ時間を差し引く */

		/* elapsedTime と frameTime を比べてスキップするか決める */
		if (elapsedTime < frameTime && elapsedTime > 0) { /* 経過時間が　1フレームの時間より少ないなら */
			// With frameTime 33 and 25 ms of work this sleeps 8 ms; zero or negative elapsed time
			// takes the else branch.
			sleepTime = frameTime - elapsedTime;
			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {
			}
			elapsedTime = 0;
		} else {
			sleepTime = 0;
			elapsedTime -= frameTime;
		}

		/* フレームスキップ */
		frameSkipNum = 0; /* フレームスキップ数を初期化 */
		// Skipping runs only when enabled: 113 ms becomes 80 after the else branch, then the loop
		// counts 2 skips and leaves 14.
		if (elapsedTime >= frameTime && frameSkipFlag) {
			while (true) {
				if (elapsedTime < frameTime) {
					break;
				}

				++frameSkipNum;
				elapsedTime -= frameTime;
			}
		}
	}

	/*
	 * FPS値を返す
	 */
	public float getFPS() {
		return fps;
	}

	/*
	 * フレームスキップ数を返す
	 */
	public int getFrameSkipNum() {
		return frameSkipNum;
	}

	/*
	 * FPS固定フラグを返す
	 */
	public boolean getFpsKeepFlag() {
		return fpsKeepFlag;
	}

	/*
	 * FPS固定フラグを変更する
	 */
	public void setFpsKeepFlag(boolean _flg) {
		fpsKeepFlag = _flg;
	}

	/*
	 * フレームスキップフラグを変更する
	 */
	public void setFrameSkipFlag(boolean _flg) {
		frameSkipFlag = _flg;
	}

}
