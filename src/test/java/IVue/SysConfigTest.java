/*
 * Opens the System Configuration popup (index 4) of an IVueApp whose document base is the StandIn
 * URL and whose launchWebPage only records the URL. Each test reloads the database plus
 * sysconfig.sql, opens the popup and waits until its data has arrived, then works the panel's
 * private components by field name on the Swing thread. Results are checked both in the panel and
 * by direct SQL queries. Clicks that show a modal dialog go through invokeLater so the test thread
 * can find the dialog with dialog() and answer it. After each test the popup frame is closed, so
 * the next open builds a fresh panel.
 */
package IVue;

import static ivstandin.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.welnozo.util.AdminVerifyAllDevices;
import org.welnozo.util.MysqlConnection;

import Util.XmlUtil;
import iv2Popup.IVAuxFrame;
import iv2Popup.PopupDefs;
import ivstandin.StandIn;
import priteRel.SysConfigPanel;

/** System Configuration (popup 4), the Backup menu and the backup command against the server stand-in and the test database. */
class SysConfigTest {

	/**
	 * opened holds the last URL passed to launchWebPage; p is the panel of the latest open().
	 */
	static URL base;
	static IVueApp app;
	static String opened;
	static SysConfigPanel p;

	@BeforeAll
	static void start() throws Exception {
		base = StandIn.start();
		// The overrides send every server request to the StandIn base and keep help pages out of a
		// real browser.
		app = new IVueApp(new Properties()) {
			URL getDocumentBase() {
				return base;
			}

			public void launchWebPage(String url) {
				opened = url;
			}
		};
	}

	@AfterAll
	static void stop() {
		app.ivueBase.stop();
		app.dispose();
	}

	@BeforeEach
	void data() throws Exception {
		// A fresh database for every test, so changes made by one test never reach the next.
		StandIn.start();
		StandIn.sql("sysconfig.sql");
	}

	@AfterEach
	void close() throws Exception {
		// closeFrame must run on the Swing thread; onEdt needs a value, hence the null.
		onEdt(() -> { frame().closeFrame(); return null; });
	}

	static IVAuxFrame frame() throws Exception {
		// After an open, entry 4 of the aux window list holds popup 4's frame.
		return (IVAuxFrame) ((PopupDefs) field(app.ivueBase.getStPanel(), "popupDefs")).auxWindowList.get(4);
	}

	/** Opens popup 4 as the admin's System Configuration menu item does, and waits for its data. */
	static SysConfigPanel open() throws Exception {
		p = onEdt(() -> {
			app.ivueBase.getStPanel().launchPopupOrInternal(4, 0, true);
			return (SysConfigPanel) frame().getContentPane().getComponent(0);
		});
		// The test takes pkLabel reading Not Found as the sign that the panel's data has arrived.
		waitFor(() -> text("pkLabel").equals("Not Found"));
		return p;
	}

	static <T> T c(String name) throws Exception {
		// Unchecked: the caller's type is assumed, and a mismatch fails as a ClassCastException
		// where the value is used.
		return (T) field(p, name);
	}

	static String text(String name) throws Exception {
		Object o = c(name);
		// Handles labels and text components only; any other field type throws ClassCastException.
		return o instanceof JLabel ? ((JLabel) o).getText() : ((JTextComponent) o).getText();
	}

	static void set(String name, String text) throws Exception {
		onEdt(() -> { ((JTextComponent) c(name)).setText(text); return null; });
	}

	static void click(String name) throws Exception {
		onEdt(() -> { ((AbstractButton) c(name)).doClick(); return null; });
	}

	static void select(String list, Object value) throws Exception {
		// false means the list does not scroll to the value; a value not in the list leaves the
		// selection cleared.
		onEdt(() -> { ((JList<?>) c(list)).setSelectedValue(value, false); return null; });
	}

	static List<Object> items(String list) throws Exception {
		List<Object> l = new ArrayList<Object>();
		// Copies the elements in model order.
		for (int i = 0; i < ((JList<?>) c(list)).getModel().getSize(); i++) l.add(((JList<?>) c(list)).getModel().getElementAt(i));
		return l;
	}

	/** Tells the field's focus listeners that it lost the focus (later, as the check may show a dialog). */
	static void focusLost(String name) throws Exception {
		JComponent f = c(name);
		// One queued call per listener; a check that shows a dialog would otherwise block the test
		// thread, which waits for it with dialog() or waitFor.
		for (FocusListener l : f.getFocusListeners())
			EventQueue.invokeLater(() -> l.focusLost(new FocusEvent(f, FocusEvent.FOCUS_LOST)));
	}

