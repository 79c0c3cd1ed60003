/*
 * Draws one sprite driven by the shared Global.Flog1FlogState, which the Flog1 touch handlers
 * change: ChangeState sets the position and, while started, alternates two animation frames and
 * steps the rotation; CreatePoly picks a texture cell from state and frame, fills one reused
 * polygon and appends it to the draw list.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;

public class Flog1FlogObject extends CharaBase {

	public Flog1FlogObject(int _x, int _y, int _width, int _height, int _type, int _anime) {
		posX = _x;
		posY = _y;
		width = _width;
		height = _height;
		type = _type;
		anime = _anime;
		
		// One polygon, allocated once here and refilled by every CreatePoly call.
		int polyNum = 1;
		polyDatas = new PolyData[polyNum];
		for (int i = 0; i < polyNum; i++) {
			polyDatas[i] = new PolyData();
		}


		// Constructing the object resets the shared state to stopped.
		Global.Flog1FlogState = Define.FLOG1_FLOG_STOP;
		
	}

	@Override
	public void ChangeState() {
		if (Global.Flog1FlogState == Define.FLOG1_FLOG_STOP) {
			posX = 74;
			posY = 167;
		}
		else {
			posX = 71;
			posY = 171;
		}
		if (Global.Flog1FlogState == Define.FLOG1_FLOG_STOP) {
			rotate = 0;
		}
		else {

			// anime
			if (Global.FrameCount%4 < 2)
				state = 0;
			else
				state = 1;
			
			// rotate by 120 degrees every other frame
			if (Global.FrameCount%4 == 0 || Global.FrameCount%4 == 2) {
				// Wraps into 0..359, giving 0, 240, 120, 0, so three steps of 120 complete a turn
				// every six frames.
				rotate -= 120;
				if (rotate < 0)
					rotate += 360;
			}

			
		}

	}

	@Override
	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list,
			int _cameraX, int _cameraY) {
		
		// Cell (0,0) is used if no case below matches.
		int texPosX = 0;
		int texPosY = 0;
		
		switch (Global.Flog1FlogState)
		{
		case Define.FLOG1_FLOG_STOP:
			texPosX = 4;
			texPosY = 4;
			break;
		case Define.FLOG1_FLOG_START1:
			switch (state)
			{
			case 0:
				texPosX = 3;
				texPosY = 0;
				break;
			case 1:
				texPosX = 0;
				texPosY = 3;
				break;
			}
			break;
		case Define.FLOG1_FLOG_START2:
			switch (state)
			{
			case 0:
				texPosX = 3;
				texPosY = 1;
				break;
			case 1:
				texPosX = 1;
				texPosY = 3;
				break;
			}
			break;
		case Define.FLOG1_FLOG_START3:
			switch (state)
			{
			case 0:
				texPosX = 3;
				texPosY = 2;
				break;
			case 1:
				texPosX = 2;
				texPosY = 3;
				break;
			}
			break;
		}

		int texWidth;
		int texHeight;
		if (Global.Flog1FlogState == Define.FLOG1_FLOG_STOP) {
			texWidth = Define.BLOCK_SIZE_FLOG1_FLOG_STOP_W;
			texHeight = Define.BLOCK_SIZE_FLOG1_FLOG_STOP_H;
		}
		else {
			texWidth = Define.BLOCK_SIZE_FLOG1_FLOG_START_W;
			texHeight = Define.BLOCK_SIZE_FLOG1_FLOG_START_H;
		}
		
		// Front objects get depth 101 and others depth 1; DrawManager sorts on this value.
		if (frontFlag)
			polyDatas[0].setDepth(101);
		else
			polyDatas[0].setDepth(1);
		polyDatas[0].setPosX(posX);
		polyDatas[0].setPosY(posY);
		polyDatas[0].setWidth(texWidth);
		polyDatas[0].setHeight(texHeight);
		polyDatas[0].setRotate(rotate);
		polyDatas[0].setTextureIndex(Define.TEXTURE_FLOG1_00);
		polyDatas[0].setTextureMaxWidth(512);
		polyDatas[0].setTextureMaxHeight(512);
		polyDatas[0].setTextureWidth(texWidth);
		polyDatas[0].setTextureHeight(texHeight);
		// Offsets are fractions of the 512-pixel sheet: cell index times cell size over 512, e.g.
		// a 64-pixel cell in column 3 starts at 192/512 = 0.375.
		polyDatas[0].setTextureLeft(
				texWidth * texPosX / 512.0f);
		polyDatas[0].setTextureTop(
				texHeight * texPosY / 512.0f);
		// The same PolyData instance is appended every frame.
		_list.add(polyDatas[0]);


		return _list;
	}
}
