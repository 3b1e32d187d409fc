/*
 * Reaches into ACS1Base's static logic thread and lock. A test calls stopLogic once, then drives
 * every update itself through update, so no background pass runs between its steps.
 */
package com.BrisaVio;

/** Lets the tests run the engine's logic updates themselves, one at a time, in a known order. */
public final class Engine {

    private Engine() {
    }

    /** Stops the logic thread that ACS1Base starts (and onResume restarts) and waits for it. */
    public static void stopLogic() throws InterruptedException {
        ACS1Base.mLogicThread.stop();
        ACS1Base.mLogicThread.mThread.join();
    }

    /** One pass of the logic thread's loop: physics, the game's update and the queued input. */
    public static void update(ACS1Base base) {
        synchronized (ACS1Base.mDrawHelperMutex) {
            base.updateWorld();
        }
    }
}
