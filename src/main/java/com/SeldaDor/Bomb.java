/*
 * An animated bomb sprite. Explode stores the zombie it is given and calls Splode. Splode may play
 * sounds, then pushes that zombie from the bomb's center with a strength multiplier. The
 * multiplier starts at 1 and goes up by one with each IncreaseStrength call.
 */
package com.SeldaDor;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;

/** Bomb class is derived from ACS1Rectangle; an animated bomb that pushes the zombie when it explodes.
 */
public class Bomb extends ACS1Rectangle
{

    static final float BOMB_BLAST_RADIUS = 80;
    private ZomBody mZom;
    static final float BOMB_SIZE = 12;
    private int mStrengthMultiplier = 1;
    /**
     * Computed once, when the class is first initialized, from the world's top edge at that
     * moment; later changes to the world bounds do not update it.
     */
    static float BOMB_FORCE = World.WorldMax().Y / 15000.0f;

    private boolean mExplode = false;
    
    public Bomb(Vector2 center)
    {
        super(center, BOMB_SIZE, BOMB_SIZE);
        
        SetColor(ACS1Color.Gray);
        SetTextureTintColor(ACS1Color.Red);
        SetTexture("bomb");
        SetTextureColorChangeCycle(true);
        AddCycleColor(ACS1Color.White);
        AddCycleColor(ACS1Color.Red);
        SetColorCycleTime(50);
        SetSpriteSheetTexture(8, 4, 0);
        SetSpriteSheetIsUsingAnimation(true);
        SetSpriteTextureAnimationFrames(0, 0, 7, 3, 15, ACS1Base.SpriteAnimateMode.AnimateForward);
    }

           @Override
           public void AddToAutoDrawSet()
 {
     AddToAutoDrawSet(3);
 }
        
    public void Explode(ZomBody zombie)
    {
        mExplode = true;
        // The zombie must be stored before Splode runs, since Splode calls ApplyBomb on mZom; a
        // null zombie would throw there.
        mZom = zombie;
        Splode();
    }

    private void Splode()
    {
        if (SeldaDor.smSoundOn)
        {
            SeldaDor.playSound(SeldaDor.SOUND_EXPLOSION);
            // Every explosion plays the explosion sound. Values 0 to 2 add one extra sound, and any
            // other value adds none.
            int rand = ACS1Base.RandomInt(0, 4);
            switch (rand)
            {
                case 0:
                    SeldaDor.playSound(SeldaDor.SOUND_EEP1);
                    break;
                case 1:
                    SeldaDor.playSound(SeldaDor.SOUND_EEP2);
                    break;
                case 2:
                    SeldaDor.playSound(SeldaDor.SOUND_EEP3);
                    break;
            }
        }

        // The push happens whether or not sound is on, so muting changes only the audio.
        mZom.ApplyBomb(GetCenter(), mStrengthMultiplier);
    }
    
    public void IncreaseStrength()
    {
        mStrengthMultiplier++;
    }

    public void OnTimeStep()
    {
    }


}
