// Stand-in for the GPU's OpenGL ES 2.0, which these machines lack: every call does nothing and
// answers 0, but for the answers that shaders, buffers and texture units need to be made.
package com.tormetia.loadout.windranger;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class StubGL20
{
  public static GL20 create()
  {
    return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, new InvocationHandler()
    {
      @Override
      public Object invoke(Object proxy, Method method, Object[] args)
      {
        String name = method.getName();
        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
        {
          boolean status = (Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS;
          ((IntBuffer) args[2]).put(0, status ? 1 : 0);
        }
        else if (name.equals("glGetIntegerv"))
        {
          ((IntBuffer) args[1]).put(0, 16);
        }
        if (method.getReturnType() == int.class)
        {
          return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
        }
        return method.getReturnType() == boolean.class ? false : null;
      }
    });
  }
}
