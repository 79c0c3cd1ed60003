// Stands in for the device's GPU and GL thread. Under Robolectric no GL thread runs and nothing
// is drawn, so a run or test calls PlayGlView.onSurfaceCreated/onSurfaceChanged/onDrawFrame itself
// with the GL10/GL11 made here.
package jp.co.evbelio.flower.android.stubs;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * A GL10/GL11 that draws nothing and answers defaults. glGen* hands out fresh ids, which stay in
 * live until glDelete* frees them, and each glDrawArrays since the last glClear is noted as
 * {bound texture id, colour alpha}, so a run can see what a frame showed.
 */
public final class GlStandIn {

	public final GL10 gl;
	public final List<float[]> draws = new ArrayList<float[]>();
	public final Set<Integer> live = new HashSet<Integer>();
	private int lastId;
	private float texture;
	private float alpha = 1f;

	public GlStandIn() {
		gl = (GL10) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] {GL10.class, GL11.class},
				(proxy, method, args) -> {
					switch (method.getName()) {
						case "glGenTextures":
						case "glGenBuffers":
							if (args[1] instanceof int[]) {
								for (int i = 0; i < (Integer) args[0]; i++) {
									((int[]) args[1])[(Integer) args[2] + i] = ++lastId;
									live.add(lastId);
								}
							}
							break;
						case "glDeleteTextures":
						case "glDeleteBuffers":
							for (int i = 0; args[1] instanceof int[] && i < (Integer) args[0]; i++) {
								live.remove(((int[]) args[1])[(Integer) args[2] + i]);
							}
							break;
						case "glBindTexture": texture = (Integer) args[1]; break;
						case "glColor4f": alpha = (Float) args[3]; break;
						case "glClear": draws.clear(); break;
						case "glDrawArrays": draws.add(new float[] {texture, alpha}); break;
						case "toString": return "GlStandIn";
						default: break;
					}
					switch (method.getReturnType().getName()) {
						case "boolean": return false;
						case "int": return 0;
						case "float": return 0f;
						default: return null;
					}
				});
	}
}
