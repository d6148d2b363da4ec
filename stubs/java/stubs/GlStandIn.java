/*
 * GL10 stand-in: the device's GL context, which Robolectric lacks. glGenTextures hands out new
 * texture names; every other call does nothing and answers 0 or null.
 */
package stubs;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public final class GlStandIn {
	private GlStandIn() {}

	public static GL10 create() {
		final int[] aNextName = {1};
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(aProxy, aMethod, aArgs) -> {
					if (aMethod.getName().equals("glGenTextures")) {
						int[] aNames = (int[]) aArgs[1];
						for (int i = 0; i < (Integer) aArgs[0]; i++) {
							aNames[(Integer) aArgs[2] + i] = aNextName[0]++;
						}
					}
					return aMethod.getReturnType() == int.class ? Integer.valueOf(0) : null;
				});
	}
}
