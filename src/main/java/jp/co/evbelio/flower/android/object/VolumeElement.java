/*
 * Adds a width and height, read through getters, on top of MoveElement for subclasses to fill in.
 */
package jp.co.evbelio.flower.android.object;

abstract class VolumeElement extends MoveElement{

	protected int				width;			//大きさ:幅
	protected int				height;			//大きさ:高さ


	public VolumeElement(){
	}

	//大きさ
	public int getWidth(){
		return width;
	}
	public int getHeight(){
		return height;
	}

}
