package jp.co.evbelio.flower.android.math;

import android.graphics.Rect;

/******************************************************************************
/** クラス
 ******************************************************************************/
// Funcクラス
public class Func
{
	/**
	 * Rects are given as left, top, right, bottom with top above bottom (y grows upward). A point
	 * on an edge counts as inside.
	 */
	public static boolean HitRectPoint(Rect _rect, int _x, int _y)
	{
		// 矩形と点の当たり判定
		return (_rect.left <= _x) && (_x <= _rect.right) &&
			(_rect.bottom <= _y) && (_y <= _rect.top);
	}
}
