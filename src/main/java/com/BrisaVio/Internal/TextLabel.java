package com.BrisaVio.Internal;

import com.BrisaVio.ACS1Base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * This class holds information about, and controls the displaying of
 * text labels in our game.
 */

public class TextLabel {
	protected String mString;
	protected float mFontSize;
	protected ACS1Color mColor;
	protected ByteBuffer mByteBuffer;
	protected int mRotate;
	protected Vector2 mCenter;
	protected ACS1Base.TextAlignment mAlignment;
	/**
	 * Shared by every label. The first constructor call creates it and later labels reuse it.
	 */
	protected static SpriteSheetFormat mSpriteFormat;
	protected Vector2 mVelocity;
	protected ACS1Primitive mAttachedPrimitive;
	protected boolean mIsInDrawSet = false;
	protected FloatBuffer mVertexBuffer;
	protected float[] mTextureCoords = {
			0.0f, 1.0f,
			1.0f, 1.0f,
			0.0f, 0.0f,
			1.0f, 0.0f
	};
	protected FloatBuffer mTextureBuffer;
	protected float[] mVertices;
	protected static DrawHelper smDrawHelper;
	
	public TextLabel() {
	}
	
	/**
	 * Constructor:
	 * Creates a label attached to the given primitive, using the given font size.
	 * @param attachedPrim
	 * @param fontSize
	 */
	public TextLabel(ACS1Primitive attachedPrim, float fontSize) {
		// Creates the 10x10 sheet only once. The later steps do not depend on it.
		if(mSpriteFormat == null) {
			CreateSprite();
		}
		mVelocity = new Vector2();
		mAttachedPrimitive = attachedPrim;
		// Copies the primitive's center. Moving the primitive later does not change mCenter, but
		// draw() reads the primitive's live center instead.
		this.mCenter = new Vector2(attachedPrim.GetCenter());
		mFontSize = fontSize;
		mAlignment = ACS1Base.TextAlignment.Center;
		mColor = new ACS1Color(ACS1Color.Black);
		// 4 corners x (x, y, z) = 12 floats.
		mVertices = new float[12];
		// 4 bytes per float, in a direct buffer using native byte order as the GL pointer calls
		// expect.
		mByteBuffer = ByteBuffer.allocateDirect(mVertices.length * 4);
		mByteBuffer.order(ByteOrder.nativeOrder());
		mVertexBuffer = mByteBuffer.asFloatBuffer();
		mString = "";
		// mByteBuffer is reused here. mVertexBuffer keeps its own view of the first allocation, so
		// after this line the field only backs the texture buffer.
		mByteBuffer = ByteBuffer.allocateDirect(mTextureCoords.length*4);
		mByteBuffer.order(ByteOrder.nativeOrder());
		mTextureBuffer = mByteBuffer.asFloatBuffer();
		mTextureBuffer.put(mTextureCoords);
		// Rewinds so GL reads from the first coordinate.
		mTextureBuffer.position(0);
		// The quad starts square, one font size on each side.
		updateVertexCoords(fontSize, fontSize);
	}
	
	public static void SetDrawHelper(DrawHelper dh) 
	{
		smDrawHelper = dh;
	}
	
	protected void CreateSprite() {
		mSpriteFormat = SpriteSheetManager.GetSheet(10, 10, 0);
		if(mSpriteFormat == null) {
			SpriteSheetManager.AddSheet(10, 10, 0);
		}
		mSpriteFormat = SpriteSheetManager.GetSheet(10, 10, 0);
	}
	
	/**
	 * Corners are written in the order (0,0), (w,0), (0,h), (w,h) with z = 0, matching the pairs
	 * in mTextureCoords. For example, width 16 and height 8 gives {0,0,0, 16,0,0, 0,8,0, 16,8,0}.
	 */
	protected void updateVertexCoords(float width, float height) {
		mVertexBuffer.clear();
		mVertices[0] = 0.0f;
		mVertices[1] = 0.0f;
		mVertices[2] = 0.0f;
		mVertices[3] = width;
		mVertices[4] = 0.0f;
		mVertices[5] = 0.0f;
		mVertices[6] = 0.0f;
		mVertices[7] = height;
		mVertices[8] = 0.0f;
		mVertices[9] = width;
		mVertices[10] = height;
		mVertices[11] = 0.0f;
		mVertexBuffer.put(mVertices);
		mVertexBuffer.position(0);
	}
	
