package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

public class WallObject extends CharaBase{

	public WallObject(int _x, int _y, int _width,int _height, int _type, int _anime){

		posX   = _x;
		posY   = _y;
		width  = _width;
		height = _height;
		type   = _type;
		anime  = _anime;

		int polynum=1;
		// One quad, created once and reused by every CreatePoly call, so two calls add the same
		// PolyData twice.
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
		case 20:	//部屋1の壁
			polyDatas[0].setTextureIndex(1);
			break;
		case 21:	//部屋2の壁
			polyDatas[0].setTextureIndex(2);
			break;
		case 22:	//部屋3の壁
			polyDatas[0].setTextureIndex(3);
			break;
		case 23:	//部屋4の壁
			polyDatas[0].setTextureIndex(4);
			break;
		case 24:	//部屋5の壁
			polyDatas[0].setTextureIndex(5);
			break;
		case 25:	//部屋6の壁
			polyDatas[0].setTextureIndex(6);
			break;
		case 26:	//部屋7の壁
			polyDatas[0].setTextureIndex(7);
			break;
		case 27:	//黒
			polyDatas[0].setTextureIndex(8);
			break;

		}

		//手前奥
		if(frontFlag){
			polyDatas[0].setDepth(100);
		}else{
			polyDatas[0].setDepth(0);
		}

		// Only type 27 sets NoBlackFlag. Every other type clears it on each call.
		if( type == 27 ){
			polyDatas[0].setNoBlackFlag(true);
		}else{
			polyDatas[0].setNoBlackFlag(false);
		}

		polyDatas[0].setPosX(posX);
		polyDatas[0].setPosY(posY);
		polyDatas[0].setWidth(width);
		polyDatas[0].setHeight(height);

		// Only 320 of 512 texels per axis are used. An index of 1 would start at 320/512 = 0.625.
		polyDatas[0].setTextureMaxWidth(512);
		polyDatas[0].setTextureMaxHeight(512);
		polyDatas[0].setTextureWidth(320);
		polyDatas[0].setTextureHeight(320);
		polyDatas[0].setTextureLeft(texPosX*320/512.0f);
		polyDatas[0].setTextureTop (texPosY*320/512.0f);


		_list.add(polyDatas[0]);
		return _list;

	}

}
