/*
 * Holds the draw settings for one textured quad: screen position and size, rotation, texture index
 * and pixel region, depth, alpha, scale and noBlackFlag. The objects shown keep their own PolyData
 * instances, rewrite them in each CreatePoly call and add them to a shared list. Anyone reading
 * that list therefore sees the values from the latest call. Alpha and both scales start at 1.0 and
 * noBlackFlag at false. Every other field starts at zero.
 */
package jp.co.evbelio.flower.android.object;

/**============================================================================
/** クラス
 ============================================================================*/
public class PolyData
{
	// 位置
	private int posX;
	private int posY;
	
	// 画像用縦横
	private int width;
	private int height;
	
	// 回転
	private int rotate;
	
	// テクスチャ情報
	private int textureIndex;
	/**
	 * The max width and height are the full texture size in pixels, which callers pass as 512 or
	 * the TEXTURE_COMMON_00 sizes. The plain width and height are the region's size in pixels.
	 */
	private int textureMaxWidth;
	private int textureMaxHeight;
	private int textureWidth;
	private int textureHeight;
	/**
	 * Left and top are fractions of the texture, which callers compute as a block index × block
	 * size / texture size. For example, 2 × 64 / 512 is 0.25.
	 */
	private float textureLeft;
	private float textureTop;
	
	// 深度
	private int depth;
	
	// α
	private float alpha = 1.0f;
	
	// 縦横
	private float scaleX = 1.0f;
	private float scaleY = 1.0f;
	
	// 黒色無視
	private boolean noBlackFlag = false;
	
	/**==========================================================================
	/** ゲッター
	 ==========================================================================*/
	public int getPosX() {return this.posX;}
	public int getPosY() {return this.posY;}
	public int getWidth() {return this.width;}
	public int getHeight() {return this.height;}
	public int getRotate() {return this.rotate;}
	
	public int getTextureIndex() {return this.textureIndex;}
	public int getTextureMaxWidth() {return this.textureMaxWidth;}
	public int getTextureMaxHeight() {return this.textureMaxHeight;}
	public int getTextureWidth() {return this.textureWidth;}
	public int getTextureHeight() {return this.textureHeight;}
	public float getTextureLeft() {return this.textureLeft;}
	public float getTextureTop() {return this.textureTop;}

	/**
	 * The callers shown use 101 for a scene in front, 1 for a scene behind, and
	 * Define.DEPTH_POINTER for the cursor.
	 */
	public int getDepth() {return this.depth;}
	public float getAlpha() {return this.alpha;}
	public float getScaleX() {return this.scaleX;}
	public float getScaleY() {return this.scaleY;}
	public boolean getNoBlackFlag() {return this.noBlackFlag;}
	
	/**==========================================================================
	/** セッター
	 ==========================================================================*/
	public void setPosX(int _posX) {this.posX = _posX;}
	public void setPosY(int _posY) {this.posY = _posY;}
	public void setWidth(int _width) {this.width = _width;}
	public void setHeight(int _height) {this.height = _height;}
	public void setRotate(int _rotate) {this.rotate = _rotate;}
	
	/**
	 * Setters store values as given, with no range check, so a negative width or an out-of-range
	 * fraction is kept.
	 */
	public void setTextureIndex(int _textureIndex) {this.textureIndex = _textureIndex;}
	public void setTextureMaxWidth(int _textureMaxWidth) {this.textureMaxWidth = _textureMaxWidth;}
	public void setTextureMaxHeight(int _textureMaxHeight) {this.textureMaxHeight = _textureMaxHeight;}
	public void setTextureWidth(int _textureWidth) {this.textureWidth = _textureWidth;}
	public void setTextureHeight(int _textureHeight) {this.textureHeight = _textureHeight;}
	public void setTextureLeft(float _textureLeft) {this.textureLeft = _textureLeft;}
	public void setTextureTop(float _textureTop) {this.textureTop = _textureTop;}
	
	public void setDepth(int _depth) {this.depth = _depth;}
	/**
	 * Alpha is not clamped here. ObjectManager and Pic1ViewObject hold it at 0 before passing it.
	 */
	public void setAlpha(float _alpha) {this.alpha = _alpha;}
	public void setScaleX(float _scaleX) {this.scaleX = _scaleX;}
	public void setScaleY(float _scaleY) {this.scaleY = _scaleY;}
	public void setNoBlackFlag(boolean _flag) {this.noBlackFlag = _flag;}
}
