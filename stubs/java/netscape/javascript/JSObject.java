/*
 * Plain stand-in for the browser Java plug-in's netscape.javascript.JSObject: a page-script
 * object of the page that hosts an applet. No browser runs here, so getWindow fails the way the
 * plug-in fails outside a page, which the applets catch and report.
 */
package netscape.javascript;

import java.applet.Applet;

public abstract class JSObject {

	public static JSObject getWindow(Applet applet) {
		throw new RuntimeException("JSObject: no page window for " + applet);
	}

	public abstract Object call(String methodName, Object[] args);

	public abstract Object getMember(String name);

	public abstract void setMember(String name, Object value);
}
