/*
 * Builds a flame burst from two additive ACS1Emitter layers whose particles change color through a
 * three-color cycle, and controls both layers together. Every constructor creates both emitters
 * starting from Red with color changing on, configures them, and stores them in mList. The public
 * setters then loop over that list. The variants differ in two ways: whether the layers attach to
 * a primitive at CenterXMaxY or sit at a fixed point, and whether colors, sizes and speeds are
 * fixed or come from the caller's colors and the world width. There is no Trigger; emission is
 * switched with SetEmitting.
 */
package com.BrisaVio.PresetParticleEffects;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Emitter;
import com.BrisaVio.Internal.ACS1Primitive;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;

import java.util.LinkedList;

public class FireExplosionEmitter {

    /**
     * Both fields are used only during construction; the methods below go through mList.
     */
    private ACS1Emitter particles;
    private ACS1Emitter particles2;

    private LinkedList<ACS1Emitter> mList;

    /**
     * Fixed-color attached variant: 200 in the last constructor slot (where BombEmitter passes its
     * particle count) for each layer. Its sizes and speeds are fixed and do not scale with world
     * width.
     */
    public FireExplosionEmitter(ACS1Primitive attachment, String texture){
        particles = new ACS1Emitter(attachment.GetCenter(), 150, 40, texture, ACS1Color.Red, 200);
        particles2 = new ACS1Emitter(attachment.GetCenter(), 150, 40, texture, ACS1Color.Red, 200);
        particles.SetParticleColorChanging(true);
        particles2.SetParticleColorChanging(true);
        particles.SetRandomParticleVelocity(new Vector2(-5, -5), new Vector2(5, 5));
        particles.SetRotatingWithParentPrimitive(true);

        // The first layer uses emit frequency 4, sizes up to 25 and scatter 3; the second layer
        // below uses 3, sizes up to 15 and scatter 5. Both emit one particle at a time.
        particles.SetEmitFrequency(4);
        particles.SetRandomSizes(1.0f, 25.0f);
        particles.SetParticlesPerEmit(1);
        particles.SetParticleScatter(3.0f);
        // Both cycles hold three colors, but the first begins at Red and the second at Yellow, so
        // the layers do not share one sequence.
        particles.AddColorToColorCycle(ACS1Color.Red);
        particles.AddColorToColorCycle(ACS1Color.Yellow);
        particles.AddColorToColorCycle(ACS1Color.OrangeRed);

        particles2.SetRandomParticleVelocity(new Vector2(-5, -5), new Vector2(5, 5));
        particles2.SetRotatingWithParentPrimitive(true);
        particles2.SetEmitFrequency(3);
        particles2.SetRandomSizes(1.0f, 15);
        particles2.SetParticlesPerEmit(1);
        particles2.SetParticleScatter(5.0f);
        particles2.AddColorToColorCycle(ACS1Color.Yellow);
        particles2.AddColorToColorCycle(ACS1Color.Orange);
        particles2.AddColorToColorCycle(ACS1Color.OrangeRed);

        // Uses the primitive's CenterXMaxY location, not the CenterXCenterY location used by
        // BombEmitter.
        particles.SetAttachedToPrimitive(attachment, ACS1Emitter.AttachLocation.CenterXMaxY);
        particles.SetBlendingMode(ACS1Base.BlendingMode.Additive);
        particles2.SetAttachedToPrimitive(attachment, ACS1Emitter.AttachLocation.CenterXMaxY);
        particles2.SetBlendingMode(ACS1Base.BlendingMode.Additive);

        mList = new LinkedList<ACS1Emitter>();
        mList.add(particles);
        mList.add(particles2);
    }

