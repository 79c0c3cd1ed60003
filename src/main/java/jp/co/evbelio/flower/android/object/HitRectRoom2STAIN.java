/*
 * Shows a fixed message each time the stain is touched, with no condition and no state change.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoom2STAIN extends HitRectBase {
	public HitRectRoom2STAIN(Rect _rect) {
		super(_rect);
	}
	
	public void HitAct() {
		//メッセージを表示
		Global.ShowText = Global.Res.getString(R.string.play_room2_9);
	}
}
