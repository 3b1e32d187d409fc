/*
 * Runs one playable level: the zombie body, the bombs the player placed, the brains and the
 * obstacles are kept in lists and shown or hidden through the engine's auto-draw set. The
 * constructor builds the scenery emitters, which are static and so shared by every Level, then
 * calls Initialize for empty lists and fresh walls. UpdateWorld is the per-update entry point: it
 * applies a requested reset, and while running it triggers nearby bombs, eats brains and counts
 * down to the star award, then acts on the award menu's choice. Reset and Retry rebuild the level
 * through LevelBuilder.CreateLevel and install a physics contact listener that plays impact
 * sounds.
 */
package com.SeldaDor;

import android.view.View;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Emitter;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.PresetParticleEffects.BombEmitter;
import com.BrisaVio.PresetParticleEffects.TailEmitter;
import com.BrisaVio.World;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.LinkedList;

public class Level {
	
	/**
	 * Set from outside to ask for a Reset; UpdateWorld runs it at the start of its next call and
	 * then clears the flag.
	 */
	public boolean mDoReset = false;
	boolean mStart = false;
	boolean mZoomingIn = false;
	boolean mDoubleTapZoomUp = false;
	boolean mDoubleTapZooming = false;
	boolean mDragging = false;
	/**
	 * Counted up in CollideEatBrains and compared with mBrains.size() in AwardStars to decide
	 * whether the level was beaten; Reset sets it back to 0.
	 */
	private int mBrainsEaten = 0;
	private boolean mIsVisible = true;
	/**
	 * Thresholds compared with mGameUI.mNumBombs in AwardStars: three stars need at least
	 * mThreeStar, two at least mTwoStar.
	 */
	private int mThreeStar = 0;
	private int mTwoStar = 0;
	private int mOneStar = 0;
	/**
	 * A new rating is saved only when it beats this value.
	 */
	private int mBestStars = 0;
	private static final int DEFAULT_ENDING_WAIT = 600;
	/**
	 * Counts down once per UpdateWorld while running; when it reaches 0 the stars are awarded and
	 * the award menu is acted on.
	 */
	private int mEndTimer = DEFAULT_ENDING_WAIT;
	private long mLastCuePlay = 0;
	private final int mAdTimer = 300;
	/**
	 * Counts down every UpdateWorld and hides the ad view on the update it reaches exactly 0;
	 * Reset restores it to 300.
	 */
	private int mCurrAdtimer = mAdTimer;
	/**
	 * Ensures mEndTimer is cut short to 20 at most once per run.
	 */
	private boolean mCollectCheck = false;

	private GameUI mGameUI;
	
	private static ACS1Emitter snow;
	private static ACS1Emitter cloud;
	private static ACS1Rectangle cloudHolder;
	private static ACS1Rectangle snowHolder;
	private static ACS1Rectangle mTip;
	/**
	 * While true, ClearLevel keeps bombs and bomb history; Reset sets it and advancing to the next
	 * level clears it.
	 */
	public static boolean mPreserveBombs = false;

	private static ACS1Rectangle mBubbleHolder;
	
	
	public void SetGameUI(GameUI ui){mGameUI = ui;}
	
	ZomBody mZombie;
	
	/**
	 * After moving, the zombie is lifted if the bottom of its left leg is below the top of the
	 * bottom wall, e.g. a leg bottom at 3 with the wall top at 5 moves the centre up by 2.
	 */
	public void SetZombiePosition(Vector2 center)
	{
		mZombie.SetCenter(center);
		float zombieMin = mZombie.mLeftLeg.mCenter.Y - mZombie.mLeftLeg.GetHeight()/2;
		float botWallMax = mWalls.mBotWall.mCenter.Y + mWalls.mBotWall.GetHeight()/2;
		if(zombieMin < botWallMax)
		{
			mZombie.SetCenter(new Vector2(center.X,center.Y + (botWallMax-zombieMin)));
		}
		World.ResetPinchZoom();
	}
	
	public void SetBestStars(int numStars) {mBestStars = numStars;}

	
	public void SetStars(int one, int two, int three)
	{
		mOneStar = one;
		mTwoStar = two;
		mThreeStar = three;
	}
	
	LinkedList<Bomb> mBombs;
	/**
	 * Snapshot of mBombs taken by SetRunning, which Retry uses to put the same bombs back.
	 */
	LinkedList<Bomb> mBombsHistory;
	LinkedList<Brain> mBrains;
	LinkedList<Obstacle> mObstacles;
	Walls mWalls;
	LevelAward mAward;
	private BombEmitter mBombEmitter;
	private ACS1Rectangle mBombAttach;
	private String mBackground;

