/*
 * Shows one of two messages depending on Global.Pic1ShowNumberFlag: play_pic1_4 when set,
 * play_pic1_1 otherwise; it never changes that flag.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectPic1NUMBER extends HitRectBase {

	public HitRectPic1NUMBER(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		if (Global.Pic1ShowNumberFlag) {
			Global.ShowText = Global.Res.getString(R.string.play_pic1_4);
		} else {
			Global.ShowText = Global.Res.getString(R.string.play_pic1_1);
		}
	}

}
