/*
 * First press of the roof sequence: with neither flag set it sets the first, making the order
 * BUTTON4, BUTTON1, BUTTON3; pressed mid-sequence it clears both flags.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoofBUTTON4 extends HitRectBase {

	public HitRectRoofBUTTON4(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		if (GameFlags.ProjectorFlag == false)
			Global.ShowText = Global.Res.getString(R.string.play_roof_7);
		else
			Global.ShowText = Global.Res.getString(R.string.play_roof_1);

		// start the button sequence, or reset it
		if (Global.RoofButton1SuccessFlag == false
				&& Global.RoofButton2SuccessFlag == false) {
			// Pressing BUTTON4 twice in a row resets rather than restarts, since the second press
			// finds the first flag set.
			Global.RoofButton1SuccessFlag = true;
		} else {
			Global.RoofButton1SuccessFlag = false;
			Global.RoofButton2SuccessFlag = false;
		}
	}

}
