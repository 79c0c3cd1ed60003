/*
 * Fills the Room2 box with blueberry only when it is CLOSE: it sets the box state, shows
 * play_room2_1 and plays the juice sound; in any other state the touch does nothing.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoom2JUICE_BLUEBERRY extends HitRectBase {

	public HitRectRoom2JUICE_BLUEBERRY(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		if (Global.Room2BoxState == Define.ROOM2_BOX_STATE_CLOSE) {
			Global.Room2BoxState = Define.ROOM2_BOX_STATE_BLUEBERRY;
			Global.ShowText = Global.Res.getString(R.string.play_room2_1);
			Global.SeDatas[Define.SE_INDEX_JUICE].setPlayFlag(true);
		}
	}

}
