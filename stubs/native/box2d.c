/* Stand-in for the native half of the game's Box2D binding, which can't be had here.
 * World.CreatePhysicsWorld calls System.loadLibrary("box2d"); this empty library lets that
 * call succeed on a JVM. The physics itself runs in stubs/java/com/badlogic/gdx/physics/box2d,
 * which hands the work on to JBox2D. */
