package iv2Popup;

import java.util.Hashtable;

import javax.swing.JDesktopPane;

/**
 * The popup types by number: the panel class each opens and its window's title and size, and the
 * internal frames the application has open.
 */
public class PopupDefs {

	public static class PopupDef {
		public String panelClassName;
		public String title;
		public int width;
		public int height;
		public boolean allowResize;

		PopupDef(String panelClassName, String title, int width, int height, boolean allowResize) {
			this.panelClassName = panelClassName;
			this.title = title;
			this.width = width;
			this.height = height;
			this.allowResize = allowResize;
		}
	}

	/**
	 * Indexed by popup type, 0 to 12. Types with no definition stay null, so callers check before
	 * use.
	 */
	public PopupDef[] defs = new PopupDef[13];
	/**
	 * Open internal frames keyed by popup type; the event log frame is found under 5.
	 */
	public Hashtable auxWindowList = new Hashtable();
	public JDesktopPane desktopPane;
	/** The application's tree, when the panels run in the application. */
	public IVue.IVueBase ivueBase;

	public PopupDefs() {
		// Panel classes are named as strings, so a renamed class has to be renamed here too. The
		// numbers are window width and height.
		defs[1] = new PopupDef("jalveno.ThreshDispPanel", "Link Thresholds", 507, 344, false);
		defs[4] = new PopupDef("priteRel.SysConfigPanel", "System Configuration", 470, 473, false);
		defs[5] = new PopupDef("priteRel.EventPanel", "Event Log", 840, 700, true);
		defs[6] = new PopupDef("priteRel.ThresholdMainPanel", "Multi-device Threshold Graphs", 682, 560, true);
		defs[7] = new PopupDef("priteRel.DeviceConfig", "Device Configuration", 631, 475, false);
		defs[8] = new PopupDef("priteRel.DeviceProperties", "Device Properties", 590, 343, false);
		defs[11] = new PopupDef("priteRel.Search", "Search", 400, 463, false);
		defs[12] = new PopupDef("popup.TestPanel", "Test Panel", 320, 162, true);
	}
}
