/*
 * GLSurfaceView that is its own renderer: on each surface size change it loads textures and one
 * shared quad into a vertex buffer. Each frame advances the game through ObjectManager, turns
 * objects into PolyData through DrawManager, and draws each PolyData as that quad moved, rotated
 * and scaled in a fixed orthographic space, then plays sound and optionally saves a JPEG of the
 * screen. Touch positions are converted into the same space and written to Global fields.
 */
package jp.co.evbelio.flower.android.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.flower.android.object.DrawManager;
import jp.co.evbelio.flower.android.object.ObjectManager;
import jp.co.evbelio.flower.android.object.PolyData;
import jp.co.evbelio.flower.android.open_gl.TextureLoader;
import jp.co.evbelio.flower.android.system.FpsManager;
import jp.co.evbelio.flower.android.system.SoundManager;
import jp.co.evbelio.jakomo.R;

//GLで表示を行う クラス
public class PlayGlView extends GLSurfaceView implements GLSurfaceView.Renderer {
	
	
	/**
	 * Held weakly so the view does not keep the Activity from being collected; texture and sound
	 * loading check get() for null before use.
	 */
	private static WeakReference<Activity> activity = null;
	
	
	//自作のクラス
	private FpsManager fpsManager;
	private ObjectManager objectManager;
	private DrawManager drawManager;
	private SoundManager soundManager;
	
	
	
	//タッチ中フラグ
	//押した時に立て、離した時の座標を記録したら下ろす
	private boolean markFlag = false;
	
	/**
	 * Set through setSaveScreenFlag; onDrawFrame clears it and saves one screenshot, and onResume
	 * resets it to false.
	 */
	private boolean saveScreenFlag;
	
	private boolean initEndFlag;		//初期処理終了フラグ
	/**
	 * Null until the first onSurfaceChanged, which fills it and replaces it on later size changes.
	 */
	private int[] texID; 				// テクスチャ
	
	private int vertBufID;		//頂点バッファのID
	private FloatBuffer vertexBuf; //頂点データ

	//コンストラクタ
	public PlayGlView(Activity _activity) {
		
		super(_activity);
		
		Global.Res = _activity.getResources();	//リソースの設定
		PlayGlView.activity = new WeakReference<Activity>(_activity);
		setRenderer(this);
		
		//生成
		fpsManager = new FpsManager();
		objectManager = new ObjectManager();		//ゲームの進行
		drawManager = new DrawManager();		//オブジェクトをポリゴンデータ化
		soundManager = new SoundManager();
		
		
	}

	
	//再開
	public void onResume(){
		super.onResume();

		saveScreenFlag = false;
		initEndFlag = false;

		// With keeping off, the next calcFPS skips keepFPS, so no sleep is based on the gap from a
		// pause or reload; onDrawFrame turns keeping on again after that call.
		fpsManager.setFpsKeepFlag(false);
		
		if(Global.ConfigEffect&&PlayGlView.activity.get()!=null){
			soundManager.onResume(PlayGlView.activity.get());
		}
	}
	
	//一時停止
	public void onPause(){
		super.onPause();
		
		fpsManager.setFpsKeepFlag(false);
		
		if (Global.ConfigEffect) {
			soundManager.onPause();
		}
	}

	@Override
	//サーフェスが変更したら呼ばれる
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		
		fpsManager.setFpsKeepFlag(false);
		
		//画面サイズ保持
		Global.DisWidth = width;
		Global.DisHeight = height;
		
		// ビューポート
		gl.glViewport(0, 0, width, height);
		
