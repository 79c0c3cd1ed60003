/*
 * Holds the playback settings and request flags for one sound effect, which SoundManager.PlayAll
 * reads each frame: it plays when playFlag is set, stops when stopFlag is set, and clears the
 * flags it acted on. A delayed effect is made by setting timer and timerFlag, after which SeTimer
 * counts down one step per PlayAll call.
 */
package jp.co.evbelio.flower.android.system;

public class SeData {
	//サウンド関係
	private boolean playFlag;
	private boolean stopFlag;
	private int soundID;
	private float leftVolume;
	private float rightVolume;
	private int priority;
	private int loop;
	private float rate;
	
	//追加機能
	private long timer;		//SEを鳴らすタイマー
	private boolean timerFlag;	//SEのタイマーを動かすかどうか
	
	//コンストラクタ
	public SeData(){
		//サウンド関係
		playFlag = false;
		stopFlag = false;
		soundID = 0;
		// These are SoundPool.play arguments: full volume on both channels, loop 0 plays once, and
		// rate 1.0 is normal speed.
		leftVolume = 1.0f;
		rightVolume =  1.0f;
		priority = 0;
		loop = 0;
		rate = 1.0f;
		
		//その他
		timer = 0;
		timerFlag = false;
	}
	
	//メソッド
	
	//SEのタイマー
	public void SeTimer(){
		// A timer of 3 sets playFlag on the fourth call, when timer reaches -1, and clears
		// timerFlag so counting stops; a timer of 0 plays on the first call.
		timer-- ;
		if( timer < 0 ){
			playFlag = true;
			timerFlag = false;
		}
	}
	
	//ゲッター
	public boolean getPlayFlag(){
		return playFlag;
	}
	
	public boolean getStopFlag(){
		return stopFlag;
	}
	
	public int getSoundID(){
		return soundID;
	}
	
	public float getLeftVolume(){
		return leftVolume;
	}
	
	public float getRightVolume(){
		return rightVolume;
	}
	
	public int getPriority(){
		return priority;
	}
	
	public int getLoop(){
		return loop;
	}
	
	public float getRate(){
		return rate;
	}
	
	public long getTimer(){
		return timer;
	}
	public boolean getTimerFlag(){
		return timerFlag;
	}
	
	//セッター
	public void setPlayFlag( boolean _flag ){
		playFlag = _flag;
	}
	
	public void setStopFlag( boolean _flag ){
		stopFlag = _flag;
	}
	
	public void setSoundID( int _soundID ){
		soundID = _soundID;
	}
	
	public void setLeftVolume( float _leftVolume ){
		leftVolume = _leftVolume;
	}
	
	public void setRightVolume( float _rightVolume ){
		rightVolume = _rightVolume;
	}
	
	public void setPriority( int _priority ){
		priority = _priority;
	}
	
	public void setLoop( int _loop ){
		loop = _loop;
	}
	
	public void setRate( float _rate ){
		rate = _rate;
	}
	
	public void setTimer( long _timer ){
		timer = _timer;
	}
	public void setTimerFlag( boolean _flag ){
		timerFlag = _flag;
	}
	
}
