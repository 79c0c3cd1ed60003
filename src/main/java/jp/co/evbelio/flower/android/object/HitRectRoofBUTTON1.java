/*
 * Second press of the roof button sequence: after BUTTON4 has set the first flag, this sets the
 * second; pressed at any other point it clears both flags.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoofBUTTON1 extends HitRectBase {

	public HitRectRoofBUTTON1(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		// Once the projector is on, each roof button shows play_roof_1 instead of its own text.
		if (GameFlags.ProjectorFlag == false)
			Global.ShowText = Global.Res.getString(R.string.play_roof_5);
		else
			Global.ShowText = Global.Res.getString(R.string.play_roof_1);

		// advance the button sequence, or reset it
		if (Global.RoofButton1SuccessFlag == true
				&& Global.RoofButton2SuccessFlag == false) {
			Global.RoofButton2SuccessFlag = true;
		} else {
			Global.RoofButton1SuccessFlag = false;
			Global.RoofButton2SuccessFlag = false;
		}
	}

}
