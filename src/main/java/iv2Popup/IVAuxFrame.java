/*
 * Puts one PopupPanel inside an internal frame of the application and makes the frame that panel's
 * host, so the panel's closeFrame closes the frame. setUID and setPopupDefs pass straight through
 * to the panel, and closing the frame disposes the panel.
 */
package iv2Popup;

import java.applet.Applet;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * An internal frame of the application that hosts one popup panel.
 */
public class IVAuxFrame extends JInternalFrame implements PopupIf {

	PopupPanel panel;

	public IVAuxFrame(PopupPanel panel, boolean allowResize) {
		// The title starts empty. The frame resizes only if allowResize is set, can always be
		// closed and iconified, and never maximizes.
		super("", allowResize, true, false, true);
		this.panel = panel;
		getContentPane().add(panel);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		panel.setHost(this);
		addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosed(InternalFrameEvent e) {
				// This runs for the frame's close box and for closeFrame alike, so the panel is
				// disposed either way.
				IVAuxFrame.this.panel.dispose();
			}
		});
	}

	public void setUID(int descid, boolean adminMode) {
		panel.setUID(descid, adminMode);
	}

	public void setPopupDefs(PopupDefs defs) {
		panel.setPopupDefs(defs);
	}

	public void closeFrame() {
		doDefaultCloseAction();
	}

	public Applet getApplet() {
		return null;
	}
}
