package com.BrisaVio.PresetParticleEffects;

import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Emitter;
import com.BrisaVio.Internal.ACS1Particle;
import com.BrisaVio.Internal.ACS1Primitive;
import com.BrisaVio.Internal.Vector2;

/**  This class is a special purpose emitter used to show a shield around a particular item in the GameWorld  
*/
class ShieldPart extends ACS1Emitter
{

    /**
     * Position of the next orbit point, from 0 up to mNumSegs. It keeps the fraction of a speed
     * that is not a whole number of segments.
     */
    public float mCurrPoint = 0; /**<The current point along the shield orbit at which to spawn a particle*/
    private int mNumSegs = 3600; /**<The total number of segments (points) that make up the orbit*/
    private float mSpeed = 1; /**<The speed that the particle cloud should be moving along it's path*/
    private float mRadius; /**<The radius around the particle that the particles should spawn*/
    private float lastX, lastY; /**<The x and y coordinates of the emitter on the last time step*/
    private Vector2 mNextPoint; /**<The next point around the radius where a particle should spawn*/

    /** Constructor used to create a new ShieldParticle Emitter object
    @param attached The ACS1Primitive object to attach the shield to
    @param speed The speed that the particles should be moving with respect to
    one another (a measure of point frequency ahead of the current point).
    @param thickness The decimal width and height of each shield particle
    @param defaultTex The texture asset to overlay on each shield particle
    @param defaultTint The color value to use to tint the texture of each shield particle
    @param radius The decimal value of the radius around the attached primitive
    @param lifetime The lifetime value passed on to the base emitter
    */
    public ShieldPart(ACS1Primitive attached, float speed, float thickness, String defaultTex, ACS1Color defaultTint, float radius, int lifetime)
    {
        // The constructor arguments are handed straight to the base emitter. mRadius and mSpeed
        // control only where particles spawn, not how they move.
        super(attached, lifetime, thickness, defaultTex, defaultTint, 200);
        mRadius = radius;
        // The starting center is stored so the first CallUpdate moves the emitter by the real
        // change, not by the whole position.
        lastX = attached.GetCenterX();
        lastY = attached.GetCenterY();
        mNextPoint = new Vector2();
        mSpeed = speed;
        // Zero velocity keeps each particle where it was released. The shield pattern comes only
        // from spawn points stepping around the circle.
        SetParticleVelocity(new Vector2());
        mEmitFrequency = 1;
        mParticlesPerEmit = 4;
    }

    /** Overridden CallUpdate() function that also  ensures that this particle emitter moves along with the attached primitive 
    */
    @Override
    protected void CallUpdate()
    {
        super.CallUpdate();
        // The emitter follows the primitive by the change since the last step. For example, a
        // center moving from 10 to 13 gives AdjustByX(3).
        float changeX = mAttachedPrimitive.GetCenterX() - lastX;
        float changeY = mAttachedPrimitive.GetCenterY() - lastY;
        AdjustByX(changeX);
        AdjustByY(changeY);
        // The new center is recorded only after adjusting, so the next step's change is measured
        // from this position.
        lastX = mAttachedPrimitive.GetCenterX();
        lastY = mAttachedPrimitive.GetCenterY();
    }

    /** Overridden Emit() function used to spawn new particles for the shield emitter. Defines the exact behavior for how particles should be made visible in the GameWorld.
    */
    @Override
    public void Emit()
    {
        //Ensure at least some particles exist
        if (mParticleList.size() == 0)
            AddParticles(mParticlesPerEmit);

        //Select the next available particle and launch it along a pre-determined path
        int foundCount = 0;
        // Releases at most mParticlesPerEmit dead particles per call. Each one calls GetNextPoint,
        // so the four released together sit at four consecutive orbit points.
        int num = mDeadParticleList.size();
        ACS1Particle p;
        for (int i = 0; i < num; i++)
        {
            p = mDeadParticleList.get(i);
            GetNextPoint();
            mParticleBirthLoc.X = mNextPoint.X;
            mParticleBirthLoc.Y = mNextPoint.Y;
            p.Release(mParticleBirthLoc);
            foundCount++;
            // Setting i to num ends the loop once enough particles have been released.
            if (foundCount >= mParticlesPerEmit)
                i = num;
        }
    }

    /**Gets the next location around the radius of the emitter's attached primitive using a parametric formula. The circle is divided into mNumSegs points; the current point advances by the speed each call and wraps back to zero after a full circle. 
    */
    public void GetNextPoint()
    {
        // Angle is 2*pi times the fraction of the orbit. For example, point 0 with speed 1 and
        // 3600 segments gives about 0.00175 rad, roughly 0.1 degree.
        float theta = 6.283185f * (mCurrPoint + mSpeed) / mNumSegs;
        float x = (float) (mRadius * Math.cos(theta) + mAttachedPrimitive.GetCenterX());
        float y = (float) (mRadius * Math.sin(theta) + mAttachedPrimitive.GetCenterY());

        mNextPoint.X = x;
        mNextPoint.Y = y;
        mCurrPoint += mSpeed;
        // Wraps to 0 when the next advance would pass the last segment. With speed 1, the point
        // resets after reaching 3600.
        if (mCurrPoint + mSpeed > mNumSegs)
            mCurrPoint = 0;
    }

}
