/*
 * Draws a touch marker that follows the touch point and pulses. Move places it and starts its
 * animation on touch-down, or on release in pointer mode. ChangeState grows it while pressed, then
 * shrinks and fades it after release. CreatePoly emits its single polygon from the common texture.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;

public class MarkObject extends CharaBase {
	private float alpha = 1.0f;
	private float scale = 0.2f;

	public MarkObject(int _x, int _y, int _width, int _height, int _type, int _anime) {
		//各種変数を代入
        posX = _x;
		posY = _y;
		width = _width;
		height = _height;
		type = _type;
		anime = _anime;
		
		//ポリゴンデータを生成
		int polyNum = 1;
		polyDatas = new PolyData[polyNum];
		for (int i = 0; i < polyNum; i++) {
			polyDatas[i] = new PolyData();
		}
    }
	
	public void Move() {
		posX = Global.TouchMarkX;
		posY = Global.TouchMarkY + Global.TouchOffsetY;
		
		
		// In pointer mode each release restarts the marker once. Any other touch type clears
		// useFlag, so the next release restarts it again.
		if (Global.ConfigPointer) {
			//ポインターモードの場合
			if (Global.TouchType == Define.TOUCH_TYPE_UP) {
				//アニメーションフラグをtrueに
				if (!useFlag) {
					alpha = 1.0f;
					useFlag = true;
					scale = 0.2f;
				}
			} else {
				useFlag = false;
			}
		} else {
			//タッチモードの場合
			if (Global.TouchType == Define.TOUCH_TYPE_DOWN && !useFlag) {
				alpha = 1.0f;
				useFlag = true;
				scale = 0.2f;
			}
		}
	}
	
	public void ChangeState() {
		if (useFlag) {
			if (Global.TouchType == Define.TOUCH_TYPE_UP) {
				alpha -= 0.1f;
				// After release, alpha drops by 0.1 per call. In touch mode, reaching zero ends
				// the animation. Pointer mode keeps useFlag set until Move clears it.
				if (alpha < 0.0f) {
					alpha = 0.0f;
					if (!Global.ConfigPointer) {
						useFlag = false;
					}
				}
			}
			// The shown alpha is capped at 0.8. It is written before the press below resets alpha
			// to 1.0, so that reset shows only from the next call.
			if (alpha > 0.8f) {
				polyDatas[0].setAlpha(0.8f);
			} else {
				polyDatas[0].setAlpha(alpha);
			}
			
			if (Global.TouchType == Define.TOUCH_TYPE_DOWN || Global.TouchType == Define.TOUCH_TYPE_MOVE) {
				scale += 0.2f;
				alpha = 1.0f;
			} else if (Global.TouchType == Define.TOUCH_TYPE_UP) {
				scale -= 0.2f;
			}
			// Scale stays between 0.2 and 1.0, so growing from 0.2 reaches full size after four
			// pressed calls.
			if (scale > 1.0f) {
				scale = 1.0f;
			}
			if (scale < 0.2f) {
				scale = 0.2f;
			}
			polyDatas[0].setScaleX(scale);
			polyDatas[0].setScaleY(scale);
		}
	}
	
	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY) {
		
		//モーションを解析し、Polyを生成
		polyDatas[0].setNoBlackFlag(true);
		
		//深度と位置の設定
		polyDatas[0].setDepth(201);
		polyDatas[0].setPosX(posX);
		polyDatas[0].setPosY(posY);
		
		polyDatas[0].setWidth(width);
		polyDatas[0].setHeight(height);
		
		polyDatas[0].setTextureIndex(Define.TEXTURE_COMMON_00);
		polyDatas[0].setTextureMaxWidth(Define.TEXTURE_COMMON_00_W);
		polyDatas[0].setTextureMaxHeight(Define.TEXTURE_COMMON_00_H);
		polyDatas[0].setTextureWidth(Define.BLOCK_SIZE_MARK_W);
		polyDatas[0].setTextureHeight(Define.BLOCK_SIZE_MARK_H);
		// Texture offsets are fractions: left is a quarter of the way across, and top is one mark
		// height divided by 256.
		polyDatas[0].setTextureLeft(0.25f);
		polyDatas[0].setTextureTop(Define.BLOCK_SIZE_MARK_H * 1 / 256.0f);
		_list.add(polyDatas[0]);
		
		return _list;
	}
}