	/** The first column of the query's rows, joined by "|". */
	static String query(String sql) throws Exception {
		// A new connection for each query, closed in finally even when the query throws.
		MysqlConnection db = new MysqlConnection();
		db.getConnection("127.0.0.1");
		try {
			ResultSet rs = db.executeQuery(sql);
			List<String> l = new ArrayList<String>();
			while (rs.next()) l.add(rs.getString(1));
			// For example rows a and b give a|b, and no rows give an empty string.
			return String.join("|", l);
		} finally {
			db.close();
		}
	}

	static String lastEvent() throws Exception {
		// COALESCE gives 0 on an empty event table, so the later filter EventId > 0 still works;
		// tests then read only events newer than this.
		return query("SELECT COALESCE(MAX(EventId), 0) FROM event");
	}

	/** Presses a button that asks first and answers Yes. */
	static void confirm(String button, String title) throws Exception {
		AbstractButton b = c(button);
		// invokeLater, because the click opens a question dialog and invokeAndWait would block
		// until it is answered.
		EventQueue.invokeLater(b::doClick);
		JDialog d = dialog(title);
		EventQueue.invokeAndWait(() -> find(d, AbstractButton.class, "Yes").doClick());
	}

	/** Waits for the progress panel to report success under the title, then presses its OK. */
	static void done(String title) throws Exception {
		// Waits for the OK button to show as well as the title.
		waitFor(() -> title.equals(text("progressTitle")) && ((JComponent) c("progressOkButton")).isVisible());
		assertEquals("Success.", text("progressInfoText"));
		click("progressOkButton");
	}

	static void restore(String file) throws Exception {
		confirm("restoreDatabaseButton", "Database Restore");
		// The file list fills in after the restore question is answered, so the file is awaited
		// before selecting it.
		waitFor(() -> items("fileListbox").contains(file));
		select("fileListbox", file);
		click("fileOkButton");
		done("Result of Restoring the Database");
	}

	@Test
	void panelLoadsEveryTab() throws Exception {
		open();
		assertEquals("Not Found", text("pkLabel"));
		assertEquals("Cabinet", text("ud1Text"));
		// Compared with the stored setting, so the check does not depend on the backup path.
		assertEquals(query("SELECT value FROM setting WHERE name = 'backupLocation'"), text("backupDir"));
		assertEquals("30.0", text("xmitLimit"));
		// Both networks and the two ranges shown come from sysconfig.sql.
		assertEquals(Arrays.asList("Plant", "Old"), items("networksListbox"));
		assertEquals(Arrays.asList("10.0.0.1 - 10.0.0.254", "10.0.1.1 - 10.0.1.254"), items("networkRangesListbox"));
		assertEquals("smtp.plant.example", text("emailServer"));
	}

	@Test
	void applyStoresAChangedSettingAndAReloadShowsIt() throws Exception {
		open();
		set("emailServer", "mail.plant.example");
		// Apply writes to the setting table at once; closing and reopening proves the panel reads
		// the value back.
		click("applyButton");
		assertEquals("mail.plant.example", query("SELECT value FROM setting WHERE name = 'emailServer'"));
		click("exitButton");
		open();
		assertEquals("mail.plant.example", text("emailServer"));
	}

	@Test
	void networksAndTheirRangesAreAddedEditedAndDeleted() throws Exception {
		open();
		select("networksListbox", "Old");
		click("removeNetworkButton");
		select("networksListbox", "Plant");
		click("editNetworkButton");
		onEdt(() -> { ((JList<?>) c("rangeListbox")).setSelectedIndex(1); return null; });
		click("nwDeleteButton");
		click("nwEditButton");
		set("end4", "100");
		click("rangeOkButton");
		click("nwOkButton");
		click("AddNetworkButton");
		click("nwUseLocalhostCheckbox");
		set("nwTopParentText", "10.2.0.1");
		click("nwAddButton");
		click("rangeOkButton");
		click("nwOkButton");
		click("AddNetworkButton");
		click("nwCancelButton");
		select("networksListbox", "Network 1");
		click("editNetworkButton");
		AbstractButton ok = c("nwOkButton");
		// Clicked through invokeLater and awaited by polling, so the test thread is not blocked if
		// this OK shows a modal dialog.
		EventQueue.invokeLater(ok::doClick);
		waitFor(() -> !((JComponent) c("networkAddPanel")).isVisible());
		// Only Apply writes the edits, and the query lists one row per scan range in network id
		// order.
		click("applyButton");
		assertEquals("Plant 10.0.0.1-10.0.0.100 10.0.0.2|Network 1 10.2.0.1-10.2.0.254 10.2.0.1", query("SELECT CONCAT(name, ' ', fromIp,"
				+ " '-', toIp, ' ', topIp) FROM network JOIN scanrange ON networkId = network.id ORDER BY network.id"));
		click("exitButton");
		open();
		assertEquals(Arrays.asList("Plant", "Network 1"), items("networksListbox"));
	}

