/*
 * Draws a wall or background as a single PolyData. The constructor stores position, size, type and
 * animation id and allocates that PolyData. Each CreatePoly call picks its texture from the type,
 * sets depth, size and texture frame, and appends it to the caller's list, which is returned.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;

public class WallObject extends CharaBase{

	public WallObject(int _x, int _y, int _width,int _height, int _type, int _anime){

		posX   = _x;
		posY   = _y;
		width  = _width;
		height = _height;
		type   = _type;
		anime  = _anime;

		int polynum=1;
		// The one PolyData is made here and reused, so every CreatePoly call changes and re-adds
		// the same object rather than a new one.
		polyDatas = new PolyData[polynum];
		for(int i=0;i<polynum;i++){
			polyDatas[i] = new PolyData();	//メモリ確保
		}

	}

	@Override
	public
	LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY){

		//テクスチャ座標計算
		int texPosX = 0;	//テクスチャ上のインデックス
		int texPosY = 0;	//テクスチャ上のインデックス

		//種類
		switch(type){
		case Define.OBJECT_TYPE_WALL_ROOM1:	//部屋1の壁
			polyDatas[0].setTextureIndex(Define.TEXTURE_ROOM1_00);
			break;
		case Define.OBJECT_TYPE_WALL_ROOM2:	//部屋2の壁
			polyDatas[0].setTextureIndex(Define.TEXTURE_ROOM2_00);
			break;
		case Define.OBJECT_TYPE_WALL_ROOM3:	//部屋3の壁
			polyDatas[0].setTextureIndex(Define.TEXTURE_ROOM3_00);
			break;
		case Define.OBJECT_TYPE_WALL_ROOM4:	//部屋4の壁
			polyDatas[0].setTextureIndex(Define.TEXTURE_ROOM4_00);
			break;
		case Define.OBJECT_TYPE_WALL_ROOF:	//部屋5の壁
			polyDatas[0].setTextureIndex(Define.TEXTURE_ROOF_00);
			break;
		case Define.OBJECT_TYPE_WALL_PIC1:	//部屋6の壁
			polyDatas[0].setTextureIndex(Define.TEXTURE_PIC1_00);
			break;
		case Define.OBJECT_TYPE_WALL_FLOG1:	//部屋7の壁
			polyDatas[0].setTextureIndex(Define.TEXTURE_FLOG1_00);
			break;
		case Define.OBJECT_TYPE_WALL_CLEAR:	//黒
			polyDatas[0].setTextureIndex(Define.TEXTURE_CLEAR_00);
			break;

		}

		//手前奥
		if(frontFlag){
			polyDatas[0].setDepth(100);
		}else{
			polyDatas[0].setDepth(0);
		}

		// Only the CLEAR type sets NoBlackFlag. Every other wall type clears it on each call,
		// since the PolyData is reused.
		if( type == Define.OBJECT_TYPE_WALL_CLEAR ){
			polyDatas[0].setNoBlackFlag(true);
		}else{
			polyDatas[0].setNoBlackFlag(false);
		}

		polyDatas[0].setPosX(posX);
		polyDatas[0].setPosY(posY);
		polyDatas[0].setWidth(width);
		polyDatas[0].setHeight(height);

		polyDatas[0].setTextureMaxWidth(Define.TEXTURE_WALL_00_W);
		polyDatas[0].setTextureMaxHeight(Define.TEXTURE_WALL_00_H);
		polyDatas[0].setTextureWidth(Define.BLOCK_SIZE_WALL_W);
		polyDatas[0].setTextureHeight(Define.BLOCK_SIZE_WALL_H);
		// Both texture positions are 0, so left and top are always 0 and the block is taken from
		// the texture's top-left corner.
		polyDatas[0].setTextureLeft(texPosX*Define.BLOCK_SIZE_WALL_W/512.0f);
		polyDatas[0].setTextureTop (texPosY*Define.BLOCK_SIZE_WALL_H/512.0f);


		_list.add(polyDatas[0]);
		return _list;

	}

}
