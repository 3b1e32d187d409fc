/*
 * Runs a menu-driven Android game on the ACS1Base framework. InitializeWorld builds the physics
 * world, the UI primitives, the menus, the stage and level selects and a SoundPool of effects, and
 * the per-frame UpdateWorld and UpdateTouch hooks then route work to whichever screen is active.
 * Each screen is tracked by a visibility flag, except the credits, which are tracked by whether
 * mCredits is in the auto-draw set. Picking a stage opens its level select, and picking a level
 * builds a fresh Level that is held in the static mCurrLevel and handed to mGameUI. onPause
 * discards any running level and saves progress and the sound setting through GameDB, and onResume
 * reads them back and sets the music to match.
 */
package com.SeldaDor;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.util.AttributeSet;

import com.BrisaVio.ACS1Base;
import com.BrisaVio.FontTexSizes;
import com.BrisaVio.InitHelper;
import com.BrisaVio.Internal.ACS1Color;
import com.BrisaVio.Internal.ACS1Rectangle;
import com.BrisaVio.Internal.Vector2;
import com.BrisaVio.World;
import com.google.ads.AdView;

import java.util.HashMap;

public class SeldaDor extends ACS1Base
{
	/**
	 * Font size for each main menu label; the stage buttons pass 10f instead.
	 */
	static final float DEFAULT_MENU_FONT_SIZE = 12.8f;
	
	/**
	 * InitializeMainMenu overwrites both sizes from the world height, so only code that reads them
	 * before it runs sees 30 by 10.
	 */
	static float DEFAULT_MENU_BUTTON_WIDTH = 30;
	static float DEFAULT_MENU_BUTTON_HEIGHT = 10;
		
	/**
	 * Keys into soundPoolMap, as initSounds puts them.
	 */
	public static final int SOUND_EXPLOSION = 1;
	public static final int SOUND_PLOP = 2;
	public static final int SOUND_EEP3 = 6;
	public static final int SOUND_EEP1 = 4;
	public static final int SOUND_BRAIN = 5;
	public static final int SOUND_EEP2 = 3;
	public static final int SOUND_TAP = 7;
	public static final int SOUND_FAIL = 8;
	/**
	 * Built in initSounds and kept static so playSound can reach it without an instance, which
	 * means playSound works only after an instance has run InitializeWorld.
	 */
	private static SoundPool soundPool;
	/**
	 * Maps each SOUND_ key to the sample ID that SoundPool.load returned for it.
	 */
	private static HashMap<Integer, Integer> soundPoolMap;
	
	/**
	 * Must match the four stage textures, labels and level selects set up in InitializeWorld,
	 * which use indexes 0 to 3.
	 */
	static final int NUM_STAGES = 4;
	
	static final int NUM_LEVELS = 84;
	/**
	 * Highest unlocked level: it starts at 1, is replaced from GameDB in onResume and is saved in
	 * onPause.
	 */
	static int smUnlockedLevel = 1;
	
	/**
	 * playSound and the music calls both read this flag; the sound button toggles it, and onPause
	 * stores it as an integer through GameDB.
	 */
	static boolean smSoundOn = true;
	private Uri mWebsite;
	
	private ACS1Rectangle mBadMooLogo;

	private ACS1Rectangle mLogo; 
	private ACS1Rectangle mSoundButton;
	
	private ACS1Rectangle mCredits;
	
	GameUI mGameUI;
	
	Menu mMainMenu;

	StageSelect mStageSelect;
	/**
	 * Level select of the stage picked last; it is null until the first stage is chosen, so every
	 * use checks it for null.
	 */
	LevelSelect mCurrLevelSelect = null;
	LevelSelect[] mLevelSelect;
	
	/**
	 * Static and shared with mGameUI; it is null before the first level is chosen and again after
	 * onPause.
	 */
	static Level mCurrLevel;
	
	TutorialScreen mTutorialScreen;

	LevelBuilder mLevelBuilder;
	
	static GameDB mGameDB;
	
	static AdView ad;
	
	/**
	 * When true, InitializeWorld and onResume unlock all NUM_LEVELS levels, overriding the saved
	 * progress.
	 */
	boolean doDebugStuff = false;
	
