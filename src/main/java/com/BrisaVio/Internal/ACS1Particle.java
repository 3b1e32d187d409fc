/*
 * Particles are reused, never rebuilt. The emitter hands each one its two shared lists. Release
 * resets position, distance travelled, velocity, size and life. Each Update then moves color,
 * radius and velocity by the fraction of life spent. Every particle shares one square and one
 * circle vertex buffer, built by the first constructor call, so the per-particle vertex update is
 * left empty. SetDeadList and SetLiveList must be called before Release or Update, because both
 * move the particle between those lists.
 */
package com.BrisaVio.Internal;

import com.BrisaVio.ACS1Base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

/*
 * A single particle owned by an ACS1Emitter. It waits in the emitter's dead list until
 * Release puts it in the live list at a birth place; each Update then spends one tick of
 * life, and it goes back to the dead list when its life runs out. It is drawn at its birth
 * place (mCenter) plus the distance it has travelled, by its emitter only.
 */
public class ACS1Particle extends ACS1Circle
{
	//Unit square and unit circle shared by all particles; DrawHelper scales them to the size
	private static FloatBuffer smSquareBuffer, smCircleBuffer;
	
	/**
	 * Set to zero by Release and grown by the current velocity on each TravelPrimitive.
	 */
	protected Vector2 mTotalTravelled = new Vector2();
	protected boolean mRotatingWithParentPrimitive;
	private ACS1Emitter mEmitter;
	private ACS1Primitive mAttachedPrimitive;
	private LinkedList<ACS1Particle> mDeadList, mLiveList;
	//Full life and ticks of life left
	private int mLife, mLifeLeft;
	/**
	 * mStartVelocity is copied back into mVelocity on every Release; mEndVelocity is the target
	 * used only while velocity changing is on.
	 */
	private Vector2 mStartVelocity = new Vector2(), mEndVelocity = new Vector2(), 
					mRotationOrigin = new Vector2();
	private boolean mVelocityChanging, mSizeChanging, mIsBorn;
	/**
	 * mBirthSize is the radius at Release; when the size changes over time, death restores it so
	 * the next life starts the same way.
	 */
	private float mBirthSize, mEndSize, mBornRotate;

