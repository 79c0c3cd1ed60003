/*
 * Toggles GameFlags.LampFlag on each touch, showing play_room1_1 when it turns on and play_room1_2
 * when it turns off.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoom1SWITCH extends HitRectBase {

	public HitRectRoom1SWITCH(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		{
			// The message matches the new value, not the old one.
			if (GameFlags.LampFlag == true) {
				Global.ShowText = Global.Res.getString(R.string.play_room1_2);
				GameFlags.LampFlag = false;
			} else {
				Global.ShowText = Global.Res.getString(R.string.play_room1_1);
				GameFlags.LampFlag = true;
			}

		}
	}

}
