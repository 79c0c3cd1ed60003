/*
 * Final press of the roof sequence: with both flags set, by BUTTON4 then BUTTON1, it turns the
 * projector on, shows play_roof_2 and plays the projector sound; otherwise it clears the flags.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoofBUTTON3 extends HitRectBase {

	public HitRectRoofBUTTON3(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {

		if (GameFlags.ProjectorFlag == false)
			Global.ShowText = Global.Res.getString(R.string.play_roof_3);
		else
			Global.ShowText = Global.Res.getString(R.string.play_roof_1);
		if (Global.RoofButton1SuccessFlag == true
				&& Global.RoofButton2SuccessFlag == true) {
			// sequence completed: turn the projector on
			if (GameFlags.ProjectorFlag == false) {
				GameFlags.ProjectorFlag = true;
				Global.ShowText = Global.Res.getString(R.string.play_roof_2);
				Global.SeDatas[Define.SE_INDEX_PROJECTER].setPlayFlag(true);
			}
		} else {
			// reset the button sequence
			Global.RoofButton1SuccessFlag = false;
			Global.RoofButton2SuccessFlag = false;
		}
	}

}
