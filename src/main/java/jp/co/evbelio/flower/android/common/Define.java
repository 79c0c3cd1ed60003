/*
 * Collects the fixed numbers and strings the game shares: screen and layout sizes in dp, codes for
 * scenes, objects, states, touches and messages, texture and sound indices, sprite block sizes,
 * animation and fade timings, preference keys, intent extra keys and request codes. Nothing here
 * runs. Other classes read these values, so several groups are parallel numberings that must stay
 * distinct or line up with each other. For example, the scene modes 0 to 7 match the eight rows of
 * SCENE_ARROW_CHANGE, and the arrow types 0 to 3 match its four columns. GameFlags uses PREFS_NAME
 * and the PREFS_SAVE_FLAGS keys to store puzzle progress.
 */
package jp.co.evbelio.flower.android.common;

/**
 * Every member is public static final. The primitive and String ones are set from constant
 * expressions, so they are compile-time constants that Java copies into each class that uses them.
 * After changing a value, every class that uses it must be recompiled, not just this one.
 */
public class Define {
	// スクリーン縦横数値(dp)
	public static final int DEFAULT_WIDTH_DP = 320;					// デフォルト横サイズ
	/**
	 * The default 320x480 dp screen divides exactly into header, GL area and footer: 30 + 320 +
	 * 130 = 480. Changing one of these heights without the others breaks that sum.
	 */
	public static final int DEFAULT_HEIGHT_DP = 480;				// デフォルト縦サイズ
	
	/**
	 * The GL area is square and as wide as the default screen. The wall block size
	 * BLOCK_SIZE_WALL_W/H uses the same 320, so one wall block matches the GL area exactly.
	 */
	public static final int MAIN_WIDTH_DP = 320;					// GLスクリーン横サイズ
	public static final int MAIN_HEIGHT_DP = 320;					// GLスクリーン縦サイズ
	
	/**
	 * Integer halves give the centre of the GL area: 320/2 = 160 on each axis. An odd size would
	 * drop the half unit, for example 321/2 = 160.
	 */
	public static final int MAIN_CAMERA_POSX = MAIN_WIDTH_DP/2;		// メインカメラ表示位置X
	public static final int MAIN_CAMERA_POSY = MAIN_HEIGHT_DP/2;	// メインカメラ表示位置Y
	
	public static final int HEADER_HEIGHT_DP = 30;					// ヘッダー：縦サイズ
	/**
	 * The three header parts add up to the full width: 80 + 160 + 80 = 320, the same as
	 * DEFAULT_WIDTH_DP and MAIN_WIDTH_DP.
	 */
	public static final int HEADER_LEFT_WIDTH_DP = 80;				// ヘッダー：横サイズ（左）
	public static final int HEADER_CENTER_WIDTH_DP = 160;			// ヘッダー：横サイズ（中央）
	public static final int HEADER_RIGHT_WIDTH_DP = 80;				// ヘッダー：横サイズ（右）
	
	/**
	 * Help pages sit one GL width (320 dp) apart, at 0, 320 and 640. Each change value lies
	 * halfway between two page positions: 160 between 0 and 320, and 480 between 320 and 640.
	 */
	public static final int HELP_SET_POS_PIC1_DP = 0;			// ヘルプページ配置位置1
	public static final int HELP_CHANGEPOS1_DP = 160;				// ヘルプページ配置位置を変更する値1
	public static final int HELP_SET_POS_PIC2_DP = 320;			// ヘルプページ配置位置2
	public static final int HELP_CHANGEPOS2_DP = 480;				// ヘルプページ配置位置を変更する値2
	public static final int HELP_SET_POS_PIC3_DP = 640;			// ヘルプページ配置位置3
	
	/**
	 * 130 is what remains of the 480 dp default height after the 30 dp header and the 320 dp GL
	 * area.
	 */
	public static final int FOOTER_HEIGHT_DP = 130;					// フッター：縦サイズ
	public static final int FOOTER_PADDING_LEFT_DP = 20;			// フッター：パディング横
	public static final int FOOTER_PADDING_TOP_DP = 18;				// フッター：パディング縦
	public static final int FOOTER_BUTTON_TWITTER_WIDTH_DP = 98;	// フッター：ツイートボタン横サイズ
	/**
	 * Both footer buttons are 35 dp tall; only their widths differ (98 and 77). The 5 dp side gap
	 * and the 40 dp vertical value sit alongside them in the same footer group.
	 */
	public static final int FOOTER_BUTTON_TWITTER_HEIGHT_DP = 35;	// フッター：ツイートボタン縦サイズ
	public static final int FOOTER_BUTTON_HINT_WIDTH_DP = 77;		// フッター：ヒントボタン横サイズ
	public static final int FOOTER_BUTTON_HINT_HEIGHT_DP = 35;		// フッター：ヒントボタン縦サイズ
	public static final int FOOTER_BUTTON_LAYOUT_SIDE_DP = 5;		// フッター：ボタンレイアウト隙間（横）
	public static final int FOOTER_BUTTON_LAYOUT_HEIGHT_DP = 40;	// フッター：ボタンレイアウト隙間（縦）
	
