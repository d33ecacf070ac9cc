/*
 * Exercises the event log popup, its paging, filters, live mode and row menus, the EventVue applet
 * and the search popup. All of them run in the application shared with ServerJobsTest. Each test
 * reloads events.sql, and popups are opened after ServerJobsTest.prepare so the panel under test
 * is known. Lists are compared by event id, either in full or as a first..last span, and waitFor
 * polls until they match. Every IVAuxFrame is closed after each test.
 */
package IVue;

import static ivstandin.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletStub;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import iv2Popup.IVAuxFrame;
import iv2Popup.PopupPanel;
import ivstandin.StandIn;

/** The event log (popup 5), the EventVue feed and search (popup 11) against the stand-in and the events of events.sql. */
class EventLogAndSearchTest {

	static MySTPanel2 panel;
	static PopupPanel popup;

	@BeforeAll
	static void start() throws Exception {
		ServerJobsTest.start();
		panel = ServerJobsTest.panel;
		// The window is made visible so that clicks land and popup menus can be shown.
		EventQueue.invokeAndWait(() -> ServerJobsTest.app.setVisible(true));
	}

	@AfterAll
	static void stop() throws Exception {
		ServerJobsTest.stop();
		EventQueue.invokeAndWait(() -> ServerJobsTest.app.dispose());
	}

	@BeforeEach
	void events() throws Exception {
		// Each test starts from the same events, so paging and filters give fixed ids.
		StandIn.sql("events.sql");
	}

	@AfterEach
	void close() throws Exception {
		EventQueue.invokeAndWait(() -> {
			for (JInternalFrame f : ServerJobsTest.app.getDesktopPane().getAllFrames())
				if (f instanceof IVAuxFrame) ((IVAuxFrame) f).closeFrame();
		});
	}

	/** Prepares the popup, then opens it from the tree's menu. */
	static void open(int ref, Runnable menu) throws Exception {
		popup = ServerJobsTest.prepare(ref);
		// prepare runs first so the opened panel is known; the menu action then runs on the event
		// thread.
		EventQueue.invokeAndWait(menu);
	}

	static void click(String text) throws Exception {
		EventQueue.invokeAndWait(() -> find(popup, AbstractButton.class, text).doClick());
	}

	static void type(String field, String text) throws Exception {
		EventQueue.invokeAndWait(() -> {
			try {
				((JTextField) field(popup, field)).setText(text);
			} catch (Exception e) {
				// The checked exception from field is wrapped because a Runnable cannot throw one.
				throw new RuntimeException(e);
			}
		});
	}

	/** The event list of the card on show. */
	static JList list() throws Exception {
		// When the first child is visible, the first card is on show and eventListbox is used;
		// otherwise eventListbox2 is used.
		return (JList) field(popup, popup.getComponent(0).isVisible() ? "eventListbox" : "eventListbox2");
	}

	static Object id(Object item) throws Exception {
		return field(item, "eventId");
	}

