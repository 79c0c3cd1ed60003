/*
 * Orders objects by ascending PolyData depth, for sorting the draw list; any object that is not a
 * PolyData throws ClassCastException at the cast.
 */
package jp.co.evbelio.flower.android.system;

import java.util.Comparator;

import jp.co.evbelio.flower.android.object.PolyData;

//描画の深度で比較し、大きければ１、小さければ-1、等しければ0を返す

public class DepthComparator implements Comparator<Object> {
	public DepthComparator() {}

	public int compare(Object o1, Object o2) {
		int depth1 = ((PolyData) o1).getDepth();
		int depth2 = ((PolyData) o2).getDepth();

		return (depth1 == depth2) ? 0 : (depth1 > depth2) ? 1 : -1;
	}
}