	public void SetBackground(String bg) {
		this.mBackground = bg;
		World.SetBackgroundTexture(mBackground);
	}
	
	private TailEmitter mBubbles;
	private TailEmitter mBubbles2;
	
	static int mLevelNum = 1;

	public int GetLevelID(){
		return mLevelNum;
	}
	
	/**
	 * Needs a constructed Level first, since it uses the static cloud emitter and this object's
	 * mBubbles2. Levels up to 21 hide clouds; above 63 bombs get the smaller force, clouds use the
	 * fish texture and ambient bubbles are drawn.
	 */
	public void SetLevelID(int num){
		mLevelNum = num;
		if(mLevelNum <= 21){
			cloud.RemoveFromAutoDrawSet();
		}else{
			cloud.AddToAutoDrawSet(0);
		}
		
		if(mLevelNum > 63)
		{
			
			Bomb.BOMB_FORCE = 0.006f;
			cloud.SetDefaultTexture("fish");
			mBubbles2.GetEmitterList().get(0).AddToAutoDrawSet(0);
		}
		else
		{
			Bomb.BOMB_FORCE = 0.011612903f;
			cloud.SetDefaultTexture("cloud");
		}
	}
	
	
	/**
	 * Replaced with a new listener on every Reset.
	 */
	private ContactListener mContactListener;
	
	
	/**
	 * Order matters: mZombie must exist before mBubbles attaches to its torso and before
	 * Initialize calls ResetBody.
	 */
	public Level(LevelBuilder builder)
	{


		// Zero-sized label-only primitive at world centre; SetVisible draws it on level 1 only,
		// and a tap dismisses it.
		mTip = new ACS1Rectangle(new Vector2(World.WorldMax().X/2,World.WorldMax().Y/2),0,0);
		mTip.SetAsUIPrimitive(true);
		mTip.SetLabel("Try placing a\nbomber spider\nunderneath Zeke!\nThen Hit the green button\n to begin!");
		mTip.SetLabelShowing(true);
		mTip.SetLabelColor(ACS1Color.White);
		mTip.SetLabelSize(7);
		mTip.RemoveFromAutoDrawSet();
		
		// Sits 2 units above the top of the world, and the negative Y velocities make the
		// particles fall.
		snowHolder = new ACS1Rectangle(new Vector2(World.WorldMax().X/2,World.WorldMax().Y + 2),2,2);
		snow = new ACS1Emitter(snowHolder, 400, 5.0f, "particle", ACS1Color.BabyBlue, 20);
		snow.SetBlendingMode(ACS1Base.BlendingMode.Additive);
		snow.SetRandomSizes(0, 3);
		snow.SetParticleScatter(50, 0);
		snow.SetEmitFrequency(45);
		snow.SetParticlesPerEmit(1);
		snow.SetEmitting(false);
		snow.SetEmittingOnFullRelease(false);
		snow.SetAttachmentLocation(ACS1Emitter.AttachLocation.CenterXCenterY);
		snow.SetRandomParticleVelocity(new Vector2(-0.2f,-0.5f), new Vector2(0.2f,-0.4f));
		snow.RemoveFromAutoDrawSet();
		snow.AddToAutoDrawSet(3);
		
		// Starts 50 units left of the world's minimum X; the positive X velocity drifts clouds
		// rightward across the view.
		cloudHolder = new ACS1Rectangle(new Vector2(World.WorldMin().X - 50,World.WorldMax().Y/1.1f),2,2);
		cloud = new ACS1Emitter(cloudHolder, 4500, 5.0f, "cloud", ACS1Color.White, 7);
		cloud.SetBlendingMode(ACS1Base.BlendingMode.Alpha);
		cloud.SetRandomSizes(5, 15);
		cloud.SetParticleScatter(40);
		cloud.SetEmitFrequency(400);
		cloud.SetParticlesPerEmit(1);
		cloud.SetEmittingOnFullRelease(false);
		cloud.SetAttachmentLocation(ACS1Emitter.AttachLocation.CenterXCenterY);
		cloud.SetRandomParticleVelocity(new Vector2(0.1f,0f), new Vector2(0.2f,0f));
		cloud.RemoveFromAutoDrawSet();
		cloud.AddToAutoDrawSet(0);
		
		mBubbleHolder = new ACS1Rectangle(new Vector2(20,-5),2,2);
		
		/****************************************** BOMB EMITTER *************************************************/
		mBombAttach = new ACS1Rectangle(Vector2.Zero(), 0, 0);
		// The three sub-emitters get different velocity spreads and sizes; TriggerBombs moves
		// mBombAttach onto each exploding bomb before firing.
		mBombEmitter = new BombEmitter(mBombAttach, "particle", ACS1Color.White, ACS1Color.Orange, ACS1Color.Red, 10);
		LinkedList<ACS1Emitter> emitters = mBombEmitter.GetEmitterList();
		ACS1Emitter emitter0 = emitters.get(0);
		emitter0.SetRandomParticleVelocity(new Vector2(-0.1f,-0.1f), new Vector2(0.1f,0.1f));
		emitter0.SetRandomSizes(2, 20);
		emitter0.SetInitialLife(15);
		ACS1Emitter emitter1 = emitters.get(1);
		emitter1.SetRandomParticleVelocity(new Vector2(-0.15f,-0.15f), new Vector2(0.2f,0.2f));
		emitter1.SetRandomSizes(2, 30);
		emitter1.SetInitialLife(15);
		ACS1Emitter emitter2 = emitters.get(2);
		emitter2.SetRandomParticleVelocity(new Vector2(-0.2f,-0.2f), new Vector2(0.15f,0.15f));
		emitter2.SetRandomSizes(2, 20);
		emitter2.SetInitialLife(15);
		mBombEmitter.SetEmitting(false);
		/*********************************************************************************************************/
		
		mAward = new LevelAward(this);
		mZombie = new ZomBody(new Vector2(World.WorldMax().X/2,World.WorldMax().Y/2), 0.46f);
		mZombie.ResetBody();
		
		// Follows the zombie torso; SetRunning draws it only on levels above 63, and
		// CreateNewZombie reattaches it to a new torso.
		mBubbles = new TailEmitter(mZombie.mTorso, "bubble", ACS1Color.White, ACS1Color.White, 50);
		mBubbles.SetTailSize(0f, 3f);
		mBubbles.SetParticlesPerEmit(1);
		mBubbles.GetEmitterList().get(0).SetEmitFrequency(5);
		mBubbles.GetEmitterList().get(0).SetParticleScatter(5);
		mBubbles.GetEmitterList().get(0).SetParticleVelocity(new Vector2(0,-0.5f));
		// With change over time enabled, bubbles start moving down at 0.5 and end rising at 2.8.
		mBubbles.GetEmitterList().get(0).SetParticleEndVelocity(new Vector2(0,2.8f));
		mBubbles.GetEmitterList().get(0).SetParticleVelocityChangeOverTime(true);
		mBubbles.GetEmitterList().get(0).SetAttachmentLocation(ACS1Emitter.AttachLocation.CenterXMinY);
		mBubbles.GetEmitterList().get(0).SetBlendingMode(ACS1Base.BlendingMode.Alpha);
		mBubbles.GetEmitterList().get(0).RemoveFromAutoDrawSet();
		mBubbles.GetEmitterList().get(0).SetRotatingWithParentPrimitive(false);

		// Ambient bubbles on a fixed holder, drawn on levels above 63 by SetLevelID and on levels
		// 64 to 84 by SetVisibleAll.
		mBubbles2 = new TailEmitter(mBubbleHolder, "bubble", ACS1Color.White, ACS1Color.White, 150);
		mBubbles2.SetParticleAmount(10);
		mBubbles2.SetTailSize(0f, 3f);
		mBubbles2.SetParticlesPerEmit(1);
		mBubbles2.GetEmitterList().get(0).SetEmitFrequency(14);
		mBubbles2.GetEmitterList().get(0).SetParticleScatter(5);
		mBubbles2.GetEmitterList().get(0).SetParticleVelocity(new Vector2(0,0.5f));
		mBubbles2.GetEmitterList().get(0).SetAttachmentLocation(ACS1Emitter.AttachLocation.CenterXMinY);
		mBubbles2.GetEmitterList().get(0).SetBlendingMode(ACS1Base.BlendingMode.Alpha);
		mBubbles2.GetEmitterList().get(0).RemoveFromAutoDrawSet();
		mBubbles2.GetEmitterList().get(0).SetRotatingWithParentPrimitive(false);
		
		Initialize();
		
		
		World.ResetPinchZoom();
		mZoomingIn = true;
		// Each level opens zoomed to 1.5 from a reset pinch zoom.
		World.SetZoomAmount(1.5f);
		mZoomTouch = new Vector2();
		
		mLevelBuilder = builder;
	}
	

	
	Vector2 mZoomTouch;
	
