// Renderer stand-in: a no-op OpenGL ES for a host with no display or GPU (Robolectric). It draws nothing; it reports
// every shader compiled and every program linked, hands out fresh non-zero ids, and names itself "OpenGL ES 2.0".
package com.selleren.stubs;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class NoOpGL implements InvocationHandler {
    private int nextId = 1;

    /** The GL20 that libGDX draws through. */
    public static GL20 gl20() {
        return create(GL20.class);
    }

    /** The GL10 that the GLSurfaceView.Renderer callbacks take. */
    public static GL10 gl10() {
        return create(GL10.class);
    }

    private static <T> T create(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new NoOpGL()));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
        // Any parameter but compile or link status reads 0 here, log length included, where OpenGL
        // ES reports the real value.
        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
            int pname = (Integer) args[1];
            ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        }
        if (name.startsWith("glGen") && args != null && args.length == 2 && args[1] instanceof IntBuffer) {
            IntBuffer ids = (IntBuffer) args[1];
            for (int i = 0; i < (Integer) args[0]; i++) ids.put(ids.position() + i, nextId++);
            return null;
        }
        if (type == int.class && (name.startsWith("glGen") || name.startsWith("glCreate"))) return nextId++;
        if (type == String.class) return name.equals("glGetString") ? "OpenGL ES 2.0" : "";
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        return null;
    }
}
