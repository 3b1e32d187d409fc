/*
 * A 13-by-13 square with the brain texture; its constructor splits that texture into a 4-by-4
 * sprite sheet and plays frames forward from cell 0,0 to cell 3,3.
 */
package com.SeldaDor;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.Vector2;

public class Brain extends ACS1Rectangle
{
    static private ACS1Color smBrainPink;
    static private ACS1Color smBrainPink2;

    public Brain(Vector2 center)
    {
        super(center, 13, 13, "brain");

        SetSpriteSheetTexture(4, 4, 0);
        SetSpriteSheetIsUsingAnimation(true);
        SetSpriteTextureAnimationFrames(0, 0, 3, 3, 15, ACS1Base.SpriteAnimateMode.AnimateForward);
    }


}
