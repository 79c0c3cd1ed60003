/*
 * Shows the play_roof_1 message on every touch, whatever the projector state.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoofPROJECTOR extends HitRectBase {

	public HitRectRoofPROJECTOR(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		Global.ShowText = Global.Res.getString(R.string.play_roof_1);
	}

}
