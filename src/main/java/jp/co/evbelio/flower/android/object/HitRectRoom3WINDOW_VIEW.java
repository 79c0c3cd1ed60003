/*
 * Looking through the window switches to the first picture scene only while WindowFlag is clear,
 * which the opening button arranges. While the flag is set it shows a message instead.
 */
package jp.co.evbelio.flower.android.object;

import android.graphics.Rect;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class HitRectRoom3WINDOW_VIEW extends HitRectBase {
	public HitRectRoom3WINDOW_VIEW(Rect _rect) {
		super(_rect);
	}
	
	public void HitAct() {
		if (!GameFlags.WindowFlag) {
			//シーンを変更する
			Global.SceneChangeFlag = true;
			Global.SceneChangeTo = Define.SCENE_MODE_PIC1;
		} else {
			//メッセージを表示
			Global.ShowText = Global.Res.getString(R.string.play_room3_3);
		}
	}
}
