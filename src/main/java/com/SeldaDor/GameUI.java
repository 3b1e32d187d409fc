package com.SeldaDor;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;

import java.util.LinkedList;

/**This class is used to manage the UI for the game, including buttons and icons and their positions on the screen. 
 */
public class GameUI 
{

    /**
     * The bomb currently being dragged. It is only meaningful while mBombSelected is true.
     */
    Bomb mCurrBomb;
    Level mCurrLevel;
    int mNumBombs = 10;
    boolean mBombSelected = false;
    private boolean mFadeHidden = false;
    private LinkedList<ACS1Rectangle> mMenuList = new LinkedList<ACS1Rectangle>();
    private static final float ICON_SIZE = 17;
    /**
     * Icons sit along the top edge at multiples of ICON_SIZE. With size 17, the bomb icon center
     * is 8.5 in from the left and 8.5 down from the top.
     */
    ACS1Rectangle mBombIcon = new ACS1Rectangle(new Vector2(World.WorldMin().X + ICON_SIZE / 2, World.WorldMax().Y - ICON_SIZE / 2), ICON_SIZE, ICON_SIZE, "bombicon");
    ACS1Rectangle mStartIcon;
    ACS1Rectangle mUndoIcon;
    ACS1Rectangle mSeeIcon;
    ACS1Rectangle mCameraIcon;
    ACS1Rectangle mRetryIcon;

    /**Constructor for the GameUI class. The constructor creates all icons and creates some basic settings for them.
     */
    public GameUI()
    {
        mBombIcon.SetColor(ACS1Color.Gray);
        mBombIcon.SetLabel(Integer.toString(mNumBombs));
        mBombIcon.SetLabelShowing(true);
        mBombIcon.SetLabelColor(ACS1Color.Yellow);
        mBombIcon.SetLabelSize(8);

        mStartIcon = new ACS1Rectangle(new Vector2(World.WorldMin().X + ICON_SIZE * 5.3f, World.WorldMax().Y - ICON_SIZE / 2), ICON_SIZE, ICON_SIZE, "icongreen");
        mStartIcon.SetLabelShowing(true);
        mStartIcon.SetLabelSize(10);
        mStartIcon.SetLabel("");
        mStartIcon.SetLabelColor(ACS1Color.White);
        mStartIcon.AddCycleColor(ACS1Color.White);
        mStartIcon.AddCycleColor(ACS1Color.Yellow);
        mStartIcon.SetTextureColorChangeCycle(false);
        mStartIcon.SetColorCycleTime(60);

        mUndoIcon = new ACS1Rectangle(new Vector2(World.WorldMin().X + ICON_SIZE * 1.7f, World.WorldMax().Y - ICON_SIZE / 2), ICON_SIZE, ICON_SIZE, "iconpurple");
        mUndoIcon.SetLabelShowing(true);
        mUndoIcon.SetLabelSize(8);
        mUndoIcon.SetLabelColor(ACS1Color.White);

        mSeeIcon = new ACS1Rectangle(new Vector2(World.WorldMin().X + ICON_SIZE * 2.9f, World.WorldMax().Y - ICON_SIZE / 2), ICON_SIZE * .85f, ICON_SIZE * .85f, "see");
        mSeeIcon.SetLabelShowing(false);
        mSeeIcon.SetLabelSize(8);
        mSeeIcon.SetLabel("Menu");
        mSeeIcon.SetLabelColor(ACS1Color.White);

        // The camera icon sits below the start icon and starts hidden.
        mCameraIcon = new ACS1Rectangle(new Vector2(World.WorldMin().X + ICON_SIZE * 5.3f, World.WorldMax().Y - ICON_SIZE * 2), ICON_SIZE, ICON_SIZE, "iconblue");
        mCameraIcon.SetLabelShowing(false);
        mCameraIcon.SetLabelSize(8);
        mCameraIcon.SetLabel("Screen\nShot");
        mCameraIcon.SetLabelColor(ACS1Color.White);
        mCameraIcon.SetVisible(false);

        mRetryIcon = new ACS1Rectangle(new Vector2(World.WorldMin().X + ICON_SIZE * 4.1f, World.WorldMax().Y - ICON_SIZE / 2), ICON_SIZE, ICON_SIZE, "iconorange");
        mRetryIcon.SetLabelShowing(true);
        mRetryIcon.SetLabelSize(8);
        mRetryIcon.SetLabel("");
        mRetryIcon.SetLabelColor(ACS1Color.White);

        // The see and camera icons are left out of mMenuList, so Fade never dims them. That keeps
        // the see toggle readable while the menu is hidden.
        mSeeIcon.SetAsUIPrimitive(true);
        mStartIcon.SetAsUIPrimitive(true);
        mBombIcon.SetAsUIPrimitive(true);
        mUndoIcon.SetAsUIPrimitive(true);
        mRetryIcon.SetAsUIPrimitive(true);
        // Update reads the alpha of element 0, the retry icon, as the fade state of the whole
        // list.
        mMenuList.add(mRetryIcon);
        mMenuList.add(mUndoIcon);
        mMenuList.add(mStartIcon);
        mMenuList.add(mBombIcon);
    }

    /**The fade function adjusts the transparency (alpha value) of the texture tint and the label color of every icon in the menu list. 
     * @param alpha The amount added to each icon's alpha value (positive fades in, negative fades out)
     */
    void Fade(int alpha)
    {
        int num = mMenuList.size();
        for (int i = 0; i < num; i++)
        {
            // Alpha is changed by adding to it. Update's checks are the only limit on how far it
            // goes.
            mMenuList.get(i).GetTextureTintColor().A += alpha;
            mMenuList.get(i).GetLabelColor().A += alpha;
        }
    }

