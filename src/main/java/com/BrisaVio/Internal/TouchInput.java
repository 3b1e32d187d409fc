/*
 * Turns Android key and motion events into reusable input records held in a shared
 * ArrayBlockingQueue pool. A record is filled by one of the useEvent overloads or by
 * useEventHistory, read by the consumer, then handed back with returnToPool. Touch records keep
 * the first pointer in x, y and action and a second pointer in x2, y2 and action2. The static
 * flags are shared by every record, so the order in which MotionEvents arrive decides how the
 * second pointer is reported.
 */
package com.BrisaVio.Internal;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.concurrent.ArrayBlockingQueue;

public class TouchInput {
	// data fields defining the input event type
	public byte eventType;
	public long time;
	
	public final static byte EVENT_TYPE_KEY 	= 1;
	public final static byte EVENT_TYPE_TOUCH  	= 2;
	
	// touch events
	public int action;
	public int x;
	public int y;
	
	public int action2;
	public int x2;
	public int y2;
	public static boolean multitouched=false;
	
	// key events
	public int keyCode;

	public final static int ACTION_KEY_DOWN 	= 1;
	public final static int ACTION_KEY_UP 		= 2;
	public final static int ACTION_TOUCH_DOWN 	= 3;
	public final static int ACTION_TOUCH_MOVE  	= 4;
	public final static int ACTION_TOUCH_UP  	= 5;
	public final static int ACTION_BACK  	= 6;
	public final static int ACTION_MENU  	= 7;
	
	public ArrayBlockingQueue<TouchInput> pool;
	
	public static boolean pinchFlag1=false, pinchFlag2=false;
	static boolean touchDown2=false;
	
	public TouchInput(ArrayBlockingQueue<TouchInput> pool) {
		this.pool = pool;
	}
	
	public void useEvent(android.view.KeyEvent event) {
		eventType = EVENT_TYPE_KEY;
		switch(event.getAction())
		{
		case KeyEvent.ACTION_DOWN:
			action=ACTION_KEY_DOWN;
			break;
		case KeyEvent.ACTION_UP:
			action=ACTION_KEY_UP;
			break;
		default:
			action=0;
		}
		time = event.getEventTime();
		keyCode = event.getKeyCode();
	}
	
	public void useEvent(MotionEvent event) {
		// Masking drops the pointer index bits, so a second-finger down or up is recognised
		// whatever pointer index Android packs in.
		final int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
		
		action2=10000;
		action=10000;
		if( actionCode == MotionEvent.ACTION_POINTER_DOWN ) 
		{
			pinchFlag2=true;
			x2 = (int) event.getX( 1 );
			y2 = (int) event.getY( 1 );
			touchDown2=true;
			action2=ACTION_TOUCH_DOWN;
			multitouched=true;
		} 
		else if( actionCode == MotionEvent.ACTION_POINTER_UP ) 
		{
			x2 = (int) event.getX( 1 );
			y2 = (int) event.getY( 1 );
			action2=ACTION_TOUCH_UP;
			multitouched=false;
		}
		
		if( multitouched)
		{
			x2 = (int) event.getX( 1 );
			y2 = (int) event.getY( 1 );
			// touchDown2 is true only during the call that saw the second finger go down, because
			// it is cleared at the end of every call; that call keeps ACTION_TOUCH_DOWN and later
			// calls report ACTION_TOUCH_MOVE.
			if(!touchDown2&&(action2!=ACTION_TOUCH_MOVE))
				action2=ACTION_TOUCH_MOVE;
		}
		
		eventType = EVENT_TYPE_TOUCH;
		keyCode = 0;
		// The unmasked action is used here, so pointer down and up events reach the default and
		// leave action at 0.
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			if(pinchFlag2)
				pinchFlag1=true;
			action=ACTION_TOUCH_DOWN;
			break;
		case MotionEvent.ACTION_UP:
			action=ACTION_TOUCH_UP;
			pinchFlag1=false;
			pinchFlag2=false;
			multitouched=false;
			break;
		case MotionEvent.ACTION_MOVE:
			action=ACTION_TOUCH_MOVE;
			break;
		default:
			action=0;
		}
		time = event.getEventTime();
		x = (int) event.getX(0);
		y = (int) event.getY(0);
		touchDown2=false;
	}

	public void useEventHistory(MotionEvent event, int historyItem) {
		eventType = EVENT_TYPE_TOUCH;
		keyCode = 0;
		action = ACTION_TOUCH_MOVE;
		action2 = ACTION_TOUCH_MOVE;
		time = event.getHistoricalEventTime(historyItem);
		x = (int) event.getHistoricalX(0,historyItem);
		y = (int) event.getHistoricalY(0,historyItem);
		try
		{
			x2 = (int) event.getHistoricalX(1,historyItem);
			y2 = (int) event.getHistoricalY(1,historyItem);
		}
		catch(Exception e)
		{
			// If reading the second pointer throws, action2 is given a value that matches none of
			// the ACTION_ constants.
			action2=500000;
		}
	}

	public void returnToPool() {
		// ArrayBlockingQueue.add throws IllegalStateException when the pool is already full.
		pool.add(this);
	}

}
