package iv2Popup;

import java.net.URI;
import java.net.URL;

import javax.swing.JPanel;

import netscape.javascript.JSObject;

/**
 * Base of the popup panels. A panel runs in a browser page (hosted by an applet, reaching the
 * tree and other windows through the page script) or in the application (hosted by an internal
 * frame, reaching them through the PopupDefs it is given).
 */
public class PopupPanel extends JPanel {

	int uid;
	boolean adminMode;
	URL codeBase;
	PopupIf host;
	PopupDefs popupDefs;

	public PopupPanel() {
	}

	public void setUID(int descid, boolean adminMode) {
		this.uid = descid;
		this.adminMode = adminMode;
	}

	/**
	 * Page parameters arrive as text. A uid that is not a number throws NumberFormatException, and
	 * any admin other than "true" (in any case) means false.
	 */
	public void setUID(String uid, String admin, String port) {
		setUID(Integer.parseInt(uid.trim()), Boolean.valueOf(admin).booleanValue());
	}

	public int getUid() {
		return uid;
	}

	public boolean getAdminMode() {
		return adminMode;
	}

	public URL getCodeBase() {
		return codeBase;
	}

	public void setCodeBase(URL codeBase) {
		this.codeBase = codeBase;
	}

	public void setHost(PopupIf host) {
		this.host = host;
	}

	public void setPopupDefs(PopupDefs popupDefs) {
		this.popupDefs = popupDefs;
	}

	public void closeFrame() {
		// A panel with no host has nothing to close.
		if (host != null) host.closeFrame();
	}

	/** Calls a function of the page script of the hosting applet's page. */
	Object callPage(String function, Object[] args) {
		try {
			// Reached only when tree() is null. Under an internal frame getApplet is null, and the
			// failure is printed with null returned.
			return JSObject.getWindow(host.getApplet()).call(function, args);
		} catch (Exception e) {
			System.out.println("PopupPanel." + function + ": " + e);
			return null;
		}
	}

	/** The application's tree, or null in a page. */
	IVue.IVueBase tree() {
		// popupDefs is set only by the application's frame, so null means a page.
		return popupDefs == null ? null : popupDefs.ivueBase;
	}

	public void launchWebPage(String url) {
		if (tree() != null) {
			tree().ivue.launchWebPage(url);
			return;
		}
		// The numbers go as strings, the same way the popup call below sends them.
		callPage("openAuxWindow2", new Object[] { "99", url, "600", "400", "1" });
	}

	public void launchPopupOrInternalIndirect(int windowRef, int descid, boolean admin) {
		if (tree() != null) {
			tree().getStPanel().launchPopupOrInternal(windowRef, descid, admin);
			return;
		}
		// For a type with no definition, def is null. The NullPointerException from def.title
		// below is caught and printed.
		PopupDefs.PopupDef def = new PopupDefs().defs[windowRef];
		try {
			// The URI constructor quotes the query, so "Event Log" becomes title=Event%20Log.
			// Because the text passed in starts with '?', getRawQuery keeps that '?', and
			// "popup.html" + query is a complete link.
			String query = new URI(null, null, null, -1, null, "?type=" + windowRef + "&uid=" + descid
					+ "&admin=" + admin + "&title=" + def.title, null).getRawQuery();
			// Size and resizing come from the type's definition. The uid and admin flag also go as
			// objects.
			callPage("openAuxWindow", new Object[] { windowRef + "", "popup.html" + query, def.width + "",
					def.height + "", new Integer(descid), new Boolean(admin), new Boolean(def.allowResize) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void selectNodeByDescid(int descid) {
		if (tree() != null) {
			tree().selectNodeByDescid(descid);
			return;
		}
		callPage("selectNodeByDescid", new Object[] { new Integer(descid) });
	}

	public void clearSelectNode() {
		if (tree() != null) {
			tree().clearSelectNode();
			return;
		}
		callPage("clearSelectNode", null);
	}

	/**
	 * Runs when the hosting internal frame closes; it does nothing by default.
	 */
	public void dispose() {
	}
}