    /**This method perform automatic updates to fade the menu in/out when bombs are selected
    (to make it easier to see where to place bombs)
     */
    public void Update()
    {
        // Fades in while no bomb is being placed and the menu is not hidden, and fades out
        // otherwise. Starting from 0, seventeen steps of 15 reach 255.
        if (!mBombSelected && !mFadeHidden)
        {
            if (mMenuList.get(0).GetTextureTintColor().A < 255)
                Fade(15);
        }
        else
        {
            if (mMenuList.get(0).GetTextureTintColor().A >= 0)
                Fade(-15);
        }
    }

    /**This function encapsulates both hiding and showing the icons on the interface. Calling the function and passing <EM>true</EM> will make the icons visible. Calling the function and passing <EM>false</EM> will make the icons hidden from the GameWorld. 
     * @param isVis The boolean to set whether the icons must be visible (isVis == <EM>true</EM>) or invisible (isVis == <EM>false</EM>) */
    public void SetVisible(boolean isVis)
    {

        if (isVis)
        {
            mSeeIcon.AddToAutoDrawSet(3);
            mStartIcon.AddToAutoDrawSet(3);
            mBombIcon.AddToAutoDrawSet(3);
            mUndoIcon.AddToAutoDrawSet(3);
            mUndoIcon.SetLabel("");
            mCameraIcon.AddToAutoDrawSet(3);
            mRetryIcon.AddToAutoDrawSet(3);
        }
        else
        {
            mSeeIcon.RemoveFromAutoDrawSet();
            mStartIcon.RemoveFromAutoDrawSet();
            mBombIcon.RemoveFromAutoDrawSet();
            mUndoIcon.RemoveFromAutoDrawSet();
            mCameraIcon.RemoveFromAutoDrawSet();
            mRetryIcon.RemoveFromAutoDrawSet();
        }
    }

    /** This method manages the Events of interacting with the icons on the interface by reading the tap coordinates and calling the appropriate methods to edit gameplay. */
    public void UpdateTouch()
    {
        // Only the first matching branch runs per call, so dragging a bomb blocks every other
        // icon. A bomb can be picked up only before the level runs and while bombs remain.
        if (!mFadeHidden && World.PrimitiveTouched(mBombIcon) && !mBombSelected && !mCurrLevel.IsRunning() && mNumBombs > 0)
        {
            mBombSelected = true;
            mCurrBomb = mCurrLevel.AddBomb(World.GetTouchLocation());
            // The count drops at pickup, but the label is refreshed only when the bomb is dropped.
            mNumBombs--;
        }
        else if (mBombSelected)
        {
            // The picked bomb follows the touch until a tap places it.
            mCurrBomb.SetCenter(World.GetTouchLocation());
            if (World.ScreenTapped())
            {
                mBombSelected = false;
                mBombIcon.SetLabel(Integer.toString(mNumBombs));
            }
        }
        else if (!mFadeHidden && World.PrimitiveTapped(mUndoIcon))
        {
            if (!mCurrLevel.IsRunning())
            {
                // Undo works only before the level runs, and returns one bomb to the count only if
                // one was removed.
                Bomb b = mCurrLevel.RemoveLastBomb();
                if (b != null)
                {
                    mNumBombs++;
                    mBombIcon.SetLabel(Integer.toString(mNumBombs));
                }
            }
        }
        else if (World.PrimitiveTapped(mSeeIcon))
        {
            mFadeHidden = !mFadeHidden;
            if (mFadeHidden)
                mSeeIcon.SetTexture("nosee");
            else
                mSeeIcon.SetTexture("see");
        }
        else if (!mFadeHidden && World.PrimitiveTapped(mStartIcon))
        {
            
            ACS1Base.Vibrate(30);//get some vibrate action
            mCurrLevel.SetRunning(true);
            // Starting hides the placement icons. Retry and Reset add them back.
            mBombIcon.RemoveFromAutoDrawSet();
            mUndoIcon.RemoveFromAutoDrawSet();
            mStartIcon.RemoveFromAutoDrawSet();
            World.ResetPinchZoom();
        }
        else if (!World.PrimitiveTapped(mCameraIcon) && !mFadeHidden && World.PrimitiveTapped(mRetryIcon))
        {
            mCurrLevel.Retry();
            mBombIcon.AddToAutoDrawSet(3);
            mUndoIcon.AddToAutoDrawSet(3);
            mStartIcon.AddToAutoDrawSet(3);
            mUndoIcon.SetLabel("");
        }
    }

    public void DecreaseBombs()
    {
        mNumBombs--;
        mBombIcon.SetLabel(Integer.toString(mNumBombs));
    }

    public void IncreaseBombs()
    {
        mNumBombs++;
        mBombIcon.SetLabel(Integer.toString(mNumBombs));
    }

    /**
     * Removes every placed bomb, adding one to the count for each, before the level is reset and
     * retried.
     */
    public void Reset()
    {
        Bomb b;
        do
        {
            b = mCurrLevel.RemoveLastBomb();
            if (b != null)
                mNumBombs++;
        }
        while (b != null);
        mBombIcon.SetLabel(Integer.toString(mNumBombs));
        mUndoIcon.SetLabel("");
        mCurrLevel.Reset();
        mCurrLevel.Retry();
        mBombIcon.AddToAutoDrawSet(3);
        mUndoIcon.AddToAutoDrawSet(3);
        mStartIcon.AddToAutoDrawSet(3);
    }

    /**
     * Overwrites the count and keeps the label in step.
     */
    public void SetNumBombs(int num)
    {
        mNumBombs = num;
        mBombIcon.SetLabel(Integer.toString(mNumBombs));

    }
}
