/*
 * The planet answers only while both WindowFlag and ProjectorFlag are set, and then shows a
 * message. In every other case the touch is cancelled by moving the release point to the centre of
 * MyRect, with Y offset by TouchOffsetY.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoom4PLANET extends HitRectBase {
	public HitRectRoom4PLANET(Rect _rect) {
		super(_rect);
	}
	
	public void HitAct() {
		if (GameFlags.WindowFlag && GameFlags.ProjectorFlag) {
			//メッセージを表示
			Global.ShowText = Global.Res.getString(R.string.play_room4_1);
		} else {
			//タッチを取り消す
			Global.TouchClicked = false;
			Global.TouchUpX = (int)((MyRect.left + MyRect.right) * 0.5);
			Global.TouchUpY = (int)((MyRect.top + MyRect.bottom) * 0.5)
					- Global.TouchOffsetY;
		}
	}
}