	/**
	 * This window is wider than the 320 dp default screen, unlike the other layout sizes in this
	 * class.
	 */
	public static final int TW_WINDOW_W_DP = 484;			// twitterウィンドウ横数値(dp)
	public static final int TW_WINDOW_H_DP = 224;			// twitterウィンドウ縦数値(dp)
	
	// 定数
	public static final int MSG_ERROR = -1;
	/**
	 * MSG_ERROR is the only negative code, and the others run 0 to 2. A new message code must
	 * avoid all four values.
	 */
	public static final int MSG_SEND_TWEET = 0;
	public static final int MSG_GET_URL = 1;
	public static final int MSG_GET_NAME = 2;
	
	// シーンモード
	public static final int SCENE_MODE_FLOG1				= 0;	// FLOG1シーン
	/**
	 * Scene modes run 0 to 7 with no gaps and match the eight rows of SCENE_ARROW_CHANGE in the
	 * same order. Adding a scene means adding a row at the matching position.
	 */
	public static final int SCENE_MODE_PIC1					= 1;	// PIC1シーン
	public static final int SCENE_MODE_ROOF					= 2;	// ROOFシーン
	public static final int SCENE_MODE_ROOM1				= 3;	// Room1シーン
	public static final int SCENE_MODE_ROOM2				= 4;	// Room2シーン
	public static final int SCENE_MODE_ROOM3				= 5;	// Room3シーン
	public static final int SCENE_MODE_ROOM4				= 6;	// Room4シーン
	public static final int SCENE_MODE_CLEAR				= 7;	// エンディングシーン
	
	// ゲームモード
	public static final int GAME_MODE_NORMAL				= 0;	// 通常のゲーム時
	/**
	 * Only two game modes exist: normal play (0) and the start of the ending (1).
	 */
	public static final int GAME_MODE_END					= 1;	// エンディング開始時
	
	// テクスチャインデクス
	public static final int TEXTURE_COMMON_00				= 0;	// 共通テクスチャ1
	public static final int TEXTURE_COMMON_00_W				= 256;	// テクスチャ横
	public static final int TEXTURE_COMMON_00_H				= 256;	// テクスチャ縦
	/**
	 * Texture indices use a different order from the scene modes. FLOG1 is scene 0 but texture 7,
	 * and ROOM1 is scene 3 but texture 1, so a scene mode cannot stand in for a texture index. The
	 * nine indices 0 to 8 are all distinct.
	 */
	public static final int TEXTURE_FLOG1_00				= 7;	// FLOG1共通テクスチャ
	public static final int TEXTURE_PIC1_00					= 6;	// PIC1共通テクスチャ
	public static final int TEXTURE_ROOF_00					= 5;	// ROOFテクスチャ
	public static final int TEXTURE_ROOM1_00				= 1;	// ROOM1共通テクスチャ
	public static final int TEXTURE_ROOM2_00				= 2;	// ROOM2共通テクスチャ
	public static final int TEXTURE_ROOM3_00				= 3;	// ROOM3共通テクスチャ
	public static final int TEXTURE_ROOM4_00				= 4;	// ROOM4共通テクスチャ
	public static final int TEXTURE_CLEAR_00				= 8;	// エンディング共通テクスチャ
	
	// テクスチャ
	public static final int TEXTURE_WALL_00_W				= 512;	// 壁テクスチャ横
	/**
	 * Wall textures are 512x512, twice the 256x256 common texture and the next power of two above
	 * the 320 dp wall block.
	 */
	public static final int TEXTURE_WALL_00_H				= 512;	// 壁テクスチャ縦
	
	// 表示オブジェクト
	public static final int OBJECT_ANIME_NONE				= 0;
	/**
	 * OBJECT_ANIME_NONE and OBJECT_STATE_NORMAL are both 0, so an int left at its default of 0
	 * matches both of them.
	 */
	public static final int OBJECT_STATE_NORMAL				= 0;	// オブジェクト状態：通常
	public static final int OBJECT_STATE_FOCUS				= 1;	// オブジェクト状態：フォーカス
	
	/**
	 * Arrow types 0 to 3 (bottom, left, right, top) are also the column order of
	 * SCENE_ARROW_CHANGE. For example, row ROOF (2) with column top (3) gives SCENE_MODE_ROOM2,
	 * while row ROOM1 (3) with column bottom (0) gives -1. The mark type jumps to 5, outside the
	 * column range.
	 */
	public static final int OBJECT_TYPE_ARROW_BOTTOM		= 0;	// 自動生成(矢印：下)
	public static final int OBJECT_TYPE_ARROW_LEFT			= 1;	// 自動生成(矢印：左)
	public static final int OBJECT_TYPE_ARROW_RIGHT			= 2;	// 自動生成(矢印：右)
	public static final int OBJECT_TYPE_ARROW_TOP			= 3;	// 自動生成(矢印：上)
	public static final int OBJECT_TYPE_MARK				= 5;	// 自動生成(Focusマーク)
	public static final int OBJECT_TYPE_POINTER				= 10;	// 自動生成(ポインタ)
	/**
	 * Object type values leave gaps (4, 6 to 9 and 11 to 19) and are unique up to 47. A new type
	 * needs a value not already used here.
	 */
	public static final int OBJECT_TYPE_WALL_ROOM1			= 20;	// 壁ROOM1
	public static final int OBJECT_TYPE_WALL_ROOM2			= 21;	// 壁ROOM2
	public static final int OBJECT_TYPE_WALL_ROOM3			= 22;	// 壁ROOM3
	public static final int OBJECT_TYPE_WALL_ROOM4			= 23;	// 壁ROOM4
	public static final int OBJECT_TYPE_WALL_ROOF			= 24;	// 壁YAKEDO
	public static final int OBJECT_TYPE_WALL_PIC1			= 25;	// 絵画1
	public static final int OBJECT_TYPE_WALL_FLOG1			= 26;	// カエル1
	public static final int OBJECT_TYPE_WALL_CLEAR			= 27;	// エンディング

