/*
 * Drives the device configuration and properties panels the way a user would, in the application
 * shared with ServerJobsTest. Each test right-clicks a tree node and picks a node menu item. It
 * sets fields and clicks buttons on the event thread, then reopens the panel or queries the
 * database to see what was stored. Each test starts from a fresh StandIn database and records the
 * highest event id first, so that newEvents sees only that test's events. Every internal frame is
 * closed after each test.
 */
package IVue;

import static ivstandin.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.welnozo.util.MysqlConnection;

import iv2Popup.IVAuxFrame;
import iv2Popup.PopupDefs;
import iv2Popup.PopupPanel;
import ivstandin.StandIn;
import priteRel.DeviceConfig;
import priteRel.DeviceProperties;

/** Device configuration (popup 7) and properties (popup 8) from the tree's node menu, against the stand-in. */
class DevicePanelsTest {

	static PopupDefs defs;
	String mark;

	@BeforeAll
	static void start() throws Exception {
		ServerJobsTest.start();
		// popupDefs is read by reflection so that tests can look up open frames in its
		// auxWindowList.
		defs = (PopupDefs) field(ServerJobsTest.panel, "popupDefs");
		// Admin mode is switched on for the whole class and switched back off after the class.
		EventQueue.invokeAndWait(() -> ServerJobsTest.panel.setAdminMode(true));
	}

	@AfterAll
	static void stop() throws Exception {
		EventQueue.invokeAndWait(() -> ServerJobsTest.panel.setAdminMode(false));
		ServerJobsTest.stop();
	}

	@BeforeEach
	void reset() throws Exception {
		StandIn.start();
		// COALESCE gives 0 when the table is empty, and the trailing "|" is stripped, so "57|"
		// becomes "57".
		mark = query("SELECT COALESCE(MAX(EventId), 0) FROM event").replace("|", "");
	}

	@AfterEach
	void close() throws Exception {
		EventQueue.invokeAndWait(() -> {
			// Each frame on the desktop is cast to IVAuxFrame.
			for (JInternalFrame f : ServerJobsTest.app.getDesktopPane().getAllFrames()) ((IVAuxFrame) f).closeFrame();
		});
	}

	/** The values of the first column, each followed by "|". */
	static String query(String sql) throws Exception {
		MysqlConnection db = new MysqlConnection();
		db.getConnection("127.0.0.1");
		try {
			StringBuilder sb = new StringBuilder();
			// For example, rows "a" and "b" give "a|b|", and no rows give "".
			for (ResultSet rs = db.executeQuery(sql); rs.next();) sb.append(rs.getString(1)).append('|');
			return sb.toString();
		} finally {
			db.close();
		}
	}

	String newEvents() throws Exception {
		// Only events of descid 3 newer than mark are returned, oldest first.
		return query("SELECT Description FROM event WHERE DescId = 3 AND EventId > " + mark + " ORDER BY EventId");
	}

	/** Opens popup ref in a new frame from the device's node menu (Configure... or Properties...), and waits for its load. */
	static <T extends PopupPanel> T open(int ref, int descid) throws Exception {
		T p = (T) ServerJobsTest.prepare(ref);
		// Popup 7 is reached with Configure..., and any other ref uses Properties....
		return menu(ref == 7 ? "Configure..." : "Properties...", descid, p);
	}

	/** Right-clicks the device and clicks the node menu's item, which reuses the open frame of the panel. */
	static <T extends PopupPanel> T menu(String item, int descid, T p) throws Exception {
		ServerJobsTest.rightClick(descid);
		ServerJobsTest.nodeMenu(item);
		// The empty task returns only after the event-thread work queued by the menu click has
		// run.
		EventQueue.invokeAndWait(() -> {});
		return p;
	}

	static String text(Object p, String field) throws Exception {
		return ((JTextComponent) field(p, field)).getText();
	}

	static void type(Object p, String field, String text) throws Exception {
		JTextComponent t = (JTextComponent) field(p, field);
		EventQueue.invokeAndWait(() -> t.setText(text));
	}

	static void click(Object p, String button) throws Exception {
		AbstractButton b = (AbstractButton) field(p, button);
		// The click runs on the event thread, and the method waits for it, so its handler's
		// effects can be seen on return.
		EventQueue.invokeAndWait(b::doClick);
	}

	static boolean closed(PopupPanel p) {
		// The check reads the internal frame that holds the panel.
		return ((JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, p)).isClosed();
	}