    /**
     * Unattached fixed-color variant with the same counts and layer settings as above. Both cycles
     * end in White instead of OrangeRed, and nothing is attached.
     */
    public FireExplosionEmitter(Vector2 Center, String texture){
        particles = new ACS1Emitter(Center, 150, 40, texture, ACS1Color.Red, 200);
        particles.SetParticleColorChanging(true);
        particles2 = new ACS1Emitter(Center, 150, 40, texture, ACS1Color.Red, 200);
        particles2.SetParticleColorChanging(true);
        particles.SetRandomParticleVelocity(new Vector2(-5, -5), new Vector2(5, 5));
        particles.SetRotatingWithParentPrimitive(true);
        particles.SetEmitFrequency(4);
        particles.SetRandomSizes(1.0f, 25.0f);
        particles.SetParticlesPerEmit(1);
        particles.SetParticleScatter(3.0f);
        particles.AddColorToColorCycle(ACS1Color.Red);
        particles.AddColorToColorCycle(ACS1Color.Yellow);
        particles.AddColorToColorCycle(ACS1Color.White);

        particles2.SetRandomParticleVelocity(new Vector2(-5, -5), new Vector2(5, 5));
        particles2.SetRotatingWithParentPrimitive(true);
        particles2.SetEmitFrequency(3);
        particles2.SetRandomSizes(1.0f, 15);
        particles2.SetParticlesPerEmit(1);
        particles2.SetParticleScatter(5.0f);
        particles2.AddColorToColorCycle(ACS1Color.Yellow);
        particles2.AddColorToColorCycle(ACS1Color.Orange);
        particles2.AddColorToColorCycle(ACS1Color.White);

        particles.SetBlendingMode(ACS1Base.BlendingMode.Additive);
        particles2.SetBlendingMode(ACS1Base.BlendingMode.Additive);

        mList = new LinkedList<ACS1Emitter>();
        mList.add(particles);
        mList.add(particles2);
    }

    /**
     * Attached variant with caller colors, where speeds and sizes scale with world width. The
     * first emitter passes 80 and the second 40 as its second constructor argument, and both use
     * 50 in the count slot.
     */
    public FireExplosionEmitter(ACS1Primitive attachment, String texture, ACS1Color color1, ACS1Color color2, ACS1Color color3){
        particles = new ACS1Emitter(attachment.GetCenter(), 80, 40, texture, ACS1Color.Red, 50);
        particles.SetParticleColorChanging(true);

        // With WorldMax().X of 1000, velo is 5, szMin is 10 and szMax is 50; the 1.3 factor lets
        // the first layer's sizes reach 65.
        float worldMaxX = World.WorldMax().X;

        float velo = worldMaxX/200;
        float szMax = worldMaxX/20.0f;
        float szMin = worldMaxX/100.0f;

        particles2 = new ACS1Emitter(attachment.GetCenter(), 40, 40, texture, ACS1Color.Red, 50);
        particles2.SetParticleColorChanging(true);

        particles.SetRandomParticleVelocity(new Vector2(-velo, -velo), new Vector2(velo, velo));
        particles.SetRotatingWithParentPrimitive(true);
        particles.SetEmitFrequency(4);
        particles.SetRandomSizes(szMin, szMax*1.3f);
        particles.SetParticlesPerEmit(1);
        particles.SetParticleScatter(3.0f);
        particles.AddColorToColorCycle(color1);
        particles.AddColorToColorCycle(color2);
        particles.AddColorToColorCycle(color3);

        particles2.SetRandomParticleVelocity(new Vector2(-velo, -velo), new Vector2(velo, velo));
        particles2.SetRotatingWithParentPrimitive(true);
        particles2.SetEmitFrequency(3);
        particles2.SetRandomSizes(szMin, szMax);
        particles2.SetParticlesPerEmit(1);
        particles2.SetParticleScatter(5.0f);
        // The second layer's cycle starts at color2 rather than color1, so the two layers step
        // through the caller's colors in different orders.
        particles2.AddColorToColorCycle(color2);
        particles2.AddColorToColorCycle(color1);
        particles2.AddColorToColorCycle(color3);

        particles.SetAttachedToPrimitive(attachment, ACS1Emitter.AttachLocation.CenterXMaxY);
        particles.SetBlendingMode(ACS1Base.BlendingMode.Additive);
        particles2.SetAttachedToPrimitive(attachment, ACS1Emitter.AttachLocation.CenterXMaxY);
        particles2.SetBlendingMode(ACS1Base.BlendingMode.Additive);

        mList = new LinkedList<ACS1Emitter>();
        mList.add(particles);
        mList.add(particles2);
    }

