/*
 * Animates leaves falling down the view. init sizes the arrays, onSizeChanged records the view
 * size, and loadBitmap then decodes and scales the images and places every leaf above the top
 * edge, so loadBitmap must run after both. onResume creates the frame timer and onPause drops it.
 * While the timer exists and loading is done, each onDraw advances every TitleViewElement one step
 * plus any catch-up steps, then paints them. All leaves share one Random and one set of bitmaps,
 * indexed by each leaf's type.
 */
package jp.co.evbelio.flower.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.flower.android.system.FpsManager;
import jp.co.evbelio.jakomo.R;

public class TitleView extends View 
{
    /**
     * Set by onSizeChanged so callers can tell when viewWidth is ready for loadBitmap, whose
     * nextInt call throws on a width of zero.
     */
    private boolean onSizeChangedCompleteFlag;
    private boolean loadBitmapCompleteFlag;
    private Random rand = new Random();
    private Bitmap[] bitmapLeaves;
    private TitleViewElement[] titleViewElementLeaves;
    private FpsManager fpsManager;
    private int viewWidth;
    private int viewHeight;



    public TitleView(Context context)
    {
        super(context);
    }

    public TitleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void init()
    {
        loadBitmapCompleteFlag = false;

        bitmapLeaves = new Bitmap[Define.TITLE_LEAF_TYPE_NUM];
        for(int i = 0;i < bitmapLeaves.length;i++)
        {
            bitmapLeaves[i] = null;
        }
        titleViewElementLeaves = new TitleViewElement[Define.TITLE_ELEMENT_NUM];
        for(int i = 0;i < titleViewElementLeaves.length;i++)
        {
            titleViewElementLeaves[i] = null;
        }
    }

    public void loadBitmap()
    {
        // Nine images are decoded into fixed slots, so TITLE_LEAF_TYPE_NUM must be nine: fewer
        // throws here, and more leaves null slots that the scaling loop below fails on.
        bitmapLeaves[0] = BitmapFactory.decodeResource(getResources(), R.drawable.leaf_1);
        bitmapLeaves[1] = BitmapFactory.decodeResource(getResources(), R.drawable.leaf_2);
        bitmapLeaves[2] = BitmapFactory.decodeResource(getResources(), R.drawable.leaf_3);
        bitmapLeaves[3] = BitmapFactory.decodeResource(getResources(), R.drawable.leaf_4);
        bitmapLeaves[4] = BitmapFactory.decodeResource(getResources(), R.drawable.leaf_5);
        bitmapLeaves[5] = BitmapFactory.decodeResource(getResources(), R.drawable.leaf_6);
        bitmapLeaves[6] = BitmapFactory.decodeResource(getResources(), R.drawable.leaf_7);
        bitmapLeaves[7] = BitmapFactory.decodeResource(getResources(), R.drawable.leaf_8);
        bitmapLeaves[8] = BitmapFactory.decodeResource(getResources(), R.drawable.leaf_9);

        Matrix matrix = new Matrix();
        // Each image is scaled by the display density, and the createBitmap result replaces the
        // unscaled decode.
        matrix.postScale(Global.Display_DP, Global.Display_DP);

        for(int i = 0;i < bitmapLeaves.length;i++)
        {
            bitmapLeaves[i] = Bitmap.createBitmap(bitmapLeaves[i], 0, 0, bitmapLeaves[i].getWidth(), bitmapLeaves[i].getHeight(), matrix, true);
        }

        for(int i = 0;i < titleViewElementLeaves.length;i++)
        {
            int type = rand.nextInt(Define.TITLE_LEAF_TYPE_NUM);
            // A leaf's centre starts in [0, viewWidth) and fully above the top: with height 40,
            // offset 200 and a draw of 500, posY is -40 + (int)(-200 * 0.5) = -140.
            int posX = rand.nextInt(viewWidth);
            int posY = -bitmapLeaves[type].getHeight() + (int)(-Define.TITILE_LEAF_OFFSETY * (rand.nextInt(1000) / 1000.0f)); 
            // Horizontal speed is the max times the cosine of a random integer, so it stays within
            // plus or minus the max. Vertical speed starts at zero and falls under the base
            // gravity plus zero to nine tenths of the gravity offset.
            titleViewElementLeaves[i] = new TitleViewElement(posX, posY, bitmapLeaves[type].getWidth(), bitmapLeaves[type].getHeight(), (float)(Define.TITLE_LEAF_MAX_SPEEDX * Math.cos(rand.nextInt(360))), 0, 0, Define.TITLE_LEAF_GRAVITY + Define.TITLE_LEAF_GRAVITY_OFFSET * ((float)rand.nextInt(10)/10), type, 0);
            // Move needs this Random to pick a new spot when the leaf respawns.
            titleViewElementLeaves[i].setRand(rand);
        }

        // Set last, so onDraw never runs on a partly built array.
        loadBitmapCompleteFlag = true;
    }

    public void onResume()
    {
        fpsManager = new FpsManager();
        // Timing control starts off here and is switched on by the first onDraw.
        fpsManager.setFpsKeepFlag(false);
        fpsManager.setFrameSkipFlag(false);
    }

    public void onPause()
    {
        fpsManager = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        viewWidth = w;
        viewHeight = h;

        onSizeChangedCompleteFlag = true;
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        // Nothing is drawn before loadBitmap finishes or after onPause has cleared the timer.
        if(loadBitmapCompleteFlag && fpsManager != null)
        {
            fpsManager.setFpsKeepFlag(true);
            fpsManager.setFrameSkipFlag(true);
            fpsManager.calcFPS();

            // One step always runs. The skip count from calcFPS adds catch-up steps, so motion
            // keeps pace on slow frames.
            UpDate();

            int FrameSkipNum = fpsManager.getFrameSkipNum();
            // at most 3 extra updates per frame
            if(FrameSkipNum > 3)
            {
                FrameSkipNum = 3;
            }

            for(int i = 0;i < FrameSkipNum;i++)
            {
                UpDate();
            }

            Draw(canvas);
        }
    }

    private void UpDate()
    {
        for(int i = 0;i < titleViewElementLeaves.length;i++)
        {
            // The size is passed on every step, so a resize changes the respawn range and the
            // bottom limit.
            titleViewElementLeaves[i].setDisWidth(viewWidth);
            titleViewElementLeaves[i].setDisHeight(viewHeight);
            titleViewElementLeaves[i].Move();
        }
    }

    private void Draw(Canvas canvas)
    {
        for(int i = 0;i < titleViewElementLeaves.length;i++)
        {
            // Positions are centres: a leaf at posX 100 with width 40 is drawn from x 80.
            canvas.drawBitmap(
                bitmapLeaves[titleViewElementLeaves[i].getType()],
                (int)(titleViewElementLeaves[i].getPosX() - (titleViewElementLeaves[i].getWidth() * 0.5)), 
                (int)(titleViewElementLeaves[i].getPosY() - (titleViewElementLeaves[i].getHeight() * 0.5)),
                null);
        }
    }

    public boolean getOnSizeChangedCompleteFlag()
    {
        return this.onSizeChangedCompleteFlag;
    }

    public boolean getLoadBitmapCompleteFlag()
    {
        return this.loadBitmapCompleteFlag;
    }

    public void setOnSizeChangedCompleteFlag(boolean _flag)
    {
        this.onSizeChangedCompleteFlag = _flag;
    }

    public void setLoadBitmapCompleteFlag(boolean _flag)
    {
        this.loadBitmapCompleteFlag = _flag;
    }
}