	public ACS1Particle(Vector2 center, float size, int life, String texture)
	{
		// A size of 2.5, for example, reaches the circle constructor as 2, and the SetRadius call
		// below puts 2.5 back.
		super(center, (int)size, texture, false, ACS1Base.PrimitiveType.Particle);
		SetRadius(size); //the circle constructor takes a whole radius
		mLife = life;
		// Keeps the particle outside every draw set, matching the empty AddToAutoDrawSet
		// overrides.
		mIsInAutoDrawSet = false;
		// Only the first particle fills the static buffers; every later one points its own buffer
		// fields at them.
		if(smSquareBuffer == null)
		{
			mCircleVertices = new float[180];
			// Four bytes per float, in native byte order.
			smSquareBuffer = ByteBuffer.allocateDirect(mVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			createSquareVertexCoords(smSquareBuffer, 1, 1);
			smCircleBuffer = ByteBuffer.allocateDirect(mCircleVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			createCircleVertexCoords(smCircleBuffer, 0.5f);
		}
		mSquareVertexBuffer = smSquareBuffer;
		mCircleVertexBuffer = smCircleBuffer;
	}
	
	/*
	 * Particles are never put in a draw set: their emitter updates and draws them.
	 */
	@Override
	public void AddToAutoDrawSet() {}
	
	@Override
	public void AddToAutoDrawSet(int layer) {}

	public void SetEmitter(ACS1Emitter emitter) { mEmitter = emitter; }
	
	public void SetDeadList(LinkedList<ACS1Particle> list) { mDeadList = list; }
	
	public void SetLiveList(LinkedList<ACS1Particle> list) { mLiveList = list; }
	
	public void SetAttachedPrimitive(ACS1Primitive p) { mAttachedPrimitive = p; }
	
	public ACS1Primitive GetAttachedPrimitive() { return mAttachedPrimitive; }
	
	/*
	 * Copies the velocity; it is also the velocity the particle starts each life with.
	 */
	@Override
	public void SetVelocity(Vector2 velo)
	{
		// Both are set: the current life takes the new velocity at once, and every later Release
		// starts from it.
		mStartVelocity.Clone(velo);
		mVelocity.Clone(velo);
	}
	
	/*
	 * Sets the velocity reached at the end of life (used when velocity changing is on).
	 */
	public void SetSpeedOfVelocityChangeOverTime(Vector2 end) { mEndVelocity.Clone(end); }
	
	/**
	 * When false, Update leaves mVelocity as it is for the whole life.
	 */
	public void SetChangingVelocityOverTime(boolean isChanging) { mVelocityChanging = isChanging; }
	
	/*
	 * Makes the radius go from its birth size to endRadius over the particle's life.
	 */
	public void SetChangeSizeOverTime(float endRadius)
	{
		mEndSize = endRadius;
		mSizeChanging = true;
	}
	
	/*
	 * Whether the color follows the color cycle over the particle's life.
	 */
	public void SetColorChanging(boolean isChanging) { mColorChanging = isChanging; }
	
	/**
	 * Adds a new ACS1Color built from c, not c itself.
	 */
	public void AddColorToCycle(ACS1Color c) { GetColorCycle().add(new ACS1Color(c)); }
	
	/*
	 * Removes the first cycle color with the same channels as c.
	 */
	public void RemoveCycleColor(ACS1Color c)
	{
		// The loop returns right after the removal, so the list is never iterated after it changes
		// and only the first match is removed.
		for(ACS1Color cc : GetColorCycle())
		{
			if(cc.equals(c))
			{
				GetColorCycle().remove(cc);
				return;
			}
		}
	}
	
	public void RemoveLastCycleColor()
	{
		// The size check keeps removeLast, which throws on an empty LinkedList, from running with
		// no colors.
		if(GetColorCycle().size() > 0)
			GetColorCycle().removeLast();
	}
	
	public void ClearCycle() { GetColorCycle().clear(); }
	
	/*
	 * Color pushed by the emitter when it cycles one color for all its particles.
	 */
	public void SetUnifiedColor(ACS1Color c) { mColor.SetColor(c); }
	
	/**
	 * Update divides by mLife straight away, so a change mid-life shifts the current fraction. The
	 * number of ticks left is refilled only at the next Release.
	 */
	public void SetLife(int life) { mLife = life; }
	
	/**
	 * Also false before the first Release, since mLifeLeft starts at 0.
	 */
	public boolean IsAlive() { return mLifeLeft > 0; }
	
	/*
	 * A particle is born once DrawHelper stored the parent's rotation at its birth.
	 */
	public boolean IsBorn() { return mIsBorn; }
	
	public boolean IsRotatingWithParentPrimitive() { return mRotatingWithParentPrimitive; }
	
	/**
	 * Release clears the flag, so the rotation is recorded again for every life.
	 */
	public void SetBirthRotation(float rotate)
	{
		mBornRotate = rotate;
		mIsBorn = true;
	}
	
	public float GetBornRotate() { return mBornRotate; }
	
	public void SetRotationOrigin(float x, float y)
	{
		mRotationOrigin.X = x;
		mRotationOrigin.Y = y;
	}
	
	public Vector2 GetRotationOrigin() { return mRotationOrigin; }
	
	public Vector2 GetTotalTravelled() { return mTotalTravelled; }
	
	/*
	 * Moves the particle from the dead list to the live list at birthPlace with full life.
	 */
	public void Release(Vector2 birthPlace)
	{
		// Expects the particle to be in the dead list and both lists to be set.
		mDeadList.remove(this);
		mLiveList.add(this);
		// Clone leaves mCenter as the particle's own Vector2, holding birthPlace's values.
		mCenter.Clone(birthPlace);
		mTotalTravelled.X = 0;
		mTotalTravelled.Y = 0;
		mVelocity.Clone(mStartVelocity);
		// Whatever radius the particle has at this moment becomes the start of the size change and
		// the size restored at death.
		mBirthSize = mRadius;
		mLifeLeft = mLife;
		mIsBorn = false;
		mBornRotate = 0;
	}
	
	/*
	 * Spends one tick of life and moves color, size and velocity along with the life spent.
	 * At the end of its life the particle goes back to the dead list.
	 */
	protected void Update()
	{
		// Life is spent before anything is computed. With a life of 4, t runs 0.25, 0.5, 0.75 and
		// the fourth Update retires the particle, so the end size, end velocity and last cycle
		// color are approached but never reached exactly.
		mLifeLeft--;
		if(mLifeLeft <= 0)
		{
			// The return skips the interpolation, so a dead particle keeps its last color and
			// velocity; only a changing size goes back to the birth size.
			mLiveList.remove(this);
			mDeadList.add(this);
			if(mSizeChanging)
				SetRadius(mBirthSize);
			return;
		}
		// A life of 0 or less is caught by the return above, so mLife is never 0 when it is
		// divided here.
		float t = 1 - (float)mLifeLeft / mLife; //fraction of life spent
		LinkedList<ACS1Color> cycle = GetColorCycle();
		if(mColorChanging && cycle.size() > 0)
		{
			// t over the whole life runs from the first cycle color to the last.
			float pos = t * (cycle.size() - 1);
			// With three cycle colors and t = 0.75, pos is 1.5, so i is 1 and f is 0.5: halfway
			// from the second color to the third.
			int i = (int)pos;
			// Math.min keeps the "to" index in range for a one-color cycle, where i + 1 would be
			// 1.
			ACS1Color from = cycle.get(i), to = cycle.get(Math.min(i + 1, cycle.size() - 1));
			float f = pos - i;
			// The int cast truncates; for example, halfway from 255 to 0 gives 127.
			mColor.R = (int)(from.R + (to.R - from.R) * f);
			mColor.G = (int)(from.G + (to.G - from.G) * f);
			mColor.B = (int)(from.B + (to.B - from.B) * f);
			mColor.A = (int)(from.A + (to.A - from.A) * f);
		}
		// For example, a birth radius of 2, an end radius of 8 and t = 0.5 give a radius of 5.
		if(mSizeChanging)
			SetRadius(mBirthSize + (mEndSize - mBirthSize) * t);
		if(mVelocityChanging)
		{
			mVelocity.X = mStartVelocity.X + (mEndVelocity.X - mStartVelocity.X) * t;
			mVelocity.Y = mStartVelocity.Y + (mEndVelocity.Y - mStartVelocity.Y) * t;
		}
	}
	
	/*
	 * Adds the velocity to the distance travelled; the birth place stays in mCenter.
	 */
	@Override
	public void TravelPrimitive()
	{
		// mCenter is not moved, so the birth place stays fixed for the whole life.
		mTotalTravelled.plusGets(mVelocity);
	}
	
	/*
	 * Textured draw, called by the emitter after it bound its texture.
	 */
	@Override
	public void draw()
	{
		// The textured draw takes a whole radius: Math.round turns 2.5 into 3 and 2.4 into 2.
		smDrawHelper.DrawParticleTexture(mCenter.X, mCenter.Y, Math.round(mRadius), mColor, this);
	}
	
	/*
	 * Untextured draw, called by the emitter when it has no texture.
	 */
	public void drawShape()
	{
		// The shape draw keeps the radius as a float, without rounding.
		smDrawHelper.DrawParticleCircle(mCenter.X, mCenter.Y, mRadius, mColor, this);
	}
	
	//Sizes are applied by scaling when drawn
	@Override
	void UpdateVertexCoords() {}
}
