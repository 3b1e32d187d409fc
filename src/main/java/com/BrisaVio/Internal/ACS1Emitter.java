package com.BrisaVio.Internal;

import com.BrisaVio.ACS1Base;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

/*
 * A Particle Emitter that emits particles
 * for effects. Example effects are:
 * -Bullets launching
 * -Weather effects (i.e. rain, snow, fog)
 * -Explosions
 * -And other effects
 */
public class ACS1Emitter extends ACS1Primitive
{
			  //Initial life of particles
			   protected int mDefaultLife, 
			  //How many "ticks" it takes to emit a particle
			                mEmitFrequency = 1, 
			   //How many particles get released on each emit
			                mParticlesPerEmit, 
				//Current tick count (from mEmitFrequency until zero)
							mCurrTicks = 0, 
				//How many ticks are left before cycle color changes
							mColorTicksRemaining;
				//Current cycle color index
			   private int mCurrentColor;
				//Min and max sizes (for random size generation)
	private float				mRandomSizeFrom, mRandomSizeTo, 
							mRandomSizeChangeFrom, mRandomSizeChangeTo;
	protected float       //Default size on emit
						  mDefaultSize, 
					   //How much particles scatter when released
						  mScatterX, mScatterY, 
					   //Single scatter value (deprecated)
						  mScatter = 0;
					   //How much of a unified color change 
					   //will be in a decimal form (if there is a color cycle)
	private float		  mRedRemainder, mGreenRemainder, mBlueRemainder, 
						  mRChangeAmount = -999, mGChangeAmount = -999, 
						  mBChangeAmount = -999;
	protected LinkedList<ACS1Particle> mDeadParticleList, mParticleList;
	protected Vector2     //Default birth location, Velocity, and Temp location
						  mParticleBirthLoc, mDefaultVelocity, mTempCenter;
	   //Used to determine if the emitter should be rendered or not
	protected boolean mToDraw = true, 
		   //Used to determine if it is currently emitting particles or not
					     mIsEmitting = true, 
					     mUnifiedColorCycle, 
		   //Are the particles rotating with the parent Primitive or not
						 mRotatingWithParentPrimitive;
		   //Determines how particles change in color over time
	private boolean      mColorChanging, 
					     mUsedRandomSizes = false, 
					     mUsedRandomVelocity = false, mRandomSizeChanging;
			   //If it stops emitting when all existing particles are on screen
			   protected boolean mStopEmittingOnFullRelease = false;
			   protected ACS1Color mDefaultColor;
			   //List of colors the particles cycle through
			   protected LinkedList<ACS1Color> mColorCycle;
			   //Primitive that the emitter is attached to (if there is one)
			   protected ACS1Primitive mAttachedPrimitive;
			   protected String mDefaultTexture;
			   //Attachment location (only used if there is an attached primitive)
			   protected AttachLocation mAttachLoc;
			   //Used only for random travel manipulations
			   private Vector2 mRandomVelocityFrom, mRandomVelocityTo;
			   

	/*
	 * Creates a particle emitter attached to a Primitive.
	 */
	public ACS1Emitter(ACS1Primitive attachment, int initialParticleLife, float particleSize, String defaultTex, ACS1Color defaultTint)
	{
		super(ACS1Base.PrimitiveType.Emitter);
		mCenter = new Vector2();
		// The emitter keeps its own copy of the attachment's center. Emit reads the attachment's
		// current center instead.
		mCenter.Clone(attachment.mCenter);
		mParticleBirthLoc = new Vector2();
		mDefaultVelocity = new Vector2();
		mDefaultLife = initialParticleLife;
		mDefaultSize = particleSize;
		mDefaultTexture = defaultTex;
		mDefaultColor = new ACS1Color(defaultTint);
		mParticlesPerEmit = 1;
		mDeadParticleList = new LinkedList<ACS1Particle>();
		mParticleList = new LinkedList<ACS1Particle>();
		ACS1Particle p;
		//Particle Initialization
		for(int i = 0; i < 100; i++)
		{
			p = new ACS1Particle(mCenter, mDefaultSize, mDefaultLife, mDefaultTexture);
			mDeadParticleList.add(p);
			p.SetVelocity(mDefaultVelocity);
			p.SetColor(mDefaultColor);
			p.SetBlendingMode(ACS1Base.BlendingMode.Additive);
			p.SetEmitter(this);
			p.SetDeadList(mDeadParticleList);
			p.SetLiveList(mParticleList);
		}
		//Set default values
		SetAttachedToPrimitive(attachment, AttachLocation.CenterXCenterY);
		AddEmitterToUpdateSet();
		mEmitFrequency = 2;
		mBlendMode = ACS1Base.BlendingMode.Additive;
		// The first emission comes after mEmitFrequency updates.
		mCurrTicks = mEmitFrequency;
		mColorCycle = new LinkedList<ACS1Color>();
		mColorTicksRemaining = mDefaultLife;
		mRandomVelocityFrom = new Vector2();
		mRandomVelocityTo = new Vector2();
	}
	