	public static final int OBJECT_TYPE_ROOM1_FLOWER		= 28;	// ROOM1花
	public static final int OBJECT_TYPE_ROOM1_LAMP			= 29;	// ROOM1ランプ
	public static final int OBJECT_TYPE_ROOM2_WATERMELON	= 30;	// ROOM2スイカ
	public static final int OBJECT_TYPE_ROOM2_ORENGE		= 31;	// ROOM2オレンジ
	public static final int OBJECT_TYPE_ROOM2_BLUEBERRY		= 32;	// ROOM2ブルーベリー
	public static final int OBJECT_TYPE_ROOM2_HIDDEN		= 33;	// ROOM2隠しキー
	public static final int OBJECT_TYPE_ROOM2_BOX			= 34;	// ROOM2箱
	public static final int OBJECT_TYPE_ROOM3_WINDOW		= 35;	// ROOM3窓
	public static final int OBJECT_TYPE_ROOM3_DOOR			= 36;	// ROOM3扉
	public static final int OBJECT_TYPE_ROOM4_PLANET		= 37;	// ROOM4惑星
	public static final int OBJECT_TYPE_ROOM4_WINDOW		= 38;	// ROOM4窓
	public static final int OBJECT_TYPE_ROOM4_FLOWER		= 39;	// ROOM4花
	
	public static final int OBJECT_TYPE_ROOF_BEAM			= 40;	// ROOFプロジェクタビーム
	public static final int OBJECT_TYPE_ROOF_BUTTON			= 41;	// ROOFプロジェクタボタン

	public static final int OBJECT_TYPE_PIC1_VIEW			= 42;	// PIC1絵画閲覧
	public static final int OBJECT_TYPE_CLEAR_FLOWER		= 43;	// EDワタゲ
	public static final int OBJECT_TYPE_CLEAR_CHARACTER		= 44;	// ED文字
	public static final int OBJECT_TYPE_CLEAR_FIGURE		= 45;	// ED人物
	public static final int OBJECT_TYPE_CLEAR_YOURTIME		= 46;	// ED YouTime
	public static final int OBJECT_TYPE_CLEAR_LEAF			= 47;	// ED 葉っぱ

	public static final int OBJECT_ARROW_OFFSET				= 4;	// 矢印オフセット値
	public static final int OBJECT_ARROW_LOOP				= 6;	// 矢印ループカウント数
	
	// 花、ランプ状態
	public static final int FLOG_STATE_0					= 0;	// 状態：閉じてる
	public static final int FLOG_STATE_1					= 1;	// 状態：開き始め
	
	// ROOM3窓、扉上下移動（表示座標）
	public static final int ROOM3_WINDOW_OPEN_POSX			= 270;	// ROOM3窓上昇座標
	/**
	 * The window moves between 270 and 220, a span of 50. That span equals 20 steps of
	 * ROOM3_WINDOW_SPEEDX (50 / 2.5 = 20), so both ends are reached exactly.
	 */
	public static final int ROOM3_WINDOW_CLOSE_POSX			= 220;	// ROOM3窓下降座標
	public static final float ROOM3_WINDOW_SPEEDX			= 2.5f;			// ROOM3窓移動スピードX
	
	// ROOM2
	public static final int ROOM2_BOX_STATE_CLOSE			= 0;	// ROOM2 box close
	/**
	 * Box states are consecutive from 0 to 5: closed, open, the three fruit slides, and then the
	 * hidden key.
	 */
	public static final int ROOM2_BOX_STATE_OPEN			= 1;	// ROOM2 box open
	public static final int ROOM2_BOX_STATE_WATERMELON		= 2;	// ROOM2 slide watermelon
	public static final int ROOM2_BOX_STATE_ORANGE			= 3;	// ROOM2 slide orange
	public static final int ROOM2_BOX_STATE_BLUEBERRY		= 4;	// ROOM2 slide blueberry
	public static final int ROOM2_BOX_STATE_KEY				= 5;	// ROOM2 hidden key
	
	// ROOM4 惑星連動オフセット値
	public static final int ROOM4_PLANET_OFFSETY					= 3;