	static String ids() throws Exception {
		ListModel m = list().getModel();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < m.getSize(); i++) sb.append(id(m.getElementAt(i))).append(' ');
		return sb.toString().trim();
	}

	/** The first and last event ids listed, e.g. "122..23". */
	static String span() throws Exception {
		ListModel m = list().getModel();
		// A newest-first list running from 122 down to 23 gives "122..23".
		return id(m.getElementAt(0)) + ".." + id(m.getElementAt(m.getSize() - 1));
	}

	static void listed(Callable<String> got, String want) throws Exception {
		waitFor(() -> want.equals(got.call()));
	}

	/** Right-clicks row i of the event list and clicks the item of the popup menu that shows. */
	static void rowMenu(int i, String menu, String item) throws Exception {
		JList l = list();
		Rectangle r = l.getCellBounds(i, i);
		// A right-button click with popupTrigger set is sent 5 and 2 pixels inside the row's
		// top-left corner, so it lands on row i.
		EventQueue.invokeAndWait(() -> l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
				0, r.x + 5, r.y + 2, 1, true, MouseEvent.BUTTON3)));
		JPopupMenu m = (JPopupMenu) field(popup, menu);
		assertTrue(m.isVisible());
		EventQueue.invokeAndWait(() -> {
			// The menu is hidden first. Then each item whose text matches exactly is clicked, and
			// each component is taken to be a JMenuItem.
			m.setVisible(false);
			for (Component c : m.getComponents())
				if (item.equals(((JMenuItem) c).getText())) ((JMenuItem) c).doClick();
		});
	}

	@Test
	void eventLogListsTheWholeNetworkColouredAndPagedInEachSelectByMode() throws Exception {
		open(5, panel::doEventLog);
		// The default view lists the newest 100 events, newest first.
		listed(EventLogAndSearchTest::span, "122..23");
		JList l = list();
		Object trap = l.getModel().getElementAt(5);
		assertEquals("117     2024-03-02 10:00:00    10.1.0.1          Trap: link down", field(trap, "value"));
		for (int i : new int[] { 5, 10 }) {
			Component c = onEdt(() -> l.getCellRenderer().getListCellRendererComponent(l, l.getModel().getElementAt(i), i, false, false));
			// Row 5 is a trap and row 10 a disconnect, and each must get the panel's colour for
			// that type.
			assertEquals(field(popup, i == 5 ? "colorTrap" : "colorDisconnect"), c.getBackground());
		}
		click("Show Filters");
		click("First");
		click("NEW");
		// First with NEW pages from the oldest event, in ascending order.
		listed(EventLogAndSearchTest::span, "1..100");
		click("NEXT");
		listed(EventLogAndSearchTest::span, "101..122");
		click("PREV");
		// PREV lists 100 down to 1.
		listed(EventLogAndSearchTest::span, "100..1");
		click("MIN Event Number:");
		type("eventNoText", "118");
		click("NEW");
		// With the minimum event number set to 118, only the five events from 118 up are listed.
		listed(EventLogAndSearchTest::ids, "118 119 120 121 122");
	}

	@Test
	void nodeEventLogListsThatDeviceAndTheFiltersNarrowTheList() throws Exception {
		popup = ServerJobsTest.prepare(5);
		ServerJobsTest.rightClick(3);
		ServerJobsTest.nodeMenu("Event Log (this node)");
		// Only node 3's events are listed, newest first.
		listed(EventLogAndSearchTest::ids, "118 115 113 112");
		click("Show Filters");
		for (String box : new String[] { "ALL EVENTS", "Connections", "Location changes", "Thresholds", "NEW" }) click(box);
		listed(EventLogAndSearchTest::ids, "115");
		click("ALL EVENTS");
		click("Additional Text Filter");
		type("searchText", "moved,recon");
		click("NEW");
		// The test expects comma-separated terms to match either term.
		listed(EventLogAndSearchTest::ids, "118 113");
		for (String box : new String[] { "Additional Text Filter", "Only use selected IPs", "ALL NETWORKS" }) click(box);
		JList networks = (JList) field(popup, "networksListbox");
		EventQueue.invokeAndWait(() -> networks.setSelectedValue("Office - 2", false));
		// Choosing the network narrows the IP list to one entry.
		assertEquals(1, ((JList) field(popup, "ipListbox")).getModel().getSize());
		click("NEW");
		listed(EventLogAndSearchTest::ids, "120 117");
	}

	@Test
	void ipFilterListsTheScannerAndAnInterfaceWithoutDescriptor() throws Exception {
		// Adds device 8 and interfaces 11 and 18. Interface 18 has no descriptor row.
		StandIn.sql("INSERT INTO descriptor (DescId, DescType, NetworkId) VALUES (8, 'D', 1), (11, 'If', 1);\n"
				+ "INSERT INTO devicedesc (DescId, Name) VALUES (8, 'hmi');\n"
				+ "INSERT INTO ifdesc (DescId, IpAddress) VALUES (11, '10.0.0.1'), (18, '10.0.0.8');\n"
				+ "INSERT INTO desclink (Parent, Child) VALUES (1, 11), (7, 8), (8, 18)");
		try {
			open(5, panel::doEventLog);
			listed(EventLogAndSearchTest::span, "122..23");
			ListModel ips = ((JList) field(popup, "ipListbox")).getModel();
			assertEquals(7, ips.getSize());
			assertEquals("10.0.0.1 - Scanner - 1", ips.getElementAt(0));
			// Each entry reads IP, name and network joined by " - ", and the interface without a
			// descriptor row shows -99.
			assertEquals("10.0.0.8 - hmi - -99", ips.getElementAt(5));
		} finally {
			// Restarting restores the database, and refreshed reloads the tree, which had gained
			// nodes.
			StandIn.start();
			ServerJobsTest.refreshed();
		}
	}

	@Test
	void liveModeAddsANewEventOnTop() throws Exception {
		open(5, panel::doEventLog);
		listed(EventLogAndSearchTest::span, "122..23");
		click("Turn On LIVE");
		// liveModeUiTimer is set once live mode is running.
		waitFor(() -> field(popup, "liveModeUiTimer") != null);
		StandIn.sql("INSERT INTO event (EventId, DescId, Occurred, IpAddress, Description, Type) VALUES (123, 7, NOW(), '10.1.0.1', 'Trap: fan failure', 4)");
		// The inserted event 123 must appear at the top.
		listed(EventLogAndSearchTest::span, "123..23");
		click("Turn Off LIVE");
	}

	@Test
	void eventMenusCentreGraphShowAroundAndFilter() throws Exception {
		// The graph panel is prepared so that the Threshold Graph menu item opens this known
		// panel.
		PopupPanel graph = ServerJobsTest.prepare(6);
		open(5, panel::doEventLog);
		listed(EventLogAndSearchTest::span, "122..23");
		// Row 5 is event 117 of device 7, so centring must spotlight node 7.
		rowMenu(5, "singleDeviceSingleEventPopupMenu", "Center this device in IntraVUE");
		assertTrue(((Collection<?>) field(ServerJobsTest.app.ivueBase.getStarTree(), "spotlights")).contains(ServerJobsTest.node(7)));
		rowMenu(5, "multiDeviceSingleEventPopupMenu", "Threshold Graph this device");
		assertEquals(7, field(graph, "callerDescid"));
		JList l = list();
		// Selecting two rows switches the right-click to the multi-event menu.
		EventQueue.invokeAndWait(() -> l.setSelectedIndices(new int[] { 2, 6 }));
		rowMenu(2, "multiDeviceMultiEventPopupMenu", "Filter for these devices only");
		listed(EventLogAndSearchTest::ids, "120 117 116 114");
		EventQueue.invokeAndWait(() -> l.setSelectedIndex(1));
		rowMenu(1, "multiDeviceSingleEventPopupMenu", "Filter for this device only");
		listed(EventLogAndSearchTest::ids, "120 117");
		rowMenu(1, "singleDeviceSingleEventPopupMenu", "Show events for all devices arounnd the time of this event");
		// The events around the row's time are listed in ascending order.
		listed(EventLogAndSearchTest::span, "67..122");
	}

	@Test
	void dateModeSelectsTheLastEventFromTheDate() throws Exception {
		open(5, panel::doEventLog);
		listed(EventLogAndSearchTest::span, "122..23");
		click("Show Filters");
		click("Use Date and Time");
		type("startDayText", "03/02/24");
		type("startHourText", "0900");
		click("NEW");
		listed(EventLogAndSearchTest::span, "66..122");
		// The last event listed, 122, must be the selected one.
		assertEquals(122, id(list().getSelectedValue()));
	}

	@Test
	void eventVueListsNewEventsNewestFirst() throws Exception {
		EventVue vue = new EventVue();
		// The stub answers only getCodeBase, with the server base, and returns null for every
		// other call.
		vue.setStub((AppletStub) Proxy.newProxyInstance(null, new Class[] { AppletStub.class },
				(p, m, a) -> m.getName().equals("getCodeBase") ? ServerJobsTest.base : null));
		vue.init();
		vue.start();
		try {
			ListModel m = ((JList) field(vue, "eventList")).getModel();
			waitFor(() -> m.getSize() == 122);
			// The newest event is on top. An empty IP leaves two spaces between the time and the
			// text.
			assertEquals("2024-03-03 10:00:00  Scanner restarted", m.getElementAt(0));
			StandIn.sql("INSERT INTO event (EventId, DescId, Occurred, IpAddress, Description, Type) VALUES (123, 7, '2024-03-04 08:00:00', '10.1.0.1', 'Trap: fan failure', 4)");
			waitFor(() -> m.getSize() == 123);
			assertEquals("2024-03-04 08:00:00 10.1.0.1 Trap: fan failure", m.getElementAt(0));
			assertEquals("2024-01-01 00:01:00  Scan pass 1 complete", m.getElementAt(122));
		} finally {
			vue.stop();
		}
	}

	static String message(String title) throws Exception {
		JDialog d = dialog(title);
		String msg = (String) find(d, JOptionPane.class, null).getMessage();
		// The dialog is disposed once its message has been read.
		EventQueue.invokeAndWait(() -> d.dispose());
		return msg;
	}

	@Test
	void searchFindsByIpMacAndTextAndHighlightsEachHit() throws Exception {
		open(11, panel::doSearch);
		Collection<?> spot = (Collection<?>) field(ServerJobsTest.app.ivueBase.getStarTree(), "spotlights");
		type("searchText", "10.0.0.*");
		click("Search IPs");
		// A wildcard IP search finds four devices and shows the first hit as "1 / 4".
		assertEquals("1 / 4", ((JTextField) field(popup, "foundText")).getText());
		assertTrue(spot.contains(ServerJobsTest.node(2)));
		click("Next");
		assertEquals("10.0.0.3", ((JTextField) field(popup, "ipText")).getText());
		// Only the current hit stays spotlighted.
		assertTrue(spot.contains(ServerJobsTest.node(3)) && spot.size() == 1);
		click("Previous");
		click("Previous");
		// Previous from the first hit wraps round to the last.
		assertEquals("4 / 4", ((JTextField) field(popup, "foundText")).getText());
		assertTrue(spot.contains(ServerJobsTest.node(6)));
		click("MAC");
		type("searchText", "00:00:00:00:00:05");
		click("Search MACs");
		assertEquals("ap", ((JTextField) field(popup, "nameText")).getText());
		click("Name text");
		type("searchText", "LINE 4");
		click("Search Names");
		assertEquals("plc", ((JTextField) field(popup, "nameText")).getText());
		click("IP");
		type("searchText", "10.0.0.x");
		// invokeLater keeps the test from blocking on the modal error dialog, which message then
		// finds by its title.
		EventQueue.invokeLater(() -> find(popup, AbstractButton.class, "Search IPs").doClick());
		assertEquals("A IP address search must only contains 0-9, '.', '*', or '?'.", message("Search Text Error"));
		type("searchText", "");
		EventQueue.invokeLater(() -> find(popup, AbstractButton.class, "Search IPs").doClick());
		assertEquals("No text was entered for a search", message("Search Text Error"));
	}
}
