/*
 * Holds the position and motion of one falling leaf and advances it by simple integration. Move
 * adds acceleration to speed and speed to a pending target position. When the target passes below
 * the bottom, Move respawns the leaf above the top at a random x, then copies the target into the
 * drawn position. A Random and the display size must be set before Move can respawn the leaf.
 */
package jp.co.evbelio.flower.android.view;

import java.util.Random;

import jp.co.evbelio.flower.android.common.Define;

public class TitleViewElement 
{
    private float posX;
    private float posY;
    private int width;
    private int height;
    private float speedX;
    private float speedY;
    private float accelX;
    private float accelY;
    private int type;
    private int anime;
    private Random rand;

    private int disWidth;
    private int disHeight;
    /**
     * This is the pending position that Move works on; posX and posY change only when Move commits
     * it. The position setters write both, so Move continues from the new spot instead of jumping
     * back.
     */
    private float targetX;
    private float targetY;

    /**
     * These are only stored and returned. The constructor sets toGameFlag to false, and
     * toGameCompleteFlag starts false as a field default.
     */
    private boolean toGameFlag;
    private boolean toGameCompleteFlag;
    


    public TitleViewElement(
        float _posX, float _posY,
        int _width, int _height,
        float _speedX, float _speedY,
        float _accelX, float _accelY,
        int _type,
        int _anime)
    {
        // There is no Random until setRand is called, and a respawn in Move needs one.
        this.rand = null;

        this.posX = _posX;
        this.posY = _posY;
        this.width = _width;
        this.height = _height;
        this.speedX = _speedX;
        this.speedY = _speedY;
        this.accelX = _accelX;
        this.accelY = _accelY;
        this.type = _type;
        this.anime = _anime;

        this.targetX = this.posX;
        this.targetY = this.posY;

        this.toGameFlag = false;
    }

    // Moves the element and puts it back above the screen once it has fallen below it
    public void Move()
    {
        NomalMove();
            
        // With a display height of 800 and a leaf height of 40, the respawn comes once targetY
        // exceeds 840. Because the leaf is drawn centred, its top edge is then below 820 and off
        // screen.
        if(targetY > disHeight + height)
        {
            // This needs disWidth above zero. speedX is kept, so a leaf keeps its sideways drift,
            // and it is never wrapped horizontally.
            targetX = rand.nextInt(disWidth);
            targetY = -height + (int)(-Define.TITILE_LEAF_OFFSETY * (rand.nextInt(1000) / 1000.0f)); 
            // Only vertical speed resets, so the leaf falls from rest again under accelY.
            this.speedY = 0f;
        }
        
        this.posX = targetX;
        this.posY = targetY;
    }

    // Free moving method: applies acceleration to speed and speed to the target position
    private void NomalMove()
    {
        this.speedX += this.accelX;
        this.speedY += this.accelY;
        this.targetX += this.speedX;
        this.targetY += this.speedY;
    }

    public float getPosX()
    {
        return this.posX;
    }
    public float getPosY()
    {
        return this.posY;
    }
    public int getWidth()
    {
        return this.width;
    }
    public int getHeight()
    {
        return this.height;
    }
    public float getSpeedX()
    {
        return this.speedX;
    }
    public float getSpeedY()
    {
        return this.speedY;
    }
    public float getAccelX()
    {
        return this.accelX;
    }
    public float getAccelY()
    {
        return this.accelY;
    }
    public int getType()
    {
        return this.type;
    }
    public int getAnime()
    {
        return this.anime;
    }
    public int getDisWidth()
    {
        return this.disWidth;
    }
    public int getDisHeight()
    {
        return this.disHeight;
    }
    public boolean getToGameFlag()
    {
        return this.toGameFlag;
    }
    public boolean getToGameCompleteFlag()
    {
        return this.toGameCompleteFlag;
    }

    public void setPosX(float _posX)
    {
        this.posX = _posX;
        this.targetX = this.posX;
    }
    public void setPosY(float _posY)
    {
        this.posY = _posY;
        this.targetY = this.posY;
    }
    public void setWidth(int _width)
    {
        this.width = _width;
    }
    public void setHeight(int _height)
    {
        this.height = _height;
    }
    public void setSpeedX(float _speedX)
    {
        this.speedX = _speedX;
    }
    public void setSpeedY(float _speedY)
    {
        this.speedY = _speedY;
    }
    public void setAccelX(float _accelX)
    {
        this.accelX = _accelX;
    }
    public void setAccelY(float _accelY)
    {
        this.accelY = _accelY;
    }
    public void setType(int _type)
    {
        this.type = _type;
    }
    public void setAnime(int _anime)
    {
        this.anime = _anime;
    }
    public void setDisWidth(int _disWidth)
    {
        this.disWidth = _disWidth;
    }
    public void setDisHeight(int _disHeight)
    {
        this.disHeight = _disHeight;
    }
    public void setToGameFlag(boolean _flag)
    {
        this.toGameFlag = _flag;
    }
    public void setToGameCompleteFlag(boolean _flag)
    {
        this.toGameCompleteFlag = _flag;
    }
    public void setRand(Random _rand)
    {
        this.rand = _rand;
    }
}