	// 惑星
	public static final int ROOM4_BLUE_INIT					= 0;
	/**
	 * Each of the three planets uses the same four parameters: int INIT, R_PAR and RADIUS, and a
	 * float SPEED. A further planet would need all four. Blue, red and orange start at 0, 7 and 3.
	 */
	public static final int ROOM4_BLUE_R_PAR				= 72;
	public static final int ROOM4_BLUE_RADIUS				= 32;
	public static final float ROOM4_BLUE_SPEED				= 2.4f;
	
	public static final int ROOM4_RED_INIT					= 7;
	public static final int ROOM4_RED_R_PAR					= 45;
	public static final int ROOM4_RED_RADIUS				= 62;
	public static final float ROOM4_RED_SPEED				= 1.5f;
	
	public static final int ROOM4_ORANGE_INIT				= 3;
	public static final int ROOM4_ORANGE_R_PAR				= 60;
	public static final int ROOM4_ORANGE_RADIUS				= 48;
	public static final float ROOM4_ORANGE_SPEED			= 2.0f;
	
	// エンディング葉オフセット
	public static final int CLEAR_LEAF_OFFSETY				= 600;
	/**
	 * A start X of -300 lies left of the origin, nearly a full 320 dp width off the left edge.
	 */
	public static final int CLEAR_FIGURE_INIT_POSX			= -300;

	// 葉っぱ定数
	public static final float CLEAR_LEAF_GRAVITY			= 0.02f;
	public static final float CLEAR_LEAF_GRAVITY_OFFSET		= 0.04f;
	/**
	 * The ending uses 100 leaves, twice the title's TITLE_ELEMENT_NUM of 50.
	 */
	public static final int CLEAR_LEAVES_NUM				= 100;
	/**
	 * Leaf types 0 to 8 give nine values, which matches TITLE_LEAF_TYPE_NUM = 9. Adding a type
	 * means raising that count as well.
	 */
	public static final int CLEAR_LEAF_0					= 0;
	public static final int CLEAR_LEAF_1					= 1;
	public static final int CLEAR_LEAF_2					= 2;
	public static final int CLEAR_LEAF_3					= 3;
	public static final int CLEAR_LEAF_4					= 4;
	public static final int CLEAR_LEAF_5					= 5;
	public static final int CLEAR_LEAF_6					= 6;
	public static final int CLEAR_LEAF_7					= 7;
	public static final int CLEAR_LEAF_8					= 8;
	public static final int TITLE_LEAF_TYPE_NUM				= 9;
	
	/**
	 * Title leaves use larger values than the ending leaves: gravity 0.05 against 0.02, and offset
	 * 0.1 against 0.04. They are also capped by a 3.0 horizontal speed.
	 */
	public static final float TITLE_LEAF_GRAVITY			= 0.05f;
	public static final float TITLE_LEAF_GRAVITY_OFFSET		= 0.1f;
	public static final float TITLE_LEAF_MAX_SPEEDX			= 3.0f;
	public static final int TITLE_ELEMENT_NUM				= 50;
	// オフセット
	public static final int TITILE_LEAF_OFFSETY				= 1000;
	
	// タッチタイプ
	public static final int TOUCH_TYPE_DOWN					= 0;	// タッチタイプ：DOWN
	/**
	 * Touch types 0 to 4 are distinct values. CANCEL and UPPED follow after the three basic phases
	 * DOWN, MOVE and UP.
	 */
	public static final int TOUCH_TYPE_MOVE					= 1;	// タッチタイプ：MOVE
	public static final int TOUCH_TYPE_UP					= 2;	// タッチタイプ：UP
	public static final int TOUCH_TYPE_CANCEL				= 3;	// タッチタイプ：CANCEL
	public static final int TOUCH_TYPE_UPPED				= 4;	// タッチタイプ：UPPED
	public static final int TOUCH_OFFSETY					= 2; 	// タッチxy軸：オフセット値.2*2=4
	
	// FPS
	public static final float FPS_SAMPLE_NUM				= 10.0f;	// FPS計測数
	/**
	 * Both FPS values are float, so arithmetic with them is done in floating point. At 30 frames
	 * per second, one frame lasts about 33.3 ms.
	 */
	public static final float FPS_FRAME_RATE				= 30.0f;	// FPSフレームレート

	// ブロックサイズ
	public static final int BLOCK_SIZE_ARROW_W				= 32;	// 矢印：横サイズ
	public static final int BLOCK_SIZE_ARROW_H				= 32;	// 矢印：縦サイズ

	public static final int BLOCK_SIZE_MARK_W				= 128;	// マーク：横サイズ
	public static final int BLOCK_SIZE_MARK_H				= 128;	// マーク：縦サイズ

	/**
	 * The pointer block is tall and narrow (20x95), unlike the square 32x32 arrows and the 128x128
	 * mark.
	 */
	public static final int BLOCK_SIZE_POINTER_W			= 20;	// ポインタ：横サイズ
	public static final int BLOCK_SIZE_POINTER_H			= 95;	// ポインタ：縦サイズ

	public static final int BLOCK_SIZE_WALL_W				= 320;	// 壁テクスチャ：横size
	public static final int BLOCK_SIZE_WALL_H				= 320;	// 壁テクスチャ：縦size