	@Test
	void removeDeleteAndRangeOkWithNothingSelectedOrAnEmptyOctetChangeNothing() throws Exception {
		open();
		// With nothing selected, Remove leaves both networks.
		onEdt(() -> { ((JList<?>) c("networksListbox")).clearSelection(); return null; });
		click("removeNetworkButton");
		assertEquals(Arrays.asList("Plant", "Old"), items("networksListbox"));
		select("networksListbox", "Plant");
		click("editNetworkButton");
		onEdt(() -> { ((JList<?>) c("rangeListbox")).clearSelection(); return null; });
		click("nwDeleteButton");
		assertEquals(2, items("rangeListbox").size());
		click("nwEditButton");
		set("start4", "");
		AbstractButton ok = c("rangeOkButton");
		EventQueue.invokeLater(ok::doClick);
		JDialog d = dialog("Range Validation");
		String message = (String) find(d, JOptionPane.class, null).getMessage();
		EventQueue.invokeAndWait(() -> d.dispose());
		assertTrue(message.startsWith("The number entered for octet 3 of the STARTING address is ."), message);
		assertTrue(onEdt(() -> ((JComponent) c("scanrangeAddPanel")).isVisible()));
	}

	@Test
	void aFailedNetworkRequestLeavesNoNetworkToEditOrRemove() throws Exception {
		// Without the scanrange table the network request fails; the table is renamed back in
		// finally.
		StandIn.sql("RENAME TABLE scanrange TO scanrange_off");
		try {
			open();
			assertEquals(Arrays.asList(), items("networksListbox"));
			// Neither button is enabled when the list is empty.
			assertFalse(onEdt(() -> ((JComponent) c("editNetworkButton")).isEnabled() || ((JComponent) c("removeNetworkButton")).isEnabled()));
		} finally {
			StandIn.sql("RENAME TABLE scanrange_off TO scanrange");
		}
	}

	@Test
	void applyAndCloseShowsARefusedApplyAndStaysOpen() throws Exception {
		open();
		select("networksListbox", "Plant");
		click("editNetworkButton");
		set("nwNetworkNameText", "Plant network of the halls, the yard, the stores and the offices A-F");
		click("nwOkButton");
		AbstractButton b = c("ApplyAndCloseButton");
		EventQueue.invokeLater(b::doClick);
		JDialog d = dialog("Database Apply Error");
		EventQueue.invokeAndWait(() -> d.dispose());
		assertFalse(onEdt(() -> frame().isClosed()));
	}

	@Test
	void thresholdLimitChecksRefuseABadValue() throws Exception {
		open();
		set("xmitLimit", "abc");
		// Runs the field's validation as if the user left it; after the error dialog the field
		// shows the stored 30.0 again.
		focusLost("xmitLimit");
		JDialog d = dialog("Threshold Limit Validation");
		assertEquals("The entry for Transmit Bandwidth Limit, abc, is not a number", find(d, JOptionPane.class, null).getMessage());
		EventQueue.invokeAndWait(() -> d.dispose());
		waitFor(() -> text("xmitLimit").equals("30.0"));
	}

	@Test
	void backupRestoreAndClearGoThroughTheFileDialogAndTheProgressPanel() throws Exception {
		open();
		click("backupDatabaseButton");
		set("saveFilenameText", "sysconfig-test");
		// The filename's focus check is what enables the file OK button.
		focusLost("saveFilenameText");
		waitFor(() -> ((JComponent) c("fileOkButton")).isEnabled());
		click("fileOkButton");
		done("Result of Saving Database");
		// The dump lands in the folder shown in directoryText, named after the entered name plus
		// .dmp.
		File dump = new File(text("directoryText"), "sysconfig-test.dmp");
		try {
			assertTrue(dump.length() > 0);
			// With the table emptied, a restore from the dump must bring back its 3 rows.
			StandIn.sql("DELETE FROM scanrange");
			restore(dump.getName());
			assertEquals("3", query("SELECT COUNT(*) FROM scanrange"));
			// Clearing empties the networks, and the email server shows unknown.
			confirm("clearDatabaseButton", "Database Clear Action");
			done("Result of Clearing the Database");
			assertEquals(Arrays.asList(), items("networksListbox"));
			assertEquals("unknown", text("emailServer"));
		} finally {
			// Restores the dump before deleting it, even after a failure; the count after the
			// block confirms both networks are back.
			restore(dump.getName());
			dump.delete();
		}
		assertEquals("2", query("SELECT COUNT(*) FROM network"));
	}