	private LevelBuilder mLevelBuilder;
	
	/**
	 * Recentres the zoom target on the torso, then empties the lists, taking each entry out of the
	 * draw set before dropping it.
	 */
	public void ClearLevel()
	{
		World.ResetPinchZoom();
		mZoomTouch.X = mZombie.mTorso.GetCenterX();
		mZoomTouch.Y = mZombie.mTorso.GetCenterY();
		// Bombs survive a clear while mPreserveBombs is true; brains and obstacles are always
		// removed.
		if(!mPreserveBombs){
			mBombsHistory.clear();
			while(mBombs.size() > 0){
				Bomb b = mBombs.getFirst();
				b.RemoveFromAutoDrawSet();
				mBombs.removeFirst();
			}
		}
		while(mBrains.size() > 0){
			Brain b = mBrains.getLast();
			b.RemoveFromAutoDrawSet();
			mBrains.removeLast();
		}
		while(mObstacles.size() > 0){
			Obstacle o = mObstacles.getFirst();
			o.mPrim.RemoveFromAutoDrawSet();
			mObstacles.removeFirst();
		}
	}
	
	/**
	 * Replaces all lists and the walls with new ones, marks the level as not running and resets
	 * the zombie's body.
	 */
	public void Initialize()
	{
		mBombs = new LinkedList<Bomb>();
		mBombsHistory = new LinkedList<Bomb>();
		mBrains = new LinkedList<Brain>();
		mObstacles = new LinkedList<Obstacle>();
		mWalls = new Walls();
		
		mStart = false;
		mZombie.ResetBody();
	}
	
