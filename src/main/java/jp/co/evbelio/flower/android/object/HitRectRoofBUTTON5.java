/*
 * Another wrong press for the roof sequence: shows play_roof_6 while the projector is off or
 * play_roof_1 once it is on, and clears both flags so the sequence starts again from BUTTON4.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoofBUTTON5 extends HitRectBase {

	public HitRectRoofBUTTON5(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		if (GameFlags.ProjectorFlag == false)
			Global.ShowText = Global.Res.getString(R.string.play_roof_6);
		else
			Global.ShowText = Global.Res.getString(R.string.play_roof_1);

		// reset the button sequence
		Global.RoofButton1SuccessFlag = false;
		Global.RoofButton2SuccessFlag = false;

	}

}
