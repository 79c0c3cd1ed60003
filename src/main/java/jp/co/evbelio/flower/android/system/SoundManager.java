/*
 * Owns a SoundPool that exists between onResume and onPause and plays the effects described by the
 * shared Global.SeDatas array. onResume must run before PlayAll, since it creates the pool and
 * stores each loaded sample ID in its SeData; PlayAll then acts on each entry's flags once per
 * call.
 */
package jp.co.evbelio.flower.android.system;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class SoundManager {
	//サウンドプール
	private SoundPool soundPool;
	
	//SEごとに最後に再生したストリームID
	private int[] streamIDs = new int[Define.SE_MAX_COUNT];
	
	
	//再開
	public void onResume(Context _context){
		//インスタンスの生成
		soundPool = new SoundPool(Define.SE_MAX_COUNT,AudioManager.STREAM_MUSIC,0);

		//サウンドIDに音楽のIDを入れる
		Global.SeDatas[Define.SE_INDEX_PROJECTER].setSoundID( soundPool.load(_context, R.raw.se_projector, 1) );
		Global.SeDatas[Define.SE_INDEX_STAND].setSoundID( soundPool.load(_context, R.raw.se_stand, 1) );
		Global.SeDatas[Define.SE_INDEX_CLICK].setSoundID( soundPool.load(_context, R.raw.se_click, 1) );
		Global.SeDatas[Define.SE_INDEX_JUICE].setSoundID( soundPool.load(_context, R.raw.se_juice, 1) );
		
	}
	
	//一時停止
	public void onPause(){
		//再生している音を停止してリソースを解放する。
		soundPool.release();
	}
	
	//サウンドを鳴らす 
	public void PlayAll(){
		// Each index keeps the stream ID of its latest play so a later stop can end it; a stop set
		// together with a play in the same call stops the stream just started.
		for(int i = 0; i < Define.SE_MAX_COUNT; i++){
		
			//タイマーを動かすか
			//タイマーがあるSEはここでタイマーが制御されている**********************************
			if( Global.SeDatas[i].getTimerFlag() ){
				Global.SeDatas[i].SeTimer();
			}
			
			//再生するかを判定
			if( Global.SeDatas[i].getPlayFlag() ){
				//再生
				streamIDs[i] = soundPool.play(Global.SeDatas[i].getSoundID(), Global.SeDatas[i].getLeftVolume(), 
						Global.SeDatas[i].getRightVolume(), Global.SeDatas[i].getPriority(), 
						Global.SeDatas[i].getLoop(), Global.SeDatas[i].getRate());
				Global.SeDatas[i].setPlayFlag(false);
			}
			
			//ストップするかを判定
			if( Global.SeDatas[i].getStopFlag() ){
				//ストップ
				soundPool.stop(streamIDs[i]);
				Global.SeDatas[i].setPlayFlag(false);
				Global.SeDatas[i].setStopFlag(false);
			}
		}
	}

}
