/*
 * Reads GameFlags.ProjectorFlag without changing it: play_roof_8 once the roof button sequence has
 * switched the projector on, play_roof_1 before that.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoofPROJECTOR_BUTTON extends HitRectBase {

	public HitRectRoofPROJECTOR_BUTTON(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		if (GameFlags.ProjectorFlag)
			Global.ShowText = Global.Res.getString(R.string.play_roof_8);
		else
			Global.ShowText = Global.Res.getString(R.string.play_roof_1);
	}

}