	public boolean IsVisible(){return mIsVisible;}
	
	/**
	 * SetVisibleAll runs first, which also resets the end timer and stops the run. Hiding switches
	 * to the "graveyard2" background and removes clouds, and the award screen is always hidden.
	 */
	public void SetVisible(boolean toShow)
	{
		mZombie.SetVisible(toShow);
		SetVisibleAll(toShow);
		
		if(toShow){SetAdOn();}
		else{SetAdOff();}
		
		mIsVisible = toShow;
		if(toShow){
			World.SetPinchZoomEnabled(true);
			World.SetBackgroundTexture(mBackground);
			cloud.AddToAutoDrawSet(0);
		}else{
			World.SetBackgroundTexture("graveyard2");
			cloud.RemoveFromAutoDrawSet();
		}
		mWalls.SetVisible(toShow);
		mAward.SetVisible(false);
		
		// Snow is shown only on levels up to 21, and the tip only on level 1 when showing.
		if(mLevelNum <= 21){
			snow.SetEmitting(toShow);
			if(toShow)
				snow.AddToAutoDrawSet(0);
			else 
				snow.RemoveFromAutoDrawSet();
		}else{
			snow.RemoveFromAutoDrawSet();
		}
		if(mLevelNum == 1 && toShow){
			mTip.SetInAutoDrawSet(toShow, 3);
		}else{
			mTip.RemoveFromAutoDrawSet();
		}
	}

	
	public void ClearBombHistory() {mBombsHistory.clear();}
	/**
	 * Returns the removed bomb, or null when none are placed; the history and the UI's bomb count
	 * are left for the caller.
	 */
	public Bomb RemoveLastBomb()
	{
		Bomb b;
		if(mBombs.size() > 0)
		{
			b = mBombs.getLast();
			mBombs.getLast().RemoveFromAutoDrawSet();
			mBombs.removeLast();
		}else{b = null;}
		return b;
	}
	
	public void AddObstacle(Obstacle o){mObstacles.add(o);}
	
	public Bomb AddBomb(Vector2 center)
	{
		Bomb bomb = new Bomb(center);
		mBombs.add(bomb);
		return bomb;
	}
	
		public void AddBrain(Vector2 center)
		{
			float botWallMax = mWalls.mBotWall.mCenter.Y + mWalls.mBotWall.GetHeight()/2;
			
			Brain brain = new Brain(center);
			brain.RemoveFromAutoDrawSet();
			brain.AddToAutoDrawSet(3);
			// Lifts a brain whose bottom is below the wall top: a brain centred at 4 with height 2
			// has its bottom at 3, so with the wall top at 5 ChangeCenterY gets 2.
			if(((brain.mCenter.Y)-brain.GetHeight()/2) < (botWallMax)) {
				brain.ChangeCenterY(botWallMax - ((brain.mCenter.Y)-brain.GetHeight()/2));
			}
			mBrains.add(brain);
		}
	
