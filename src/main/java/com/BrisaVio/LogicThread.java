/*
 * Runs game updates on a worker thread and queues touch and key input for the update side. Callers
 * hand input to feedInput, and processInput drains the queue under the same lock. Each event goes
 * through drag, zoom clamping and the base's touch handling, then back to its pool. run calls
 * updateWorld about every 16 ms under ACS1Base.mDrawHelperMutex until stop clears the flag, and
 * start can then launch a fresh thread.
 */
package com.BrisaVio;

import com.BrisaVio.Internal.TouchInput;

import java.util.concurrent.ArrayBlockingQueue;

public class LogicThread implements Runnable
{
	/**
	 * The queue is bounded: with 30 inputs waiting, put blocks the caller until space frees.
	 */
	private final static int INPUT_QUEUE_SIZE = 30;
	
	protected Thread mThread;
	private ArrayBlockingQueue<TouchInput> inputQueue;
	private Object inputQueueMutex;
	private volatile boolean mRunning;
	static int mThreadNum = 0;
	
	private ACS1Base mBase;
	
	public LogicThread(ACS1Base b)
	{
		mRunning = true;
		inputQueue = new ArrayBlockingQueue<TouchInput>(INPUT_QUEUE_SIZE);
		inputQueueMutex = new Object();
		
		mBase = b;
		mThread = new Thread(this);
	}
	
	/**
	 * Feed a new input into queue to be processed on next game update
	 * 
	 * @param input
	 *            TouchInput object with data from some user interaction
	 */
	public void feedInput(TouchInput input) 
	{
		synchronized (inputQueueMutex) 
		{
			try 
			{
				// An interrupt during the wait drops the input.
				inputQueue.put(input);
			}
			catch (InterruptedException e) { }
		}
	}
	protected void processInput()
	{
		synchronized (inputQueueMutex) 
		{
			ArrayBlockingQueue<TouchInput> inputs = inputQueue;
			while (!inputs.isEmpty()) 
			{
				TouchInput input;
				try 
				{
					input = inputs.take();
					
					if(input.eventType == TouchInput.EVENT_TYPE_KEY)
					{
						ACS1Base.ProcessInput(input);
						
						if(World.ToDrag())
							World.DoScreenDrag();

						//reset for next update
						World.mNetDragX = 0.0f;
						World.mNetDragY = 0.0f;
						ACS1Base.ClampDragZoom();
						ACS1Base.ClampDragZoom();
						
						World.PinchZoomWorldClamp();
						// Only key events call SetTouchInfo; otherwise both branches run the same
						// steps.
						World.SetTouchInfo();
						
						mBase.UpdateTouch();
						
						if(input.action == TouchInput.ACTION_TOUCH_UP)
						{
							World.mLastTouchUp = System.currentTimeMillis();
							World.mTotalDragDistance = 0;
						}
						
						if(input.keyCode == android.view.KeyEvent.KEYCODE_BACK)
						{
							// With the back button disabled in World, a back key closes the
							// activity.
							if(!World.mBackButtonEnabled)
							{
								InitHelper.GetActivity().finish();
							}
						}
					}
					else if(input.eventType == TouchInput.EVENT_TYPE_TOUCH)
					{
						ACS1Base.ProcessInput(input);
						
						if(World.ToDrag())
							World.DoScreenDrag();
						
						//reset for next update
						World.mNetDragX = 0.0f;
						World.mNetDragY = 0.0f;
						
						ACS1Base.ClampDragZoom();
						ACS1Base.ClampDragZoom();
						
						World.PinchZoomWorldClamp();
						
						mBase.UpdateTouch();
						
						if(input.action == TouchInput.ACTION_TOUCH_UP)
						{
							World.mLastTouchUp = System.currentTimeMillis();
							World.mTotalDragDistance = 0;
						}
						
						if(input.keyCode == android.view.KeyEvent.KEYCODE_BACK)
						{
							if(!World.mBackButtonEnabled)
							{
								InitHelper.GetActivity().finish();
							}
						}
					}
					
					// Every taken input goes back to its pool, including event types neither
					// branch handles.
					input.returnToPool();
					
				} 
				catch(InterruptedException e) { }
			}
		}
	}
	
	@Override
	public void run() 
	{
		while(mRunning) 
		{
			synchronized (ACS1Base.mDrawHelperMutex)
			{
				mBase.updateWorld();
			}
			
			try 
			{
				// The 16 ms pause comes on top of the update time, so the rate is at most about 60
				// updates per second.
				Thread.sleep(16, 0);
			} catch (InterruptedException e) { e.printStackTrace(); }
		}
	}
	
	public void stop() 
	{
		// Because the flag is volatile, run sees the change; the loop ends after its current
		// update and sleep.
		mRunning = false;
	}

	public void start() 
	{
		if (mRunning && mThread.isAlive())
			return;
		// A stopped thread may still be in its last update or sleep; it ends before the next starts.
		try { mThread.join(); } catch (InterruptedException e) { }
		mRunning = true;
		// A finished Thread cannot be restarted, so each start creates a new one. On the first
		// start, join on the never-started thread returns at once.
		mThread = new Thread(this);
		mThread.start();
		mThreadNum++;
	}


}