	public static final int BLOCK_SIZE_ROOM1_FLOWER_W		= 60;	// ROOM1花：横size
	public static final int BLOCK_SIZE_ROOM1_FLOWER_H		= 170;	// ROOM1花：縦size
	
	/**
	 * The lamp and beam each come in three size variants (high, mid, down), and each variant has
	 * its own width and height.
	 */
	public static final int BLOCK_SIZE_ROOM1_LAMP_HIGH_W	= 64;	// ROOM1ランプ高：横size
	public static final int BLOCK_SIZE_ROOM1_LAMP_HIGH_H	= 72;	// ROOM1ランプ高：縦size
	public static final int BLOCK_SIZE_ROOM1_LAMP_MID_W		= 60;	// ROOM1ランプ中：横size
	public static final int BLOCK_SIZE_ROOM1_LAMP_MID_H		= 74;	// ROOM1ランプ中：縦size
	public static final int BLOCK_SIZE_ROOM1_LAMP_DOWN_W	= 61;	// ROOM1ランプ下：横size
	public static final int BLOCK_SIZE_ROOM1_LAMP_DOWN_H	= 70;	// ROOM1ランプ下：縦size
	public static final int BLOCK_SIZE_ROOM1_BEEM_HIGH_W	= 168;	// ROOM1ビーム高：横size
	public static final int BLOCK_SIZE_ROOM1_BEEM_HIGH_H	= 91;	// ROOM1ビーム高：縦size
	public static final int BLOCK_SIZE_ROOM1_BEEM_MID_W		= 64;	// ROOM1ビーム中：横size
	public static final int BLOCK_SIZE_ROOM1_BEEM_MID_H		= 33;	// ROOM1ビーム中：縦size
	public static final int BLOCK_SIZE_ROOM1_BEEM_DOWN_W	= 31;	// ROOM1ビーム下：横size
	public static final int BLOCK_SIZE_ROOM1_BEEM_DOWN_H	= 8;	// ROOM1ビーム下：縦size
	
	public static final int BLOCK_SIZE_ROOM2_JUICE_W		= 42;	// ROOM2ジュース：横size
	public static final int BLOCK_SIZE_ROOM2_JUICE_H		= 51;	// ROOM2ジュース：縦size
	public static final int BLOCK_SIZE_ROOM2_BUTTON_W		= 110;	// ROOM2ボタン：横size 
	public static final int BLOCK_SIZE_ROOM2_BUTTON_H		= 12;	// ROOM2ボタン：縦size 
	public static final int BLOCK_SIZE_ROOM2_BOX_W			= 126;	// ROOM2箱：横size 
	public static final int BLOCK_SIZE_ROOM2_BOX_H			= 118;	// ROOM2箱：縦size 

	public static final int BLOCK_SIZE_ROOM3_WINDOW_OPEN_W	= 57;	// ROOM3窓：横size
	public static final int BLOCK_SIZE_ROOM3_WINDOW_H		= 53;	// ROOM3窓：縦size
	/**
	 * The ROOM3 window has one height (53) but two widths: 57 when open and 59 when closed.
	 */
	public static final int BLOCK_SIZE_ROOM3_WINDOW_CLOSE_W	= 59;	// ROOM3窓オフセット：横size
	public static final int BLOCK_SIZE_ROOM3_DOOR_W			= 114;	// ROOM3扉サイズ：横size
	public static final int BLOCK_SIZE_ROOM3_DOOR_H			= 142;	// ROOM3扉サイズ：縦size

	public static final int BLOCK_SIZE_ROOM4_PLANET_W		= 225;	// ROOM4惑星：横size
	public static final int BLOCK_SIZE_ROOM4_PLANET_H		= 170;	// ROOM4惑星：縦size
	public static final int BLOCK_SIZE_ROOM4_PLANET_MINI_W	= 16;	// ROOM4惑星(クリア)：横size
	public static final int BLOCK_SIZE_ROOM4_PLANET_MINI_H	= 16;	// ROOM4惑星(クリア)：縦size
	public static final int BLOCK_SIZE_ROOM4_WINDOW_W		= 25;	// ROOM4窓：横size
	public static final int BLOCK_SIZE_ROOM4_WINDOW_H		= 63;	// ROOM4窓：縦size
	public static final int BLOCK_SIZE_ROOM4_FLOWER_W		= 60;	// ROOM4花：横size
	public static final int BLOCK_SIZE_ROOM4_FLOWER_H		= 170;	// ROOM4花：縦size
	
	public static final int BLOCK_SIZE_ROOF_PROJECTOR_BUTTON_W	= 10;	// 天井プロジェクター：ボタン横size
	public static final int BLOCK_SIZE_ROOF_PROJECTOR_BUTTON_H	= 20;	// 天井プロジェクター：ボタン縦size
	public static final int BLOCK_SIZE_ROOF_PROJECTOR_BEAM_W	= 160;	// 天井プロジェクター：ビーム横size
	public static final int BLOCK_SIZE_ROOF_PROJECTOR_BEAM_H	= 188;	// 天井プロジェクター：ビーム縦size
	