	/*
	 * Creates a particle emitter attached to a Primitive.
	 */
	public ACS1Emitter(ACS1Primitive attachment, int initialParticleLife, float particleSize, String defaultTex, ACS1Color defaultTint, int numParticles)
	{
		super(ACS1Base.PrimitiveType.Emitter);
		mCenter = new Vector2();
		mCenter.Clone(attachment.mCenter);
		mParticleBirthLoc = new Vector2();
		mDefaultVelocity = new Vector2();
		mDefaultLife = initialParticleLife;
		mDefaultSize = particleSize;
		mDefaultTexture = defaultTex;
		mDefaultColor = new ACS1Color(defaultTint);
		mParticlesPerEmit = 1;
		mDeadParticleList = new LinkedList<ACS1Particle>();
		mParticleList = new LinkedList<ACS1Particle>();
		ACS1Particle p;
		//Particle Initialization
		for(int i = 0; i < numParticles; i++)
		{
			p = new ACS1Particle(mCenter, mDefaultSize, mDefaultLife, mDefaultTexture);
			mDeadParticleList.add(p);
			p.SetVelocity(mDefaultVelocity);
			p.SetColor(mDefaultColor);
			p.SetBlendingMode(ACS1Base.BlendingMode.Additive);
			p.SetEmitter(this);
			p.SetDeadList(mDeadParticleList);
			p.SetLiveList(mParticleList);
		}
		//Set default values
		SetAttachedToPrimitive(attachment, AttachLocation.CenterXCenterY);
		AddEmitterToUpdateSet();
		mEmitFrequency = 2;
		mBlendMode = ACS1Base.BlendingMode.Additive;
		mCurrTicks = mEmitFrequency;
		mColorCycle = new LinkedList<ACS1Color>();
		mColorTicksRemaining = mDefaultLife;
		mRandomVelocityFrom = new Vector2();
		mRandomVelocityTo = new Vector2();
	}
	
	/*
	 * Creates a particle emitter that is not attached to a Primitive.
	 */
	public ACS1Emitter(Vector2 center, int initialParticleLife, float particleSize, String defaultTex, ACS1Color defaultTint)
	{
		super(ACS1Base.PrimitiveType.Emitter);
		mCenter = new Vector2();
		mCenter.Clone(center);
		mParticleBirthLoc = new Vector2();
		mDefaultVelocity = new Vector2();
		mDefaultLife = initialParticleLife;
		mDefaultSize = particleSize;
		mDefaultTexture = defaultTex;
		mDefaultColor = new ACS1Color(defaultTint);
		mParticlesPerEmit = 1;
		mDeadParticleList = new LinkedList<ACS1Particle>();
		mParticleList = new LinkedList<ACS1Particle>();
		//Set default values
		AddEmitterToUpdateSet();
		mEmitFrequency = 5;
		// This runs ACS1Primitive's version, not this class's override, so mToDraw stays true and
		// RemoveEmitterFromUpdateSet is not called.
		super.RemoveFromAutoDrawSet();
		mBlendMode = ACS1Base.BlendingMode.Additive;
		mCurrTicks = mEmitFrequency;
		mColorCycle = new LinkedList<ACS1Color>();
		mColorTicksRemaining = mDefaultLife;
		mRandomVelocityFrom = new Vector2();
		mRandomVelocityTo = new Vector2();
		this.SetEmittingOnFullRelease(true);
	}
	
	/*
	 * Creates a particle emitter that is not attached to a Primitive.
	 */
	public ACS1Emitter(Vector2 center, int initialParticleLife, float particleSize, String defaultTex, ACS1Color defaultTint, int numParticles)
	{
		super(ACS1Base.PrimitiveType.Emitter);
		mCenter = new Vector2();
		mCenter.Clone(center);
		mParticleBirthLoc = new Vector2();
		mDefaultVelocity = new Vector2();
		mDefaultLife = initialParticleLife;
		mDefaultSize = particleSize;
		mDefaultTexture = defaultTex;
		mDefaultColor = new ACS1Color(defaultTint);
		mParticlesPerEmit = 1;
		mDeadParticleList = new LinkedList<ACS1Particle>();
		mParticleList = new LinkedList<ACS1Particle>();
		//Particle Initialization
		for(int i = 0; i < numParticles; i++)
		{
			ACS1Particle p = new ACS1Particle(mCenter, mDefaultSize, mDefaultLife, mDefaultTexture);
			mDeadParticleList.add(p);
			p.SetVelocity(mDefaultVelocity);
			p.SetColor(mDefaultColor);
			p.SetBlendingMode(ACS1Base.BlendingMode.Additive);
			p.SetEmitter(this);
			p.SetDeadList(mDeadParticleList);
			p.SetLiveList(mParticleList);
		}
		//Set default values
		AddEmitterToUpdateSet();
		mEmitFrequency = 2;
		super.RemoveFromAutoDrawSet();
		mBlendMode = ACS1Base.BlendingMode.Additive;
		mCurrTicks = mEmitFrequency;
		mColorCycle = new LinkedList<ACS1Color>();
		mColorTicksRemaining = mDefaultLife;
		mRandomVelocityFrom = new Vector2();
		mRandomVelocityTo = new Vector2();
	}

	@Override
	public void AddToAutoDrawSet() 
	{
		// Also registers the emitter with the draw helper.
		mToDraw = true;
		this.AddEmitterToUpdateSet();
	}
	
	@Override
	public void AddToAutoDrawSet(int layer)
	{
		mToDraw = true;
		this.AddEmitterToUpdateSet(layer);
	}

