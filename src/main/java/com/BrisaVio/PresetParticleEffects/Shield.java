package com.BrisaVio.PresetParticleEffects;

import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Emitter;
import com.BrisaVio.Internal.ACS1Primitive;
import com.BrisaVio.Internal.Vector2;

import java.util.LinkedList;

/**
 * A shield made of two ShieldPart emitters attached to the given ACS1Primitive.
 */
public class Shield {
    private LinkedList<ShieldPart> mShields;

    /**
     * @param attached the primitive to attach to
     * @param spd the speed
     * @param thickness the thickness
     * @param defaultTex the default texture
     * @param startTint the starting tint
     * @param endTint the ending tint
     * @param radius the radius
     * @param scatter the particle scatter
     * @param particleLife the lifetime of the particles
     */
    public Shield(ACS1Primitive attached, float spd, float thickness, String defaultTex, ACS1Color startTint, ACS1Color endTint, float radius, float scatter, int particleLife){
        mShields = new LinkedList<ShieldPart>();

        // Each part receives ten times spd, so spd 0.5 becomes 5.
        float partSpeed = spd*10;

        // create two shield parts
        for(int i=0;i<2;i++){
            ShieldPart part = new ShieldPart(attached, partSpeed, thickness, defaultTex, startTint, radius, particleLife);
            // startTint serves as both the initial color and the first cycle entry, with the cycle
            // moving on to endTint.
            part.AddColorToColorCycle(startTint);
            part.AddColorToColorCycle(endTint);
            part.SetParticleColorChanging(true);
            part.SetParticleVelocity(new Vector2()); // no outward velocity
            part.SetParticlesPerEmit(1);
            part.SetEmitFrequency(3);
            part.SetParticleScatter(scatter);
            // The parts keep their own path and do not turn with the attached primitive.
            part.SetRotatingWithParentPrimitive(false);

            mShields.add(part);
        }

        // start the two parts at different points
        mShields.get(0).mCurrPoint = 0;
        // Indexes 0 and 1 are always present because the loop above adds exactly two parts.
        mShields.get(1).mCurrPoint = 1800;
    }

    /**
     * Gets the internal ACS1Emitter representing the given shield part.
     * @param shieldPartNum the number of the shield part (from the index) on the shield. Usually 0 or 1
     * @return the ACS1Emitter that represents it, or null
     */
    public ACS1Emitter getShieldPart(int shieldPartNum){
        // Any index outside 0 to size-1, including a negative one, returns null instead of
        // throwing. The ShieldPart is returned as its ACS1Emitter type.
        if(shieldPartNum >= mShields.size() || shieldPartNum < 0)
            return null;

        return mShields.get(shieldPartNum);
    }

    /**
     * Sets the shield into the auto draw set of items.
     * @param vis whether to draw the shield
     * @param layer the layer to draw at
     */
    public void SetInAutoDrawSet(boolean vis, int layer){
        int num = mShields.size();

        for(int i=0;i<num;i++){
            mShields.get(i).SetInAutoDrawSet(vis, layer);
        }
    }

    /**
     * Whether the particles are emitting.
     * @param emit true or false
     */
    public void SetEmitting(boolean emit){
        int num = mShields.size();

        for(int i=0;i<num;i++){
            mShields.get(i).SetEmitting(emit);
        }
    }

}