	/**
	 * The frog has a larger block when starting (107x107) than when stopped (97x95).
	 */
	public static final int BLOCK_SIZE_FLOG1_FLOG_START_W	= 107;	// カエル起動時：横size
	public static final int BLOCK_SIZE_FLOG1_FLOG_START_H	= 107;	// カエル起動時：縦size
	public static final int BLOCK_SIZE_FLOG1_FLOG_STOP_W	= 97;	// カエル停止時：横size
	public static final int BLOCK_SIZE_FLOG1_FLOG_STOP_H	= 95;	// カエル停止時：縦size
	
	public static final int BLOCK_SIZE_PIC1_VIEW_W			= 146;	// PIC1見る：横size
	public static final int BLOCK_SIZE_PIC1_VIEW_H			= 233;	// PIC1見る：縦size
	
	public static final int BLOCK_SIZE_CLEAR_FLOWER_W		= 61;	// Clear花：横size
	public static final int BLOCK_SIZE_CLEAR_FLOWER_H		= 60;	// Clear花：縦size
	public static final int BLOCK_SIZE_CLEAR_FIGURE_W		= 24;	// Clear人物：横size
	public static final int BLOCK_SIZE_CLEAR_FIGURE_H		= 36;	// Clear人物：縦size
	public static final int BLOCK_SIZE_CLEAR_CHARACTER_W	= 62;	// Clear文字：横size
	public static final int BLOCK_SIZE_CLEAR_CHARACTER_H	= 72;	// Clear文字：縦size
	public static final int BLOCK_SIZE_CLEAR_LEAF_W			= 16;	// Clear葉っぱ：横size
	public static final int BLOCK_SIZE_CLEAR_LEAF_H			= 16;	// Clear葉っぱ：縦size
	public static final int BLOCK_SIZE_CLEAR_YOURTIME_W		= 172; 	// Clear:あなたのタイム 横size
	public static final int BLOCK_SIZE_CLEAR_YOURTIME_H		= 36; 	// Clear:あなたのタイム 縦size

	// シーンごと・矢印タイプごとの遷移先シーン(-1は遷移なし)
	public static final int SCENE_ARROW_CHANGE[][] = {
		{SCENE_MODE_ROOM1, SCENE_MODE_ROOM1, SCENE_MODE_ROOM1, SCENE_MODE_ROOM1},
		{SCENE_MODE_ROOM3, SCENE_MODE_ROOM3, SCENE_MODE_ROOM3, SCENE_MODE_ROOM3},
		{SCENE_MODE_ROOM4, SCENE_MODE_ROOM3, SCENE_MODE_ROOM1, SCENE_MODE_ROOM2},
		{-1, SCENE_MODE_ROOM4, SCENE_MODE_ROOM2, SCENE_MODE_ROOF},
		{-1, SCENE_MODE_ROOM1, SCENE_MODE_ROOM3, SCENE_MODE_ROOF},
		{-1, SCENE_MODE_ROOM2, SCENE_MODE_ROOM4, SCENE_MODE_ROOF},
		{-1, SCENE_MODE_ROOM3, SCENE_MODE_ROOM1, SCENE_MODE_ROOF},
		{-1, -1, -1, -1},
		};

	// 深度
	public static final int DEPTH_OFFSET					= 100;				// 深度オフセット
	/**
	 * Walls are at depth 0 and objects at 1 to 3, so every object value sits above the wall.
	 */
	public static final int DEPTH_WALL						= 0;				// 壁深度
	public static final int DEPTH_OBJECT_0					= 1;				// 表示深度0
	public static final int DEPTH_OBJECT_1					= 2;				// 表示深度1
	public static final int DEPTH_OBJECT_2					= 3;				// 表示深度2
	/**
	 * These overlay depths come from DEPTH_OFFSET: with 100 they are 200, 201 and 202, far above
	 * the object depths 1 to 3. Changing DEPTH_OFFSET moves all three together and keeps the order
	 * mark < arrow < pointer.
	 */
	public static final int DEPTH_MARK						= DEPTH_OFFSET*2;	// マーク深度
	public static final int DEPTH_ARROW						= DEPTH_OFFSET*2+1;	// 矢印深度
	public static final int DEPTH_POINTER					= DEPTH_OFFSET*2+2;	// ポインタ深度
	
	// ROOM2
	public static final int ROOM2_BOX_COUNT					= 45;	// ROOM2 box anime count

	// ROOM1 ライト
	public static final int ROOM1_LIGHT_COUNT		= 90;	// ROOM1ライトカウント
	
	// ROOM4
	public static final int ROOM4_LIGHT_COUNT		= 45;	// ROOM4ライトカウント
	
	/**
	 * Lamp states are 0, 1 and 2. GameFlags.LampStateNum defaults to 0, which equals
	 * LAMP_STATE_DESK.
	 */
	public static final int LAMP_STATE_DESK			= 0;	// ランプ状態デスク
	public static final int LAMP_STATE_WALL			= 1;	// ランプ状態壁
	public static final int LAMP_STATE_FLOWER		= 2;	// ランプ状態花

