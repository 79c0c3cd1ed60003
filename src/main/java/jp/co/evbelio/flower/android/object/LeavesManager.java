/*
 * Keeps a fixed pool of leaf characters for the clear screen. The constructor scatters the leaves
 * at random and gives each a negative Y acceleration. LeavesMove only sends a leaf whose Y has
 * dropped below zero back to a random start. getObjectList hands out the live pool itself.
 */
package jp.co.evbelio.flower.android.object;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import jp.co.evbelio.flower.android.common.Define;

public class LeavesManager {
	
	private Random rand;
	private LinkedList<CharaBase> LeavesList;

	public LeavesManager() {
		rand = new Random();
		LeavesList = new LinkedList<CharaBase>();
		for (int i = 0; i < Define.CLEAR_LEAVES_NUM; i++) {
			int _x = rand.nextInt(320);
			// Start Y is 336 plus a random fraction of CLEAR_LEAF_OFFSETY. For example,
			// nextInt(600) returning 300 gives 336 + 0.5 × offset.
			int _y = (int)(rand.nextInt(600) / 600.0f * Define.CLEAR_LEAF_OFFSETY) + 336;
			CharaBase leaf = new ClearLeafObject(_x, _y, Define.BLOCK_SIZE_CLEAR_LEAF_W, Define.BLOCK_SIZE_CLEAR_LEAF_H, Define.OBJECT_TYPE_CLEAR_LEAF, Define.OBJECT_ANIME_NONE);
			leaf.setState(rand.nextInt(Define.TITLE_LEAF_TYPE_NUM));
			float _speed = Define.CLEAR_LEAF_GRAVITY + Define.CLEAR_LEAF_GRAVITY_OFFSET * (rand.nextInt(10) / 10.0f);
			// Math.cos works in radians, so the random integer from 0 to 359 is read as radians.
			// The X speed stays between -3 and 3.
			leaf.setSpeedX((float)(3.0 * Math.cos(rand.nextInt(360))));
			leaf.setSpeedY(0.0f);
			leaf.setAccelY(-_speed);
			LeavesList.add(leaf);
		}
	}
	
	public void LeavesMove() {
		//落ち葉リストを操る
		Iterator<CharaBase> _it = LeavesList.iterator();
		while (_it.hasNext()) {
			CharaBase leaf = _it.next();
			//リストから落ち葉のY位置を取得して、条件を満たせばスタート位置に戻す
			if (leaf.getPosY() < 0) {
				int _x = rand.nextInt(320);
				int _y = (int)(rand.nextInt(600) / 600.0f * Define.CLEAR_LEAF_OFFSETY) + 336;
				leaf.setPosX(_x);
				leaf.setPosY(_y);
				// Only the position and the Y speed are reset, so X speed, acceleration and leaf
				// state carry over to the next fall.
				leaf.setSpeedY(0.0f);
			}
		}
	}
	
	public LinkedList<CharaBase> getObjectList() {
		return LeavesList;
	}
}
