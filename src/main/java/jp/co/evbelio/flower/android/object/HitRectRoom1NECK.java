package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoom1NECK extends HitRectBase {

	public HitRectRoom1NECK(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		{
			// Cycles 0 -> 1 -> 2 -> 0; any other value stays as is, though text and sound still
			// play.
			switch (GameFlags.LampStateNum) {
			case 0:
				GameFlags.LampStateNum = 1;
				break;
			case 1:
				GameFlags.LampStateNum = 2;
				break;
			case 2:
				GameFlags.LampStateNum = 0;
				break;
			}

			Global.ShowText = Global.Res.getString(R.string.play_room1_3);
			Global.SeDatas[1].setPlayFlag(true);
		}
	}

}
