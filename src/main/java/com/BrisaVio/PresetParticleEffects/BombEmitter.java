/*
 * Builds a three-layer additive burst from three ACS1Emitter instances that share one texture but
 * each use a single color, and then drives them as one unit. Every constructor creates and
 * configures all three layers and fills mList in the same order. Each later call reaches the
 * layers through that list. Two constructors pin the layers to a primitive's center and two leave
 * them at a fixed point. Two split a caller-given particle count across the layers and two use
 * fixed counts. Emission is switched on through SetEmitting(true) or Trigger.
 */
package com.BrisaVio.PresetParticleEffects;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Emitter;
import com.BrisaVio.Internal.ACS1Primitive;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;

import java.util.LinkedList;

public class BombEmitter {
    /**
     * The three layers are kept as fields only while they are being built; after construction
     * every method reaches them through mList instead.
     */
    private ACS1Emitter particles;
    private ACS1Emitter particles2;
    private ACS1Emitter particles3;

    /**
     * Holds the layers in creation order and is what every bulk method loops over, so an emitter
     * added to or removed from the list returned by GetEmitterList changes what those methods
     * reach.
     */
    private LinkedList<ACS1Emitter> mList;

    /**
     * Attached variant with a caller-chosen total: each layer gets numParticles / 3 by integer
     * division, so 100 yields 33 per layer (99 in all), and any value below 3 yields 0 per layer.
     */
    public BombEmitter(ACS1Primitive attachment, String texture, ACS1Color color1, ACS1Color color2, ACS1Color color3, int numParticles){
        particles = new ACS1Emitter(attachment.GetCenter(), 150, 40, texture, color1, numParticles / 3);
        particles2 = new ACS1Emitter(attachment.GetCenter(), 150, 40, texture, color2, numParticles / 3);
        particles3 = new ACS1Emitter(attachment.GetCenter(), 150, 40, texture, color3, numParticles / 3);

        // Outer layer: the widest velocity spread (±15 on both axes) and the most particles per
        // emit (8), but the tightest scatter. Its sizes and scatter scale with world width, so
        // with WorldMax().X of 900 sizes range from 1 to 45 and scatter is 18.
        particles.SetRandomParticleVelocity(new Vector2(-15, -15), new Vector2(15, 15));
        particles.SetRotatingWithParentPrimitive(true);
        particles.SetEmitFrequency(1);
        particles.SetRandomSizes(1, World.WorldMax().X/20);
        particles.SetParticlesPerEmit(8);
        particles.SetParticleScatter(World.WorldMax().X/50);
        particles.SetEmittingOnFullRelease(false);
        particles.AddColorToColorCycle(color1);

        // Middle layer: the slowest (±5), with five per emit; with X of 900 its sizes reach 50 and
        // its scatter is 45.
        particles2.SetRandomParticleVelocity(new Vector2(-5, -5), new Vector2(5, 5));
        particles2.SetRotatingWithParentPrimitive(true);
        particles2.SetEmitFrequency(1);
        particles2.SetEmittingOnFullRelease(false);
        particles2.SetRandomSizes(1, World.WorldMax().X/18);
        particles2.SetParticlesPerEmit(5);
        particles2.SetParticleScatter(World.WorldMax().X/20);
        particles2.AddColorToColorCycle(color2);

        // Inner layer: ±10 with four per emit and the widest scatter; with X of 900 its sizes
        // reach 50 and its scatter is 60.
        particles3.SetRandomParticleVelocity(new Vector2(-10, -10), new Vector2(10, 10));
        particles3.SetRotatingWithParentPrimitive(true);
        particles3.SetEmitFrequency(1);
        particles3.SetRandomSizes(1, World.WorldMax().X/18);
        particles3.SetParticlesPerEmit(4);
        particles3.SetParticleScatter(World.WorldMax().X/15);
        particles3.SetEmittingOnFullRelease(false);
        particles3.AddColorToColorCycle(color3);

        // Attachment comes after configuration, and all three layers use the same CenterXCenterY
        // location, matching the GetCenter() point each emitter was created at.
        particles.SetAttachedToPrimitive(attachment, ACS1Emitter.AttachLocation.CenterXCenterY);
        particles.SetBlendingMode(ACS1Base.BlendingMode.Additive);
        particles2.SetAttachedToPrimitive(attachment, ACS1Emitter.AttachLocation.CenterXCenterY);
        particles2.SetBlendingMode(ACS1Base.BlendingMode.Additive);
        particles3.SetAttachedToPrimitive(attachment, ACS1Emitter.AttachLocation.CenterXCenterY);
        particles3.SetBlendingMode(ACS1Base.BlendingMode.Additive);


        // Every constructor must fill this list; a constructor that skipped it would leave each
        // bulk method dereferencing a null mList.
        mList = new LinkedList<ACS1Emitter>();
        mList.add(particles);
        mList.add(particles2);
        mList.add(particles3);
    }
    /**
     * Unattached variant with the same numParticles / 3 split. The layers sit at Center, and no
     * SetAttachedToPrimitive call is made.
     */
    public BombEmitter(Vector2 Center, String texture, ACS1Color color1, ACS1Color color2, ACS1Color color3, int numParticles){
        particles = new ACS1Emitter(Center, 150, 40, texture, color1, numParticles / 3);
        particles2 = new ACS1Emitter(Center, 150, 40, texture, color2, numParticles / 3);
        particles3 = new ACS1Emitter(Center, 150, 40, texture, color3, numParticles / 3);

        particles.SetRandomParticleVelocity(new Vector2(-15, -15), new Vector2(15, 15));
        particles.SetRotatingWithParentPrimitive(true);
        particles.SetEmitFrequency(1);
        particles.SetRandomSizes(1, World.WorldMax().X/20);
        particles.SetParticlesPerEmit(8);
        particles.SetParticleScatter(World.WorldMax().X/50);
        particles.SetEmittingOnFullRelease(false);
        particles.AddColorToColorCycle(color1);

        particles2.SetRandomParticleVelocity(new Vector2(-5, -5), new Vector2(5, 5));
        particles2.SetRotatingWithParentPrimitive(true);
        particles2.SetEmitFrequency(1);
        particles2.SetEmittingOnFullRelease(false);
        particles2.SetRandomSizes(1, World.WorldMax().X/18);
        particles2.SetParticlesPerEmit(5);
        particles2.SetParticleScatter(World.WorldMax().X/20);
        particles2.AddColorToColorCycle(color2);

        particles3.SetRandomParticleVelocity(new Vector2(-10, -10), new Vector2(10, 10));
        particles3.SetRotatingWithParentPrimitive(true);
        particles3.SetEmitFrequency(1);
        particles3.SetRandomSizes(1, World.WorldMax().X/18);
        particles3.SetParticlesPerEmit(4);
        particles3.SetParticleScatter(World.WorldMax().X/15);
        particles3.SetEmittingOnFullRelease(false);
        particles3.AddColorToColorCycle(color3);

        // Only blending is set here, because there is no primitive to attach the layers to.
        particles.SetBlendingMode(ACS1Base.BlendingMode.Additive);
        particles2.SetBlendingMode(ACS1Base.BlendingMode.Additive);
        particles3.SetBlendingMode(ACS1Base.BlendingMode.Additive);


        mList = new LinkedList<ACS1Emitter>();
        mList.add(particles);
        mList.add(particles2);
        mList.add(particles3);
    }