    /**
     * Unattached caller-color variant: slower and larger than the attached one, and neither layer
     * calls SetRotatingWithParentPrimitive.
     */
    public FireExplosionEmitter(Vector2 Center, String texture, ACS1Color color1, ACS1Color color2, ACS1Color color3){
        particles = new ACS1Emitter(Center, 75, 40, texture, ACS1Color.Red, 50);
        particles.SetParticleColorChanging(true);
        particles2 = new ACS1Emitter(Center, 75, 40, texture, ACS1Color.Red, 50);
        particles2.SetParticleColorChanging(true);

        // With X of 1200, velo is 2, szMin is 12 and szMax is 120, and the first layer's sizes
        // reach 156.
        float worldMaxX = World.WorldMax().X;

        float velo = worldMaxX/600;
        float szMax = worldMaxX/10.0f;
        float szMin = worldMaxX/100.0f;

        particles.SetRandomParticleVelocity(new Vector2(-velo, -velo), new Vector2(velo, velo));
        particles.SetEmitFrequency(4);
        particles.SetRandomSizes(szMin, szMax*1.3f);
        particles.SetParticlesPerEmit(1);
        particles.SetParticleScatter(3.0f);
        particles.AddColorToColorCycle(color1);
        particles.AddColorToColorCycle(color2);
        particles.AddColorToColorCycle(color3);

        particles2.SetRandomParticleVelocity(new Vector2(-velo, -velo), new Vector2(velo, velo));
        particles2.SetEmitFrequency(3);
        particles2.SetRandomSizes(szMin, szMax);
        particles2.SetParticlesPerEmit(1);
        particles2.SetParticleScatter(5.0f);
        particles2.AddColorToColorCycle(color2);
        particles2.AddColorToColorCycle(color1);
        particles2.AddColorToColorCycle(color3);

        particles.SetBlendingMode(ACS1Base.BlendingMode.Additive);
        particles2.SetBlendingMode(ACS1Base.BlendingMode.Additive);

        // Every constructor must fill this list; the setters below depend on it being non-null.
        mList = new LinkedList<ACS1Emitter>();
        mList.add(particles);
        mList.add(particles2);
    }

    /**
     * Starts or stops both layers together, since this class has no separate trigger.
     */
    public void SetEmitting(boolean isEmitting){
        int num = mList.size();

        for(int i=0;i<num;i++){
            mList.get(i).SetEmitting(isEmitting);
        }
    }

    /**
     * Returns the internal list itself, so changes to it affect every later bulk call.
     */
    public LinkedList<ACS1Emitter> GetEmitterList(){
        return mList;
    }

    public void SetBlendingMode(ACS1Base.BlendingMode mode){
        int num = mList.size();

        for(int i=0;i<num;i++){
            mList.get(i).SetBlendingMode(mode);
        }
    }

    /**
     * Each layer gets the full amount, so AddParticles(20) adds 40 across both layers.
     */
    public void AddParticles(int ammt){
        int num = mList.size();

        for(int i=0;i<num;i++){
            mList.get(i).AddParticles(ammt);
        }
    }

    /**
     * Each layer loses the full amount, so RemoveParticles(20) takes 40 from the total.
     */
    public void RemoveParticles(int ammt){
        int num = mList.size();

        for(int i=0;i<num;i++){
            mList.get(i).RemoveParticles(ammt);
        }
    }

    /**
     * Sets each layer to ammt: SetParticleAmount(100) means 100 per layer, 200 in all.
     */
    public void SetParticleAmount(int ammt){
        int num = mList.size();

        for(int i=0;i<num;i++){
            mList.get(i).SetParticleAmount(ammt);
        }
    }

    /**
     * Replaces the value of 1 per emit that every constructor sets, on both layers.
     */
    public void SetParticlesPerEmit(int numParticles){
        int num = mList.size();

        for(int i=0;i<num;i++){
            mList.get(i).SetParticlesPerEmit(numParticles);
        }
    }

}