	@Test
	void closingTheClearQuestionClearsNothing() throws Exception {
		open();
		AbstractButton b = c("clearDatabaseButton");
		EventQueue.invokeLater(b::doClick);
		JDialog d = dialog("Database Clear Action");
		// Closes the question without Yes or No.
		EventQueue.invokeAndWait(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
		// An empty round trip on the Swing thread lets events queued by the close run before the
		// check.
		onEdt(() -> null);
		assertFalse(onEdt(() -> ((JComponent) c("progressPanel")).isVisible()));
		assertEquals("2", query("SELECT COUNT(*) FROM network"));
	}

	@Test
	void adminVerifyAllMarksThePingedDevicesAndLogsEvents() throws Exception {
		StandIn.sql("INSERT INTO ifdesc (DescId, IpAddress, ifWasPinged) VALUES (8, '10.0.0.80', 1)"); // a pinged interface in no desclink row
		open();
		String last = lastEvent();
		click("adminVerifyAll");
		// Device 6 is marked verified, and exactly one new event is expected, since a second row
		// would join with | and fail the match.
		assertEquals("1", query("SELECT Verified FROM devicedesc WHERE DescId = 6"));
		assertEquals("Admin Verified 10.0.0.6", query("SELECT Description FROM event WHERE EventId > " + last));
	}

	@Test
	void sendTestEmailIsRecordedAsAnEvent() throws Exception {
		open();
		String last = lastEvent();
		click("sendTestEmailButton");
		// The send is logged as an event with the recipient and server.
		assertEquals("Test email to ops@plant.example through smtp.plant.example (stand-in: no mail server, not sent)",
				query("SELECT Description FROM event WHERE EventId > " + last));
	}

	@Test
	void helpOpensTheHelpPage() throws Exception {
		open();
		click("helpButton");
		// The help page must be under the base URL's host and port.
		assertEquals("http://127.0.0.1:" + base.getPort() + "/help/en/SystemConfig.html", opened);
	}

	@Test
	void exitClosesThePanel() throws Exception {
		open();
		click("exitButton");
		assertTrue(frame().isClosed());
	}

	@Test
	void backupMenuReportsTheSavedFile() throws Exception {
		// invokeLater, because doBackup reports through a modal dialog.
		EventQueue.invokeLater(() -> app.ivueBase.getStPanel().doBackup());
		JDialog d = dialog("Backup");
		String message = (String) find(d, JOptionPane.class, null).getMessage();
		EventQueue.invokeAndWait(() -> d.dispose());
		assertTrue(message.startsWith("Backup successful, file saved is named "), message);
		// The file path is the text after the message's last space.
		File dump = new File(message.substring(message.lastIndexOf(' ') + 1));
		assertTrue(dump.length() > 0);
		dump.delete();
	}

	@Test
	void backupCommandWritesADumpThatRestores() throws Exception {
		File dump = File.createTempFile("backup", ".dmp");
		try {
			// Runs the backup command's main by reflection with four arguments, the last being the
			// dump path.
			Class.forName("IntravueBackup").getMethod("main", String[].class).invoke(null,
					(Object) new String[] { "/usr/bin", "intravue", "intravue", dump.getPath() });
			StandIn.sql("DELETE FROM scanrange");
			// Feeds the dump to the database command-line client on standard input; exit status 0
			// means the load succeeded.
			assertEquals(0, new ProcessBuilder("mariadb", "-h127.0.0.1", "-uintravue", "-pintravue", "intravue").redirectInput(dump)
					.start().waitFor());
			assertEquals("3", query("SELECT COUNT(*) FROM scanrange"));
		} finally {
			dump.delete();
		}
	}

	@Test
	void adminVerifyGivesADeviceWithTwoPingedInterfacesOneEvent() throws Exception {
		// Adds interface 26 under device 6, so the device has two pinged interfaces.
		StandIn.sql("INSERT INTO descriptor (DescId, DescType, NetworkId) VALUES (26, 'If', 1);\n"
				+ "INSERT INTO ifdesc (DescId, IpAddress, ifWasPinged) VALUES (26, '10.0.0.26', 1);\n"
				+ "INSERT INTO desclink (Parent, Child) VALUES (6, 26)");
		String last = lastEvent();
		// Calls the verify job directly with a verifyAll document instead of going through the
		// panel.
		assertTrue(new AdminVerifyAllDevices().doVerify(XmlUtil.stringToDom("<verifyAll/>")));
		assertEquals("1", query("SELECT COUNT(*) FROM event WHERE DescId = 6 AND EventId > " + last));
	}
}
