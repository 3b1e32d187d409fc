/*
 * A full-screen dialog with a message label and one or two labelled buttons that reports which
 * button was tapped. In cancellable mode both buttons sit side by side at a third of the world
 * height; otherwise only the positive button shows, centred. UpdateTouch overwrites the result on
 * every call, so GetResult must be read after it in the same update. Hiding the popup clears the
 * result to NO_RETURN.
 */
package com.BrisaVio.Extras;

import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;

public class Popup extends ACS1Rectangle
{
	public static final int NO_RETURN = 0;
	public static final int OK = 1;
	public static final int CANCEL = 2;

	private int mCurrResult = NO_RETURN;
	private boolean mCancellable;

	public ACS1Rectangle mYesButton;
	public ACS1Rectangle mNoButton;

	public Popup(String bg, String buttonTex, boolean cancellable, String text, String positive, String negative)
	{
		super(	new Vector2(World.WorldMax().X / 2, World.WorldMax().Y / 2),
				World.WorldMax().X,
				World.WorldMax().Y,
				bg);

		this.SetAsUIPrimitive(true);
		this.SetLabel(text + "\n\n");
		this.SetLabelShowing(true);
		// Sizes scale with the world width: labels are X/15, and buttons are X/7 wide and X/14
		// high, so a width of 210 gives 30 by 15 buttons.
		this.SetLabelSize(World.WorldMax().X/15);
		this.SetLabelColor(ACS1Color.White);

		mCancellable = cancellable;

		mYesButton = new ACS1Rectangle(Vector2.Zero(),
									   World.WorldMax().X/7,
									   World.WorldMax().X/14,
									   buttonTex);
		mYesButton.SetLabel(positive);
		mYesButton.SetLabelShowing(true);
		mYesButton.SetLabelSize(World.WorldMax().X/15);
		mYesButton.SetLabelColor(ACS1Color.White);
		mYesButton.SetAsUIPrimitive(true);

		mNoButton = new ACS1Rectangle(Vector2.Zero(),
				   World.WorldMax().X/7,
				   World.WorldMax().X/14,
				   buttonTex);
		mNoButton.SetLabel(negative);
		mNoButton.SetLabelShowing(true);
		mNoButton.SetLabelSize(World.WorldMax().X/15);
		mNoButton.SetLabelColor(ACS1Color.White);
		mNoButton.SetAsUIPrimitive(true);

		if(cancellable)
		{
			mYesButton.SetCenter(new Vector2(World.WorldMax().X/3,World.WorldMax().Y/3));
			mNoButton.SetCenter(new Vector2(2.0f*World.WorldMax().X/3,World.WorldMax().Y/3));
		}
		else
		{
			mYesButton.SetCenter(new Vector2(World.WorldMax().X/2,World.WorldMax().Y/3));
			// A non-cancellable popup never draws the negative button, and SetVisible never adds
			// it back.
			mNoButton.RemoveFromAutoDrawSet();
		}
	}
	
	public int GetResult()
	{
		return mCurrResult;
	}
	
	public void SetVisible(boolean visible, int drawLayer)
	{
		this.SetInAutoDrawSet(visible, drawLayer);
		mYesButton.SetInAutoDrawSet(visible, drawLayer);
		if(mCancellable)
			mNoButton.SetInAutoDrawSet(visible, drawLayer);
		
		// The result clears only when the popup ends up out of the draw set.
		if(!this.IsInAutoDrawSet())
		{
			mCurrResult = NO_RETURN;
		}
	}
	
	@Override
	public void SetVisible(boolean visible)
	{
		this.SetInAutoDrawSet(visible);
		mYesButton.SetInAutoDrawSet(visible);
		if(mCancellable)
			mNoButton.SetInAutoDrawSet(visible);
		
		if(!this.IsInAutoDrawSet())
		{
			mCurrResult = NO_RETURN;
		}
	}
	
	public void ResetSelection()
	{
		mCurrResult = NO_RETURN;
	}
	
	@Override
	public boolean IsVisible()
	{
		return this.IsInAutoDrawSet();
	}
	
	public void UpdateTouch()
	{
		// The positive button wins if both report a tap, and the negative one counts only when the
		// popup is cancellable.
		if(World.PrimitiveTapped(mYesButton))
			mCurrResult = OK;
		else if(World.PrimitiveTapped(mNoButton) && mCancellable)
			mCurrResult = CANCEL;
		else
			mCurrResult = NO_RETURN;
	}
}
