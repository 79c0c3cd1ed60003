/*
 * Draws a base sprite with three small sprites orbiting it, each at an angle that eases toward a
 * target derived from a shared Global position value. The constructor, and ChangeState when
 * Global.Room4InitFlag is set, reset the three Global positions to their initial constants and
 * snap the angles to match. Move then steps each angle toward position times its R_PAR factor, by
 * at most its SPEED per call. ChangeState sets GameFlags.StarFlag once all three angles are whole
 * multiples of 360. CreatePoly emits the four polygons only while both ProjectorFlag and
 * WindowFlag are set.
 */
package jp.co.evbelio.flower.android.object;

import java.util.LinkedList;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

public class Room4PlanetObject extends CharaBase {

	/**
	 * Current angles, in degrees as CreatePoly reads them (divided by 180, then multiplied by PI);
	 * Move changes them and ChangeState tests them.
	 */
	private float blue_r;
	private float orange_r;
	private float red_r;

	public Room4PlanetObject(int _x, int _y, int _width, int _height, int _type, int _anime) {
		posX = _x;
		posY = _y;
		width = _width;
		height = _height;
		type = _type;
		anime = _anime;

		// Slot 0 is the base sprite; slots 1, 2 and 3 are the red, orange and blue orbiting
		// sprites, in the order CreatePoly fills them.
		int polyNum = 4;

		polyDatas = new PolyData[polyNum];

		for(int i = 0; i < polyNum ; i++){
			polyDatas[i] = new PolyData();
		}

		// Creating this object overwrites the shared Global positions. The angles start exactly on
		// their targets, so the first Move call has nothing to animate.
		Global.Room4BluePos = Define.ROOM4_BLUE_INIT;
		Global.Room4OrangePos = Define.ROOM4_ORANGE_INIT;
		Global.Room4RedPos = Define.ROOM4_RED_INIT;
		blue_r = Global.Room4BluePos * Define.ROOM4_BLUE_R_PAR;
		orange_r = Global.Room4OrangePos * Define.ROOM4_ORANGE_R_PAR;
		red_r = Global.Room4RedPos * Define.ROOM4_RED_R_PAR;

	}

	// 移動コントロール
	public void Move(){

		float target_r;



		// Each of the three blocks below is the same capped step. With a gap of 10 and a speed of
		// 4, successive calls leave gaps of 6, then 2, and then snap to exactly 0. That exact snap
		// is what lets the % 360 equality test in ChangeState succeed.
		target_r = Global.Room4BluePos * Define.ROOM4_BLUE_R_PAR;

		if( (target_r - blue_r ) > Define.ROOM4_BLUE_SPEED){
			blue_r += Define.ROOM4_BLUE_SPEED;
		}else if((target_r - blue_r ) < -Define.ROOM4_BLUE_SPEED){
			blue_r -= Define.ROOM4_BLUE_SPEED;
		}else{
			blue_r = target_r;
		}

		target_r = Global.Room4OrangePos * Define.ROOM4_ORANGE_R_PAR;

		if( (target_r - orange_r ) > Define.ROOM4_ORANGE_SPEED){
			orange_r += Define.ROOM4_ORANGE_SPEED;
		}else if((target_r - orange_r ) < -Define.ROOM4_ORANGE_SPEED){
			orange_r -= Define.ROOM4_ORANGE_SPEED;
		}else{
			orange_r = target_r;
		}

		target_r = Global.Room4RedPos * Define.ROOM4_RED_R_PAR;

		if( (target_r - red_r ) > Define.ROOM4_RED_SPEED){
			red_r += Define.ROOM4_RED_SPEED;
		}else if((target_r - red_r ) < -Define.ROOM4_RED_SPEED){
			red_r -= Define.ROOM4_RED_SPEED;
		}else{
			red_r = target_r;
		}
	}

	public void ChangeState(){

		// The flag is consumed here, so the reset runs once per raise. The angles jump straight to
		// their new targets instead of being eased by Move.
		if(Global.Room4InitFlag){
			Global.Room4InitFlag = false;
			Global.Room4BluePos = Define.ROOM4_BLUE_INIT;
			Global.Room4OrangePos = Define.ROOM4_ORANGE_INIT;
			Global.Room4RedPos = Define.ROOM4_RED_INIT;
			blue_r = Global.Room4BluePos * Define.ROOM4_BLUE_R_PAR;
			orange_r = Global.Room4OrangePos * Define.ROOM4_ORANGE_R_PAR;
			red_r = Global.Room4RedPos * Define.ROOM4_RED_R_PAR;
		}

		// クリアチェック
		if( (blue_r % 360.0f) == 0 && (orange_r % 360.0f) == 0 && (red_r % 360.0f) == 0){
			// The text is assigned only on the frame StarFlag goes from false to true, although
			// StarFlag is set again on every frame the angles stay aligned. The float remainder
			// must be exactly zero, and zero itself counts.
			if(GameFlags.StarFlag == false){
				Global.ShowText = Global.Res.getString(R.string.play_room4_5);
			}
			GameFlags.StarFlag = true;
		}
	}

