/*
 * Holds the draw lists for one layer and renders them in a fixed order each frame: ordinary
 * primitives from the draw set, then particle emitters, then UI primitives, then dynamic score
 * boards. A primitive's position in mDrawSet is its draw order, so later entries appear on top,
 * and the reordering methods only shuffle that list. TravelAll is the matching update pass that
 * advances emitters and moves and animates primitives. The GL handle and DrawHelper are static and
 * shared by all layers, and both must be set before DrawAll runs.
 */
package com.BrisaVio.Internal;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class DrawLayer
{
    private ArrayList<ACS1Primitive> mDrawSet;
    /**
     * Rebuilt on every DrawAll from the UI primitives found in mDrawSet, so they are drawn after
     * the scene and the emitters.
     */
    private ArrayList<ACS1Primitive> mUI;
    private ArrayList<ACS1Emitter> mEmitters;
    private ArrayList<DynamicScoreBoard> mScoreboards;

    public static GL10 mGL;

    private static DrawHelper smDrawHelper;
    /**
     * Copied into mCurrLayer of each primitive, emitter or score board added to this layer.
     */
    int mLayerID;

    private boolean mDrawByY = false;

    public static void SetDrawHelper(DrawHelper d)
    {
        smDrawHelper = d;
    }

    public DrawLayer()
    {
        mDrawSet = new ArrayList<ACS1Primitive>();
        mEmitters = new ArrayList<ACS1Emitter>();
        mScoreboards = new ArrayList<DynamicScoreBoard>();
        mUI = new ArrayList<ACS1Primitive>();
    }

    /**
     * When true, DrawAll sorts mDrawSet with DrawHelper.QuickSort at the start of every frame,
     * before anything is drawn.
     */
    protected void SetDrawByY(boolean toDraw)
    {
        mDrawByY = toDraw;
    }

    /**
     * Climbs the parent chain until it reaches a primitive with no parent, or one not using its
     * parent. It then draws that top primitive and its whole child tree, so a child is drawn
     * together with its ancestors.
     */
    private void DrawFromTopParent(ACS1Primitive p)
    {
        if (p.GetParentPrimitive() == null || !p.IsUsingParentPrimitive())
        {
            p.draw();
            DrawChildren(p);
        }
        else
        {
            DrawFromTopParent(p.GetParentPrimitive());
        }
    }

    /**
     * Walks the child tree depth first and wraps each child in its own matrix push and pop, so a
     * transform applied by one child does not carry over to its siblings. Children already marked
     * drawn are skipped along with their subtrees. A child itself is drawn only when the parent p
     * is in the auto draw set, while its own children are still visited.
     */
    private void DrawChildren(ACS1Primitive p)
    {
        int num = p.mChildren.size();
        System.out.println("pop new child set for " + p.mDebugOutput);

        for (int i = 0; i < num; i++)
        {
            mGL.glPushMatrix();
            if (!p.mChildren.get(i).mDrawn)
            {
                System.out.println("DrawingChild " + p.mChildren.get(i).mDebugOutput);
                if (p.IsInAutoDrawSet())
                    p.mChildren.get(i).draw();
                if (p.mChildren.get(i).mChildren.size() > 0)
                {
                    mGL.glPushMatrix();
                    DrawChildren(p.mChildren.get(i));
                    mGL.glPopMatrix();
                }
            }
            mGL.glPopMatrix();
        }
    }

    void DrawAll()
    {
        int num = 0, i = 0;

        if (mDrawByY)
            DrawHelper.QuickSort(mDrawSet);

        num = mDrawSet.size();

        // The drawn flags are cleared for the whole set before any drawing, so a flag only
        // reflects the current frame.
        for (i = 0; i < num; i++)
            mDrawSet.get(i).mDrawn = false;

        mUI.clear();

        num = mDrawSet.size();

        // draw all of the normal rects
        for (i = 0; i < num; i++)
        {
            ACS1Primitive p = mDrawSet.get(i);

            // UI primitives are set aside for the later pass, and primitives in the textured set
            // are not drawn here. A leaf that uses a parent draws its whole family from the top,
            // and a standalone primitive draws itself if it is in the auto draw set. An inner node
            // that uses a parent and has children is left to be drawn through one of its leaves.
            if (p.mIsUIPrimitive)
                mUI.add(p);
            else if (!p.mIsInTexturedSet && !p.mDrawn)
            {
                if (p.IsUsingParentPrimitive() && !p.HasChildren())
                {
                    mGL.glPushMatrix();
                    DrawFromTopParent(p);
                    mGL.glPopMatrix();
                }
                else if (!p.IsUsingParentPrimitive() && p.IsInAutoDrawSet())
                {
                    mGL.glPushMatrix();
                    p.draw();
                    mGL.glPopMatrix();
                }
            }
        }

        // draw all of the emitters
        num = mEmitters.size();
        for (i = 0; i < num; i++)
        {
            ACS1Emitter e = mEmitters.get(i);

            // Emitters draw after all ordinary primitives, so particles appear above them.
            e.DrawAll(mGL);
        }

        num = mUI.size();
        ACS1Primitive p;
        for (i = 0; i < num; i++)
        {
            p = mUI.get(i);

            // An exception is printed and its matrix popped per item, so one bad primitive does not
            // stop the rest of the UI.
            try
            {
                if (p.IsUsingParentPrimitive() && !p.HasChildren())
                {
                    mGL.glPushMatrix();
                    // UI primitives start from an identity matrix, so a transform left on the
                    // stack by the scene does not move them.
                    mGL.glLoadIdentity();
                    DrawFromTopParent(p);
                    mGL.glPopMatrix();
                }
                else if (!p.IsUsingParentPrimitive())
                {
                    mGL.glPushMatrix();
                    mGL.glLoadIdentity();
                    p.draw();
                    mGL.glPopMatrix();
                }
            }
            catch (Exception e)
            {
                mGL.glPopMatrix();
                e.printStackTrace();
            }

        }

        if (mScoreboards.size() > 0)
        {
            // The font texture is bound once for all boards in this layer, and only when there is
            // at least one board.
            smDrawHelper.BindFontTexture(true, 50.0f);

            num = mScoreboards.size();
            DynamicScoreBoard b;
            for (i = 0; i < num; i++)
            {
                b = mScoreboards.get(i);

                try
                {
                    mGL.glPushMatrix();
                    mGL.glLoadIdentity();
                    b.draw();
                    mGL.glPopMatrix();
                }
                catch (Exception e)
                {
                    mGL.glPopMatrix();
                    e.printStackTrace();
                }
            }
        }
    }

    protected boolean AddDynamicScoreboard(DynamicScoreBoard board)
    {
        // A board already in this layer is rejected, so it is not drawn twice per frame here.
        if (mScoreboards != null && !mScoreboards.contains(board))
        {
            mScoreboards.add(board);
            board.mCurrLayer = mLayerID;
            return true;
        }

        return false;
    }

    protected boolean RemoveDynamicScoreboard(DynamicScoreBoard board)
    {
        if (mScoreboards != null && mScoreboards.contains(board))
        {
            mScoreboards.remove(board);

            return true;
        }
        else
            return false;
    }

    protected boolean AddEmitter(ACS1Emitter pEmitter)
    {
        if (mEmitters != null && !mEmitters.contains(pEmitter))
        {
            mEmitters.add(pEmitter);
            pEmitter.mCurrLayer = mLayerID;
            return true;
        }
        else
        {
            return false;
        }
    }

    protected boolean RemoveEmitter(ACS1Emitter pEmitter)
    {
        if (mEmitters != null && mEmitters.contains(pEmitter))
        {
            mEmitters.remove(pEmitter);

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Unlike emitters and boards, no duplicate check is made. RemoveFromSet reports true even when
     * the primitive was not in the set.
     */
    protected boolean AddToSet(ACS1Primitive primitive)
    {
        if (mDrawSet != null)
        {
            mDrawSet.add(primitive);
            primitive.mCurrLayer = mLayerID;
            return true;
        }

        return false;
    }

    protected boolean RemoveFromSet(ACS1Primitive primitive)
    {
        if (mDrawSet != null)
        {
            mDrawSet.remove(primitive);
            return true;
        }

        return false;
    }

    public void CompletelyRemovePrimitive(ACS1Primitive p)
    {
        // Acts only on primitives flagged as in the auto draw set, and clears their no-draw flag
        // as it removes them.
        if (mDrawSet != null && p.mIsInAutoDrawSet)
        {
            mDrawSet.remove(p);
            p.mInNoDrawSet = false;
        }
    }

    public void RemoveAllFromSet()
    {
        for (ACS1Primitive p : mDrawSet)
            p.RemoveFromAutoDrawSet();
    }

    /**
     * Moving the primitive to the end of the list makes it draw last, on top of the rest of this
     * layer.
     */
    protected void TopOfDrawSet(ACS1Primitive primitive)
    {

        if (mDrawSet != null)
        {
            if (primitive.IsInAutoDrawSet())
            {
                mDrawSet.remove(primitive);
                mDrawSet.add(primitive);
            }
        }
    }

    /**
     * Finds the primitive by reference, not by equals, and returns -1 when it is absent.
     */
    protected int GetDrawIndex(ACS1Primitive primitive)
    {
        try
        {
            int len = mDrawSet.size();
            for (int i = 0; i < len; i++)
            {
                if (mDrawSet.get(i) == primitive)
                    return i;
            }
        }
        catch (Exception e)
        {

        }

        return -1;
    }

    /**
     * Moves toBeAbove to just after toBeBelow, but only when it currently sits lower; otherwise
     * the order is kept. Example: [A,B,C,D] with SetAbove(A,B) inserts A at 2, giving [A,B,A,C,D],
     * then removes index 0 to get [B,A,C,D]. If toBeBelow is last, the target is clamped so A
     * lands just under it: SetAbove(A,D) gives [B,C,A,D]. Any exception is ignored.
     */
    protected void SetAbove(ACS1Primitive toBeAbove, ACS1Primitive toBeBelow)
    {
        try
        {
            if (mDrawSet == null || !toBeAbove.IsInAutoDrawSet() || !toBeBelow.IsInAutoDrawSet())
                ;
            else
            {
                int placeToGet = GetDrawIndex(toBeAbove);
                int placeToPut = GetDrawIndex(toBeBelow);

                // Don't put yourself above the top one.
                if (placeToPut >= mDrawSet.size() - 1)
                    placeToPut = mDrawSet.size() - 2;

                if (placeToGet < placeToPut)
                {
                    mDrawSet.add(placeToPut + 1, toBeAbove);
                    mDrawSet.remove(placeToGet);
                }
            }
        }
        catch (Exception e)
        {
        }

    }

    /**
     * Moves toBeBelow to just before toBeAbove, but only when it currently sits higher. Example:
     * [A,B,C,D] with SetBelow(D,B) inserts D at 1, giving [A,D,B,C,D], then removes index 4, where
     * the insert shifted the old copy, to get [A,D,B,C].
     */
    protected void SetBelow(ACS1Primitive toBeBelow, ACS1Primitive toBeAbove)
    {
        try
        {
            if (mDrawSet == null || !toBeAbove.IsInAutoDrawSet() || !toBeBelow.IsInAutoDrawSet())
                ;
            else
            {
                int placeToGet = GetDrawIndex(toBeBelow);
                int placeToPut = GetDrawIndex(toBeAbove);

                if (placeToGet > placeToPut)
                {
                    mDrawSet.add(placeToPut, toBeBelow);
                    mDrawSet.remove(placeToGet + 1);
                }
            }
        }
        catch (Exception e)
        {
        }

    }

    /**
     * Swaps the primitive with the one before it. For [A,B,C,D] with C, the target is 1; removing
     * C leaves [A,B,D], and inserting gives [A,C,B,D]. The target must be above 0, so a primitive
     * at index 1 stays put.
     */
    protected void DrawSooner(ACS1Primitive primitive)
    {
        if (mDrawSet != null)
        {
            int placeToPut = GetDrawIndex(primitive) - 1;

            if (placeToPut > 0)
            {
                mDrawSet.remove(primitive);
                mDrawSet.add(placeToPut, primitive);
            }
        }
    }

    /**
     * Per-frame update: emitters are updated first, then each primitive is moved and its sprite
     * animation advanced. Exceptions are swallowed per item, so one failure does not stop the
     * rest.
     */
    protected void TravelAll()
    {
        int num, i;

        try
        {
            num = mEmitters.size();

            ACS1Emitter e;
            for (i = 0; i < num; i++)
            {
                e = mEmitters.get(i);

                try
                {
                    e.CallUpdate();
                }
                catch (Exception e1)
                {
                }
            }
        }
        catch (Exception e)
        {
        }
        try
        {
            num = mDrawSet.size();

            ACS1Primitive p;

            for (i = 0; i < num; i++)
            {
                p = mDrawSet.get(i);

                try
                {
                    p.TravelPrimitive();
                    p.UpdateSpriteSheetAnimation();
                }
                catch (Exception e1)
                {
                }
            }
        }
        catch (Exception e)
        {
        }

    }

    /**
     * Swaps the primitive with the one after it: [A,B,C,D] with B removes B and inserts it at 2,
     * giving [A,C,B,D]. The last primitive has no later slot and stays put.
     */
    protected void DrawLater(ACS1Primitive primitive)
    {
        if (mDrawSet != null)
        {
            int placeToPut = GetDrawIndex(primitive) + 1;

            if (placeToPut < mDrawSet.size())
            {
                mDrawSet.remove(primitive);
                mDrawSet.add(placeToPut, primitive);
            }
        }
    }

    protected void DrawSooner(ACS1Primitive primitive, int howMuchSooner)
    {
        if (mDrawSet != null)
        {
            // The step count is taken as an absolute value, and the target is clamped to the front
            // of the list.
            int placeToPut = GetDrawIndex(primitive) - Math.abs(howMuchSooner);

            if (placeToPut < 0)
                placeToPut = 0;

            mDrawSet.remove(primitive);
            mDrawSet.add(placeToPut, primitive);
        }
    }

    protected void DrawLater(ACS1Primitive primitive, int howMuchLater)
    {
        if (mDrawSet != null)
        {
            // The target is clamped to size - 1, which is the end of the list after the removal:
            // [A,B,C,D] with DrawLater(A,10) removes A and inserts it at 3, giving [B,C,D,A].
            int placeToPut = GetDrawIndex(primitive) + Math.abs(howMuchLater);

            if (placeToPut >= mDrawSet.size())
                placeToPut = mDrawSet.size() - 1;

            mDrawSet.remove(primitive);
            mDrawSet.add(placeToPut, primitive);
        }
    }

    public void UpdateVertexCoords()
    {
        int num = mDrawSet.size();

        for (int i = 0; i < num; i++)
            mDrawSet.get(i).UpdateVertexCoords();
    }
}
