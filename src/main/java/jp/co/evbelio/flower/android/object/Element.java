/*
 * Abstract base holding an integer screen position with float copies, the previous position and a
 * rotation; the two position setters write the int and float forms together so they stay equal.
 */
package jp.co.evbelio.flower.android.object;

abstract class Element {
	 protected int posX;
	 protected int posY;
	 protected int oldPosX;
	 protected int oldPosY;
	 protected float posXFloat;
	 protected float posYFloat;
	 protected int rotate;
	 
	public Element() {

	}

	public int getPosX() {
		return posX;
	}

	public int getPosY() {
		return posY;
	}

	public int getOldPosX() {
		return oldPosX;
	}

	public int getOldPosY() {
		return oldPosY;
	}

	public int getRotate() {
		return rotate;
	}

	public void setPosX(int _posX) {
		posX = _posX;
		posXFloat = _posX;
	}

	public void setPosY(int _posY) {
		posY = _posY;
		posYFloat = _posY;
	}
	 
}
