/*
 * Each touch moves GameFlags.LampStateNum one step round DESK, WALL, FLOWER and back to DESK, then
 * shows play_room1_3 and plays the stand sound effect.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Define;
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
			// A value outside the three lamp states is left unchanged, though the message and
			// sound still fire.
			switch (GameFlags.LampStateNum) {
			case Define.LAMP_STATE_DESK:
				GameFlags.LampStateNum = Define.LAMP_STATE_WALL;
				break;
			case Define.LAMP_STATE_WALL:
				GameFlags.LampStateNum = Define.LAMP_STATE_FLOWER;
				break;
			case Define.LAMP_STATE_FLOWER:
				GameFlags.LampStateNum = Define.LAMP_STATE_DESK;
				break;
			}

			Global.ShowText = Global.Res.getString(R.string.play_room1_3);
			Global.SeDatas[Define.SE_INDEX_STAND].setPlayFlag(true);
		}
	}

}
