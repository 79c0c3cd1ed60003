package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectFlog1PLANET extends HitRectBase {

	public HitRectFlog1PLANET(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		// Same text in every state; the shared state is left unchanged.
		Global.ShowText = Global.Res.getString(R.string.play_flog1_4);
	}

}
