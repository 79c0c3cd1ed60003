/*
 * Touching the orange juice while the Room 2 box is closed switches the box to the orange state,
 * shows a message and flags the juice sound to play.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoom2JUICE_ORANGE extends HitRectBase {
	public HitRectRoom2JUICE_ORANGE(Rect _rect) {
		super(_rect);
	}
	
	public void HitAct() {
		// In any other box state, including the key state, the touch does nothing.
		if (Global.Room2BoxState == Define.ROOM2_BOX_STATE_CLOSE) {
			Global.Room2BoxState = Define.ROOM2_BOX_STATE_ORANGE;
			//メッセージを表示
			Global.ShowText = Global.Res.getString(R.string.play_room2_1);
			//音を鳴らす
			Global.SeDatas[Define.SE_INDEX_JUICE].setPlayFlag(true);
		}
	}
}