	// FLOG1シーン
	public static final int FLOG1_FLOG_STOP			= 0;
	/**
	 * The stopped frog is 0, and the three start phases follow as 1 to 3.
	 */
	public static final int FLOG1_FLOG_START1		= 1;
	public static final int FLOG1_FLOG_START2		= 2;
	public static final int FLOG1_FLOG_START3		= 3;
	
	// 画面フェード開始時間
	public static final int START_TIME_BLACK		= 300;
	public static final int START_TIME_FADEIN		= 510;
	public static final int START_TIME_WHITE		= 1500;
	public static final int START_TIME_FADEOUT		= 510;
	/**
	 * The four phases add up to the total: 300 + 510 + 1500 + 510 = 2820. START_TIME_ALL is a
	 * literal, so it must be updated by hand whenever a phase changes.
	 */
	public static final int START_TIME_ALL			= 2820;

	// SE
	public static final int SE_INDEX_PROJECTER		= 0 ;	// SEインデックス:プロジェクター
	public static final int SE_INDEX_STAND			= 1 ;	// SEインデックス:立つ
	public static final int SE_INDEX_CLICK			= 2 ;	// クリック
	public static final int SE_INDEX_JUICE			= 3 ;	// ジュース
	/**
	 * Sound indices 0 to 3 fit under SE_MAX_COUNT = 4. A new sound needs index 4 and a count of 5.
	 */
	public static final int SE_MAX_COUNT			= 4;	// SE最大数

	// プリファレンス
	public static final String PREFS_NAME = "jp.co.evbelio.flower.android.preferences";	// プリミティブ用データの保存PrefsName
	
	/**
	 * These key strings identify stored values in the preferences file. Renaming one leaves older
	 * saves under the old name, so reads fall back to their defaults.
	 */
	public static final String PREFS_SAVE_UPDATE = "save_update";						// 更新があるかどうか
	public static final String PREFS_SAVE_CONTINUE = "save_continue";					// コンティニューができるかどうか
	public static final String PREFS_SAVE_START_SCENE = "save_start_scene";				// コンティニュー時の開始シーン
	public static final String PREFS_SAVE_TOTAL = "save_total";							// トータル
	/**
	 * GameFlags reads and writes the eight PREFS_SAVE_FLAGS keys. The update, continue, start
	 * scene and total keys are not used there.
	 */
	public static final String PREFS_SAVE_FLAGS_FLOWER = "save_flags_flower";			// 花
	public static final String PREFS_SAVE_FLAGS_LAMP = "save_flags_lamp";				// ランプ回復状態
	public static final String PREFS_SAVE_FLAGS_LAMP_STATE = "save_flags_lamp_state";	// ランプの状態保持
	public static final String PREFS_SAVE_FLAGS_WINDOW = "save_flags_window";			// 窓
	public static final String PREFS_SAVE_FLAGS_PROJECTOR = "save_flags_projector";		// プロジェクタ
	public static final String PREFS_SAVE_FLAGS_DRINK = "save_flags_drink";				// ジュース
	public static final String PREFS_SAVE_FLAGS_STAR = "save_flags_star";				// 惑星
	public static final String PREFS_SAVE_FLAGS_CRYPT = "save_flags_crypt";				// 暗号
	
	/**
	 * The sound, BGM, SE, pointer and arrow settings each have their own key, separate from the
	 * save keys, so a new game need not touch them.
	 */
	public static final String PREFS_CONFIG_SOUND = "config_sound";				// サウンドON OFF
	public static final String PREFS_CONFIG_BGM = "config_bgm";					// BGM
	public static final String PREFS_CONFIG_SE = "config_se";						// SE
	public static final String PREFS_CONFIG_POINTER = "config_pointer";			// ポインター
	public static final String PREFS_CONFIG_ARROW = "config_arrow";				// アロー

	public static final String PREFS_TW_STATE = "tw_state";								// ツイッター認証状態
	public static final String PREFS_TW_TOKEN = "tw_token";								// ツイッタートークン
	public static final String PREFS_TW_TOKEN_SECRET = "tw_token_secret";				// ツイッタートークンシークレット
	public static final String PREFS_TW_NAME = "tw_name";								// ツイッター名
	
	// フラグ
	public static final int FROM_TITLE = 0;							// タイトルからコール
	public static final int FROM_GAMESTART = 1;						// タイトルゲームスタートから
	public static final int FROM_CONTINUE = 2;						// タイトルコンティニューから
	public static final int FROM_PLAY = 3;							// ゲーム画面起動時

	/**
	 * Entry flags (0 to 3) and request codes (0 to 7) are separate numberings that reuse the same
	 * values. Only a value from the same group can tell one case from another.
	 */
	public static final int REQUEST_CODE_TITLE_TO_GAMESTART	= 0;	// タイトルからゲームスタート画面へ
	public static final int REQUEST_CODE_TITLE_TO_CONFIG	= 1;	// タイトルからコンフィグ画面へ
	public static final int REQUEST_CODE_TITLE_TO_LOAD		= 2;	// タイトルからロード画面へ
	public static final int REQUEST_CODE_TITLE_TO_HELP		= 3;	// タイトルからヘルプ画面へ
	public static final int REQUEST_CODE_TITLE_TO_PLAY		= 4;	// タイトルからゲーム画面へ
	public static final int REQUEST_CODE_TITLE_TO_ENDING	= 5;	// タイトルからエンディング画面へ
	public static final int REQUEST_CODE_PLAY_TO_CONFIG		= 6;	// ゲームからコンフィグ画面へ
	public static final int REQUEST_CODE_PLAY_TO_OAUTH		= 7;	// ゲームから認証画面へ
	
