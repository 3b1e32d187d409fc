/*
 * Keeps its single ACS1Emitter in a list, so every setter is a loop that forwards the same call to
 * each emitter in the list. The constructor sets the life, size, colors and attachment once; later
 * calls change only the size range, the attached primitive and the particle counts.
 */
package com.BrisaVio.PresetParticleEffects;

import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Emitter;
import com.BrisaVio.Internal.ACS1Primitive;

import java.util.LinkedList;

/**
 * One emitter attached to a primitive, leaving a tail of particles behind it. The particles fade
 * from the start color to the end color and change from the start size to the end size over their
 * life.
 */
public class TailEmitter {

    private ACS1Emitter particles;

    private LinkedList<ACS1Emitter> mList;

    /**
     * Particles live 100 ticks and start with size 5 until SetTailSize is called.
     */
    public TailEmitter(ACS1Primitive attachTo, String texture, ACS1Color start, ACS1Color end, int numParticles){
        // The emitter starts at attachTo's center as it is now, with the start color as its
        // initial color.
        particles = new ACS1Emitter(attachTo.GetCenter(), 100, 5, texture, start, numParticles);
        // Start first and end second: this order sets the direction of the fade.
        particles.AddColorToColorCycle(start);
        particles.AddColorToColorCycle(end);
        particles.SetParticleColorChanging(true);
        particles.SetAttachedToPrimitive(attachTo, ACS1Emitter.AttachLocation.CenterXCenterY);

        mList = new LinkedList<ACS1Emitter>();
        mList.add(particles);
    }

    /**
     * Particles are born with size start and reach size end at the end of their life.
     */
    public void SetTailSize(float start, float end){
        int num = mList.size();

        for(int i=0;i<num;i++){
            // The start size is set before the end size of the change over time.
            mList.get(i).SetSizes(start);
            mList.get(i).SetSizeChangingConstant(end);
        }
    }

    /**
     * Attaches to another primitive, keeping each emitter's attach location.
     */
    public void SetAttachedPrimitive(ACS1Primitive attachTo){
        int num = mList.size();

        for(int i=0;i<num;i++){
            // Passes each emitter's own attach location back, so only the primitive changes.
            mList.get(i).SetAttachedToPrimitive(attachTo, mList.get(i).GetAttachLocation());
        }
    }

    /**
     * Returns the list itself, so emitters a caller adds here are included by every later setter
     * loop.
     */
    public LinkedList<ACS1Emitter> GetEmitterList(){
        return mList;
    }

    public void SetParticleAmount(int ammt){
        int num = mList.size();

        for(int i=0;i<num;i++){
            mList.get(i).SetParticleAmount(ammt);
        }
    }

    public void SetParticlesPerEmit(int numParticles){
        int num = mList.size();

        for(int i=0;i<num;i++){
            mList.get(i).SetParticlesPerEmit(numParticles);
        }
    }

}