	/**
	 * Rebuilds the history from the bombs now placed, in order, whether starting or stopping, so
	 * Retry restores this layout.
	 */
	public void SetRunning(boolean torun)
	{
		mStart = torun;
		mBombsHistory.clear();
		int num = mBombs.size();
		for(int i = 0; i < num; i++)
		{
			Bomb b = mBombs.get(i);
			mBombsHistory.add(b);
			mTip.RemoveFromAutoDrawSet();
		}
		if(mStart)
		{
			mZombie.Activate();
			if(mLevelNum > 63)mBubbles.GetEmitterList().get(0).AddToAutoDrawSet(0);
		}
	}
	
	/**
	 * A bomb explodes when still drawn and within 27 units of the torso centre; removing it from
	 * the draw set makes each bomb explode only once. The shared blast emitter is moved and fired
	 * once per exploding bomb.
	 */
	public void TriggerBombs()
	{
		int num = mBombs.size();
		for(int i = 0; i < num; i++)
		{
			Bomb b = mBombs.get(i);
			if(Vector2.Distance(mZombie.mTorso.GetCenter(), b.GetCenter()) < 27 && b.IsInAutoDrawSet()){
				b.Explode(mZombie);		
				
				mBombAttach.SetCenter(b.GetCenter());
				mBombEmitter.Trigger();
				b.RemoveFromAutoDrawSet();
			}
		}
	}
	
	public boolean IsRunning()
	{
		return mStart;
	}
	
