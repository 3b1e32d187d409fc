/*
 * Wraps one sound and moves it between two caller-owned lists that are shared by every clip built
 * with them. Each clip starts paused in the dead list. Play moves it to the live list, and Pause,
 * the end of playback or FroyoPatch moves it back. Playback, seeking and pausing all go through
 * the MediaPlayer held in mClip.
 */
package com.BrisaVio.Internal;

import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.ArrayList;

public class AudioClip implements MediaPlayer.OnCompletionListener
{
    MediaPlayer mClip;
    SoundPool mPool;
    boolean mIsBG, mIsMediaPlayer, mPaused = false;
    String mClipName;
    ArrayList<AudioClip> mDeadList, mLiveList;
    /**
     * mStart is wall-clock milliseconds at the last start. mDuration is the player's length in
     * milliseconds and stays zero for a pool clip.
     */
    private long mDuration, mStart;

    public AudioClip(String name, MediaPlayer clip, boolean isBG, ArrayList<AudioClip> dead, ArrayList<AudioClip> live)
    {
        mDeadList = dead;
        mLiveList = live;

        dead.add(this);
        mClipName = name;
        mClip = clip;
        mClip.setOnCompletionListener(this);
        mIsBG = isBG;

        mPaused = true;

        if (mIsBG)
            mClip.setLooping(true);

        mIsMediaPlayer = true;
        mDuration = mClip.getDuration();
    }

    public AudioClip(String name, SoundPool pool, boolean isBG, ArrayList<AudioClip> dead, ArrayList<AudioClip> live)
    {
        mDeadList = dead;
        mLiveList = live;

        dead.add(this);
        mClipName = name;
        mPool = pool;
        mIsBG = isBG;

        mPaused = true;

        mIsMediaPlayer = false;

        // A pool sound has no player here to loop.
        if (mIsBG && mClip != null)
            mClip.setLooping(true);
    }

    public void SeekTo(int num)
    {
        mClip.seekTo(num);
    }

    public void Pause()
    {
        boolean playing = mClip.isPlaying();

        // The second branch also handles a player that has already stopped on its own, for example
        // when called from onCompletion. It moves a clip to the dead list only once.
        if (mIsMediaPlayer && !mPaused && playing)
        {
            mClip.pause();
            mLiveList.remove(this);
            mDeadList.add(this);
            mPaused = true;
        }
        else if (!playing && !mPaused)
        {
            mLiveList.remove(this);
            mDeadList.add(this);
            mPaused = true;
        }
    }

    public boolean Play()
    {
        mClip.start();

        // The start time is recorded for FroyoPatch's elapsed-time check.
        mStart = System.currentTimeMillis();
        // A clip that is already playing is in the live list once already.
        if (mPaused)
            mLiveList.add(this);
        mDeadList.remove(this);
        mPaused = false;

        return true;
    }

    public boolean Play(float vol)
    {
        // Only a clip that is not already playing is started, and false reports that nothing was
        // done. The volume is capped at 1.0 and applied to both channels.
        if(!mClip.isPlaying())
        {
            if (vol > 1.0f)
                vol = 1.0f;

            mClip.setVolume(vol, vol);

            mClip.start();

            mStart = System.currentTimeMillis();
            mPaused = false;
            mDeadList.remove(this);
            mLiveList.add(this);

            return true;
        }
        return false;
    }

    // Pauses and rewinds a non-looping clip once its duration has elapsed.
    public void FroyoPatch()
    {
        // Only clips that a Play call has put in the live list are checked.
        if(!mLiveList.contains(this))
            return;

        // Example: a 2000 ms clip started at time T is paused and rewound once more than 1950 ms
        // have passed. Looping background clips are skipped.
        if((!mIsBG) && (System.currentTimeMillis() - mStart) > (mDuration - 50))
        {
            Pause();
            mClip.seekTo(0);
        }
    }

    public boolean IsPlaying()
    {
        return mClip.isPlaying();
    }

    public String GetName()
    {
        return mClipName;
    }

    public MediaPlayer GetClip()
    {
        return mClip;
    }

    public void Release()
    {
        try
        {
            if (mClip != null)
            {
                mClip.release();
                // Setting the player to null makes a second Release do nothing. Any exception from
                // release is ignored.
                mClip = null;
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        Pause();
        return;
    }
}
