/*
 * Gives moving game elements a velocity step. Move adds acceleration to speed, clamps each axis to
 * plus or minus its maximum, and then shifts the integer position by the clamped speed. The
 * previous position is saved before the shift, and the getters and setters expose the motion
 * values.
 */
package jp.co.evbelio.flower.android.object;

/******************************************************************************
/** クラス
 ******************************************************************************/

// MoveElementクラス
abstract class MoveElement extends Element
{
	// 移動速度
	protected float speedX;
	protected float speedY;
	
	// 加速度
	protected float accelX;
	protected float accelY;
	
	// 最大移動速度
	protected float maxSpeedX;
	protected float maxSpeedY;
	
	public void Move()
	{
		speedX += accelX;
		speedY += accelY;
		
		// The position is saved after the speed update but before the shift, so oldPos always
		// holds the position from before this call.
		oldPosX = posX;
		oldPosY = posY;
		
		// Each maximum is a symmetric bound: with maxSpeedX 5, a speed of 7.5 becomes 5 and -7.5
		// becomes -5.
		if (speedX > maxSpeedX) speedX = maxSpeedX;
		if (speedX < -maxSpeedX) speedX = -maxSpeedX;
		if (speedY > maxSpeedY) speedY = maxSpeedY;
		if (speedY < -maxSpeedY) speedY = -maxSpeedY;

		// The int cast truncates toward zero. From posX 10, speed 0.9 gives 10.9, which becomes
		// 10, so there is no movement. Speed -0.5 gives 9.5, which becomes 9.
		posX = (int) (posX + speedX);
		posY = (int) (posY + speedY);
	}
	
	// セッター
	public void setPos(int _posX, int _posY)
	{
		posX = _posX;
		posY = _posY;
	}
	
	// ゲッター
	public float getSpeedX() {return this.speedX;}
	public float getSpeedY() {return this.speedY;}
	public float getAccelX() {return this.accelX;}
	public float getAccelY() {return this.accelY;}
	public float getMaxSpeedX() {return this.maxSpeedX;}
	public float getMaxSpeedY() {return this.maxSpeedY;}
	
	// セッター
	public void setSpeedX(float _speedX) {this.speedX = _speedX;}
	public void setSpeedY(float _speedY) {this.speedY = _speedY;}
	public void setAccelX(float _accelX) {this.accelX = _accelX;}
	public void setAccelY(float _accelY) {this.accelY = _accelY;}
	public void setMaxSpeedX(float _maxSpeedX) {this.maxSpeedX = _maxSpeedX;}
	public void setMaxSpeedY(float _maxSpeedY) {this.maxSpeedY = _maxSpeedY;}
	
}
