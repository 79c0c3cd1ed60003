/*
 * Wrong press in the roof button sequence: shows its own message while the projector is off,
 * play_roof_1 once it is on, and always clears both flags so the order must restart at BUTTON4.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoofBUTTON2 extends HitRectBase {

	public HitRectRoofBUTTON2(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		if (GameFlags.ProjectorFlag == false)
			Global.ShowText = Global.Res.getString(R.string.play_roof_4);
		else
			Global.ShowText = Global.Res.getString(R.string.play_roof_1);

		// reset the button sequence
		Global.RoofButton1SuccessFlag = false;
		Global.RoofButton2SuccessFlag = false;

	}

}