	/**
	 * A brain counts as collected once it leaves the draw set; an empty list returns true.
	 */
	public boolean AllBrainsCollected()
	{
		int num = mBrains.size();
		for(int i = 0; i < num; i++)
		{
			if(mBrains.get(i).IsInAutoDrawSet()){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 
	 * @param vis If True, makes it visible.  If False, makes it invisible.
	 */
	private void SetVisibleAll(boolean vis) {
		mEndTimer = DEFAULT_ENDING_WAIT;
		// Levels 36 and up wait 840 updates (600 * 1.4, truncated to int by the compound
		// assignment), levels 64 and up 990 (600 * 1.65), as in Reset.
		if(mLevelNum >= 36) mEndTimer*= mLevelNum >= 64 ? 1.65f : 1.4f;
		// Any show or hide call also stops the run.
		mStart = false;
		if(!vis){
			
			mBubbles.GetEmitterList().get(0).RemoveFromAutoDrawSet();
			mBubbles2.GetEmitterList().get(0).RemoveFromAutoDrawSet();
			int num = mBrains.size();
			for(int i = 0; i < num; i++){mBrains.get(i).RemoveFromAutoDrawSet();}
			num = mBombs.size();
			for(int i = 0; i < num; i++){mBombs.get(i).RemoveFromAutoDrawSet();}
			num = mObstacles.size();
			for(int i = 0; i < num; i++){mObstacles.get(i).SetVisible(vis);}
			snow.RemoveFromAutoDrawSet();
		}else{
			// Background audio is chosen by level band: up to 21 wind with snow, up to 42
			// crickets, up to 63 fallforest, up to 84 underwater with bubbles; level 50 plays
			// fallforest, and above 84 nothing changes.
			int num = mBrains.size();
			for(int i = 0; i < num; i++){mBrains.get(i).AddToAutoDrawSet(3);}
			num = mBombs.size();
			for(int i = 0; i < num; i++){mBombs.get(i).AddToAutoDrawSet(3);}
			num = mObstacles.size();
			for(int i = 0; i < num; i++){mObstacles.get(i).SetVisible(vis);}
			if(mLevelNum <= 21){
				snow.AddToAutoDrawSet(3);
				snow.SetEmitting(true);
				if(SeldaDor.smSoundOn)
					ACS1Base.PlayBackgroundAudio("wind", 1f);
			}else if(mLevelNum <= 42){
				if(SeldaDor.smSoundOn)
					ACS1Base.PlayBackgroundAudio("crickets", 1f);
			}else if(mLevelNum <= 63){
				if(SeldaDor.smSoundOn)
					ACS1Base.PlayBackgroundAudio("fallforest", 1f);
			}else if(mLevelNum <= 84)
			{
				if(SeldaDor.smSoundOn)
					ACS1Base.PlayBackgroundAudio("underwater", 1f);
				mBubbles2.GetEmitterList().get(0).AddToAutoDrawSet(0);
			}
		}
	}
	
	/**
	 * Every bomb in the list gets the step, including ones already exploded and out of the draw
	 * set.
	 */
	public void OnTimeStep()
	{
		int num = mBombs.size();
		for(int i = 0; i < num; i++)
		{
			Bomb b = mBombs.get(i);
			b.OnTimeStep();
		}
	}
	
	public static void SetAdOff(){
	// The change is posted to the view's handler so it runs on the thread that owns the view.
	SeldaDor.ad.getHandler().post(new Runnable() {
		 public void run() {
			 SeldaDor.ad.setVisibility(View.GONE);
			 SeldaDor.ad.setFocusable(false);
			 SeldaDor.ad.setEnabled(false);
			 SeldaDor.ad.setClickable(false);
		  }
		});
	}
	
	public static void SetAdOn(){
		
		// Posted to the view's handler for the same reason as in SetAdOff.
		SeldaDor.ad.getHandler().post(new Runnable() {
			 public void run() {
				 SeldaDor.ad.setVisibility(View.VISIBLE);
				 SeldaDor.ad.setFocusable(true);
				 SeldaDor.ad.setEnabled(true);
				 SeldaDor.ad.setClickable(true);
			  }
			});
		}
	

	
	/**
	 * A pending reset is applied before anything else. Obstacles update every call, but bombs,
	 * bounds checks and brains are handled only while running.
	 */
	public void UpdateWorld()
	{
		if(mDoReset)
		{
			Reset();
			mDoReset = false;
		}
		
		mCurrAdtimer--;
		if(mCurrAdtimer == 0) SetAdOff();
			
		mGameUI.Update();
		
		if(mAward.IsVisible())
			mAward.Update();
		
		HandleZoom();
		for(int i = 0; i < mObstacles.size(); i++)
		{
			mObstacles.get(i).Update();
		}
		
		
		if(mStart)
		{
			TriggerBombs();
			
			// Only the head is tested; a zombie that left the world is put back at centre X and
			// 85% of world height.
			if(World.OutsideWorldBounds(mZombie.mHead))
			{
				mZombie.ReEnterWorld(new Vector2(World.WorldMax().X/2,World.WorldMax().Y * 0.85f));
			}
			
			CollideEatBrains();
			
			if(mEndTimer>0)mEndTimer--;
			// Once every brain is eaten, shorten the remaining wait
			if((mEndTimer>0&& mEndTimer<350 )&& AllBrainsCollected() && mCollectCheck == false){
				mCollectCheck = true;
				mEndTimer = 20;
			}
			if(mEndTimer == 0){
				AwardStars();
				mStart = false;
				mCollectCheck = false;
			}
		}
		// Runs on every update while mEndTimer stays 0, not only the one where it reached 0.
		// Selection 0 hides the level and returns to menu audio, 1 closes the award, 2 advances;
		// any other value does nothing this update.
		switch(mEndTimer){
		case 0:
			
			mCollectCheck = false;
			switch(mAward.GetMenuSelection())
			{
			case 0:
				mGameUI.Reset();
				mGameUI.SetVisible(false);
				SetVisible(false);
				if(SeldaDor.smSoundOn)
					ACS1Base.PlayBackgroundAudio("kanchikinqqueststudy", 1f);
				mAward.ResetSelection();
				break;
				
				
			case 1:
				mAward.SetVisible(false);
				World.SetPinchZoomEnabled(true);
				mGameUI.Reset();
				mAward.ResetSelection();
				break;
				
				
			case 2:
				mPreserveBombs = false;
				ClearLevel();
				mGameUI.Reset();
				SetVisible(false);
				SeldaDor.mCurrLevel = LevelBuilder.CreateLevel(mLevelNum + 1);
				Reset();
				// Once every brain is eaten, the level advances to a new
				// LevelBuilder.CreateLevel(mLevelNum + 1), and mPreserveBombs is cleared first so
				// ClearLevel drops this level's bombs and bomb history.
				SetVisible(true);
				mAward.ResetSelection();
				break;
			}
			break;
		}
		
	}
	
	
	/**
	 * Beaten means every brain was eaten, which an empty brain list also satisfies. With
	 * thresholds 3 and 2, a bomb count of 3 gives three stars, 2 gives two, 1 gives one.
	 */
	private void AwardStars()
	{
		int stars = 0;
		if(mBrainsEaten == mBrains.size()) 
		{
			//-> User beat level, now award a score
			
			if(mGameUI.mNumBombs >= mThreeStar){
				stars = 3;
			}else if(mGameUI.mNumBombs >= mTwoStar){
				stars = 2;
			}else{
				stars = 1;
			}
			
		}else
		{
			//-> User didnt beat level, no score.
			if(SeldaDor.smSoundOn) SeldaDor.playSound(SeldaDor.SOUND_FAIL);
			stars = 0;
		}
		mAward.SetStars(stars);
		if(stars > mBestStars) SeldaDor.mGameDB.saveStars(mLevelNum, stars);
		// Any nonzero rating unlocks the next level if it is beyond the current unlock, e.g.
		// beating level 5 with 5 unlocked saves 6.
		if(SeldaDor.smUnlockedLevel < mLevelNum+1 && stars != 0){
			SeldaDor.smUnlockedLevel = mLevelNum + 1;
			SeldaDor.mGameDB.saveUnlockedLevel(mLevelNum+1);
		}
		mAward.SetVisible(true);
	}
	
	public void SaveStars(int star){
		
	}

	/**
	 * A drawn brain is eaten when within a tenth of world height of the torso centre, 10 units if
	 * that height is 100; leaving the draw set keeps it from being counted twice.
	 */
	private void CollideEatBrains()
	{
		int num = mBrains.size();
		for(int i = 0; i < num; i++)
		{
			Brain b = mBrains.get(i);
			if(b.IsInAutoDrawSet() && Vector2.Distance(mZombie.mTorso.mCenter, b.mCenter) < World.WorldMax().Y/10)
			{
				b.RemoveFromAutoDrawSet();
				mBrainsEaten++;
				if(SeldaDor.smSoundOn) SeldaDor.playSound(SeldaDor.SOUND_BRAIN); 
			}
		}
	}
	
	
	public void HandleZoom()
	{
		
	}
	
	/**
	 * Destroys each obstacle's physics body but keeps the obstacles in the list.
	 */
	public void DestroyBodies()
	{
		int num = mObstacles.size();
		for(int i = 0; i < num; i++)
		{
			mObstacles.get(i).DestroyBody();
		}
	}
	
	public void RemoveAllBombs()
	{
		// Every placed bomb is returned to the UI's bomb count. The history holds bombs that were
		// placed, or taken back with their refund, so it is only emptied.
		while(mBombs.size() > 0){
			mBombs.getLast().RemoveFromAutoDrawSet();
			mBombs.removeLast();
			mGameUI.IncreaseBombs();
		}
		while(mBombsHistory.size() > 0){
			mBombsHistory.getLast().RemoveFromAutoDrawSet();
			mBombsHistory.removeLast();
		}
	}
	
	
	public void Retry()
	{
		// RemoveAllBombs also empties the history, so it is kept aside and put back.
		LinkedList<Bomb> history = new LinkedList<Bomb>(mBombsHistory);
		RemoveAllBombs();
		mBombsHistory = history;
		Reset();
		// Each restored bomb is drawn again and takes back the count RemoveAllBombs returned,
		// leaving the UI count as it was when the run began.
		int num = mBombsHistory.size();
		for(int i = 0; i < num; i++)
		{
			Bomb b = mBombsHistory.get(i);
			mBombs.add(b);
			b.AddToAutoDrawSet();
			mGameUI.DecreaseBombs();
		}
	}
	
	/**
	 * Marks bombs to be kept by later ClearLevel calls, rewinds the ad and end timers and the
	 * eaten count, hides everything, then puts every brain back in the draw set.
	 */
	public void Reset()
	{
		mPreserveBombs = true;
		mCurrAdtimer = mAdTimer;
		mCollectCheck = false;
		SetAdOn();
		mEndTimer = DEFAULT_ENDING_WAIT;
		if(mLevelNum >= 36){
			
			if(mLevelNum >= 64)
				mEndTimer*=1.65f;
			else
				mEndTimer*=1.4f;
		}
		mBrainsEaten = 0;
		SetVisibleAll(false);
		int num = mBrains.size();
		for(int i = 0; i < num; i++)
		{
			mBrains.get(i).AddToAutoDrawSet(3);
		}
		SeldaDor.mCurrLevel = LevelBuilder.CreateLevel(mLevelNum);
		// Textures are copied off the old walls before they are hidden and replaced, so the new
		// walls keep this level's look; only the bottom wall is added to the draw set here.
		String wallTex = mWalls.mBotWall.GetTexture();
		String topTex = mWalls.mTopWall.GetTexture();
		this.mWalls.SetVisible(false);
		this.mWalls.mBotWall.RemoveFromAutoDrawSet();
		mWalls = new Walls();
		mWalls.mBotWall.AddToAutoDrawSet(0);
		mWalls.mBotWall.SetTexture(wallTex);
		mWalls.mTopWall.SetTexture(topTex);
		mStart = false;
		
		// Plays impact sounds for hard collisions while the level is running
		mContactListener = new ContactListener() {
			@Override
		        public void beginContact(Contact contact) {
				try{
					if(IsVisible() && mStart){
						// Each body's user data is read as a Boolean; the sound check is skipped
						// when both are true.
						if(!((Boolean)contact.getFixtureA().getBody().getUserData() && (Boolean)contact.getFixtureB().getBody().getUserData()))
						{
							// Speed of A relative to B at the first contact point; above 9.2 a
							// heavy sound plays, and above 5.2 the tap sound plays too, so hard hits
							// can play both.
							Vector2 contactPos = contact.GetWorldManifold().getPoints()[0];
							Vector2 va = contact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(contactPos);
							va.minusGets(contact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(contactPos));
							float impactSpeed = va.Length(); 
							if(impactSpeed > 9.2f && SeldaDor.smSoundOn){
								int rand = ACS1Base.RandomInt(0,3);
								switch(rand){
								case 0: SeldaDor.playSound(SeldaDor.SOUND_EEP1); break;
								case 1: SeldaDor.playSound(SeldaDor.SOUND_EEP2); break;
								case 2: SeldaDor.playSound(SeldaDor.SOUND_EEP3); break;
								case 3: SeldaDor.playSound(SeldaDor.SOUND_EEP3); break;
								}
							}
							if(impactSpeed > 5.2f && SeldaDor.smSoundOn){
								int rand = ACS1Base.RandomInt(0,3);
								switch(rand){
								case 0: SeldaDor.playSound(SeldaDor.SOUND_TAP); break;
								case 1: SeldaDor.playSound(SeldaDor.SOUND_TAP); break;
								case 2: SeldaDor.playSound(SeldaDor.SOUND_TAP); break;
								case 3: SeldaDor.playSound(SeldaDor.SOUND_TAP); break;
								}
							}
						}
					}
		    	}catch(Exception e){
		    		
		    	}
			}
		        
		  	@Override
		        public void endContact(Contact contact) {
		        }

		  	@Override
		        public void preSolve(Contact contact, Manifold oldManifold) {}

		        @Override
		        public void postSolve(Contact contact, ContactImpulse impulse) {
		        }
		    };
		// A Box2D world holds one contact listener, so this replaces any earlier one.
		World.GetPhysicsWorld().setContactListener(mContactListener);
		
		if(mLevelNum <= 21){
			snow.AddToAutoDrawSet(3);
			snow.SetEmitting(true);
		}
		
	}
	
	/**
	 * A tap first dismisses the tip and returns, consuming it; otherwise it clears the bomb
	 * selection. Any touched drawn bomb is then selected, the last match in the list winning, and
	 * the view pans only when no bomb is selected.
	 */
	public void UpdateTouch()
	{
		if(World.ScreenTapped())
		{
			if(mTip.IsInAutoDrawSet())
			{
				mTip.RemoveFromAutoDrawSet();
				return;
			}
			else
			{
				mGameUI.mCurrBomb = null;
				mGameUI.mBombSelected = false;
			}

		}
		if(mAward.IsVisible())
			mAward.UpdateTouch();
		int num = mBombs.size();
		for(int i = 0; i < num; i++)
		{
			Bomb bomb = mBombs.get(i);
			if(World.PrimitiveTouched(bomb) && bomb.IsInAutoDrawSet())
			{
				mGameUI.mCurrBomb = bomb;
				mGameUI.mBombSelected = true;
			}
		}
		
		if(!mGameUI.mBombSelected)
			World.PinchZoomedScreenDrag();
		World.ScreenDoubleTapped();
	}
	
	/**
	 * Hides the old body and makes a new deactivated one at world centre, then moves the zombie
	 * bubbles onto the new torso.
	 */
	public void CreateNewZombie()
	{
		mZombie.SetVisible(false);
		mZombie = new ZomBody(new Vector2(World.WorldMax().X/2,World.WorldMax().Y/2), 0.46f);
		mZombie.Deactivate();
		mBubbles.SetAttachedPrimitive(mZombie.mTorso);
	}
	

}
