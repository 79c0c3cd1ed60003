/*
 * Drinks whatever juice the Room2 box holds: in any of the three filled states it shows a message,
 * records whether it was blueberry and empties the box to OPEN; otherwise the touch falls through.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoom2JUICE extends HitRectBase {

	public HitRectRoom2JUICE(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		if (Global.Room2BoxState == Define.ROOM2_BOX_STATE_BLUEBERRY || Global.Room2BoxState == Define.ROOM2_BOX_STATE_ORANGE
				|| Global.Room2BoxState == Define.ROOM2_BOX_STATE_WATERMELON)
		{
			// Two blueberries in a row get play_room2_5_1, since DrinkFlag stays true only after a
			// blueberry.
			if (GameFlags.DrinkFlag && Global.Room2BoxState == Define.ROOM2_BOX_STATE_BLUEBERRY) {
				Global.ShowText = Global.Res.getString(R.string.play_room2_5_1);
			} else {
				Global.ShowText = Global.Res.getString(R.string.play_room2_5);
			}

			if (Global.Room2BoxState == Define.ROOM2_BOX_STATE_BLUEBERRY)
				GameFlags.DrinkFlag = true;
			else
				GameFlags.DrinkFlag = false;

			Global.Room2BoxState = Define.ROOM2_BOX_STATE_OPEN;

		} else {
			// pass the touch through to whatever lies beneath
			Global.TouchClicked = false;
			// Restores the previous touch-up point so another rectangle can take this touch.
			Global.TouchUpX = Global.TouchOldUpX;
			Global.TouchUpY = Global.TouchOldUpY + Global.TouchOffsetY;
		}
	}

}
