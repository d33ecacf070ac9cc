/*
 * Plain stand-in for the browser Java plug-in's netscape.javascript.JSObject: a page-script
 * object of the page that hosts an applet. The applet host (ivstandin.AppletHost) puts each applet
 * it shows in a page; getWindow gives that page's window object. Its objects print each call the
 * applet makes to the page script and answer it plainly (true; a member is another such object).
 * An applet in no page has no window: getWindow fails the way the plug-in fails outside a page.
 */
package netscape.javascript;

import java.applet.Applet;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public abstract class JSObject {

	static final Map<Applet, JSObject> windows = new Hashtable<Applet, JSObject>();

	public static JSObject getWindow(Applet applet) {
		JSObject window = applet == null ? null : windows.get(applet);
		if (window == null) throw new RuntimeException("JSObject: no page window for " + applet);
		return window;
	}

	/** Puts the applet in a page of its own, whose window object getWindow then gives. */
	public static void putInPage(Applet applet) {
		windows.put(applet, new PageObject("", new Vector<String>()));
	}

	public abstract Object call(String methodName, Object[] args);

	public abstract Object getMember(String name);

	public abstract void setMember(String name, Object value);

	/** An object of the page script, named by its path from the window; calls keeps what the page was asked. */
	static class PageObject extends JSObject {
		final String path;
		final List<String> calls;

		PageObject(String path, List<String> calls) {
			this.path = path;
			this.calls = calls;
		}

		void print(String s) {
			calls.add(s);
			System.out.println("page: " + s);
		}

		public Object call(String methodName, Object[] args) {
			String a = args == null ? "" : Arrays.toString(args);
			print(path + methodName + "(" + (a.isEmpty() ? "" : a.substring(1, a.length() - 1)) + ")");
			// Always true here, unlike the plug-in's JSObject, whose call returns whatever the
			// script function returns.
			return Boolean.TRUE;
		}

		public Object getMember(String name) {
			return new PageObject(path + name + ".", calls);
		}

		public void setMember(String name, Object value) {
			print(path + name + " = " + value);
		}
	}
}
