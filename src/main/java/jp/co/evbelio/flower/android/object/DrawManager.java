/*
 * Builds the per-frame draw list: each update empties it, lets every active character append its
 * polygons relative to the main camera position, then sorts the whole list by depth.
 */
package jp.co.evbelio.flower.android.object;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.system.DepthComparator;

public class DrawManager {

	private LinkedList<PolyData> polyObjects = new LinkedList<PolyData>();

	public void UpDate(LinkedList<CharaBase> objectList) {
		polyObjects.clear();

		for (CharaBase charaBase : objectList) {
			// The list CreatePoly returns replaces the field.
			if (charaBase.useFlag)
				polyObjects = charaBase.CreatePoly(polyObjects, Define.MAIN_CAMERA_POSX, Define.MAIN_CAMERA_POSY);
		}

		Collections.sort(polyObjects, new DepthComparator());
	}

	public Collection<PolyData> getPolyObjects() {
		return polyObjects;
	}
}