    /**
     * Attached variant with a fixed count of 18 per layer, 54 in all.
     */
    public BombEmitter(ACS1Primitive attachment, String texture, ACS1Color color1, ACS1Color color2, ACS1Color color3){
        particles = new ACS1Emitter(attachment.GetCenter(), 150, 40, texture, color1, 18);
        particles2 = new ACS1Emitter(attachment.GetCenter(), 150, 40, texture, color2, 18);
        particles3 = new ACS1Emitter(attachment.GetCenter(), 150, 40, texture, color3, 18);

        particles.SetRandomParticleVelocity(new Vector2(-15, -15), new Vector2(15, 15));
        particles.SetRotatingWithParentPrimitive(true);
        particles.SetEmitFrequency(1);
        particles.SetRandomSizes(1, World.WorldMax().X/20);
        particles.SetParticlesPerEmit(8);
        particles.SetParticleScatter(World.WorldMax().X/50);
        particles.SetEmittingOnFullRelease(false);
        particles.AddColorToColorCycle(color1);

        particles2.SetRandomParticleVelocity(new Vector2(-5, -5), new Vector2(5, 5));
        particles2.SetRotatingWithParentPrimitive(true);
        particles2.SetEmitFrequency(1);
        particles2.SetEmittingOnFullRelease(false);
        particles2.SetRandomSizes(1, World.WorldMax().X/18);
        particles2.SetParticlesPerEmit(5);
        particles2.SetParticleScatter(World.WorldMax().X/20);
        particles2.AddColorToColorCycle(color2);

        particles3.SetRandomParticleVelocity(new Vector2(-10, -10), new Vector2(10, 10));
        particles3.SetRotatingWithParentPrimitive(true);
        particles3.SetEmitFrequency(1);
        particles3.SetRandomSizes(1, World.WorldMax().X/18);
        particles3.SetParticlesPerEmit(4);
        particles3.SetParticleScatter(World.WorldMax().X/15);
        particles3.SetEmittingOnFullRelease(false);
        particles3.AddColorToColorCycle(color3);

        particles.SetAttachedToPrimitive(attachment, ACS1Emitter.AttachLocation.CenterXCenterY);
        particles.SetBlendingMode(ACS1Base.BlendingMode.Additive);
        particles2.SetAttachedToPrimitive(attachment, ACS1Emitter.AttachLocation.CenterXCenterY);
        particles2.SetBlendingMode(ACS1Base.BlendingMode.Additive);
        particles3.SetAttachedToPrimitive(attachment, ACS1Emitter.AttachLocation.CenterXCenterY);
        particles3.SetBlendingMode(ACS1Base.BlendingMode.Additive);


        mList = new LinkedList<ACS1Emitter>();
        mList.add(particles);
        mList.add(particles2);
        mList.add(particles3);
    }
    /**
     * Unattached variant with a fixed 50 per layer, 150 in all, which is larger than the 18 used
     * by the attached fixed-count constructor.
     */
    public BombEmitter(Vector2 Center, String texture, ACS1Color color1, ACS1Color color2, ACS1Color color3){
        particles = new ACS1Emitter(Center, 150, 40, texture, color1, 50);
        particles2 = new ACS1Emitter(Center, 150, 40, texture, color2, 50);
        particles3 = new ACS1Emitter(Center, 150, 40, texture, color3, 50);

        particles.SetRandomParticleVelocity(new Vector2(-15, -15), new Vector2(15, 15));
        particles.SetRotatingWithParentPrimitive(true);
        particles.SetEmitFrequency(1);
        particles.SetRandomSizes(1, World.WorldMax().X/20);
        particles.SetParticlesPerEmit(8);
        particles.SetParticleScatter(World.WorldMax().X/50);
        particles.SetEmittingOnFullRelease(false);
        particles.AddColorToColorCycle(color1);

        particles2.SetRandomParticleVelocity(new Vector2(-5, -5), new Vector2(5, 5));
        particles2.SetRotatingWithParentPrimitive(true);
        particles2.SetEmitFrequency(1);
        particles2.SetEmittingOnFullRelease(false);
        particles2.SetRandomSizes(1, World.WorldMax().X/18);
        particles2.SetParticlesPerEmit(5);
        particles2.SetParticleScatter(World.WorldMax().X/20);
        particles2.AddColorToColorCycle(color2);

        particles3.SetRandomParticleVelocity(new Vector2(-10, -10), new Vector2(10, 10));
        particles3.SetRotatingWithParentPrimitive(true);
        particles3.SetEmitFrequency(1);
        particles3.SetRandomSizes(1, World.WorldMax().X/18);
        particles3.SetParticlesPerEmit(4);
        particles3.SetParticleScatter(World.WorldMax().X/15);
        particles3.SetEmittingOnFullRelease(false);
        particles3.AddColorToColorCycle(color3);

        particles.SetBlendingMode(ACS1Base.BlendingMode.Additive);
        particles2.SetBlendingMode(ACS1Base.BlendingMode.Additive);
        particles3.SetBlendingMode(ACS1Base.BlendingMode.Additive);


        mList = new LinkedList<ACS1Emitter>();
        mList.add(particles);
        mList.add(particles2);
        mList.add(particles3);
    }

