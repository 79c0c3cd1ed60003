/*
 * Draws one fixed sprite from the room 4 atlas, reusing its single polygon each frame and adding
 * it to the draw list only while GameFlags.WindowFlag is set.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;

public class Room4WindowObject extends CharaBase {

	public Room4WindowObject(int _x, int _y, int _width, int _height, int _type, int _anime) {
		posX = _x;
		posY = _y;
		width = _width;
		height = _height;
		type = _type;
		anime = _anime;

		int polyNum = 1;

		polyDatas = new PolyData[polyNum];

		for(int i = 0; i < polyNum ; i++){
			polyDatas[i] = new PolyData();
		}
	}

	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY){

		// With the flag off, the list comes back untouched. Room4PlanetObject also needs this
		// flag, so turning it off hides both objects.
		if(GameFlags.WindowFlag){
			int texWidth = Define.BLOCK_SIZE_ROOM4_WINDOW_W;
			int texHeight = Define.BLOCK_SIZE_ROOM4_WINDOW_H;
			int texPosX = 10;
			int texPosY = 6;

			if(frontFlag){
				polyDatas[0].setDepth(101);
			}else{
				polyDatas[0].setDepth(1);
			}
			polyDatas[0].setPosX(posX);
			polyDatas[0].setPosY(posY);
			polyDatas[0].setWidth(width);
			polyDatas[0].setHeight(height);
			polyDatas[0].setTextureIndex(Define.TEXTURE_ROOM4_00);
	  		polyDatas[0].setTextureMaxWidth(512);
			polyDatas[0].setTextureMaxHeight(512);
			polyDatas[0].setTextureWidth(texWidth);
			polyDatas[0].setTextureHeight(texHeight);
			// The tile is column 10, row 6 of a 512-unit atlas: index times tile size, divided by
			// 512.
			polyDatas[0].setTextureLeft(texPosX * texWidth / 512.0f);
			polyDatas[0].setTextureTop(texPosY * texHeight / 512.0f);
			_list.add(polyDatas[0]);
			return _list;
		}else{
			return _list;
		}
	}
}
