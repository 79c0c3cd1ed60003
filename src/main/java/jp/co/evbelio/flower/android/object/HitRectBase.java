/*
 * Base for touchable rectangles: HitChack tests the last touch-up point, shifted by the touch
 * offset, against the rectangle, and on a hit consumes the touch; subclasses put their reaction in
 * HitAct.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.flower.android.math.Func;

abstract class HitRectBase {
	protected Rect MyRect;

	public HitRectBase(Rect _rect) {
		MyRect = _rect;
	}

	public boolean HitChack() {
		boolean HitFlag = false;
		if (Global.TouchClicked == false) {
			HitFlag = Func.HitRectPoint(MyRect, Global.TouchUpX, Global.TouchUpY
					+ Global.TouchOffsetY);
		}
		if (HitFlag) {
			Global.TouchClicked = true;
			Global.TempTouch();

			Global.InitTouch();
		}

		return HitFlag;
	}

	public void HitAct() {

	}

	public Rect getRect() {
		return MyRect;
	}

	public void setRect(Rect _rect) {
		MyRect = _rect;
	}
}