	// エンディング埋め文字
	public static final int ENDING_CLEAR_POINT = 1000;

	// エンティティキー設定
	public static final String KEY_TO_TITLE_FLAG					= "TO_TITLE_FLAG";				// エントリーの場所を指定するフラグ
	/**
	 * Each extra key is a distinct string. The sending and the receiving side must use the same
	 * constant.
	 */
	public static final String KEY_TO_CONFIGACTIVITY				= "TO_CONFIGACTIVITY";			// コンフィグ
	public static final String KEY_TO_PLAYACTIVITY					= "TO_PLAYACTIVITY";			// ゲーム
	public static final String KEY_TO_TWITTER_TOKEN					= "TO_TWITTER_TOKEN";			// ツイッターのリクエストトークン
	public static final String KEY_TO_TWITTER_VERIFIER				= "TO_TWITTER_VERIFIER";		// ツイッターのバリファイヤ
	public static final String KEY_TO_OAUTH_URL						= "TO_OAUTH_URL";				// OAuthのURL
	
	// エンディングステート
	public static final int CLEAR_STATE_C					= 0;
	/**
	 * Ending states 0 to 4 follow the letters C, L, E, A, R of their names in order, one state per
	 * letter.
	 */
	public static final int CLEAR_STATE_L					= 1;
	public static final int CLEAR_STATE_E					= 2;
	public static final int CLEAR_STATE_A					= 3;
	public static final int CLEAR_STATE_R					= 4;
	// エンディングアニメーション数
	public static final int	CLEAR_CHARACTER_ANIME			= 50;	// エンディング文字アニメーション数
	// エンディングフェード
	public static final int	CLEAR_FLOWER_FADE				= 20;	// エンディング文字アニメーションフェード数
	
	// 色変化パラメータ
	public static final float CHANGE_ALPHA_PAR				= 0.20F;	// Alpha更新係数
	public static final float WINDOW_CLOSE_ALPHA			= 0.30F;	// 窓閉じ状態に変化
	public static final float PIC1_ALPHA_PAR				= 0.0025f;	// PIC1-ALPHA係数
	/**
	 * These factors are float. CLEAR_FLOWER_ROTATION_PAR below is an int, so arithmetic with it
	 * alone stays integer.
	 */
	public static final float CLEAR_FIGURE_SPACE			= 0.8f;		// 文字間係数
	public static final float CLEAR_CHARACTER_SCALX			= 0.9f;		// 文字間変化
	public static final int CLEAR_FLOWER_ROTATION_PAR		= 6;		// 回転係数

	public static final int CLEAR_FLOWER_POSX				= 280;		// 花表示位置
	public static final int CLEAR_FLOWER_POSY				= 180;		// 花表示位置
	public static final int CLEAR_FIGURE_POSX				= 150;		// 人物表示位置
	public static final int CLEAR_FIGURE_POSY				= 75;		// 人物表示位置
	public static final int CLEAR_CHARACTER_POSY			= 220;		// 文字表示位置
	/**
	 * The score position is 120 on both axes, and CLEAR_YOURSCORE_SPEED is a float.
	 */
	public static final int CLEAR_YOURSCORE_POSX			= 120; 		// YOURスコア
	public static final int CLEAR_YOURSCORE_POSY			= 120; 		// YOURスコア
	public static final float CLEAR_YOURSCORE_SPEED			= 10.0f; 	// YOURスコア減衰速度
	
	// クリア時特別処理
	public static final long CLEAR_TIME_BONUS				= 60*60*1000; // 延長時間ボーナス
	
	// twitter認証
	public static final String URL_HINT_APP 				= "market://details?id=jp.co.evbelio.flower.android.hint";
	public static final String URL_GINGER_APP 				= "market://details?id=jp.co.evbelio.ginger.android.lite";
	public static final String TW_CONSUMER_KEY				= "YOUR_TWITTER_CONSUMER_KEY";	// twitter認証用アプリ共用のkey
	public static final String TW_CONSUMER_SECRET			= "YOUR_TWITTER_CONSUMER_SECRET";	// twitter認証用アプリ共用のシークレットkey
	public static final String TW_CALLBACK_URL				= "http://twitter.com";
	public static final String TW_HASH						= "#escape_room";

	/**
	 * SAVE_FILE_PATH ends with a slash, so SAVE_FILE_NAME can be appended directly to form the
	 * full file path.
	 */
	public static final String SAVE_FILE_PATH				= "/data/data/jp.co.evbelio.flower.android.full/";
	public static final String SAVE_FILE_NAME				= "flower_screen.jpg";

}
