package IVue;

import static ivstandin.Ui.field;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.EventQueue;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Properties;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.inxight.st.Link;
import com.inxight.st.STPanel2;
import com.sun.net.httpserver.HttpServer;

import iv2Popup.IVAuxFrame;

/** The tree panel behind the licence check, fed by a topology document that the test serves. */
class TreeTest {

	static HttpServer server;
	static URL documentBase;
	static IVueApp app;

	/** The application as IVueApp builds it, talking to the test's server. */
	static IVueApp startApp(final URL base, String... args) throws Exception {
		Properties p = new Properties();
		for (String a : args) p.setProperty(a.split("=")[0], a.split("=")[1]);
		IVueApp a = new IVueApp(p) {
			URL getDocumentBase() {
				return base;
			}
		};
		for (int i = 0; i < 100 && a.ivueBase.getRoot().getChildCount() == 0; i++) Thread.sleep(100);
		return a;
	}

	@BeforeAll
	static void serve() throws Exception {
		final String xml = new String(Files.readAllBytes(Paths.get(TreeTest.class.getResource("topology.xml").toURI())), "UTF-8");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/iv2/main", ex -> {
			String view = ex.getRequestURI().getQuery().replaceAll(".*view=(\\d+).*", "$1");
			byte[] b = xml.replace("@VIEW@", view).getBytes("UTF-8");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
		documentBase = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/iv2/");
		app = startApp(documentBase);
	}

	@AfterAll
	static void stop() {
		app.ivueBase.stop();
		server.stop(0);
	}

	static IVSTNode child(IVSTNode n, int... path) {
		for (int i : path) n = (IVSTNode) n.getChildAt(i);
		return n;
	}

	@Test
	void topologyGivesTheNodeTree() throws Exception {
		IVSTNode root = app.ivueBase.getRoot();
		IVSTNode sw = child(root, 0), ap = child(root, 0, 0), plc = child(root, 0, 1), cam = child(root, 1);
		assertEquals(3, root.getChildCount());
		assertEquals(2, sw.descid);
		assertEquals("switch", sw.getViewText(0));
		assertEquals("10.0.0.2", sw.getViewText(1));
		assertEquals("line 4", plc.getViewText(2));
		assertEquals("(10.0.0.2)", sw.getViewText(2));
		assertEquals(IVSTNode.nodeVerifiedColor, field(sw, "nodeColor"));
		assertEquals(IVSTNode.nodeUnverifiedColor, field(plc, "nodeColor"));
		assertEquals(IVSTNode.nodeGhostColor, field(cam, "nodeColor"));
		assertEquals(Color.GREEN, field(sw.getLink(), "color"));
		assertEquals(Color.RED, field(plc.getLink(), "color"));
		assertEquals(Color.YELLOW, field(ap.getLink(), "color"));
		assertEquals(Color.GREEN, sw.snmpColor);
		assertEquals(Color.RED, plc.snmpColor);
		assertEquals(3, plc.downPort);
		assertEquals(1, sw.upPort);
		assertEquals(0, field(ap.getLink(), "style"));
		assertEquals(2, field(child(ap, 0).getLink(), "style"));
	}

	@Test
	void startPropertiesFilterAndCollapseTheTopLevel() throws Exception {
		IVueApp shown = startApp(documentBase, "n=0,2", "depth=1");
		IVueApp hidden = startApp(documentBase, "h=1");
		try {
			IVSTNode root = shown.ivueBase.getRoot();
			assertEquals(2, root.getChildCount());
			assertEquals(7, child(root, 1).descid);
			assertTrue(((Collection<?>) field(shown.ivueBase.getStarTree(), "collapsed")).contains(child(root, 0).getLink()));
			assertEquals(2, hidden.ivueBase.getRoot().getChildCount());
			assertEquals(7, child(hidden.ivueBase.getRoot(), 1).descid);
		} finally {
			shown.ivueBase.stop();
			hidden.ivueBase.stop();
		}
	}

	static String items(JPopupMenu menu) {
		StringBuilder sb = new StringBuilder();
		for (java.awt.Component c : menu.getComponents())
			if (c instanceof JMenuItem) sb.append(((JMenuItem) c).getText()).append('|');
		return sb.toString();
	}

	@Test
	void menusHoldUserItemsAndAdminItemsInAdminMode() throws Exception {
		MySTPanel2 panel = app.ivueBase.getStPanel();
		Link sw = child(app.ivueBase.getRoot(), 0).getLink();
		EventQueue.invokeAndWait(() -> panel.preparePopupMenu(sw));
		assertSame(field(panel, "panePopup"), field(panel, STPanel2.class, "panePopup"));
		assertFalse(items((JPopupMenu) field(panel, "panePopup")).contains("System Configuration"));
		assertEquals("Event Log (this node)|Threshold Graphs|SNMP Data...|Properties...|Manual|",
				items((JPopupMenu) field(panel, "nodePopup")));
		EventQueue.invokeAndWait(() -> { panel.setAdminMode(true); panel.preparePopupMenu(sw); });
		try {
			assertSame(field(panel, "panePopup2"), field(panel, STPanel2.class, "panePopup"));
			assertTrue(items((JPopupMenu) field(panel, "panePopup2")).contains("System Configuration"));
			assertTrue(items((JPopupMenu) field(panel, "nodePopup")).startsWith("Delete|Add Child|Move|"));
		} finally {
			EventQueue.invokeAndWait(() -> panel.setAdminMode(false));
		}
	}

	@Test
	void selectNodeSpotlightsTheNode() throws Exception {
		IVSTNode plc = child(app.ivueBase.getRoot(), 0, 1);
		Collection<?> spot = (Collection<?>) field(app.ivueBase.getStarTree(), "spotlights");
		EventQueue.invokeAndWait(() -> app.ivueBase.selectNode("10.0.0.3"));
		assertEquals(1, spot.size());
		assertTrue(spot.contains(plc));
		EventQueue.invokeAndWait(() -> app.ivueBase.selectNodeByDescid(2));
		assertTrue(spot.contains(child(app.ivueBase.getRoot(), 0)));
		assertFalse(spot.contains(plc));
	}

	@Test
	void popupGetsAnInternalFrame() throws Exception {
		MySTPanel2 panel = app.ivueBase.getStPanel();
		EventQueue.invokeAndWait(() -> panel.launchPopupOrInternal(12, 0, false));
		IVAuxFrame frame = null;
		for (JInternalFrame f : app.getDesktopPane().getAllFrames())
			if (f instanceof IVAuxFrame) frame = (IVAuxFrame) f;
		assertNotNull(frame);
		assertEquals("Test Panel", frame.getTitle());
		frame.closeFrame();
	}
}
