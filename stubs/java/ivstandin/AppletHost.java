package ivstandin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;

import netscape.javascript.JSObject;

/**
 * A plain stand-in for the browser with its Java plug-in, which showed the applets in web pages.
 * Arguments: the applet class, the page URL (with its query), then name=value applet parameters.
 * It gives the applet its stub and context (document base: the page URL; code base: the page's
 * folder; images through the toolkit), puts it in a page (see netscape.javascript.JSObject) shown
 * as a frame, then calls init() and start(). Closing the frame stops and destroys the applet.
 */
public class AppletHost implements AppletStub, AppletContext {

	public final Applet applet;
	final URL page;
	final Map<String, String> params = new HashMap<String, String>();
	final Map<String, InputStream> streams = new HashMap<String, InputStream>();
	final JFrame frame;
	boolean active;

	public static void main(String[] args) throws Exception {
		String[] params = new String[args.length - 2];
		System.arraycopy(args, 2, params, 0, params.length);
		final AppletHost host = new AppletHost(args[0], new URL(args[1]), params);
		host.frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				host.stop();
				System.exit(0);
			}
		});
	}

	public AppletHost(String appletClass, URL page, String... params) throws Exception {
		this.page = page;
		for (String p : params) this.params.put(p.split("=", 2)[0], p.split("=", 2)[1]);
		applet = (Applet) Class.forName(appletClass).newInstance();
		applet.setStub(this);
		JSObject.putInPage(applet);
		frame = new JFrame(appletClass + " - " + page);
		frame.add(applet);
		frame.setSize(800, 600);
		frame.setVisible(true);
		applet.init();
		frame.validate();
		applet.start();
		active = true;
	}

	/** Leaves the page: stops and destroys the applet and closes its frame. */
	public void stop() {
		active = false;
		applet.stop();
		applet.destroy();
		frame.dispose();
	}

	// ---- AppletStub ----

	public boolean isActive() {
		return active;
	}

	public URL getDocumentBase() {
		return page;
	}

	public URL getCodeBase() {
		try {
			return new URL(page, ".");
		} catch (MalformedURLException e) {
			return page;
		}
	}

	public String getParameter(String name) {
		return params.get(name);
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
		frame.setSize(width, height);
	}

	// ---- AppletContext ----

	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		return name.equals(params.get("name")) ? applet : null;
	}

	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(Collections.singletonList(applet));
	}

	public void showDocument(URL url) {
		showDocument(url, "_self");
	}

	public void showDocument(URL url, String target) {
		System.out.println("page: showDocument " + url + " in " + target);
	}

	public void showStatus(String status) {
		System.out.println("page: status " + status);
	}

	public void setStream(String key, InputStream stream) {
		streams.put(key, stream);
	}

	public InputStream getStream(String key) {
		return streams.get(key);
	}

	public Iterator<String> getStreamKeys() {
		return streams.keySet().iterator();
	}
}
