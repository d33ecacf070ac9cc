/*
 * Starts the StandIn database once, opens the app through TreeTest.startApp and shows its tree
 * panel in a shared frame, then drives that panel with synthetic mouse events and menu clicks.
 * Nodes are found by descid through a fresh Descid2Node over the current root, and their screen
 * positions come from the painter's rectangle map, so helpers work across topology refreshes.
 * Tests that change the database reload it in finally and wait with refreshed(), so each test
 * starts from the same tree. ThresholdJobsTest reuses these static fields and helpers.
 */
package IVue;

import static ivstandin.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.inxight.st.STPanel2;
import com.inxight.st.StdPainter;

import iv2Popup.IVAuxFrame;
import iv2Popup.PopupDefs;
import iv2Popup.PopupPanel;
import ivstandin.StandIn;

/** The tree window's jobs against the server stand-in and the test database, from the tree panel behind the licence check. */
class ServerJobsTest {

	/**
	 * Static, so ThresholdJobsTest sees the same app, panel and frame through its static import.
	 */
	static URL base;
	static IVueApp app;
	static MySTPanel2 panel;
	static JFrame frame = new JFrame("tree panel");

	@BeforeAll
	static void start() throws Exception {
		base = StandIn.start();
		app = TreeTest.startApp(base);
		panel = app.ivueBase.getStPanel();
		frame.setContentPane(panel);
		frame.setBounds(0, 0, 900, 600);
		frame.setVisible(true);
		// Tests start only once node 3 has a painted rectangle, which the mouse helpers read.
		waitFor(() -> box(3) != null);
	}

	@AfterAll
	static void stop() {
		app.ivueBase.stop();
		frame.dispose();
	}

	/** Waits for two topology refreshes, so the tree holds what the database held before. */
	static void refreshed() throws Exception {
		// A refresh that began before the database change can still deliver the old data, so the
		// second change of the topology object marks one that started after it.
		for (int i = 0; i < 2; i++) {
			Object t = app.ivueBase.getTopology();
			// Compares references, so any new topology object counts, even one with the same
			// content.
			waitFor(() -> app.ivueBase.getTopology() != t);
		}
		// Paints at once so the painter's rectangle map matches the new tree before box() reads
		// it.
		panel.paintImmediately(panel.getBounds());
	}

	/** The popup's frame as createAuxFrame makes it; the menus then reuse it. */
	static PopupPanel prepare(int ref) throws Exception {
		PopupDefs.PopupDef d = ((PopupDefs) field(panel, "popupDefs")).defs[ref];
		// Built on the Swing thread from the popup definition at index ref: its panel class,
		// title, size and resize flag.
		IVAuxFrame f = onEdt(() -> panel.createAuxFrame(ref, Class.forName(d.panelClassName), d.title, d.width, d.height, d.allowResize));
		return (PopupPanel) f.getContentPane().getComponent(0);
	}

	static IVSTNode node(int descid) {
		// Tests rely on a null result for a descid that is not in the tree, as in waiting for node
		// 4 to go.
		return new Descid2Node(app.ivueBase.getRoot()).get(descid);
	}

	static Rectangle box(int descid) throws Exception {
		// The map is keyed by the node's link object and read from the field declared in
		// StdPainter.
		return ((Map<?, Rectangle>) field(app.ivueBase.getPainter(), StdPainter.class, "rects")).get(node(descid).getLink());
	}