	public SeldaDor(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	//function for initializing the game
	@Override
	protected void InitializeWorld()
	{
		// The static sound pool is built before the rest of the setup.
		initSounds();
		
		World.AppName = "SeldaDor";
		
		World.SetBackButtonEnabled(true);
		
		World.SetOutputtingFPS(true);
		
		// Kept in a static field so that onPause and onResume can save and load progress through
		// it.
		mGameDB = new GameDB(InitHelper.GetContext()); 
		
		SetGameDatabase(mGameDB);
		
		World.SetBackgroundColor(ACS1Color.Black);
		
		World.SetFontPadding(15);
		
		//establish world coordinates
		World.SetWorldCoordinates(new Vector2(0, 0), 100);
		
		//load and set background texture
		World.SetBackgroundTexture("graveyard2");

		// Gravity is the zero vector, the step limit is 1 and the step rate is 1/50 of a second;
		// the level sees each step through OnPhysicsTimeStep.
		World.CreatePhysicsWorld(Vector2.Zero(), false);
		World.SetPixelToMeterRatio(6.5f);
		World.SetMaxBox2dSteps(1);
		World.SetBox2dStepRate(1f/50f);
		
		// Each UI primitive is taken out of the auto-draw set and re-added with 3, the value every
		// screen element here uses; later adds and removals are how the code shows and hides them.
		mSoundButton = new ACS1Rectangle(new Vector2(10, World.WorldMax().Y - 10), 20, 20, "soundon");
		mSoundButton.SetAsUIPrimitive(true);
		mSoundButton.RemoveFromAutoDrawSet();
		mSoundButton.AddToAutoDrawSet(3);
		
		// Placed at x = X/2 and y = Y - Y/4 with side Y/2.5; for a world height Y of 60 that gives
		// y 45 and side 24.
		mLogo = new ACS1Rectangle(new Vector2(World.WorldMax().X / 2, World.WorldMax().Y - (World.WorldMax().Y / 4)), 
				World.WorldMax().Y / 2.5f, World.WorldMax().Y / 2.5f,  "logo");
		mLogo.SetAsUIPrimitive(true);
		mLogo.RemoveFromAutoDrawSet();
		mLogo.AddToAutoDrawSet(3);
		
		// x = 100 - Y/10 is half the width Y/5 in from 100, and y = Y - Y/24 is half the height
		// Y/12 below Y; for Y = 60 this gives (94, 57.5) and a size of 12 by 5.
		mBadMooLogo = new ACS1Rectangle(new Vector2(100 - World.WorldMax().Y / 10, World.WorldMax().Y - (World.WorldMax().Y / 24)), 
				World.WorldMax().Y / 5, World.WorldMax().Y / 12,  "badmoologo");
		mBadMooLogo.SetAsUIPrimitive(true);
		mBadMooLogo.RemoveFromAutoDrawSet();
		mBadMooLogo.AddToAutoDrawSet(3);
		mBadMooLogo.SetVisible(false);
		
		mWebsite = Uri.parse("http://studio.example/games/");
		
		mCredits = new ACS1Rectangle(new Vector2(World.WorldMax().X / 2, World.WorldMax().Y / 2), 
				World.WorldMax().Y / 2, World.WorldMax().Y / 2, "credits");
		// Credits start outside the draw set; adding them back is what marks the credits screen as
		// showing, and UpdateTouch and UpdateWorld test this before anything else.
		mCredits.RemoveFromAutoDrawSet();
		mCredits.SetAsUIPrimitive(true);
		
		mTutorialScreen = new TutorialScreen();
		mTutorialScreen.SetVisible(false);

		mGameUI = new GameUI();
		mGameUI.SetVisible(false);
		mLevelBuilder = new LevelBuilder(mGameUI);
		
		InitializeMainMenu();
		
		CorrectFonts();
				
		// Each stage's level select is attached to the stage select, so the selector returned for
		// choice i is mLevelSelect[i].
		mLevelSelect = new LevelSelect[NUM_STAGES];
		mStageSelect = new StageSelect(new Vector2(World.WorldMax().X / 2, World.WorldMax().Y / 1.2f), NUM_STAGES, 
				ACS1Color.Green, ACS1Color.White);
		mStageSelect.mBackground.SetColor(ACS1Color.Black);
		mStageSelect.SetStageTexture(0, "snowbutton");
		mStageSelect.SetStageTexture(1, "nightforestbutton");
		mStageSelect.SetStageTexture(2, "fallbutton");
		mStageSelect.SetStageTexture(3, "waterlvlbutton");
		mStageSelect.SetButtonLabel(0, "Zeke's grave\n\n", 10f);
		mStageSelect.SetButtonLabel(1, "Shiver Forest\n\n", 10f);
		mStageSelect.SetButtonLabel(2, "Pilly Park\n\n", 10f);
		mStageSelect.SetButtonLabel(3, "Jerpas Ocean\n\n", 10f);
		mStageSelect.SetVisible(false);
		
		World.LoadTexture("particle");
		
		for(int i = 0; i < NUM_STAGES; i++)
		{
			mLevelSelect[i] = LevelBuilder.CreateLevelSelect(i);
			mStageSelect.SetStageLevelSelect(i, mLevelSelect[i]);
		}
		
		if(doDebugStuff)
		{
			smUnlockedLevel = NUM_LEVELS;
		}
		
		// These names are also loaded as raw resources in initSounds; the tap sound gets its own
		// play-at-once limit of 2.
		World.LoadAudio("ospider", 2);
		World.LoadAudio("spidera2", 2);
		World.LoadAudio("spiderb", 2);
		World.LoadAudio("bomb", 2);
		World.LoadAudio("tap", 2);
		World.LoadAudio("brainss", 2);
		
		World.SetPlayAtOnceLimit("tap", 2);
	}
	
	/**
	 * Button height is Y/8 and width is three times that; for Y = 60, buttons are 22.5 by 7.5 and
	 * the menu sits at y = 20 + 7.5 = 27.5. The three buttons, indexed 0 to 2, are the cases of
	 * the switch in UpdateTouch.
	 */
	private void InitializeMainMenu()
	{
		//supply button texts and activate
		DEFAULT_MENU_BUTTON_HEIGHT = (World.WorldMax().Y / 8);
		DEFAULT_MENU_BUTTON_WIDTH = DEFAULT_MENU_BUTTON_HEIGHT * 3;
		//Create Main Menu
		mMainMenu = new Menu(new Vector2(World.WorldMax().X / 2, (World.WorldMax().Y/3) + DEFAULT_MENU_BUTTON_HEIGHT),
				3, DEFAULT_MENU_BUTTON_WIDTH, DEFAULT_MENU_BUTTON_HEIGHT, 
				"zommenu", ACS1Color.Orange, ACS1Color.White);
		mMainMenu.SetButtonLabel(0, "Play!", DEFAULT_MENU_FONT_SIZE);
		mMainMenu.SetButtonLabel(1, "Tutorial", DEFAULT_MENU_FONT_SIZE);
		mMainMenu.SetButtonLabel(2, "Credits", DEFAULT_MENU_FONT_SIZE);
		
		mMainMenu.SetVisible(true);
	}
	
	@Override
	public void OnPhysicsTimeStep()
	{
		// A hidden level receives no physics steps, so it stays still while other screens show.
		if(mCurrLevel != null && mCurrLevel.IsVisible())
		{
			mCurrLevel.OnTimeStep();
		}
	}
	
	//function for updating game world every frame
	@Override
	protected void UpdateWorld()
	{
		// Each frame updates only one screen, chosen in this order; the tutorial check below runs
		// apart from this chain.
		if(mCurrLevel != null && mCurrLevel.IsVisible())
		{
			mCurrLevel.UpdateWorld();
		}
		else if(!mCredits.IsInAutoDrawSet() && mCurrLevel != null && !mCurrLevel.IsVisible() && !mStageSelect.IsVisible() 
				&& (mCurrLevelSelect == null || !mCurrLevelSelect.IsVisible()) && !mMainMenu.IsVisible())
		{
			mMainMenu.SetVisible(true);
			mLogo.AddToAutoDrawSet(3);
			mBadMooLogo.AddToAutoDrawSet(3);
			mSoundButton.AddToAutoDrawSet(3);
		}
		else if(mStageSelect.IsVisible())
		{
			mStageSelect.Update();
		}
		else if(mMainMenu.IsVisible())
		{
			mMainMenu.Update();
		}
		else if(mCurrLevelSelect != null && mCurrLevelSelect.IsVisible())
		{
			mCurrLevelSelect.Update();
		}
		// Runs whichever branch was taken above; while the tutorial shows, the main menu and logo
		// are kept hidden.
		if(mTutorialScreen.IsVisible())
		{
			mTutorialScreen.Update();
			
			if(mMainMenu.IsVisible())
			{
				mMainMenu.SetVisible(false);
				mLogo.RemoveFromAutoDrawSet();
			}
		}
		
	}
	
	//function for handling user interaction
	@Override
	protected void UpdateTouch()
	{
		// Branches are tested in a fixed order so that only one screen takes input per frame;
		// credits come first because a draw-set check marks them, and any tap dismisses them.
		if(mCredits.IsInAutoDrawSet())
		{
			if(World.ScreenTapped())
			{
				mMainMenu.SetVisible(true);
				mLogo.AddToAutoDrawSet(3);
				mBadMooLogo.AddToAutoDrawSet(3);
				mSoundButton.AddToAutoDrawSet(3);
				mCredits.RemoveFromAutoDrawSet();
			}
		}
		else if(mCurrLevel != null && mCurrLevel.IsVisible())
		{
			// Back from a level hides every stage and level selector and removes the level's
			// bombs, so the player lands on the main menu, with music restarted if sound is on.
			if(World.BackButtonTapped())
			{
				mStageSelect.SetVisible(false);
				for(int i = 0; i < NUM_STAGES; i++)
				{
					mLevelSelect[i].SetVisible(false);
				}
				mCurrLevel.RemoveAllBombs();
				mCurrLevel.SetVisible(false);
				mGameUI.SetVisible(false);
				mMainMenu.SetVisible(true);
				mLogo.AddToAutoDrawSet(3);
				mBadMooLogo.AddToAutoDrawSet(3);
				mSoundButton.AddToAutoDrawSet(3);
				
				if(smSoundOn)
				{
					PlayBackgroundAudio("kanchikinqqueststudy", 1.00f);
				}
			}
			// While the award shows, the game UI ignores touches, but the level still gets them.
			if(!mCurrLevel.mAward.IsVisible())
			{
				mGameUI.UpdateTouch();
			}
			mCurrLevel.UpdateTouch();
		}
		else if(mTutorialScreen.IsVisible())
		{
			mTutorialScreen.UpdateTouch();
			
			if(World.BackButtonTapped())
			{
				mTutorialScreen.SetVisible(false);
				mMainMenu.SetVisible(true);
				mLogo.AddToAutoDrawSet(3);
				mSoundButton.AddToAutoDrawSet(3);
				mBadMooLogo.AddToAutoDrawSet(3);
			}
			
			// Also catches the tutorial closing itself inside its own UpdateTouch, not only
			// through the back button.
			if(!mTutorialScreen.IsVisible())
			{
				mMainMenu.SetVisible(true);
				mBadMooLogo.AddToAutoDrawSet(3);
				mLogo.AddToAutoDrawSet(3);
				mSoundButton.AddToAutoDrawSet(3);
			}
		}
		else if(mStageSelect.IsVisible())
		{
			if(World.BackButtonTapped())
			{
				mStageSelect.SetVisible(false);
				mMainMenu.SetVisible(true);
				mLogo.AddToAutoDrawSet(3);
				mBadMooLogo.AddToAutoDrawSet(3);
				mSoundButton.AddToAutoDrawSet(3);
			}
			
			mStageSelect.UpdateTouch();
			
			// -1 means no stage was picked; any other value picks that stage's level select, and
			// ResetSelection stops the same choice being read again next frame.
			if(mStageSelect.GetMenuSelection() != -1)
			{
				mCurrLevelSelect = mStageSelect.GetStageLevelSelect(mStageSelect.GetMenuSelection());
				mCurrLevelSelect.SetVisible(true);
				mStageSelect.ResetSelection();
				mStageSelect.SetVisible(false);
			}
		}
		else if(mCurrLevelSelect != null && mCurrLevelSelect.IsVisible())
		{
			// Back goes one step, to the stage select, not to the main menu.
			if(World.BackButtonTapped())
			{
				mCurrLevelSelect.SetVisible(false);
				mStageSelect.SetVisible(true);
			}
			
			mCurrLevelSelect.UpdateTouch();
			
			if(mCurrLevelSelect.GetMenuSelection() != -1)
			{
				// A new Level is built on every selection, and the game UI is pointed at it below.
				// Clearing the flag first makes the build drop bombs kept from an earlier level.
				Level.mPreserveBombs = false;
				mCurrLevel = LevelBuilder.CreateLevel(mCurrLevelSelect.GetMenuSelection());
				mCurrLevel.Reset();
				mCurrLevel.Retry();
				ACS1Base.PlayBackgroundAudio("", 0);
				mCurrLevel.SetVisible(true);
				mGameUI.SetVisible(true);
				// Set after the build so the UI acts on the new level rather than one from an
				// earlier choice.
				mGameUI.mCurrLevel = mCurrLevel;
				mCurrLevelSelect.SetVisible(false);
				mCurrLevelSelect.ResetSelection();
			}
		}
		else
		{
			//the studio logo is polled for taps but triggers no action
			World.PrimitiveTapped(mBadMooLogo);
			
			// The toggle also governs effects, since playSound checks smSoundOn; the new setting
			// is saved on the next onPause.
			if(World.PrimitiveTapped(mSoundButton))
			{
				smSoundOn = !smSoundOn;
				
				if(smSoundOn)
				{
					PlayBackgroundAudio("kanchikinqqueststudy", 1.00f);
					mSoundButton.SetTexture("soundon");
				}
				else
				{
					mSoundButton.SetTexture("soundoff");
					PauseBackgroundAudio();
				}
			}

			mMainMenu.UpdateTouch();

			//if a button was pressed, remove menu and activate appropriate feature
			switch(mMainMenu.GetMenuSelection())
			{
				//*Play
				case 0:
					mStageSelect.SetVisible(true);
					mMainMenu.SetVisible(false);
					mLogo.RemoveFromAutoDrawSet();
					mBadMooLogo.RemoveFromAutoDrawSet();
					mSoundButton.RemoveFromAutoDrawSet();
					mMainMenu.ResetSelection();
					break;
				
				//*Tutorial
				case 1:
					mMainMenu.SetVisible(false);
					mLogo.RemoveFromAutoDrawSet();
					mLogo.RemoveFromAutoDrawSet();
					mBadMooLogo.RemoveFromAutoDrawSet();
					mSoundButton.RemoveFromAutoDrawSet();

					mTutorialScreen.SetVisible(true);
					mMainMenu.ResetSelection();
					break;
				
				// Adding mCredits to the draw set is all it takes to switch to the credits screen.
				case 2:
					mMainMenu.SetVisible(false);
					mLogo.RemoveFromAutoDrawSet();
					mLogo.RemoveFromAutoDrawSet();
					mBadMooLogo.RemoveFromAutoDrawSet();
					mSoundButton.RemoveFromAutoDrawSet();
					mMainMenu.ResetSelection();
					
					mCredits.AddToAutoDrawSet(3);
					
					break;
			}
		}
	}
	
	//function for reloading content when game is revived
	@Override
	public void onResume()
	{
		super.onResume();
		
		// A level still held on resume is hidden and cleared along with the game UI.
		if(mCurrLevel != null)
		{
			mCurrLevel.SetVisible(false);
			mCurrLevel.ClearLevel();
			mGameUI.Reset();
			mGameUI.SetVisible(false);
		}
		
		// Progress and the sound setting are read again from GameDB on each resume, then the debug
		// flag may override progress; the music and the sound button texture follow the loaded
		// setting.
		smUnlockedLevel = mGameDB.loadUnlockedLevel();
		smSoundOn = mGameDB.loadSettings();
		
		if(doDebugStuff)
		{
			smUnlockedLevel = NUM_LEVELS;
		}
		
		if(smSoundOn)
		{
			PlayBackgroundAudio("kanchikinqqueststudy", 1.00f);
			mSoundButton.SetTexture("soundon");
		}
		else
		{
			mSoundButton.SetTexture("soundoff");
			PauseBackgroundAudio();
		}
	}

	//function for unloading content when game is paused
	@Override
	public void onPause()
	{
		super.onPause();
		
		// Leaving in the middle of a level discards it: bombs are not kept, the level is cleared
		// and mCurrLevel becomes null, and the main menu is made visible for the return.
		if(mCurrLevel != null)
		{
			mGameUI.Reset();
			mCurrLevel.SetVisible(false);
			Level.mPreserveBombs = false;
			mCurrLevel.ClearLevel();
			mGameUI.SetVisible(false);
			mMainMenu.SetVisible(true);
			mLogo.AddToAutoDrawSet(3);
			mSoundButton.AddToAutoDrawSet(3);
			mCurrLevel = null;
		}
		
		// Saved on every pause, whether or not a level was running; BooleanToInteger turns the
		// sound flag into the integer that saveSettings takes.
		mGameDB.saveUnlockedLevel(smUnlockedLevel);
		mGameDB.saveSettings(ACS1Base.BooleanToInteger(smSoundOn));
		PauseBackgroundAudio();
	}
	
	/**
	 * Writes per-character values into the shared FontTexSizes.fonts table, indexed by character
	 * code; characters not listed keep whatever value the table already held.
	 */
	private void CorrectFonts()
	{
	    //these are the values for the new font images
		FontTexSizes.fonts['A'] = 1.12f;
		FontTexSizes.fonts['B'] = 1.17f;
		FontTexSizes.fonts['C'] = 1.17f;
		FontTexSizes.fonts['D'] = 1.15f;
		FontTexSizes.fonts['E'] = 1.26f;
		FontTexSizes.fonts['F'] = 1.32f;
		FontTexSizes.fonts['G'] = 1.15f;
		FontTexSizes.fonts['H'] = 1.15f;
		FontTexSizes.fonts['I'] = 1.8f;
		FontTexSizes.fonts['J'] = 1.3f;
		FontTexSizes.fonts['K'] = 1.1f;
		FontTexSizes.fonts['L'] = 1.3f;
		FontTexSizes.fonts['M'] = 1.25f;
		FontTexSizes.fonts['N'] = 1.15f;
		FontTexSizes.fonts['O'] = 1.15f;
		FontTexSizes.fonts['P'] = 1.15f;
		FontTexSizes.fonts['Q'] = 1.15f;
		FontTexSizes.fonts['R'] = 1.15f;
		FontTexSizes.fonts['S'] = 1.25f;
		FontTexSizes.fonts['T'] = 1.32f;
		FontTexSizes.fonts['U'] = 1.25f;
		FontTexSizes.fonts['V'] = 1.20f;
		FontTexSizes.fonts['W'] = 0.92f;
		FontTexSizes.fonts['X'] = 1.25f;
		FontTexSizes.fonts['Y'] = 1.25f;
		FontTexSizes.fonts['Z'] = 1.15f;
		
		FontTexSizes.fonts['a'] = 1.3f;
		FontTexSizes.fonts['b'] = 1.3f;
		FontTexSizes.fonts['c'] = 1.3f;
		FontTexSizes.fonts['d'] = 1.3f;
		FontTexSizes.fonts['e'] = 1.3f;
		FontTexSizes.fonts['f'] = 1.75f;
		FontTexSizes.fonts['g'] = 1.3f;
		FontTexSizes.fonts['h'] = 1.3f;
		FontTexSizes.fonts['i'] = 1.9f;
		FontTexSizes.fonts['j'] = 1.85f;
		FontTexSizes.fonts['k'] = 1.3f;
		FontTexSizes.fonts['l'] = 1.9f;
		FontTexSizes.fonts['m'] = 1.25f;
		FontTexSizes.fonts['n'] = 1.3f;
		FontTexSizes.fonts['o'] = 1.3f;
		FontTexSizes.fonts['p'] = 1.3f;
		FontTexSizes.fonts['q'] = 1.3f;
		FontTexSizes.fonts['r'] = 1.57f;
		FontTexSizes.fonts['s'] = 1.4f;
		FontTexSizes.fonts['t'] = 1.7f;
		FontTexSizes.fonts['u'] = 1.3f;
		FontTexSizes.fonts['v'] = 1.37f;
		FontTexSizes.fonts['w'] = 1.05f;
		FontTexSizes.fonts['x'] = 1.3f;
		FontTexSizes.fonts['y'] = 1.3f;
		FontTexSizes.fonts['z'] = 1.3f;
		
		FontTexSizes.fonts['0'] = 1.3f;
		FontTexSizes.fonts['1'] = 1.35f;
		FontTexSizes.fonts['2'] = 1.35f;
		FontTexSizes.fonts['3'] = 1.35f;
		FontTexSizes.fonts['4'] = 1.35f;
		FontTexSizes.fonts['5'] = 1.35f;
		FontTexSizes.fonts['6'] = 1.35f;
		FontTexSizes.fonts['7'] = 1.35f;
		FontTexSizes.fonts['8'] = 1.35f;
		FontTexSizes.fonts['9'] = 1.35f;
		
		FontTexSizes.fonts['!'] = 1.6f;
		FontTexSizes.fonts['"'] = 2.0f;
		FontTexSizes.fonts['#'] = 1.1f;
		FontTexSizes.fonts['$'] = 1.1f;
		FontTexSizes.fonts['%'] = 0.95f;
		FontTexSizes.fonts['&'] = 0.95f;
		FontTexSizes.fonts['\''] = 1.8f;
		FontTexSizes.fonts['('] = 1.7f;
		FontTexSizes.fonts[')'] = 1.7f;
		FontTexSizes.fonts['*'] = 1.1f;
		FontTexSizes.fonts['+'] = 1.25f;
		FontTexSizes.fonts[','] = 1.6f;
		FontTexSizes.fonts['-'] = 1.3f;
		FontTexSizes.fonts['.'] = 1.6f;
		FontTexSizes.fonts['/'] = 1.1f;
		FontTexSizes.fonts[':'] = 1.7f;
		FontTexSizes.fonts[';'] = 1.7f;
		FontTexSizes.fonts['<'] = 1.1f;
		FontTexSizes.fonts['='] = 1.1f;
		FontTexSizes.fonts['>'] = 1.1f;
		FontTexSizes.fonts['@'] = 0.9f;
		FontTexSizes.fonts['?'] = 1.1f;
		FontTexSizes.fonts[' '] = 1.5f;
	}
	
	/**
	 * The pool plays at most two streams at once on the music stream; each load returns a sample
	 * ID, stored under its SOUND_ key. SoundPool loads samples in the background, so a sample may
	 * not play until its load finishes.
	 */
	private void initSounds() {
		  soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
		  soundPoolMap = new HashMap<Integer, Integer>(); 
		  soundPoolMap.put(SOUND_EXPLOSION, soundPool.load(getContext(), R.raw.bomb, 1));
		  soundPoolMap.put(SOUND_EEP3, soundPool.load(getContext(), R.raw.ospider, 2));
		  soundPoolMap.put(SOUND_EEP1, soundPool.load(getContext(), R.raw.spidera2, 1));
		  soundPoolMap.put(SOUND_EEP2, soundPool.load(getContext(), R.raw.spiderb, 1));
		  soundPoolMap.put(SOUND_BRAIN, soundPool.load(getContext(), R.raw.brainss, 1));
		  soundPoolMap.put(SOUND_TAP, soundPool.load(getContext(), R.raw.tap, 1));
		  soundPoolMap.put(SOUND_FAIL, soundPool.load(getContext(), R.raw.fail, 1));
		}
		 
		/**
		 * sound must be a key that initSounds puts, because any other key makes get return null,
		 * and unboxing that for play throws NullPointerException. Volume is the music stream's
		 * current level over its maximum, so 7 of 15 plays at about 0.47 on both channels, with
		 * priority 1, no loop and normal rate.
		 */
		public static void playSound(int sound) {
			if(smSoundOn)
			{
				AudioManager mgr = (AudioManager)InitHelper.GetContext().getSystemService(Context.AUDIO_SERVICE);
				float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
				float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float volume = streamVolumeCurrent / streamVolumeMax;
		  
				soundPool.play(soundPoolMap.get(sound), volume, volume, 1, 0, 1f);
			}
		}
}
