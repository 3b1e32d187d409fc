/* Stand-in for an OpenGL ES 1 device, which no machine here has: a renderer and a device are not
 * rebuilt. It accepts every GL10 call and draws nothing, answering each call with its return
 * type's default, so that the engine's renderer code (ACS1Base, DrawHelper, TextureTable) runs. */
package standin;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public final class StandInGL10 {

    private StandInGL10() {
    }

    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == float.class) return 0f;
                    // glGetString answers null here, whereas a device answers with its version,
                    // vendor or extension text.
                    return null;
                });
    }
}