	@Test
	void configureAppliesAndTheTopologyShowsTheViewName() throws Exception {
		DeviceConfig p = open(7, 3);
		assertEquals("10.0.0.3", text(p, "ipTxt"));
		assertEquals("cab A", text(p, "ud1NameTxt"));
		assertEquals("Cabinet", ((JLabel) field(p, "ud1TextNameTab")).getText());
		type(p, "ud1NameTxt", "cab B");
		JComboBox<?> cat = (JComboBox<?>) field(p, "categoryComboBox");
		EventQueue.invokeAndWait(() -> cat.setSelectedItem("PLC"));
		click(p, "applyButton");
		// Reopening makes the panel read the stored values back.
		DeviceConfig again = open(7, 3);
		assertEquals("cab B", text(again, "ud1NameTxt"));
		assertEquals("PLC", ((JComboBox<?>) field(again, "categoryComboBox")).getSelectedItem());
		// The tree's view text 3 changes only after the tree refreshes, so the test polls for it.
		waitFor(() -> "cab B".equals(ServerJobsTest.node(3).getViewText(3)));
	}

	@Test
	void configureImagePickerThenApplyAndCloseStoresAndCloses() throws Exception {
		DeviceConfig p = open(7, 3);
		click(p, "browseUD1Icon");
		JList<?> list = (JList<?>) field(p, "dirListbox");
		EventQueue.invokeAndWait(() -> list.setSelectedValue("plc.gif", false));
		// OK copies the chosen picture name into ud1IconTxt. Done then stores it and closes the
		// frame.
		click(p, "okButton");
		assertEquals("plc.gif", text(p, "ud1IconTxt"));
		click(p, "doneButton");
		assertTrue(closed(p));
		assertEquals("plc.gif", text(open(7, 3), "ud1IconTxt"));
	}

	@Test
	void configureCancelClosesWithoutStoring() throws Exception {
		DeviceConfig p = open(7, 3);
		type(p, "ud1NameTxt", "cab C");
		click(p, "cancelButton");
		assertTrue(closed(p));
		// After Cancel, reopening still shows the old name.
		assertEquals("cab A", text(open(7, 3), "ud1NameTxt"));
	}

	@Test
	void configureVerifiedChangeAddsItsEvent() throws Exception {
		DeviceConfig p = open(7, 3);
		click(p, "verifiedCheckBox");
		click(p, "applyButton");
		click(p, "verifiedCheckBox");
		click(p, "applyButton");
		// Checking and then unchecking verified must log exactly two events, in that order.
		assertEquals("Admin Verified 10.0.0.3|Admin UN-Verified 10.0.0.3|", newEvents());
	}

	@Test
	void configureReusedForAnUnverifiedDeviceAddsNoEvent() throws Exception {
		// The panel opened for device 2 is reused for device 3. Applying it with nothing changed
		// must log no event.
		DeviceConfig p = menu("Configure...", 3, open(7, 2));
		click(p, "applyButton");
		assertEquals("", newEvents());
	}

	@Test
	void propertiesReusedShowTheDeviceOpenItsLinkAndItsEventLog() throws Exception {
		// This gives device 2 the category 1, which the panel must show as Switch.
		StandIn.sql("UPDATE devicedesc SET category = 1 WHERE DescId = 2");
		DeviceProperties p = open(8, 3);
		// The test expects device 3's link button to be disabled.
		assertFalse(((AbstractButton) field(p, "webLink1TitleTxt2")).isEnabled());
		menu("Properties...", 2, p);
		assertEquals("switch", text(p, "deviceTxt"));
		assertEquals("Switch", text(p, "categoryTxt"));
		assertEquals("Cabinet", ((JLabel) field(p, "ud1LabelText")).getText());
		IVueBase tree = ServerJobsTest.app.ivueBase;
		IVueShimIf host = tree.ivue;
		String[] opened = new String[1];
		// The proxy passes every call except launchWebPage on to the real host. For launchWebPage
		// it records the URL instead, and the finally block puts the host back.
		tree.ivue = (IVueShimIf) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IVueShimIf.class },
				(proxy, m, a) -> {
					if (!m.getName().equals("launchWebPage")) return m.invoke(host, a);
					opened[0] = (String) a[0];
					return null;
				});
		try {
			click(p, "webLink1TitleTxt2");
		} finally {
			tree.ivue = host;
		}
		assertEquals("http://127.0.0.1/manual", opened[0]);
		click(p, "eventLogButton");
		// The key 5 autoboxes to the Integer under which the event log frame is listed. Its
		// callerDescid must be 2, the device on show.
		IVAuxFrame log = (IVAuxFrame) defs.auxWindowList.get(5);
		assertEquals("Event Log", log.getTitle());
		assertEquals(2, field(log.getContentPane().getComponent(0), "callerDescid"));
		log.closeFrame();
	}
}