	/**
	 * endH pairs with the two y = 0 corners and startH with the two y = height corners. With the
	 * defaults 0..1 this flips the image vertically onto the quad.
	 */
	protected void updateTextureCoords(float startW, float endW, float startH, float endH) {
		mTextureBuffer.clear();
		mTextureCoords[0] = startW;
		mTextureCoords[1] = endH;
		mTextureCoords[2] = endW;
		mTextureCoords[3] = endH;
		mTextureCoords[4] = startW;
		mTextureCoords[5] = startH;
		mTextureCoords[6] = endW;
		mTextureCoords[7] = startH;
		mTextureBuffer.put(mTextureCoords);
		mTextureBuffer.position(0);
	}
	
	protected java.nio.FloatBuffer GetTextureBuffer() {
		return mTextureBuffer;
	}
	
	protected java.nio.FloatBuffer GetVertexBuffer() {
		return mVertexBuffer;
	}
	
	protected float[] GetVertices() {
		return mVertices;
	}
	
	/**
	 * TextLabel.SetLabel(String):
	 * Changes the text contained in the label to the String passed
	 * in here.
	 * @param label
	 */
	public void SetLabel(String label) {
		mString = label;
	}
	
	public void SetVisible(boolean isShowing) {
		mIsInDrawSet = isShowing;
	}
	
	public boolean IsVisible() {
		return mIsInDrawSet;
	}
	
	/**
	 * TextLabel.SetRotateAngle(int):
	 * Sets the angle of the textlabel.
	 * @param rotate
	 */
	public void SetRotateAngle(int rotate) {
		mRotate = rotate;
	}
	
	public int GetRotateAngle() {
		return mRotate;
	}
	
	/**
	 * TextLabel.SetColor(ACS1Color):
	 * Changes the color of the TextLabel.
	 * @param c
	 */
	public void SetColor(ACS1Color c) {
		// Copies into the existing color object, so a reference taken from GetColor() sees the
		// change.
		mColor.SetColor(c);
	}
	
	/**
	 * TextLabel.GetColor():
	 * Returns the color of the TextLabel.
	 */
	public ACS1Color GetColor() {
		return mColor;
	}
	
	public void SetAlignment(ACS1Base.TextAlignment alignment) {
		mAlignment = alignment;
	}
	
	/**
	 * TextLabel.SetSize(float):
	 * Sets the size of the Text.
	 * @param size
	 */
	public void SetSize(float size) {
		mFontSize = size;
		// Width and height both follow the font size, so the quad stays square.
		updateVertexCoords(mFontSize, mFontSize);
	}
	
	/**
	 * TextLabel.GetSize()
	 * Returns the size of the Text.
	 */
	public float GetSize() {
		return mFontSize;
	}
	
	/**
	 * TextLabel.GetLabel:
	 * Returns the text contained by the label.
	 */
	public String GetLabel() {
		return mString;
	}
	
	public void SetVelocity(Vector2 vel)
	{
		// Copies the components, so later changes to vel do not affect this label.
		mVelocity.Clone(vel);
	}
	
	public Vector2 GetVelocity()
	{
		return mVelocity;
	}
	
	public void SetCenter(Vector2 center) {
		mCenter.Clone(center);
	}
	
	public Vector2 GetCenter() {
		return mCenter;
	}
	
	public float GetCenterX() {
		return mCenter.X;
	}
	
	public float GetCenterY() {
		return mCenter.Y;
	}
	
	/**
	 * TextLabel.draw:
	 * Takes all necessary info from the object and draws the text with the
	 * specified specifications.
	 */
	public void draw() {
		// Nothing is drawn until SetVisible(true). SetDrawHelper must have been called before the
		// first visible draw.
		if(mIsInDrawSet)
		{
			// When attached, the primitive's center is used and mCenter is ignored.
			if(mAttachedPrimitive != null) 
				smDrawHelper.DrawTextLabel(mAttachedPrimitive.mCenter, mString, mColor, mAlignment, mFontSize, this, mRotate);
			else
				smDrawHelper.DrawTextLabel(mCenter, mString, mColor, mAlignment, mFontSize, this, mRotate);
		}
	}
}