		//射影行列を選択
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// The projection maps a fixed MAIN_WIDTH_DP by MAIN_HEIGHT_DP space, origin at bottom
		// left, onto whatever pixel size the surface has.
		gl.glLoadIdentity();
		// 正射影とし、サイズを指定
		GLU.gluOrtho2D(gl, 0, Define.MAIN_WIDTH_DP, 0, Define.MAIN_HEIGHT_DP);
		
		
		// テクスチャ郡
		int[] resource_id = { R.drawable.common_00, R.drawable.room1_00,
				R.drawable.room2_00, R.drawable.room3_00, R.drawable.room4_00,
				R.drawable.roof_00, R.drawable.pic1_00, R.drawable.flog1_00,
				R.drawable.clear_00 };

		
		//テクスチャ読み込み
        if(PlayGlView.activity.get()!=null){
        	// getTextureIndex in PolyData indexes this array, so the order of resource_id matters.
        	// Textures loaded by an earlier size change are deleted before loading again.
        	if(texID != null) gl.glDeleteTextures(texID.length, texID, 0);
        	texID = TextureLoader.loadTexture(gl, PlayGlView.activity.get(), resource_id);
        }

		// 頂点座標とテクスチャ座標を交互に並べた配列
		float[] vertData = { -0.5f, 0.5f, 0.0f, 0.0f, 0.5f, 0.5f, 1.0f, 0.0f,
				-0.5f, -0.5f, 0.0f, 1.0f, 0.5f, -0.5f, 1.0f, 1.0f };

