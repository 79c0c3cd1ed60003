package jp.co.evbelio.flower.android.open_gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

//テクスチャ読み込み

public class TextureLoader {
	//引数に　GL10、コンテキスト、テクスチャのリソースIDの配列をとる
	public static int[] loadTexture(GL10 gl, Context context, int[] resource_id){
		
		//GL11にキャストする
		GL11 gl11 = (GL11) gl;
		//テクスチャIDの配列を作成して返却する
		int[] textures_id = new int[resource_id.length];
		
		//テクスチャIDを生成し、arrayにいれる
		gl11.glGenTextures(textures_id.length, textures_id, 0);
		
		//arrayのテクスチャごとに処理する
		for(int i=0; i<textures_id.length; i++)
		{
			//i番目のテクスチャをTEXTURE2Dとしてバインド
			gl11.glBindTexture(GL11.GL_TEXTURE_2D, textures_id[i]);
			
			//縮小フィルタ
			gl11.glTexParameterf(GL11.GL_TEXTURE_2D,
					GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR_MIPMAP_NEAREST);
			//拡大フィルタ 補完
			gl11.glTexParameterf(GL11.GL_TEXTURE_2D,
					GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
			//水平方向引っ張る
			gl11.glTexParameterf(GL11.GL_TEXTURE_2D,
					GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP_TO_EDGE);
			//垂直方向引っ張る
			gl11.glTexParameterf(GL11.GL_TEXTURE_2D,
					GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP_TO_EDGE);

			//画像を読み込むストリームを取得
			InputStream is = context.getResources().openRawResource(resource_id[i]);
			//画像ファイルをもとに画像データを生成
			Bitmap bitmap;
			// The stream is closed whether or not decoding throws. A failure to close is ignored.
			try{
				//画像を読み込み
				bitmap = BitmapFactory.decodeStream(is);
			}finally{
				try{
					//読み込んだストリームを閉じる
					is.close();
				}catch(IOException e){}
			}
			
			// Each pass uploads the current bitmap as one mipmap level and then halves both sides,
			// keeping each at least 1. A 256x64 image gives 256x64, 128x32, and so on down to 4x1,
			// 2x1 and 1x1, stopping when both sides reach 1.
			int level = 0;

			//画像の縦と横の要素
			int height = bitmap.getHeight();
			int width = bitmap.getWidth();
			
			//ミップマップで画像を登録していく
			while (height >= 1 || width >= 1) {
				//現在のレベルに画像を登録
				GLUtils.texImage2D(GL11.GL_TEXTURE_2D, level, bitmap, 0);
				
				//縦横の両方が１なら終了
				if(height == 1 && width == 1){
					break;
				}
				//縦横のどちらかが１ではないなら計算
				level ++;
				// The cast floors, so an odd side of 5 becomes 2; a side of 1 stays 1.
				height = Math.max(1, (int) (height * 0.5));
				width = Math.max(1, (int) (width * 0.5));
				//新しい画像を作る
				Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, width, height, true);
				// The previous level is freed once its scaled copy exists, so only one bitmap is
				// held at a time.
				bitmap.recycle();
				bitmap = bitmap2;
			}
			//画像を解放
			bitmap.recycle();
			
			// Unbinds so that later GL calls cannot change this texture.
			gl.glBindTexture(GL11.GL_TEXTURE_2D, 0);
		}
		//テクスチャIDを返す
		return textures_id;		
	}
}
