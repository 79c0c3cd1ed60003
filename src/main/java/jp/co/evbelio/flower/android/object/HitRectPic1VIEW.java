/*
 * Shows play_pic1_3 when Global.Pic1ShowNumberFlag is set and play_pic1_2 otherwise, reading the
 * same flag as the number handler without changing it.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectPic1VIEW extends HitRectBase {

	public HitRectPic1VIEW(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		if (Global.Pic1ShowNumberFlag) {
			Global.ShowText = Global.Res.getString(R.string.play_pic1_3);
		} else {
			Global.ShowText = Global.Res.getString(R.string.play_pic1_2);
		}

	}

}