		// バイトバッファ
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertData.length * 4);
		// Each vertex is x, y, u, v, giving a unit quad centered on the origin in strip order
		// top-left, top-right, bottom-left, bottom-right; 16 floats take 64 bytes.
		byteBuffer.order(ByteOrder.nativeOrder());
		vertexBuf = byteBuffer.asFloatBuffer();
		vertexBuf.put(vertData);
		// put leaves the position at the end, and GL reads from the current position, so it is
		// rewound first.
		vertexBuf.position(0);

		// 頂点バッファの状態
		GL11 gl11 = (GL11)gl;		//拡張機能の利用
		int[] buffer = new int[1]; //バッファの配列を作成
		// The buffer made by an earlier size change is deleted before a new one is made.
		if(vertBufID != 0) gl11.glDeleteBuffers(1, new int[] { vertBufID }, 0);

		gl11.glGenBuffers(1, buffer, 0);//バッファ生成 頂点バッファのIDはbuffer[0]
		vertBufID = buffer[0];
		// capacity times 4 is 64 bytes; the data is copied into GL memory once, and Draw binds
		// vertBufID again every frame.
		gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, vertBufID);//バッファを使用可能にする
		//システムのコピーでVBOを作成 vertexBufの容量x4だけ用意
		gl11.glBufferData(GL11.GL_ARRAY_BUFFER, vertexBuf.capacity() * 4,vertexBuf, GL11.GL_STATIC_DRAW);
	}

	@Override
	//サーフェスが生成されたら呼ばれる
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
		fpsManager.setFpsKeepFlag(false);
		
		// 画面消去色(黒を指定)
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		// シェーディングモード
		gl.glShadeModel(GL10.GL_FLAT);


	}


	// 画面を保存する関数
	private void saveScreen(GL10 gl) {
		// Arrays are sized from DisWidth and DisHeight set in onSurfaceChanged; glReadPixels
		// returns rows from the bottom up.
		int b[] = new int[Global.DisWidth * Global.DisHeight];
		int bt[] = new int[Global.DisWidth * Global.DisHeight];
		IntBuffer ib = IntBuffer.wrap(b);
		ib.position(0);
		gl.glReadPixels(0, 0, Global.DisWidth, Global.DisHeight, GL10.GL_RGBA,
				GL10.GL_UNSIGNED_BYTE, ib);

		// 上下反転とピクセルのRGBA <−> BGRA 交換 (Bitmapに upside down で保存される)
		for (int i = 0, k = 0; i < Global.DisHeight; i++, k++) {
			for (int j = 0; j < Global.DisWidth; j++) {
				int pix = b[i * Global.DisWidth + j];
				// On a little-endian device an RGBA pixel reads as 0xAABBGGRR; swapping the low
				// and third bytes gives ARGB_8888 order, e.g. 0xFF112233 becomes 0xFF332211.
				int pb = (pix >> 16) & 0xff;
				int pr = (pix << 16) & 0xff0000;
				int pix1 = (pix & 0xff00ff00) | pr | pb;
				// k equals i, so row i goes to row DisHeight-1-i: with 480 rows, row 0 lands on
				// row 479.
				bt[(Global.DisHeight - k - 1) * Global.DisWidth + j] = pix1;
			}
		}
		// Bitmapの取得
		Bitmap bitmap = Bitmap.createBitmap(bt, Global.DisWidth, Global.DisHeight,
				Bitmap.Config.ARGB_8888);
		try {
			// JPEGに変換してファイルに保存
			byte[] w = bmp2data(bitmap, Bitmap.CompressFormat.JPEG, 80);
			writeDataFile(Define.SAVE_FILE_NAME, w);

		} catch (Exception e) {
			Log.e("saveScreen", e.toString());
		}
	}

	static private byte[] bmp2data(Bitmap src, Bitmap.CompressFormat format, int quality) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		src.compress(format, quality, os);
		return os.toByteArray();
	}

	/**
	 * FileOutputStream replaces any existing file of that name; on a write failure the stream is
	 * closed and the first exception is rethrown to saveScreen, which logs it.
	 */
	private void writeDataFile(String name, byte[] w) throws Exception {
		OutputStream out;
		if (PlayGlView.activity != null) {
			String filePath;
			filePath = Define.SAVE_FILE_PATH + name;
			File file = new File(filePath);
			out = new FileOutputStream(file);
			try {
				out.write(w, 0, w.length);
				out.close();
			} catch (Exception e) {
				try {
					out.close();
				} catch (Exception x) {
					;
				}
				throw e;
			}
		}
	}

	@Override
	//フレームを書く時に呼ばれる
	public void onDrawFrame(GL10 gl) {
		
		// Once GameEnd sets GoToEndingFlag, frames do no game, draw, sound or save work, and
		// nothing in this class clears it.
		if(!Global.GoToEndingFlag){
			// フレーム数加算
			Global.FrameCount++;
			fpsManager.calcFPS();
			
			
			/* fps固定フラグ */
			if (!fpsManager.getFpsKeepFlag() ) {
				fpsManager.setFpsKeepFlag(true);
			}
			
			/****************************************************************
			 * ======== ここにゲーム進行処理を記述する =========*
			 ****************************************************************/

			objectManager.UpDate();
			Draw(gl);
			
			//サウンド関係
			if (Global.ConfigEffect) {
				soundManager.PlayAll();
			}

			//save screenFlag
			if (saveScreenFlag) {
				// Cleared before saving so one request gives one file; reading after Draw captures
				// this frame before the buffer swap that follows onDrawFrame.
				saveScreenFlag = false;
				saveScreen(gl); /* スクリーンのセーブ */
			}
			
			
			/* ゲームの終了処理 */
			switch (Global.GAME_MODE) {
			case Define.GAME_MODE_END:
				GameEnd(); /* ゲーム終了が来たら */
				break;

			default:
				break;
			}
			
			// 初期処理終了
			initEndFlag = true;
		}
		
	}
	
	// ゲーム終了処理
	private void GameEnd() {
		
		Global.GoToEndingFlag = true;
	}

	//フレーム描画処理
	private void Draw(GL10 gl) {
		
		drawManager.UpDate( objectManager.getObjectList() );
		
		// With the buffer bound, the pointer offsets are byte offsets into it: 16 bytes per
		// vertex, positions at 0 and texture coordinates at 8.
		GL11 gl11 = (GL11) gl;
		// 画面消去
		gl11.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// 透過処理
		gl11.glEnable(GL10.GL_BLEND);
		// 頂点バッファと頂点配列表示対象を結びつける
		gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, vertBufID);
		// 頂点配列表示
		gl11.glVertexPointer(2, GL10.GL_FLOAT, 4 * 4, 0);//要素数 型 ストライド オフセット
		// 頂点座標を指定
		gl11.glEnableClientState(GL10.GL_VERTEX_ARRAY);//頂点座標配列有効化
		// テクスチャ座標を指定
		gl11.glTexCoordPointer(2, GL10.GL_FLOAT, 4 * 4, 2 * 4);
		// テクスチャ座標配列を有効化
		gl11.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);//テクスチャ座標配列有効化
		// アルファ
		gl11.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// テクスチャ
		// テクスチャユニット0を選択
		gl11.glActiveTexture(GL10.GL_TEXTURE0);
		// テクスチャの機能を有効にする
		gl11.glEnable(GL10.GL_TEXTURE_2D);
		
		// 描画
		for(PolyData draw_polydata: drawManager.getPolyObjects()){//ここにフレーム単位で描画する物をすべて描画する
			
			//WindowFlagが立っている時は対象外のオブジェクトを暗くする
			if(GameFlags.WindowFlag){
				// Polys without NoBlackFlag get WINDOW_CLOSE_ALPHA on their color channels, which
				// the texture is multiplied by, while their own alpha still sets opacity.
				if(!draw_polydata.getNoBlackFlag()){
					gl11.glColor4f(Define.WINDOW_CLOSE_ALPHA, Define.WINDOW_CLOSE_ALPHA, Define.WINDOW_CLOSE_ALPHA, draw_polydata.getAlpha()); //リソースを暗くする色を指定
				}else{
					gl11.glColor4f(1.0f, 1.0f, 1.0f, draw_polydata.getAlpha()); // オブジェクトの色を白
				}
			}else{
				gl11.glColor4f(1.0f, 1.0f, 1.0f, draw_polydata.getAlpha()); //オブジェクトの色を指定
			}
			
			
			/* テクスチャを選択 */
			gl11.glBindTexture(GL11.GL_TEXTURE_2D, texID[ draw_polydata.getTextureIndex() ]);
			
			//テクスチャ行列を選択
			gl11.glMatrixMode(GL10.GL_TEXTURE);
			gl11.glLoadIdentity();

			/* テクスチャの分割 */
			if( draw_polydata.getTextureWidth() == draw_polydata.getTextureMaxWidth() &&
					draw_polydata.getTextureHeight() == draw_polydata.getTextureMaxHeight() ){
				//分割しない
			}else{//分割する
				//テクスチャの表示幅を計算
				float TexSX = (float)draw_polydata.getTextureWidth()  / draw_polydata.getTextureMaxWidth();
				// Each ratio is the shown part over the full texture, e.g. 64 of 256 pixels wide
				// gives 0.25.
				float TexSY = (float)draw_polydata.getTextureHeight() / draw_polydata.getTextureMaxHeight();
				
				//テクスチャの表示位置を計算
				float TexTX = draw_polydata.getTextureLeft();
				float TexTY = draw_polydata.getTextureTop();
				
				//テクスチャの位置と拡大率を登録
				gl11.glTranslatef(TexTX, TexTY, 0.0f);
				// Translate then scale maps u to TextureLeft + u * TexSX, so left 0.5 with ratio
				// 0.25 shows 0.5 to 0.75; left and top are in 0 to 1 units.
				gl11.glScalef(TexSX, TexSY, 1.0f);
			}
			
			//モデルビュー行列を使ってポリゴンのサイズ、位置、回転を設定
			gl11.glMatrixMode(GL10.GL_MODELVIEW);//モデルビュー行列　座標の変換行列 のオンにする
			gl11.glLoadIdentity();//行列を初期化

			float TX;
			float TY;
			//移動
			TX = draw_polydata.getPosX();
			TY = draw_polydata.getPosY();
			gl11.glTranslatef(TX, TY, 1.0f);//X,Y,Z
			
			//回転
			if (draw_polydata.getRotate() != 0) { 
				// Rotating after the move and before the scale turns the quad about its own
				// center, by the given degrees about the Z axis.
				gl11.glRotatef(draw_polydata.getRotate(), 0.0f, 0.0f, 1.0f);//Z軸まわりに回転
			}

			//拡大縮小を設定
			
			float SX = draw_polydata.getWidth() * draw_polydata.getScaleX();
			// The quad is one unit wide, so width 64 with ScaleX 0.5 draws 32 view units wide,
			// centered on PosX, PosY.
			float SY = draw_polydata.getHeight() * draw_polydata.getScaleY();

			gl11.glScalef(SX, SY, 1.0f);//ピクセル単位を再現するために設定

			//OPENGLのドロー
			gl11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		}
		
		
		// 頂点バッファと頂点配列表示対象の結び付けを解除
		gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
		
		// 頂点配列表示OFF
		gl11.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		
		// テクスチャOFF
		gl11.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
	
	/************************************************************************************
	 * タッチ、
	 ************************************************************************************/
	// タッチ処理を行う
	public void setTouchEvent(float _touchX, float _touchY, int _touchType) {

		/*
		 * 0->down,1->move,2->up 座標はGL座標系(glView)に修正する
		 */
		Global.TouchType = _touchType;// TOUCHの種類設定

		// Down sets down, move and mark to the point and up to -1; move updates move and mark; up
		// records the point and sets down and move to -1.
		switch (Global.TouchType) {

		case Define.TOUCH_TYPE_DOWN:// 押した瞬間だけ来る

			Global.TouchDownX = DisplayToGLViewX(_touchX);
			Global.TouchDownY = DisplayToGLViewY(_touchY);

			Global.TouchMoveX = Global.TouchDownX;
			Global.TouchMoveY = Global.TouchDownY;

			Global.TouchUpX = -1;
			Global.TouchUpY = -1;

			markFlag = true;

			Global.TouchMarkX = Global.TouchDownX;
			Global.TouchMarkY = Global.TouchDownY;

			break;

		case Define.TOUCH_TYPE_MOVE:// 押している間に来る
			Global.TouchMoveX = DisplayToGLViewX(_touchX);
			Global.TouchMoveY = DisplayToGLViewY(_touchY);

			Global.TouchMarkX = Global.TouchMoveX;
			Global.TouchMarkY = Global.TouchMoveY;

			break;

		case Define.TOUCH_TYPE_UP:// 離した瞬間だけ来る

			Global.TouchUpX = DisplayToGLViewX(_touchX);
			Global.TouchUpY = DisplayToGLViewY(_touchY);

			Global.TouchDownX = -1;
			Global.TouchDownY = -1;

			Global.TouchMoveX = -1;
			Global.TouchMoveY = -1;

			// markFlag is only set by a down, so an up without one leaves the mark where it was.
			if (markFlag) {// 移動ベクトル用に離した時のタッチの位置を記録しておく
				Global.TouchMarkX = Global.TouchUpX;
				Global.TouchMarkY = Global.TouchUpY;

				markFlag = false;
			}

			break;

		default:
			break;
		}

	}

	// 座標系の変更 0< <320 0< <320
	// 320x320の座標です
	private int DisplayToGLViewX(float _touchX) {

		// Scales pixels to view units and truncates, e.g. if MAIN_WIDTH_DP were 320 on a
		// 1080-pixel-wide display, x 540 maps to 160.
		int glviewX = (int) ((float) Define.MAIN_WIDTH_DP / Global.DisWidth * _touchX);

		return glviewX;
	}

	private int DisplayToGLViewY(float _touchY) {

		// Screen y grows downward and view y upward, so y is measured from the bottom and then
		// shifted by (MainOffsetY + DisBlackY) / Display_DP.
		int glviewY = (int) ((Global.DisHeight - _touchY) * ((float) Define.MAIN_HEIGHT_DP / Global.DisHeight) + (Global.MainOffsetY + Global.DisBlackY) / Global.Display_DP);

		return glviewY;
	}

	// ゲッターとセッター
	public boolean getSaveScreenFlag() {
		return saveScreenFlag;
	}

	public boolean getInitEndFlag() {
		return initEndFlag;
	}

	public void setSaveScreenFlag(boolean _flag) {
		saveScreenFlag = _flag;
	}

	public void setInitEndFlag(boolean _flag) {
		initEndFlag = _flag;
	}
	
}