    /**
     * Applies one flag to every layer in list order; to switch a single layer, reach it through
     * GetEmitterList.
     */
    public void SetEmitting(boolean isEmitting){
        int num = mList.size();

        for(int i=0;i<num;i++){
            mList.get(i).SetEmitting(isEmitting);
        }
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public LinkedList<ACS1Emitter> GetEmitterList(){
        return mList;
    }

    /**
     * Replaces the Additive mode that every constructor sets, on all layers at once.
     */
    public void SetBlendingMode(ACS1Base.BlendingMode mode){
        int num = mList.size();

        for(int i=0;i<num;i++){
            mList.get(i).SetBlendingMode(mode);
        }
    }

    /**
     * Passes the full amount to each layer, so AddParticles(10) changes the total by 30 across the
     * three layers.
     */
    public void AddParticles(int ammt){
        int num = mList.size();

        for(int i=0;i<num;i++){
            mList.get(i).AddParticles(ammt);
        }
    }

    /**
     * Removes the full amount from each layer, so RemoveParticles(10) takes 30 from the total.
     */
    public void RemoveParticles(int ammt){
        int num = mList.size();

        for(int i=0;i<num;i++){
            mList.get(i).RemoveParticles(ammt);
        }
    }

    /**
     * Sets each layer to ammt rather than splitting it, so SetParticleAmount(30) gives 90 in all,
     * unlike the constructors' numParticles / 3.
     */
    public void SetParticleAmount(int ammt){
        int num = mList.size();

        for(int i=0;i<num;i++){
            mList.get(i).SetParticleAmount(ammt);
        }
    }

    /**
     * Replaces the per-layer values of 8, 5 and 4 with one shared value for all three layers.
     */
    public void SetParticlesPerEmit(int numParticles){
        int num = mList.size();

        for(int i=0;i<num;i++){
            mList.get(i).SetParticlesPerEmit(numParticles);
        }
    }

    /**
     * Same effect as SetEmitting(true); there is no matching call to stop, so use
     * SetEmitting(false) for that.
     */
    public void Trigger(){

        int num = mList.size();
        for(int i=0;i<num;i++){
            mList.get(i).SetEmitting(true);
        }
    }


}
