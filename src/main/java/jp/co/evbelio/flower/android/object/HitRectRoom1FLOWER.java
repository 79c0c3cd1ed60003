/*
 * Touch handler that only sets the play_room1_5 message and changes nothing else.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoom1FLOWER extends HitRectBase {

	public HitRectRoom1FLOWER(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		Global.ShowText = Global.Res.getString(R.string.play_room1_5);
	}

}
