/*
 * Every clip wraps a MediaPlayer and is given both state lists. A cue is played by finding a
 * paused copy with its name, and the clip moves itself between the lists. Synchronized methods and
 * the completion listener all take the manager's lock, so list changes never interleave. The
 * background track is also held in mBG, and its name and volume are remembered, so
 * ResumeBackgroundAudio can load it again after CloseAllAudio.
 */
package com.BrisaVio.Internal;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays res/raw sounds by file name: short cues, each with a number of copies that can sound at
 * once, and one looping background track. Called from the logic and UI threads.
 */
public class SoundManager
{
	private Context mContext;
	// every loaded clip sits in exactly one of these (see AudioClip)
	private ArrayList<AudioClip> mPlaying = new ArrayList<AudioClip>(), mPaused = new ArrayList<AudioClip>();
	// copies loaded per cue and play-at-once limits; kept after CloseAllAudio so cues reload
	private HashMap<String, Integer> mCopies = new HashMap<String, Integer>(), mLimits = new HashMap<String, Integer>();
	private AudioClip mBG;
	private String mBGName = "";
	private float mBGVolume = 1.0f;
	
	public void SetupContext(Context context)
	{
		mContext = context;
	}
	
	// null when the file is missing or the player cannot be created
	private AudioClip Load(String name, boolean isBG)
	{
		// getIdentifier returns 0 when res/raw has no file with this name, so MediaPlayer.create
		// is never called with 0.
		int id = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());
		MediaPlayer player = (id == 0) ? null : MediaPlayer.create(mContext, id);
		// On failure nothing is added to either list.
		if(player == null) return null;
		
		final AudioClip clip = new AudioClip(name, player, isBG, mPaused, mPlaying);
		// completion arrives on the main thread; the clip moves between the lists under our lock
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				synchronized(SoundManager.this) { clip.onCompletion(mp); }
			}
		});
		return clip;
	}
	
	private void Release(AudioClip clip)
	{
		// Removed from both lists before release, so no later search can find a released player.
		mPlaying.remove(clip);
		mPaused.remove(clip);
		clip.Release();
	}
	
	// counts the cue copies of name in list
	private int Count(String name, ArrayList<AudioClip> list)
	{
		int num = 0;
		for(AudioClip clip : list)
			if(!clip.mIsBG && clip.mClipName.equals(name)) num++;
		return num;
	}
	
	public synchronized void LoadAud(String name, int copies)
	{
		mCopies.put(name, copies);
		// Loads only the missing copies: with 2 already loaded and 3 asked for, one more is
		// loaded. The first failed load stops the loop, though the asked-for count is already
		// stored.
		for(int i = Count(name, mPlaying) + Count(name, mPaused); i < copies; i++)
			if(Load(name, false) == null) return;
	}
	
	public synchronized void SetPlayLimits(String name, int limit)
	{
		mLimits.put(name, limit);
	}
	
	public void PlayACue(String name)
	{
		PlayACue(name, 1.0f);
	}
	
	// plays a free copy of the cue, loading its copies first if none are loaded
	public synchronized void PlayACue(String name, float volume)
	{
		int live = Count(name, mPlaying);
		Integer limit = mLimits.get(name);
		// A cue with a limit of 2 and 2 copies playing is ignored; a name with no limit set has no
		// cap.
		if(limit != null && live >= limit) return;
		
		// A cue with no copies loaded gets its stored copy count, or 1, loaded here.
		if(live == 0 && Count(name, mPaused) == 0)
			LoadAud(name, mCopies.containsKey(name) ? mCopies.get(name) : 1);
		
		// Only a paused copy can start, so when every copy is busy the call plays nothing.
		for(AudioClip clip : mPaused)
		{
			if(!clip.mIsBG && clip.mClipName.equals(name))
			{
				clip.Play(volume);
				return;
			}
		}
	}
	
	public synchronized void StopACue(String name)
	{
		// Iterates a copy of mPlaying, so the loop is unaffected if pausing changes that list.
		for(AudioClip clip : new ArrayList<AudioClip>(mPlaying))
		{
			if(!clip.mIsBG && clip.mClipName.equals(name))
			{
				clip.Pause();
				clip.SeekTo(0);
			}
		}
	}
	
	// switches the looping background track; "" stops it
	public synchronized void PlayBackgroundAudio(String name, float volume)
	{
		// A different name releases the old track; the same name keeps the current player, so a
		// repeat call only changes the volume.
		if(mBG != null && !mBG.mClipName.equals(name))
		{
			Release(mBG);
			mBG = null;
		}
		mBGName = name;
		mBGVolume = volume;
		if(mBG == null)
			mBG = Load(name, true);
		// When Play returns false, only the volume of the existing player is changed.
		if(mBG != null && !mBG.Play(volume))
			mBG.GetClip().setVolume(volume, volume);
	}
	
	public synchronized String GetBackgroundAudio()
	{
		return mBGName;
	}
	
	public synchronized void PauseBackgroundAudio()
	{
		// The track is paused only if it is in the playing list.
		if(mBG != null && mPlaying.contains(mBG))
			mBG.Pause();
	}
	
	// restarts the current track, reloading it after CloseAllAudio
	public synchronized void ResumeBackgroundAudio()
	{
		// Does nothing until a track name has been set.
		if(!mBGName.equals(""))
			PlayBackgroundAudio(mBGName, mBGVolume);
	}
	
	public synchronized boolean BackgroundIsPlaying()
	{
		return mBG != null && mBG.IsPlaying();
	}
	
	public synchronized void ChangeVolumeBackgroundAudio(float volume)
	{
		mBGVolume = volume;
		// The volume is stored even with no player, so the next resume uses it.
		if(mBG != null)
			mBG.GetClip().setVolume(volume, volume);
	}
	
	// releases every player; later play calls load them again
	public synchronized void CloseAllAudio()
	{
		// The clips are released directly because both lists are cleared right after. mBGName,
		// mBGVolume, mCopies and mLimits are kept.
		for(AudioClip clip : mPlaying) clip.Release();
		for(AudioClip clip : mPaused) clip.Release();
		mPlaying.clear();
		mPaused.clear();
		mBG = null;
	}
	
	/**
	 * Android 2.2 does not always report a finished clip, so each playing cue is paused and rewound
	 * once its duration has passed, freeing the copy for the next play.
	 */
	public synchronized void FroyoPatch()
	{
		// Iterates a copy, since each clip may move between the lists.
		for(AudioClip clip : new ArrayList<AudioClip>(mPlaying))
			clip.FroyoPatch();
	}
	
	public synchronized void DeleteNonBGAudio()
	{
		// The background clip is kept. Clearing mCopies means the next PlayACue loads a single
		// copy unless LoadAud is called again; mLimits is untouched.
		for(AudioClip clip : new ArrayList<AudioClip>(mPlaying)) if(!clip.mIsBG) Release(clip);
		for(AudioClip clip : new ArrayList<AudioClip>(mPaused)) if(!clip.mIsBG) Release(clip);
		mCopies.clear();
	}
	
	public synchronized void DeleteAudio(String name)
	{
		// Background clips with this name are released too.
		for(AudioClip clip : new ArrayList<AudioClip>(mPlaying)) if(clip.mClipName.equals(name)) Release(clip);
		for(AudioClip clip : new ArrayList<AudioClip>(mPaused)) if(clip.mClipName.equals(name)) Release(clip);
		mCopies.remove(name);
		// The current track is forgotten only when its name matches, so ResumeBackgroundAudio will
		// not load it again.
		if(mBG != null && mBGName.equals(name))
		{
			mBG = null;
			mBGName = "";
		}
	}
}