	@Override
	public void RemoveFromAutoDrawSet() 
	{
		mToDraw = false;
		this.RemoveEmitterFromUpdateSet();
	}

	/*
	 * Changes all particles in the mParticleList LinkedList by a certain X coordinate.
	 * Mainly used to move the particles position by an offset.
	 */
	protected void AdjustByX(float x)
	{
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mParticleList.get(i).mTotalTravelled.X += x;
		}
	}

	/*
	 * Changes all particles in the mParticleList LinkedList by a certain Y coordinate.
	 * Mainly used to move the particles position by an offset.
	 */
	protected void AdjustByY(float y)
	{
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mParticleList.get(i).mTotalTravelled.Y += y;
		}
	}
	
	/*
	 * Moves the particles by an offset pos of Vector2.
	 */
	protected void AdjustBy(Vector2 pos)
	{
		int num = mParticleList.size();
		for(int i = 0; i < num; i ++)
		{
			mParticleList.get(i).mTotalTravelled.X += pos.X;
			mParticleList.get(i).mTotalTravelled.Y += pos.Y;
		}
	}

	/*
	 * This prevents particles from having a color change over time.
	 * This is primarily used when the particles' change in colors
	 * is over a color cycle.
	 */
	public void SetParticleUnifiedColorChange(boolean unified)
	{
		// True turns per-particle color change off and unified cycling on; false the other way.
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mParticleList.get(i).SetColorChanging(!unified);
		}
		num = mDeadParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mDeadParticleList.get(i).SetColorChanging(!unified);
		}
		mColorChanging = !unified;
		mUnifiedColorCycle = unified;
	}

	/*
	 * This generates a random set of sizes for all particles. The particles' sizes (and their variances)
	 * will be anywhere between from and to.
	 */
	public void SetRandomSizes(float sizeFrom, float sizeTo)
	{
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			// An exception from one particle is swallowed so the remaining particles still get a
			// size.
			try
			{
				mParticleList.get(i).SetRadius(ACS1Base.RandomFloat(sizeFrom, sizeTo));
			}
			catch(Exception e){}
		}
		num = mDeadParticleList.size();
		for(int i = 0; i < num; i++)
		{
			try
			{
				mDeadParticleList.get(i).SetRadius(ACS1Base.RandomFloat(sizeFrom, sizeTo));
			}
			catch(Exception e){}
		}
		mUsedRandomSizes = true;
		// The bounds are kept for AddParticles to reapply.
		mRandomSizeFrom = sizeFrom;
		mRandomSizeTo = sizeTo;
	}

	/*
	 * Sets the size of all particles.
	 */
	public void SetSizes(float size)
	{
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mParticleList.get(i).SetRadius(size);
		}
		num = mDeadParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mDeadParticleList.get(i).SetRadius(size);
		}
		mDefaultSize = size;
	}

	/*
	 * Sets all particles to change their size over time towards endSize.
	 */
	public void SetSizeChangingConstant(float endSize)
	{
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mParticleList.get(i).SetChangeSizeOverTime(endSize);
		}
		num = mDeadParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mDeadParticleList.get(i).SetChangeSizeOverTime(endSize);
		}
		// -100 tells AddParticles to reapply this as a constant end size rather than a random
		// range. A random range that starts at -100 is read the same way.
		mRandomSizeChangeFrom = -100;
		mRandomSizeChangeTo = endSize;
		mRandomSizeChanging = true;
	}

	/*
	 * Sets the particles to change their size over time towards
	 * a random size between from and to.
	 */
	public void SetSizeChangingRandom(float sizeFrom, float sizeTo)
	{
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mParticleList.get(i).SetChangeSizeOverTime(ACS1Base.RandomFloat(sizeFrom, sizeTo));
		}
		num = mDeadParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mDeadParticleList.get(i).SetChangeSizeOverTime(ACS1Base.RandomFloat(sizeFrom, sizeTo));
		}
		mRandomSizeChangeFrom = sizeFrom;
		mRandomSizeChangeTo = sizeTo;
		mRandomSizeChanging = true;
	}

	/*
	 * Whether or not to emit particles
	 */
	public void SetEmitting(boolean emitting)
	{
		mIsEmitting = emitting;
	}

	/*
	 * Whether or not the emitter is emitting particles.
	 */
	public boolean IsEmitting()
	{
		return mIsEmitting;
	}

	/*
	 * Whether or not the emitter rotates with the primitive it 
	 * is attached to. This option only does something if the
	 * emitter is attached to a primitive.
	 */
	public void SetRotatingWithParentPrimitive(boolean isRotating)
	{
		mRotatingWithParentPrimitive = isRotating;
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mParticleList.get(i).mRotatingWithParentPrimitive = isRotating;
		}
		num = mDeadParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mDeadParticleList.get(i).mRotatingWithParentPrimitive = isRotating;
		}
	}

	/*
	 * Whether or not a particle attached to a primitive
	 * rotates with the primitive it is attached to.
	 */
	public boolean IsRotatingWithParentPrimitive()
	{
		return mRotatingWithParentPrimitive;
	}

	/*
	 * Sets a random velocity per Particle Object by the two Vector2 objects from and to
	 */
	public void SetRandomParticleVelocity(Vector2 from, Vector2 to)
	{
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			// Each particle gets its own new Vector2 here, whereas SetParticleVelocity hands one
			// object to all particles.
			mParticleList.get(i).SetVelocity(new Vector2(ACS1Base.RandomFloat(from.X, to.X), 
					                                      ACS1Base.RandomFloat(from.Y, to.Y)));
		}
		num = mDeadParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mDeadParticleList.get(i).SetVelocity(new Vector2(ACS1Base.RandomFloat(from.X, to.X), 
                                                              ACS1Base.RandomFloat(from.Y, to.Y)));
		}
		mRandomVelocityFrom.Clone(from);
		mRandomVelocityTo.Clone(to);
		mUsedRandomVelocity = true;
	}

	/*
	 * Sets the particles' velocities to be a certain value.
	 */
	public void SetParticleVelocity(Vector2 velocity)
	{
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mParticleList.get(i).SetVelocity(velocity);
		}
		num = mDeadParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mDeadParticleList.get(i).SetVelocity(velocity);
		}
		// mDefaultVelocity keeps a copy for particles created later.
		mDefaultVelocity.Clone(velocity);
	}

	/*
	 * Sets the particles to change their velocity by a certain amount over time.
	 */
	public void SetParticleEndVelocity(Vector2 endVelocity)
	{
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mParticleList.get(i).SetSpeedOfVelocityChangeOverTime(endVelocity);
		}
		num = mDeadParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mDeadParticleList.get(i).SetSpeedOfVelocityChangeOverTime(endVelocity);
		}
	}

	/*
	 * Enables or disables particles' velocity changing over time.
	 */
	public void SetParticleVelocityChangeOverTime(boolean isChanging)
	{
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mParticleList.get(i).SetChangingVelocityOverTime(isChanging);
		}
		num = mDeadParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mDeadParticleList.get(i).SetChangingVelocityOverTime(isChanging);
		}
	}

	/*
	 * Enables or disables particles changing color over time.
	 */
	public void SetParticleColorChanging(boolean isChanging)
	{
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mParticleList.get(i).SetColorChanging(isChanging);
		}
		num = mDeadParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mDeadParticleList.get(i).SetColorChanging(isChanging);
		}
		mColorChanging = isChanging;
	}

	/*
	 * Sets the attachment location if it is attached to a Primitive.
	 */
	public void SetAttachmentLocation(AttachLocation location)
	{
		mAttachLoc = location;
	}

	/*
	 * Adds in a color to the particles' color cycle.
	 * A color cycle is a list of colors that particles follow 
	 * through a course of life.
	 */
	public void AddColorToColorCycle(ACS1Color c)
	{
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mParticleList.get(i).AddColorToCycle(c);
		}
		num = mDeadParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mDeadParticleList.get(i).AddColorToCycle(c);
		}
		// The cycle keeps a copy, so later edits to c do not reach it.
		mColorCycle.add(new ACS1Color(c));
	}

	/*
	 * Removes a color from all the particles' color cycles.
	 */
	public void RemoveColorFromColorCycle(ACS1Color c)
	{
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mParticleList.get(i).RemoveCycleColor(c);
		}
		num = mDeadParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mDeadParticleList.get(i).RemoveCycleColor(c);
		}
		if(mColorCycle.contains(c))
		{
			mColorCycle.remove(c);
		}
	}

	/*
	 * Removes the color positioned last in the 
	 * particles' color cycle.
	 */
	public void RemoveLastColorFromCycle()
	{
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mParticleList.get(i).RemoveLastCycleColor();
		}
		num = mDeadParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mDeadParticleList.get(i).RemoveLastCycleColor();
		}
		if(mColorCycle.size() > 0)
		{
			mColorCycle.removeLast();
		}
	}

	/*
	 * Gets a color from the color cycle based on a certain index
	 */
	public ACS1Color GetParticleCycleColor(int index)
	{
		if(index < mColorCycle.size() && index >= 0)
		{
			// Returns the stored object itself. Returns null when the index is outside the list.
			return mColorCycle.get(index);
		}
		return null;
	}

	/*
	 * Sets how much particles will randomly scatter
	 * for their initial positions, in units.
	 */
	public void SetParticleScatter(float scatter)
	{
		mScatterX = scatter;
		mScatterY = scatter;
	}

	/*
	 * Sets how much particles will randomly scatter,
	 * and you can set the X and Y values individually.
	 */
	public void SetParticleScatter(float X, float Y)
	{
		mScatterX = X;
		mScatterY = Y;
	}

	/*
	 * Returns the particle amount of scatter on X
	 */
	public float GetParticleScatterX()
	{
		return mScatterX;
	}

	/*
	 * Returns the particle amount of scatter on Y
	 */
	public float GetParticleScatterY()
	{
		return mScatterY;
	}

	/*
	 * Returns the single scatter value.
	 * Use GetParticleScatterX() or GetParticleScatterY() instead.
	 */
	@Deprecated
	public float GetParticleScatter()
	{
		return mScatter;
	}

	/*
	 * Sets how many particles will be created and how
	 * many it will be. If ammt is greater than the current
	 * particle list, it will be added to, and if it is less
	 * than the current particle list, it will delete particles
	 * (it deletes from the alive ones first, then from the
	 * dead ones).
	 */
	public void SetParticleAmount(int ammt)
	{
		// Example: with 100 particles in total and ammt of 80, num is -20, so 20 particles are
		// removed, taken from the live list's tail first. A negative ammt changes nothing.
		int num = ammt - (mParticleList.size() + mDeadParticleList.size());
		if(ammt >= 0)
		{
			if(num > 0)
			{
				AddParticles(num);
			}
			else if(num < 0)
			{
				for(int i = num; i < 0; i++)
				{
					if(mParticleList.size() > 0)
					{
						mParticleList.removeLast();
					}
					else
					{
						mDeadParticleList.removeLast();
					}
				}
			}
		}
	}

	/*
	 * Adds a certain amount of particles.
	 * This mostly is useful for just adding
	 * the particles without that range checking
	 * of SetParticleAmount.
	 */
	public void AddParticles(int num)
	{
		int cycleSz;
		ACS1Particle p;
		if(num > 0)
		{
			if(mColorCycle != null && mColorCycle.size() > 0)
			{
				cycleSz = mColorCycle.size();
				for(int i = 0; i < num; i++)
				{
					p = new ACS1Particle(mCenter, mDefaultSize, mDefaultLife, mDefaultTexture);
					// New particles go to the dead list, which is where Emit picks them up.
					mDeadParticleList.add(p);
					p.SetVelocity(mDefaultVelocity);
					p.SetBlendingMode(ACS1Base.BlendingMode.Additive);
					p.SetEmitter(this);
					p.SetDeadList(mDeadParticleList);
					p.SetLiveList(mParticleList);
					p.SetAttachedPrimitive(mAttachedPrimitive);
					if(mUsedRandomVelocity)
					{
						// These setters reapply the stored settings to every particle in both
						// lists, not only to p, and they run once for each new particle.
						SetRandomParticleVelocity(mRandomVelocityFrom, mRandomVelocityTo);
					}
					if(mUsedRandomSizes)
					{
						SetRandomSizes(mRandomSizeFrom, mRandomSizeTo);
					}
					if(mRandomSizeChanging)
					{
						// -100 is the marker set by SetSizeChangingConstant.
						if(mRandomSizeChangeFrom == -100)
						{
							SetSizeChangingConstant(mRandomSizeChangeTo);
						}
						else
						{
							SetSizeChangingRandom(mRandomSizeChangeFrom, mRandomSizeChangeTo);
						}
					}
					for(int j = 0; j < cycleSz; j++)
					{
						p.AddColorToCycle(mColorCycle.get(j));
					}
					p.SetColorChanging(mColorChanging);
				}
			}
			else
			{
				for(int i = 0; i < num; i++)
				{
					p = new ACS1Particle(mCenter, mDefaultSize, mDefaultLife, mDefaultTexture);
					mDeadParticleList.add(p);
					p.SetVelocity(mDefaultVelocity);
					p.SetBlendingMode(ACS1Base.BlendingMode.Additive);
					p.SetEmitter(this);
					p.SetColor(mDefaultColor);
					p.SetDeadList(mDeadParticleList);
					p.SetLiveList(mParticleList);
					p.SetAttachedPrimitive(mAttachedPrimitive);
				}
			}
		}
	}

	/* 
	 * Removes a given number of particles, alive ones first.
	 * If more particles are requested than exist, the live list is cleared.
	 */
	public void RemoveParticles(int num)
	{
		if(num > 0)
		{
			if(mParticleList.size() + mDeadParticleList.size() - num < 0)
			{
				// When num exceeds the total, only the live list is cleared and the dead particles
				// remain.
				mParticleList.clear();
			}
			else
			{
				for(int i = 0; i < num; i++)
				{
					if(mParticleList.size() > 0)
					{
						mParticleList.removeLast();
					}
					else
					{
						mDeadParticleList.removeLast();
					}
				}
			}
		}
	}

	/*
	 * Sets the primitive the emitter is attached to.
	 */
	public void SetAttachedToPrimitive(ACS1Primitive p, AttachLocation loc)
	{
		mAttachedPrimitive = p;
		mAttachLoc = loc;
		// Both lists are updated so that particles released later keep the attachment.
		for(ACS1Particle px: mParticleList)
		{
			px.SetAttachedPrimitive(p);
		}
		for(ACS1Particle px: mDeadParticleList)
		{
			px.SetAttachedPrimitive(p);
		}
	}

	/*
	 * Gets the primitive the emitter is currently attached to.
	 */
	public ACS1Primitive GetAttachedPrimitive()
	{
		return mAttachedPrimitive;
	}

	/*
	 * Sets the number of particles that get emitted per release.
	 */
	public void SetParticlesPerEmit(int numParticles)
	{
		mParticlesPerEmit = numParticles;
	}

	/*
	 * Returns the number of particles emitted per emission.
	 */
	public int GetParticlesPerEmit()
	{
		return mParticlesPerEmit;
	}

	/*
	 * How many ticks it takes to emit a particle.
	 * Higher frequencies results in less particles.
	 */
	public void SetEmitFrequency(int freq)
	{
		mEmitFrequency = freq;
		// Resetting the countdown means the next emission comes a full freq updates from now.
		mCurrTicks = freq;
	}

	/*
	 * Returns how many ticks it take to emit a particle.
	 */
	public int GetEmitFrequency()
	{
		return mEmitFrequency;
	}

	/*
	 * This is the initial life that the particles start out with.
	 */
	public void SetInitialLife(int life)
	{
		mDefaultLife = life;
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mParticleList.get(i).SetLife(life);
		}
		num = mDeadParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mDeadParticleList.get(i).SetLife(life);
		}
	}

	/*
	 * Returns the initial life particles start out with.
	 */
	public int GetInitialLife()
	{
		return mDefaultLife;
	}

	/*
	 * Sets the initial size particles start out with.
	 */
	public void SetInitialSize(float size)
	{
		mDefaultSize = size;
		int num = mParticleList.size();
		for(int i = 0; i < num; i++)
		{
			// This writes mRadius directly, whereas SetSizes goes through SetRadius.
			mParticleList.get(i).mRadius = size;
		}
		num = mDeadParticleList.size();
		for(int i = 0; i < num; i++)
		{
			mDeadParticleList.get(i).mRadius = size;
		}
	}

	/*
	 * Gets the initial radius particles start out with.
	 */
	public float GetInitialSize()
	{
		return mDefaultSize;
	}

	/*
	 * Sets what image particles will have as default.
	 */
	public void SetDefaultTexture(String texName)
	{
		// Only particles created after this call use the new texture.
		mDefaultTexture = texName;
	}

	/*
	 * Gets the texture name of what the default
	 * texture particles will start out with 
	 * (if there is any).
	 */
	public String GetDefaultTexture()
	{
		return mDefaultTexture;
	}

	/*
	 * Sets the default color particles will have.
	 */
	public void SetDefaultColor(ACS1Color color)
	{
		// The color is stored by reference, unlike in the constructors, which copy the tint.
		// Existing particles keep their current color.
		mDefaultColor = color;
	}

	/*
	 * Gets the default color particles will have.
	 */
	public ACS1Color GetDefaultColor()
	{
		return mDefaultColor;
	}

	/*
	 * Adds the emitter to the drawn list.
	 */
	protected void AddEmitterToUpdateSet()
	{
		smDrawHelper.AddEmitter(this);
	}

	protected void AddEmitterToUpdateSet(int layer)
	{
		smDrawHelper.AddEmitter(this, layer);
	}

	/*
	 * Removes the emitter from the drawn list.
	 */
	protected void RemoveEmitterFromUpdateSet()
	{
		smDrawHelper.RemoveEmitter(this);
	}

	/*
	 * Clears all the cycle colors that were put in place.
	 */
	public void ClearCycleColors()
	{
		int len; //Used to store the size of both lists (for iterating)
		mColorCycle.clear();
		len = mParticleList.size();
		for(int i = 0; i < len; i++)
		{
			mParticleList.get(i).ClearCycle();
		}
		len = mDeadParticleList.size();
		for(int i = 0; i < len; i++)
		{
			mDeadParticleList.get(i).ClearCycle();
		}
	}

	/*
	 *Cycles through the colors on a unified changing color list
	 */
	private void CycleColors()
	{
		if(mUnifiedColorCycle && mColorCycle.size() > 0)
		{
			ACS1Color curColor, nextColor;
			
			// The index wraps to the start so the cycle repeats, and the last color blends back
			// into the first.
			if(mCurrentColor >= mColorCycle.size())
			{
				mCurrentColor = 0;
			}
			curColor = mColorCycle.get(mCurrentColor);
			if(mCurrentColor == mColorCycle.size() - 1)
			{
				nextColor = mColorCycle.getFirst();
			}
			else
			{
				nextColor = mColorCycle.get(mCurrentColor + 1);
			}
			
			// mRChangeAmount starts at -999, so any value at or below that means the step has not
			// been worked out yet. The step and the tick budget are computed once per transition,
			// both with integer division of mDefaultLife. Example: life 60, three colors, red going
			// from 0 to 255. The budget is 60 / 3 = 20 ticks and the step is 255 / (60 / 2 = 30) = 8.5
			// per tick.
			if(mRChangeAmount <= -999)
			{
				mColorTicksRemaining = mDefaultLife / mColorCycle.size();
				mRChangeAmount = ((float)(nextColor.R - curColor.R)) / ((mDefaultLife / Math.max(1, mColorCycle.size() - 1)));
			}
			
			// Only the whole part of the step is added each tick. The fraction builds up here and
			// is paid out once it passes 1 in either direction. With a step of 8.5, red gains 8
			// per tick, and on the third tick the remainder reaches 1.5, so 1 is added and 0.5 is
			// kept.
			mRedRemainder += (mRChangeAmount - (int)mRChangeAmount);
			if(mRedRemainder > 1 || mRedRemainder < -1)
			{
				mColor.R += (int)mRedRemainder;
				mRedRemainder -= (int)mRedRemainder;
			}
			
			mColor.R += (int)mRChangeAmount; //Add red change amount
			
			if(mGChangeAmount <= -999)
			{
				mGChangeAmount = ((float)(nextColor.G - curColor.G)) / ((mDefaultLife / Math.max(1, mColorCycle.size() - 1)));
			}
			
			mGreenRemainder += (mGChangeAmount -(int)mGChangeAmount);
			if(mGreenRemainder > 1 || mGreenRemainder < -1)
			{
				mColor.G += (int)mGreenRemainder;
				mGreenRemainder -= (int)mGreenRemainder;
			}
			
			mColor.G += (int)mGChangeAmount; //Add green change amount
			
			if(mBChangeAmount <= -999)
			{
				mBChangeAmount = ((float)(nextColor.B - curColor.B)) / ((mDefaultLife / Math.max(1, mColorCycle.size() - 1)));
			} 
			
			mBlueRemainder += (mBChangeAmount - (int)mBChangeAmount);
			if(mBlueRemainder > 1 || mBlueRemainder < -1)
			{
				mColor.B += (int)mBlueRemainder;
				mBlueRemainder -= (int)mBlueRemainder;
			}
			
			mColor.B += (int)mBChangeAmount; //Add blue change amount
			mColorTicksRemaining--;
			
			// && binds tighter than ||, so this reads as: all three channels are within 4 of the
			// next color, or the tick budget is spent. In either case the color snaps to the next
			// one and the index moves on.
			if((mColor.B <= nextColor.B + 4 && mColor.B >= nextColor.B - 4) &&
			   (mColor.G <= nextColor.G + 4 && mColor.G >= nextColor.G - 4) && 
			   (mColor.R <= nextColor.R + 4 && mColor.R >= nextColor.R - 4) ||
			   mColorTicksRemaining <= 0)
			{
				if(mColor.G < 0)
				{
					mColor.G = 0;
				}
				if(mColor.B < 0)
				{
					mColor.B = 0;
				}
				if(mColor.R < 0)
				{
					mColor.R = 0;
				}
				mColor.SetColor(nextColor);
				mCurrentColor++;
				// The next transition works out its own step and tick budget.
				mRChangeAmount = mGChangeAmount = mBChangeAmount = -999;
			}
		}
		else
		{
			// Update calls this only when unified cycling is on, so this branch is reached only
			// when the cycle list is empty.
			mColor = mDefaultColor;
		}
	}

	/*
	 * Emits a certain amount of particles per tick.
	 */
	protected void Emit()
	{
		float X, Y;
		ACS1Particle p;
		// With stop-on-full-release set, running out of dead particles ends emission instead of
		// growing the pool.
		if(mDeadParticleList.size() < mParticlesPerEmit && mStopEmittingOnFullRelease)
		{
			//stop emitting
			mIsEmitting = false;
			return;
		}
		else if(mDeadParticleList.size() < mParticlesPerEmit)
		{
			// Otherwise the pool grows by one emit's worth, so an emitter with no preallocated
			// particles can still emit.
			AddParticles(mParticlesPerEmit);
		}
		for (int i = 0; i < mParticlesPerEmit; i++)
		{
			// The head of the dead list is taken on every pass, so the same particle would be
			// taken again unless Release moves it off that list.
			p = mDeadParticleList.getFirst();
			X = 0;
			Y = 0;
			// mAttachLoc must not be null here, because a switch on a null enum throws
			// NullPointerException. The Min and Max locations offset the birth point by half of
			// the attached primitive's width or height.
			if (mAttachedPrimitive != null)
			{
				switch (mAttachLoc)
				{
				case CenterXMaxY:
					X += (mAttachedPrimitive.GetCenter().X + ACS1Base.RandomFloat(-mScatterX, mScatterX));
					Y += (mAttachedPrimitive.GetCenter().Y + mAttachedPrimitive.GetHeight() / 2 + ACS1Base.RandomFloat(-mScatterY, mScatterY));
					break;
				case CenterXMinY:
					X += (mAttachedPrimitive.GetCenter().X + ACS1Base.RandomFloat(-mScatterX, mScatterX));
					Y += (mAttachedPrimitive.GetCenter().Y - mAttachedPrimitive.GetHeight() / 2 + ACS1Base.RandomFloat(-mScatterY, mScatterY));
					break;
				case MaxXCenterY:
					X += (mAttachedPrimitive.GetCenter().X + mAttachedPrimitive.GetWidth() / 2 + ACS1Base.RandomFloat(-mScatterX, mScatterX));
					Y += (mAttachedPrimitive.GetCenter().Y + ACS1Base.RandomFloat(-mScatterY, mScatterY));
					break;
				case MinXCenterY:
					X += (mAttachedPrimitive.GetCenter().X - mAttachedPrimitive.GetWidth() / 2 + ACS1Base.RandomFloat(-mScatterX, mScatterX));
					Y += (mAttachedPrimitive.GetCenter().Y + ACS1Base.RandomFloat(-mScatterY, mScatterY));
					break;
				case CenterXCenterY:
					X += (mAttachedPrimitive.GetCenter().X + ACS1Base.RandomFloat(-mScatterX, mScatterX));
					Y += (mAttachedPrimitive.GetCenter().Y + ACS1Base.RandomFloat(-mScatterY, mScatterY));
					break;
				}
				// mParticleBirthLoc is one shared object that is rewritten for every particle
				// released.
				mParticleBirthLoc.X = X;
				mParticleBirthLoc.Y = Y;
				p.Release(mParticleBirthLoc);
			}
			else
			{
				// mTempCenter is created on first use and reused after that.
				if(mTempCenter == null)
				{
					mTempCenter = new Vector2();
				}
				mTempCenter.Clone(mCenter);
				mTempCenter.X += ACS1Base.RandomFloat(-mScatterX, mScatterX);
				mTempCenter.Y += ACS1Base.RandomFloat(-mScatterY, mScatterY);
				p.Release(mTempCenter);
			}
		}
	}

	protected void CallUpdate()
	{
		Update();
	}

	protected void Update()
	{
		ACS1Particle p;
		if(mUnifiedColorCycle)
		{
			CycleColors();
		}
		if(mIsEmitting)
		{
			// With mEmitFrequency at 2, an emission happens on every second Update. Any frequency
			// of 1 or less emits on every Update.
			mCurrTicks--;
			if (mCurrTicks <= 0)
			{
				Emit();
				mCurrTicks = mEmitFrequency;
			}
		}
		
		// The size is read on every pass rather than cached, so the bound follows any change made
		// to the list during the loop.
		for(int i = 0; i < mParticleList.size(); i++)
		{
			p = mParticleList.get(i);
			if(mUnifiedColorCycle)
			{
				// The unified color is pushed to each particle before that particle's own Update.
				p.SetUnifiedColor(mColor);
			}
			p.Update();
			p.TravelPrimitive();
		}
	}

	/**
	 * Left empty because particles are drawn through DrawAll, which receives the GL context.
	 */
	@Override
	public void draw() 
	{
	
	}

	protected void DrawAll(GL10 gl)
	{
		if(mToDraw && mParticleList.size() > 0)
		{
			// mDrawn is set only when mToDraw is true and the live list is not empty.
			mDrawn = true;
			boolean usesTexture = smDrawHelper.BindTexture(this);
			ACS1Particle p;
			int num;
			if(!usesTexture)
			{
				// Texturing is switched off only for untextured particles. It is turned back on
				// after the loop so that later draws still use textures.
				gl.glDisable(GL10.GL_TEXTURE_2D);
				//Enables additive blending
				if(mBlendMode == ACS1Base.BlendingMode.Additive)
				{
					// GL_SRC_ALPHA with GL_ONE adds each particle's color onto whatever is already
					// drawn.
					gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				}
				
				//Draw all particles
				num = mParticleList.size();
				for(int i = 0; i < num; i++)
				{
					p = mParticleList.get(i);
					if(p == null || !p.IsAlive())
					{
						continue;
					}
					gl.glPushMatrix();
					if(mAttachedPrimitive != null && mAttachedPrimitive.mIsUIPrimitive)
					{
						// For UI primitives the matrix is reset, so particles are drawn without
						// the current view transform. glPopMatrix restores that transform
						// afterwards.
						gl.glLoadIdentity();
					}
					p.drawShape();
					gl.glPopMatrix();
				}
				gl.glEnable(GL10.GL_TEXTURE_2D);
			}
			else
			{
				//Enables additive blending
				if(mBlendMode == ACS1Base.BlendingMode.Additive)
				{
					gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				}
				
				//Draw all particles
				num = mParticleList.size();
				for(int i = 0; i < num; i++)
				{
					p = mParticleList.get(i);
					if(p == null)
					{
						continue;
					}
					try
					{
						if(p.IsAlive())
						{
							gl.glPushMatrix();
							if(mAttachedPrimitive != null && mAttachedPrimitive.mIsUIPrimitive)
							{
								gl.glLoadIdentity();
							}
							p.draw();
							gl.glPopMatrix();
						}
					}
					catch(Exception e){} //A failing particle is skipped
				}
			}
		}
		// This runs even when nothing was drawn, so after every call the blend function is ONE,
		// ONE_MINUS_SRC_ALPHA.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA); //Reset blender
	}

	public AttachLocation GetAttachLocation()
	{
		return mAttachLoc;
	}

	@Deprecated
	public void texturedSetDraw(){}

	/**
	 * Does nothing; particle size is set through SetSizes, SetInitialSize or SetRandomSizes.
	 */
	@Deprecated
	@Override
	public void SetHeight(float h) {}

	@Deprecated
	@Override
	public void SetWidth(float w) {}
	
	/* 
	 * If emitOnFullRelease is false, the emitter stops emitting
	 * once all of its particles have been released.
	 * If emitOnFullRelease is true, it will not wait for all particles to be 
	 * released before emitting more particles.
	 */
	public void SetEmittingOnFullRelease(boolean emitOnFullRelease)
	{
		// The flag is stored inverted. Passing true clears the stop flag, so Emit grows the pool
		// instead of stopping.
		mStopEmittingOnFullRelease = !emitOnFullRelease;
	}
	
	/* 
	 * Returns true if it's not waiting for all particles to be
	 * released before emitting, false otherwise.
	 */
	public boolean IsEmittingOnFullRelease()
	{
		return !mStopEmittingOnFullRelease;
	}

	public void TrackParticlesTowardsPoint(Vector2 centerPt, int movementSpeed, int stopDistance)
	{
		// Only live particles are redirected. Particles released after this call are not.
		for(ACS1Particle p : mParticleList)
		{
			p.TrackTowardsPoint(centerPt, movementSpeed, stopDistance);
		}
	}

	@Override
	public void CreatePhysicsShape(BodyDef def){}

	@Override
	void UpdateVertexCoords(){}
	
	/*
	 * The location on the attached Primitive to
	 * emit particles from.
	 */
	public enum AttachLocation
	{
		CenterXMaxY,
		CenterXMinY,
		MaxXCenterY,
		MinXCenterY,
		CenterXCenterY
	}
	
}
