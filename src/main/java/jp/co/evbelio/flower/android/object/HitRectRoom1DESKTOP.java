/*
 * Touching this rectangle requests a change to the Flog1 scene by setting the global change flag
 * and its target scene; it shows no message.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;

public class HitRectRoom1DESKTOP extends HitRectBase {

	public HitRectRoom1DESKTOP(Rect _rect) {
		super(_rect);
	}

	@Override
	public void HitAct() {
		Global.SceneChangeFlag = true;
		Global.SceneChangeTo = Define.SCENE_MODE_FLOG1;
	}

}
