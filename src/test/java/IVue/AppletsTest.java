/*
 * Starts each applet in an AppletHost with the page URL and parameters its page would give it. The
 * applets run against the server that StandIn.start brings up once for the class. Each test checks
 * what the applet shows, and which page-script calls it made, in order. Every test stops its host
 * so that the next test starts with a fresh applet.
 */
package IVue;

import static ivstandin.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import iv2Popup.PopupDefs;
import iv2Popup.PopupPanel;
import ivstandin.AppletHost;
import ivstandin.StandIn;
import jalveno.ThreshDispPanel;
import netscape.javascript.JSObject;

/** The applets as their pages started them, in the applet host stand-in, against the server stand-in. */
class AppletsTest {

	static URL base;

	@BeforeAll
	static void start() throws Exception {
		base = StandIn.start();
	}

	/** What the applet's page script was asked. */
	static List<String> page(AppletHost host) throws Exception {
		// Reads the private calls list of the JSObject for the host's window. Each entry is a
		// function name with its arguments, for example cancelJavaTimeout().
		return (List<String>) field(JSObject.getWindow(host.applet), "calls");
	}

	@Test
	void treeAppletStartsBehindTheLicenceCheckAndStops() throws Exception {
		AppletHost host = new AppletHost("IVue.IVue_2", new URL(base, "ivue.html"), "d_b=" + base, "query=d=3", "viewSettings=3");
		IVueBase tree = ((IVue_2) host.applet).ivueBase;
		// The test expects the expired-evaluation text and expects the tree to go on loading
		// anyway.
		assertTrue(find(host.applet, JTextArea.class, null).getText().contains("evaluation license has expired"));
		waitFor(() -> new Descid2Node(tree.getRoot()).get(3) != null);
		IVSTNode plc = new Descid2Node(tree.getRoot()).get(3);
		assertEquals("cab A", plc.getText());
		// After descid 3 resolves, the wait also requires the star tree's centre to be that node's
		// link, as the query d=3 names it.
		waitFor(() -> field(tree.getStarTree(), "center") == plc.getLink());
		assertEquals(Arrays.asList("cancelJavaTimeout()"), page(host));
		host.stop();
		// After stop, animThread must be cleared.
		assertNull(field(tree, "animThread"));
	}

	@Test
	void eventAppletListsTheEventsOfItsServer() throws Exception {
		// Port 0 lets the OS choose a free port. The handler answers /iv2/event with a single
		// event, and d_b points the applet at it.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/iv2/event", ex -> {
			byte[] b = ("<events><event eventid=\"7\" occurred=\"2026-01-02 03:04\" ipaddress=\"10.0.0.3\" description=\"link down\"/>"
					+ "</events>").getBytes("UTF-8");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
		AppletHost host = new AppletHost("IVue.EventVue", new URL(base, "events.html"),
				"d_b=http://127.0.0.1:" + server.getAddress().getPort() + "/iv2/");
		try {
			JList list = find(host.applet, JList.class, null);
			waitFor(() -> list.getModel().getSize() > 0);
			// The row joins the occurred time, the IP address and the description with single
			// spaces.
			assertEquals("2026-01-02 03:04 10.0.0.3 link down", list.getModel().getElementAt(0));
		} finally {
			host.stop();
			server.stop(0);
		}
	}

	@Test
	void popupPageOpensEachPanelForTheDeviceAndClosesThroughThePage() throws Exception {
		PopupDefs defs = new PopupDefs();
		// The loop visits each defined popup type and skips the empty slots 0, 2, 3, 9 and 10.
		for (int type = 0; type < defs.defs.length; type++) {
			if (defs.defs[type] == null) continue;
			AppletHost host = new AppletHost("popup.GenericDialog", new URL(base, "popup.html?type=" + type + "&uid=3&admin=true"));
			PopupPanel panel = (PopupPanel) field(host.applet, "jPanel1");
			assertEquals(defs.defs[type].panelClassName, panel.getClass().getName());
			panel.closeFrame();
			// In a page, closeFrame must end in the page script's close().
			assertTrue(page(host).contains("close()"), defs.defs[type].panelClassName);
			host.stop();
		}
	}

	@Test
	void propertiesPageOpensTheWebLinkAndTheEventLogThroughThePage() throws Exception {
		AppletHost host = new AppletHost("popup.GenericDialog", new URL(base, "popup.html?type=8&uid=2&admin=false"));
		try {
			PopupPanel panel = (PopupPanel) field(host.applet, "jPanel1");
			// The properties have loaded once the web link button shows its title.
			waitFor(() -> "Manual".equals(((JButton) field(panel, "webLink1TitleTxt2")).getText()));
			for (String button : new String[] { "webLink1TitleTxt2", "eventLogButton" })
				onEdt(() -> { ((JButton) field(panel, button)).doClick(); return null; });
			// launchWebPage sends the fixed window 99 with 600, 400 and 1. The event log call
			// takes width 840, height 700 and resize true from popup 5's definition, plus descid 2
			// and admin false. URI.getRawQuery quotes the space in its title as %20.
			assertEquals(Arrays.asList("openAuxWindow2(99, http://127.0.0.1/manual, 600, 400, 1)",
					"openAuxWindow(5, popup.html?type=5&uid=2&admin=false&title=Event%20Log, 840, 700, 2, false, true)"), page(host));
		} finally {
			host.stop();
		}
	}

	@Test
	void thresholdAppletShowsTheLinkOfThePageQuery() throws Exception {
		AppletHost host = new AppletHost("jalveno.threshDisp", new URL(base, "thresh.html?uid=3&admin=true"));
		try {
			ThreshDispPanel panel = (ThreshDispPanel) field(host.applet, "jPanel1");
			// The panel's URL is built from the server's port and the page query's uid=3.
			assertTrue(panel.getUrlString().startsWith("http://127.0.0.1:" + base.getPort() + "/iv2/jalveno?uid=3&"));
			assertEquals("true", field(panel, "adminMode"));
		} finally {
			host.stop();
		}
	}

	@Test
	void popupOfTheTreeAppletGetsItsQueryQuoted() throws Exception {
		AppletHost host = new AppletHost("IVue.IVue_2", new URL(base, "ivue.html"), "d_b=" + base);
		try {
			((IVue_2) host.applet).ivueBase.getStPanel().launchPopupOrInternal(12, 3, false);
			// Index 1 skips the call the applet made while starting. Popup 12's definition
			// supplies 320, 162 and resize true.
			assertEquals("openAuxWindow(12, popup.html?type=12&uid=3&admin=false&title=Test%20Panel, 320, 162, 3, false, true)",
					page(host).get(1));
		} finally {
			host.stop();
		}
	}
}
