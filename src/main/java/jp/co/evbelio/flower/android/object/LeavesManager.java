package jp.co.evbelio.flower.android.object;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public class LeavesManager {
	
	private Random rand;
	private LinkedList<CharaBase> LeavesList;

	public LeavesManager() {
		rand = new Random();
		LeavesList = new LinkedList<CharaBase>();
		// Leaves start at x 0-319 and y roughly 336-935.
		for (int i = 0; i < 100; i++) {
			int _x = rand.nextInt(320);
			int _y = (int)((float)rand.nextInt(600) / 600.0f * 600.0f) + 336;
			CharaBase _c = new ClearLeafObject(_x, _y, 16, 16, 47, 0);
			_c.setState(rand.nextInt(9));
			float _speed = 0.02f + 0.04f * ((float)rand.nextInt(10) / 10.0f);
			// Math.cos reads the integer as radians, giving any x speed from -3 to 3.
			_c.setSpeedX((float)(3.0 * Math.cos(rand.nextInt(360))));
			_c.setSpeedY(0.0f);
			// Upward acceleration ranges from 0.02 to 0.056 per step.
			_c.setAccelY(-_speed);
			LeavesList.add(_c);
		}
	}
	
	public void LeavesMove() {
		//落ち葉リストを操る
		Iterator<CharaBase> _it = LeavesList.iterator();
		while (_it.hasNext()) {
			CharaBase _c = _it.next();
			//リストから落ち葉のY位置を取得して、条件を満たせばスタート位置に戻す
			if (_c.getPosY() < 0) {
				int _x = rand.nextInt(320);
				int _y = (int)((float)rand.nextInt(600) / 600.0f * 600.0f) + 336;
				_c.setPosX(_x);
				_c.setPosY(_y);
				_c.setSpeedY(0.0f);
			}
		}
	}
	
	public LinkedList<CharaBase> getObjectList() {
		return LeavesList;
	}
}
