package com.SeldaDor;

import com.BrisaVio.Extras.MenuItem;
import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;

/**
 * A vertical list of textured UI buttons, plus an optional background, that slide in from the
 * right when shown. A tap records the button's index and hides the menu.
 */
public class Menu {
    // Index of the tapped button, or -1 if none.
    private int mMenuSelection;
    ACS1Rectangle mBackground;
    
    /**
     * This is negative, so the first pan phase moves left. PanIn applies -PAN_SPEED (+14) on the
     * way back.
     */
    protected final float PAN_SPEED = -14.0f;
    
    protected ACS1Color mTapColor;
    protected ACS1Color mUntappedColor;
    
    protected MenuItem[] mMenuList;
    
    // Indicates if menu is currently being shown.
    protected boolean mIsVisible;
    
    boolean mBGPanned = false;
    boolean mBGBeginForwardPan = false;
	
    // Pass in the position of the first button (start) and the number of buttons in the
    // menu.
	public Menu(Vector2 start, int numButtons, float buttonWid, float buttonHei,
				String buttonTexture, ACS1Color touchColor, ACS1Color untouchedColor){	
		
		mMenuSelection = -1;
		// Create the buttons as UI primitives.
		mMenuList = new MenuItem[numButtons];
		Vector2 buttonStart = new Vector2(start);
		
		for (int i = 0; i < numButtons; i++) {
			mMenuList[i] = new MenuItem(buttonStart, buttonWid, buttonHei, buttonTexture);
			mMenuList[i].SetAsUIPrimitive(true);
		
			// Subtract Y-gap so that next button is below current one
			buttonStart.Y -= 1.1f * buttonHei;
        
		}
		
		// Save the tint to show when a button is touched / not touched.
		mTapColor = new ACS1Color(touchColor);
		mUntappedColor = new ACS1Color(untouchedColor);

		// Set me into a non-displayed state
		SetVisible(false);
    }
	
    /**
     * Each item moves left 14 per frame until it is at or left of its target. It then moves right
     * 14 per frame until it passes the target, where it snaps to the target and stops. Example: a
     * button starting at mStartX+100 reaches mStartX+2 after 7 frames. On frame 8 it goes to -12,
     * comes back to +2 and snaps to mStartX.
     */
    private void PanIn(){
    	if(!mBGPanned && mBackground != null){
    		if(!mBGBeginForwardPan)
                mBackground.ChangeCenterX(PAN_SPEED); 
    		// The background's target is the horizontal center of the world.
    		if(mBackground.GetCenterX() <= World.WorldMax().X / 2 || mBGBeginForwardPan){
    			mBackground.ChangeCenterX(-PAN_SPEED); 
    			mBGBeginForwardPan = true;
    			if(mBackground.GetCenterX() > World.WorldMax().X / 2){
    				mBackground.SetCenterX(World.WorldMax().X / 2);
    				mBGPanned = true;
    			}
    		}
 		}

    	int num = mMenuList.length;
    	for(int i = 0; i < num; i++){
        	float start = mMenuList[i].mStartX;
        	if(!mMenuList[i].mPanned){
        		if(!mMenuList[i].mBeginForwardPan)
        	         mMenuList[i].ChangeCenterX(PAN_SPEED); 
        		if(mMenuList[i].GetCenterX() <= start || mMenuList[i].mBeginForwardPan){
        			mMenuList[i].ChangeCenterX(-PAN_SPEED); 
        			mMenuList[i].mBeginForwardPan = true;
        			if(mMenuList[i].GetCenterX() > start){
        				mMenuList[i].SetCenterX(start);
        				mMenuList[i].mPanned = true;
        			}
        		}
    		}
    	}
    }
    public void SetPopupBackground(ACS1Rectangle bg){
    	mBackground = bg;
 		if(mBackground != null){
  		    mBackground.SetAsUIPrimitive(true);
  		    // The background stays undrawn until SetVisible(true) adds it.
  		    mBackground.RemoveFromAutoDrawSet();
 		}
   }
    
    public void SetButtonLabel(int buttonNum, String label, float size){
 	    // Out-of-range button numbers are ignored.
 	    if(buttonNum >= 0 && buttonNum < mMenuList.length){
 	    	ACS1Rectangle button = mMenuList[buttonNum];
 	    	button.SetLabel(label);
 	    	button.SetLabelSize(size);
 	    	button.SetLabelShowing(true);
 	    	button.SetLabelColor(ACS1Color.Red);
 	    }
	}
	
    // Screen touch selection. Records the index of a tapped, visible button.
    protected void GetSelection(){
    	int len = mMenuList.length;
    	for(int i = 0; i < len; i++){
    		// Only drawn buttons count, so taps on a hidden menu are ignored. If several buttons
    		// are tapped, the highest index wins.
    		if(World.PrimitiveTapped(mMenuList[i]) && mMenuList[i].IsInAutoDrawSet()){
    		    SetMenuSelection(i);
    		}
    	}
    }
    public int GetMenuSelection(){
    	return mMenuSelection;
    }
    /**
     * This also hides the menu. Callers read GetMenuSelection and call ResetSelection to clear it
     * back to -1.
     */
    void SetMenuSelection(int selection){
    	mMenuSelection = selection;
    	
    	// No need to be visible once a selection is made.
    	SetVisible(false);
	}
    // Shows or hides the menu; showing it restarts the pan-in animation.
    public void SetVisible(boolean isVisible){
    	
    	if(!isVisible){
    		// UI buttons won't be drawn.
    		int num = mMenuList.length;
    		for(int i = 0; i < num; i++)
    		     mMenuList[i].RemoveFromAutoDrawSet();
    		
    		if(mBackground != null)
    			mBackground.RemoveFromAutoDrawSet();
	 	    mIsVisible = false;
    	} else if(isVisible) {
    		// Showing the menu turns off pinch zoom. Hiding it does not turn zoom back on.
    		World.SetPinchZoomEnabled( false );
    		
 		    if(mBackground != null){
 		    	mBackground.AddToAutoDrawSet(3);
 		    	// The background starts at X 150 and pans toward the world center.
 		    	mBackground.SetCenterX(150);
 		    	mBGPanned = false;
 		    	mBGBeginForwardPan = false;
 		    }
 		        
 		    int num = mMenuList.length;
    		for(int i = 0; i < num; i++){
    		     mMenuList[i].AddToAutoDrawSet(3);
    		     mMenuList[i].mPanned = false;
    		     mMenuList[i].mBeginForwardPan = false;
    		     // Each button starts 100 units right of its resting X.
    		     mMenuList[i].SetCenterX(mMenuList[i].mStartX + 100); 
    		}
    			
    		mIsVisible = true;
    	}
    }
    
    public void ResetSelection(){
    	mMenuSelection = -1;
    }
    
    public boolean IsVisible(){
    	return mIsVisible;
    }
    
    public void Update(){
 	    PanIn();
 	   }
    public void UpdateTouch(){
        GetSelection();

        // Update appearance of buttons as they are touched.
        // See if any button should be highlighted or not.
        boolean sel = false;
        int len = mMenuList.length;
        for(int i = 0; i < len; i++){
        	MenuItem menu = mMenuList[i];
        	// Only the first touched button is tinted. All others revert to the untapped tint.
        	if(World.PrimitiveTouched(menu) && !sel){
        		menu.SetTextureTintColor(mTapColor);
        		sel = true;
 	        } else if(menu.GetTextureTintColor() != mUntappedColor){
        		menu.SetTextureTintColor(mUntappedColor);
 	        }
        }
	}
}
