package iv2Popup;

import java.applet.Applet;

/**
 * The window that hosts a popup panel: an applet page or an internal frame.
 */
public interface PopupIf {

	public void closeFrame();

	/**
	 * Null when the host is an internal frame; only a page host returns an applet.
	 */
	public Applet getApplet();
}