	static void mouse(int id, int x, int y, boolean popup, int modifiers) throws Exception {
		// invokeAndWait means the panel has handled the event when this returns; the popup flag
		// also chooses button 3 over button 1.
		EventQueue.invokeAndWait(() -> panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), modifiers,
				x, y, 1, popup, popup ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1)));
	}

	static void rightClick(int descid) throws Exception {
		Rectangle r = onEdt(() -> box(descid));
		// Press and release at the centre of the node's rectangle; both carry the popup flag.
		mouse(MouseEvent.MOUSE_PRESSED, (int) r.getCenterX(), (int) r.getCenterY(), true, MouseEvent.BUTTON3_DOWN_MASK);
		mouse(MouseEvent.MOUSE_RELEASED, (int) r.getCenterX(), (int) r.getCenterY(), true, 0);
	}

	static void nodeMenu(String item) throws Exception {
		// Clicks every item whose text matches, then hides the menu so the next right-click opens
		// it afresh.
		JPopupMenu menu = (JPopupMenu) field(panel, STPanel2.class, "nodePopup");
		EventQueue.invokeAndWait(() -> {
			for (Component c : menu.getComponents())
				if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) ((JMenuItem) c).doClick();
			menu.setVisible(false);
		});
	}

	static void login(String password) throws Exception {
		// invokeLater, because doLogin waits on a modal dialog that the test thread must then find
		// and fill in.
		EventQueue.invokeLater(() -> panel.doLogin());
		JDialog d = dialog("Admin Password");
		EventQueue.invokeAndWait(() -> {
			find(d, JPasswordField.class, null).setText(password);
			find(d, AbstractButton.class, "OK").doClick();
		});
	}

	@Test
	void databaseChangesAppearWithinOneRefresh() throws Exception {
		// Adds device 8 with interface 18 under node 7; the tree must show it after a refresh with
		// the interface's address.
		StandIn.sql("INSERT INTO descriptor (DescId, DescType, NetworkId) VALUES (8, 'D', 1), (18, 'If', 1);\n"
				+ "INSERT INTO devicedesc (DescId, Name) VALUES (8, 'hmi');\n"
				+ "INSERT INTO ifdesc (DescId, IpAddress, ifWasPinged, PingTime) VALUES (18, '10.1.0.8', 1, 1);\n"
				+ "INSERT INTO desclink (Parent, Child) VALUES (7, 8), (8, 18)");
		try {
			waitFor(() -> node(8) != null);
			assertEquals("10.1.0.8", node(8).getViewText(1));
			assertEquals(7, ((IVSTNode) node(8).getParent()).descid);
			// Existing nodes keep their values: node 3 stays on down port 3 under node 2.
			assertEquals(3, node(3).downPort);
			assertEquals(2, ((IVSTNode) node(3).getParent()).descid);
		} finally {
			// Reloads the database and waits for it to reach the tree, so later tests see the
			// original topology.
			StandIn.start();
			refreshed();
		}
	}

	@Test
	void viewsAreNamedFromTheServer() throws Exception {
		// Index 3 of the view menu carries the name the server sends for the first user view.
		assertEquals("Cabinet", ((JMenuItem[]) field(panel, "userViewItem"))[3].getText());
		EventQueue.invokeAndWait(() -> panel.doUd1View());
		refreshed();
		assertEquals("Cabinet", field(app.ivueBase.getPainter(), "caption"));
		assertEquals("cab A", node(3).getText());
		// No refresh is awaited here: the node text changes to the location as soon as the view is
		// chosen.
		EventQueue.invokeAndWait(() -> panel.doLocationView());
		assertEquals("line 4", node(3).getText());
		EventQueue.invokeAndWait(() -> panel.doIPView());
		refreshed();
		assertEquals("10.0.0.3", node(3).getText());
		assertEquals("IP View", field(app.ivueBase.getPainter(), "caption"));
	}

	@Test
	void iconsAndThumbnailsShowAndHide() throws Exception {
		StdPainter painter = app.ivueBase.getPainter();
		EventQueue.invokeAndWait(() -> { panel.toggleIcons(); panel.toggleThumbnails(); });
		// Both toggles run once, so bits 2 and 8 of the painter style are set; after the second
		// pair both are clear again.
		assertEquals(2 | 8, (int) field(painter, StdPainter.class, "style") & (2 | 8));
		assertEquals("Hide Icons", ((JMenuItem) field(panel, "miIcons")).getText());
		assertEquals(16, new ImageIcon((java.awt.Image) field(node(2), "icon")).getIconWidth());
		assertEquals("switch-thumb.png", node(2).getThumbnailName());
		EventQueue.invokeAndWait(() -> { panel.toggleIcons(); panel.toggleThumbnails(); });
		assertEquals(0, (int) field(painter, StdPainter.class, "style") & (2 | 8));
		assertEquals("Show Thumbnails", ((JMenuItem) field(panel, "miThumbnails")).getText());
	}

	@Test
	void loginTakesOnlyTheAdminPassword() throws Exception {
		// The refusal dialog is titled Message and admin mode stays off.
		login("wrong");
		JDialog refused = dialog("Message");
		assertEquals("Incorrect Password", find(refused, JOptionPane.class, null).getMessage());
		EventQueue.invokeAndWait(() -> refused.dispose());
		assertFalse(app.ivueBase.getAdminMode());
		login("secret");
		// Polled rather than asserted at once, as the correct password enables admin mode only
		// after the dialog is answered.
		waitFor(() -> app.ivueBase.getAdminMode());
		EventQueue.invokeAndWait(() -> panel.doLogout());
		assertFalse(app.ivueBase.getAdminMode());
	}

	@Test
	void adminNodeMenuDeletesAddsAndMoves() throws Exception {
		// Admin mode is set directly, without logging in.
		EventQueue.invokeAndWait(() -> panel.setAdminMode(true));
		try {
			rightClick(4);
			nodeMenu("Delete");
			waitFor(() -> node(4) == null);
			rightClick(7);
			nodeMenu("Add Child");
			// The new child shows N/A in view column 1.
			waitFor(() -> node(7).getChildCount() == 1 && "N/A".equals(((IVSTNode) node(7).getChildAt(0)).getViewText(1)));
			Rectangle plc = onEdt(() -> box(3));
			// A left click near the top-left corner of node 3 selects it; Move on node 7 then
			// makes node 3 a child of node 7.
			mouse(MouseEvent.MOUSE_PRESSED, plc.x + 2, plc.y + 2, false, MouseEvent.BUTTON1_DOWN_MASK);
			mouse(MouseEvent.MOUSE_RELEASED, plc.x + 2, plc.y + 2, false, 0);
			rightClick(7);
			nodeMenu("Move");
			waitFor(() -> ((IVSTNode) node(3).getParent()).descid == 7);
		} finally {
			// Leaves admin mode and reloads the database even if a step failed, as the delete, add
			// and move changed it.
			EventQueue.invokeAndWait(() -> panel.setAdminMode(false));
			StandIn.start();
			refreshed();
		}
	}

	@Test
	void hoverShowsLinkAndNodeTooltips() throws Exception {
		Rectangle plc = onEdt(() -> box(3));
		mouse(MouseEvent.MOUSE_MOVED, plc.x + 2, plc.y + 2, false, 0);
		assertEquals("<html>10.0.0.3 plc", panel.getToolTipText());
		Rectangle sw = onEdt(() -> box(2));
		// The midpoint between the switch's right edge and the PLC's left edge lies on their link;
		// for example a switch at x 100 and width 80 with the PLC at x 300 gives x 240.
		int x1 = sw.x + sw.width, y1 = (int) sw.getCenterY(), x2 = plc.x, y2 = (int) plc.getCenterY();
		mouse(MouseEvent.MOUSE_MOVED, (x1 + x2) / 2, (y1 + y2) / 2, false, 0);
		// The HTML tooltip escapes the less-than sign as &lt;.
		assertEquals("<html>10.0.0.2:3 &lt;==> 10.0.0.3<br>fibre to hall B", panel.getToolTipText());
	}

	@Test
	void unregisteredTreeWarnsAndShowsTheSiteLicenceAndTheRestore() throws Exception {
		SelectableLinksPainter painter = (SelectableLinksPainter) app.ivueBase.getPainter();
		assertEquals("License Count Exceeded because software registration not yet valid", field(painter, "invalidDisplayReason"));
		try {
			// The licence setting holds two lines and the site licence text uses the first; with
			// overlimit empty the painter reports the restore reason instead.
			StandIn.sql("UPDATE setting SET value = 'Plant One\nLine 2' WHERE name = 'license';\n"
					+ "UPDATE setting SET value = '' WHERE name = 'overlimit'");
			refreshed();
			assertEquals("Use permitted only under site license by Plant One", field(painter, "siteLicenseText"));
			assertEquals("Database still being restored", field(painter, "invalidDisplayReason"));
		} finally {
			StandIn.start();
			refreshed();
		}
	}

	@Test
	void aboutShowsTheRelease() throws Exception {
		// invokeLater, because the About message is a modal dialog the test thread closes.
		EventQueue.invokeLater(() -> panel.doAbout());
		JDialog about = dialog("Message");
		assertEquals("Version IV client release 1.0", find(about, JOptionPane.class, null).getMessage());
		EventQueue.invokeAndWait(() -> about.dispose());
	}
}