	public LinkedList<PolyData> CreatePoly(LinkedList<PolyData> _list, int _cameraX, int _cameraY){

		// When either flag is off, the list is returned unchanged and none of the four polygons is
		// added.
		if(GameFlags.ProjectorFlag && GameFlags.WindowFlag){

			int texWidth = Define.BLOCK_SIZE_ROOM4_PLANET_W;
			int texHeight = Define.BLOCK_SIZE_ROOM4_PLANET_H;
			int texPosX = 0;
			int texPosY = 2;

			// Depth 101 is used while in front and 1 otherwise; the orbiting sprites repeat this
			// choice so all four share one layer.
			if(frontFlag){
				polyDatas[0].setDepth(101);
			}else{
				polyDatas[0].setDepth(1);
			}
			polyDatas[0].setNoBlackFlag(true);
			polyDatas[0].setPosX(posX);
			polyDatas[0].setPosY(posY);
			polyDatas[0].setWidth(width);
			polyDatas[0].setHeight(height);
			polyDatas[0].setTextureIndex(Define.TEXTURE_ROOM4_00);
	  		polyDatas[0].setTextureMaxWidth(512);
			polyDatas[0].setTextureMaxHeight(512);
			polyDatas[0].setTextureWidth(texWidth);
			polyDatas[0].setTextureHeight(texHeight);
			// Texture coordinates treat the atlas as 512 units wide and high: the tile index times
			// the tile size is computed as an int, then divided by 512. For example, texPosY 2
			// gives top = 2·texHeight/512.
			polyDatas[0].setTextureLeft(texPosX * texWidth / 512.0f);
			polyDatas[0].setTextureTop(texPosY * texHeight / 512.0f);
			_list.add(polyDatas[0]);

			for(int i = 0; i < 3; i++){

				// Each orbit is centred at posX and at posY shifted by ROOM4_PLANET_OFFSETY, not
				// at the base sprite's own position.
				int planetPosX = posX;
				int planetPosY = posY + Define.ROOM4_PLANET_OFFSETY;

				switch(i){
					case 0:
						texWidth = Define.BLOCK_SIZE_ROOM4_PLANET_MINI_W;
						texHeight = Define.BLOCK_SIZE_ROOM4_PLANET_MINI_H;
						texPosX = 21;
						texPosY = 16;
						// The 0.5 offset means an angle of 0 gives PI/2, so cos is 0 and sin is 1,
						// placing the sprite a full radius along +Y. Each further 180 degrees adds
						// PI. The compound += truncates the double toward zero into the int.
						planetPosX += Define.ROOM4_RED_RADIUS * Math.cos((0.5 + red_r / 180.0f) * Math.PI);
						planetPosY += Define.ROOM4_RED_RADIUS * Math.sin((0.5 + red_r / 180.0f) * Math.PI);
						break;
					case 1:
						texWidth = Define.BLOCK_SIZE_ROOM4_PLANET_MINI_W;
						texHeight = Define.BLOCK_SIZE_ROOM4_PLANET_MINI_H;
						texPosX = 22;
						texPosY = 16;
						planetPosX += Define.ROOM4_ORANGE_RADIUS * Math.cos((0.5 + orange_r / 180.0f) * Math.PI);
						planetPosY += Define.ROOM4_ORANGE_RADIUS * Math.sin((0.5 + orange_r / 180.0f) * Math.PI);
						break;
					case 2:
						texWidth = Define.BLOCK_SIZE_ROOM4_PLANET_MINI_W;
						texHeight = Define.BLOCK_SIZE_ROOM4_PLANET_MINI_H;
						texPosX = 23;
						texPosY = 16;
						planetPosX += Define.ROOM4_BLUE_RADIUS * Math.cos((0.5 + blue_r / 180.0f) * Math.PI);
						planetPosY += Define.ROOM4_BLUE_RADIUS * Math.sin((0.5 + blue_r / 180.0f) * Math.PI);
						break;
				}

				if(frontFlag){
					polyDatas[i+1].setDepth(101);
				}else{
					polyDatas[i+1].setDepth(1);
				}
				polyDatas[i+1].setNoBlackFlag(true);
				polyDatas[i+1].setPosX(planetPosX);
				polyDatas[i+1].setPosY(planetPosY);
				// Orbiting sprites use the tile size as their on-screen size, unlike slot 0, which
				// uses the object's width and height.
				polyDatas[i+1].setWidth(texWidth);
				polyDatas[i+1].setHeight(texHeight);
				polyDatas[i+1].setTextureIndex(Define.TEXTURE_ROOM4_00);
		  		polyDatas[i+1].setTextureMaxWidth(512);
				polyDatas[i+1].setTextureMaxHeight(512);
				polyDatas[i+1].setTextureWidth(texWidth);
				polyDatas[i+1].setTextureHeight(texHeight);
				polyDatas[i+1].setTextureLeft(texPosX * texWidth / 512.0f);
				polyDatas[i+1].setTextureTop(texPosY * texHeight / 512.0f);
				_list.add(polyDatas[i+1]);
			}
			return _list;
		}else{
			return _list;
		}
	}

}
