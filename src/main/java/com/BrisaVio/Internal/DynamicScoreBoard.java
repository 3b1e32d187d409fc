/*
 * Draws an integer score as text and can make it pop when the score changes. A change jumps the
 * font size to the start size, and each draw then steps it toward the end size by mSpeed. Boards
 * register with the shared DrawHelper, which passes them to the score board pass of DrawLayer,
 * where they are drawn after the font texture is bound. The text is kept in mString and refreshed
 * from mScore on every change, so drawing does not format the number.
 */
package com.BrisaVio.Internal;

import com.BrisaVio.ACS1Base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DynamicScoreBoard extends TextLabel
{
    private int mScore;
    protected String mString;
    private float mStartSize, mEndSize;
    private boolean mSizePopOnChange = true;
    int mCurrLayer;
    protected int mID;
    /**
     * Static, so all boards share one sprite sheet format.
     */
    protected static SpriteSheetFormat mScoreSpriteFormat;

    private int mSpeed;

    @Override
    protected void CreateSprite()
    {
        // Looks up the sheet and creates it only when it is missing, then reads it again so the
        // field holds the registered sheet.
        mScoreSpriteFormat = SpriteSheetManager.GetSheet(4, 4, 0);

        if (mScoreSpriteFormat == null)
        {
            SpriteSheetManager.AddSheet(4, 4, 0);
        }

        mScoreSpriteFormat = SpriteSheetManager.GetSheet(4, 4, 0);
    }

    /**
     * Registers itself for automatic drawing straight away; the overload with inSet false leaves
     * that to the caller.
     */
    public DynamicScoreBoard(Vector2 center, int initialScore, float startSize, float endSize, int speed)
    {
        CreateSprite();

        mVelocity = new Vector2();
        mEndSize = endSize;
        mFontSize = endSize;
        mCenter = new Vector2(center);
        mSpeed = speed;
        mScore = initialScore;
        mColor = new ACS1Color(ACS1Color.White);
        mAlignment = ACS1Base.TextAlignment.Center;
        mStartSize = startSize;

        AddToAutoDrawSet();

        // Vertex and texture data go into direct, native-order buffers that OpenGL reads outside
        // the Java heap. The texture coordinates are copied once and rewound to position 0 for
        // reading.
        mVertices = new float[12];
        mByteBuffer = ByteBuffer.allocateDirect(mVertices.length * 4);
        mByteBuffer.order(ByteOrder.nativeOrder());
        mVertexBuffer = mByteBuffer.asFloatBuffer();

        mByteBuffer = ByteBuffer.allocateDirect(mTextureCoords.length * 4);
        mByteBuffer.order(ByteOrder.nativeOrder());
        mTextureBuffer = mByteBuffer.asFloatBuffer();
        mTextureBuffer.put(mTextureCoords);
        mTextureBuffer.position(0);

        // The quad starts at the end size, which is the resting size after any pop.
        updateVertexCoords(endSize, endSize);

        mString = Integer.toString(mScore);
    }

    public DynamicScoreBoard(Vector2 center, int initialScore, float startSize, float endSize, int speed, boolean inSet)
    {
        CreateSprite();

        mVelocity = new Vector2();
        mEndSize = endSize;
        mFontSize = endSize;
        mCenter = new Vector2(center);
        mSpeed = speed;
        mScore = initialScore;
        mColor = new ACS1Color(ACS1Color.White);
        mAlignment = ACS1Base.TextAlignment.Center;
        mStartSize = startSize;

        if (inSet)
            AddToAutoDrawSet();

        mVertices = new float[12];
        mByteBuffer = ByteBuffer.allocateDirect(mVertices.length * 4);
        mByteBuffer.order(ByteOrder.nativeOrder());
        mVertexBuffer = mByteBuffer.asFloatBuffer();

        mByteBuffer = ByteBuffer.allocateDirect(mTextureCoords.length * 4);
        mByteBuffer.order(ByteOrder.nativeOrder());
        mTextureBuffer = mByteBuffer.asFloatBuffer();
        mTextureBuffer.put(mTextureCoords);
        mTextureBuffer.position(0);

        updateVertexCoords(endSize, endSize);

        mString = Integer.toString(mScore);
    }

    /**
     * Allows you to disable or enable the size popping when the score changes. The popping sets the font to the start size, then moves it toward the end
     * size to indicate that the score changed.
     * 
     * @param isPopping
     *            True if the font will pop, false not.
     */
    public void SetPopOnScoreChange(boolean isPopping)
    {
        mSizePopOnChange = isPopping;
    }

    /**
     * Ignored: the text always comes from the score.
     */
    @Override
    @Deprecated
    public void SetLabel(String label)
    {

    }

    /**
     * Adds this to the auto drawing set.
     */
    public void AddToAutoDrawSet()
    {
        smDrawHelper.AddDynamicScoreboard(this);
        mIsInDrawSet = true;
    }

    /**
     * Adds this to the auto drawing set in the specified layer.
     */
    public void AddToAutoDrawSet(int layer)
    {
        smDrawHelper.AddDynamicScoreboard(this, layer);
        mIsInDrawSet = true;
    }

    /**
     * Removes this from the auto drawing set.
     */
    public void RemoveFromAutoDrawSet()
    {
        smDrawHelper.RemoveDynamicScoreboard(this);
        mIsInDrawSet = false;
    }

    /**
     * Replaces the score, while ChangeLabel adds a possibly negative amount instead. With popping
     * on, both reset the font to the start size, which draw then eases back.
     */
    public void SetLabel(int score)
    {
        mScore = score;
        mString = Integer.toString(mScore);

        if (mSizePopOnChange)
        {
            mFontSize = mStartSize;
            updateVertexCoords(mFontSize, mFontSize);
        }
    }

    public void ChangeLabel(int howMuchToAdd)
    {
        mScore += howMuchToAdd;
        mString = Integer.toString(mScore);

        if (mSizePopOnChange)
        {
            mFontSize = mStartSize;
            updateVertexCoords(mFontSize, mFontSize);
        }
    }

    public int GetScore()
    {
        return mScore;
    }

    @Override
    public void draw()
    {
        // The position moves by mVelocity only on draws while the board is registered, so an
        // unregistered board neither moves nor resizes.
        if (mIsInDrawSet)
        {
            mCenter.plusGets(mVelocity);

            // Step the font size toward the end size while popping
            if (mFontSize != mEndSize && mSizePopOnChange)
            {
                // The direction comes from comparing the start and end sizes, not the current
                // size. Example: start 80, end 40, speed 15 steps 80, 65, 50; the next step, 35,
                // would pass 40, so it is clamped to 40 and popping stops.
                if (mStartSize > mEndSize)
                {
                    if ((mFontSize - mSpeed) < mEndSize)
                        mFontSize = mEndSize;
                    else
                        mFontSize -= mSpeed;
                }
                else
                {
                    if ((mFontSize + mSpeed) > mEndSize)
                        mFontSize = mEndSize;
                    else
                        mFontSize += mSpeed;
                }
                updateVertexCoords(mFontSize, mFontSize);
            }

            smDrawHelper.DrawTextLabelScore(mCenter, mString, mColor, mAlignment, mFontSize, this, mRotate);
        }
    }
}
