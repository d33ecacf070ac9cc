/*
 * Runs threshold popups from the tree panel, reusing ServerJobsTest's app, frame and helpers
 * through its static start and stop and a static import. Before the app starts, ThreshDispDaemon's
 * sleepMs is set to 200 by reflection so the link popup's repeated fetches come quickly. Each test
 * loads thresholds.sql, opens a popup by right-clicking a link or node, finds it among the
 * desktop's internal frames by title, and polls its fields until fetched values appear. After each
 * test every internal frame is closed and admin mode is turned off.
 */
package IVue;

import static IVue.ServerJobsTest.*;
import static ivstandin.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.jfree.chart.plot.XYPlot;
import org.jfree.data.general.DatasetUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import iv2Popup.IVAuxFrame;
import iv2Popup.PopupPanel;
import ivstandin.StandIn;
import jalveno.ThreshDispDaemon;
import jalveno.ThreshDispPanel;
import priteRel.ThresholdMainPanel;

/** The threshold jobs from the tree panel against the stand-in and thresholds.sql. */
class ThresholdJobsTest {

	@BeforeAll
	static void begin() throws Exception {
		Field sleep = ThreshDispDaemon.class.getDeclaredField("sleepMs");
		sleep.setAccessible(true);
		// Set before ServerJobsTest.start() so it is in place before the app starts.
		sleep.set(null, 200);
		ServerJobsTest.start();
	}

	@BeforeEach
	void thresholds() throws Exception {
		StandIn.sql("thresholds.sql");
	}

	@AfterAll
	static void end() {
		ServerJobsTest.stop();
		// Empties the shared frame after its panel's app has stopped.
		frame.getContentPane().removeAll();
	}

	@AfterEach
	void closePopups() throws Exception {
		EventQueue.invokeAndWait(() -> {
			// Each internal frame is cast to IVAuxFrame, so a frame of another type would fail
			// here.
			for (JInternalFrame f : app.getDesktopPane().getAllFrames()) ((IVAuxFrame) f).closeFrame();
			panel.setAdminMode(false);
		});
	}

	/** The popup the tree opened. */
	static PopupPanel popup(String title) throws Exception {
		// A one-element array, because the lambda cannot assign a local variable.
		PopupPanel[] p = new PopupPanel[1];
		waitFor(() -> {
			for (JInternalFrame f : app.getDesktopPane().getAllFrames())
				if (title.equals(f.getTitle())) p[0] = (PopupPanel) f.getContentPane().getComponent(0);
			return p[0] != null;
		});
		// An empty round trip lets events queued while the frame opened run before the panel is
		// used.
		EventQueue.invokeAndWait(() -> {});
		return p[0];
	}

	/** Right-clicks the link from the switch to the PLC, as admin or not, and waits for its thresholds. */
	static ThreshDispPanel plcLink(boolean admin) throws Exception {
		EventQueue.invokeAndWait(() -> panel.setAdminMode(admin));
		waitFor(() -> box(2) != null && box(3) != null);
		Rectangle sw = onEdt(() -> box(2)), plc = onEdt(() -> box(3));
		// The midpoint of the link: a switch at x 100 and width 80 with the PLC at x 300 gives x
		// 240, and y is the average of their centres.
		int x = (sw.x + sw.width + plc.x) / 2, y = (int) (sw.getCenterY() + plc.getCenterY()) / 2;
		mouse(MouseEvent.MOUSE_PRESSED, x, y, true, MouseEvent.BUTTON3_DOWN_MASK);
		mouse(MouseEvent.MOUSE_RELEASED, x, y, true, 0);
		ThreshDispPanel p = (ThreshDispPanel) popup("Link Thresholds");
		// The connection label is awaited as the sign that the link's data has arrived.
		waitFor(() -> text(p, "connFromLabel").equals("Connection from : switch 10.0.0.2 port 3"));
		return p;
	}

	static String text(Object o, String name) throws Exception {
		Object c = field(o, name);
		// Text fields and labels only; other types throw ClassCastException.
		return c instanceof JTextField ? ((JTextField) c).getText() : ((JLabel) c).getText();
	}

	static void select(PopupPanel p, String combo, int index) throws Exception {
		onEdt(() -> { ((JComboBox<?>) field(p, combo)).setSelectedIndex(index); return null; });
	}

	/** Sets the ping threshold field and clicks Update on the Swing thread, between two fetches. */
	static void update(ThreshDispPanel p, String pingMs) throws Exception {
		onEdt(() -> {
			((JTextField) field(p, "pThrTextField")).setText(pingMs);
			JButton b = (JButton) field(p, "updateButton");
			// Raw press, release and click events, unlike doClick, which does nothing on a
			// disabled button.
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
				b.dispatchEvent(new MouseEvent(b, id, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			return null;
		});
	}

	@Test
	void linkPopupShowsThresholdsFollowsCombosAndUpdates() throws Exception {
		ThreshDispPanel p = plcLink(true);
		// Peak is the default; with it the current ping and receive values read 4.000 and 40.00.
		assertEquals("Peak", ((JComboBox<?>) field(p, "peakAvgCombo")).getSelectedItem());
		waitFor(() -> text(p, "pCurTextField").equals("4.000") && text(p, "rCurTextField").equals("40.00"));
		assertEquals("5.000", text(p, "pThrTextField"));
		assertEquals("70.00", text(p, "xThrTextField"));
		TableModel ping = (TableModel) field(field(p, "pingGraph"), "model");
		assertEquals(180, ping.getRowCount());
		// 180 graph rows, the last holding 0.8.
		assertEquals(0.8f, ping.getValueAt(179, 1));
		// Interval 1 relabels the threshold graph as six hours.
		select(p, "intervalComboBox", 1);
		waitFor(() -> ((String) field(field(p, "threshGraph"), "timeLegend")).startsWith("6 hours to "));
		// Index 0 of the combo switches the current values to 3.000 and 30.00.
		select(p, "peakAvgCombo", 0);
		waitFor(() -> text(p, "pCurTextField").equals("3.000") && text(p, "rCurTextField").equals("30.00"));
		// The new threshold shows as 7.000 once it comes back from the server.
		update(p, "7");
		waitFor(() -> text(p, "pThrTextField").equals("7.000"));
	}

	@Test
	void thresholdGraphsDrawEveryChoice() throws Exception {
		rightClick(2);
		nodeMenu("Threshold Graphs");
		ThresholdMainPanel g = (ThresholdMainPanel) popup("Multi-device Threshold Graphs");
		XYPlot plot = (XYPlot) field(field(g, "lineChartPanel5"), "plot");
		String[] kinds = { "Receive Bandwidth", "Transmit Bandwidth", "Ping Response Time", "Ping Failures" };
		double[] peak = { 40, 10, 4, 10 }, average = { 30, 5, 3, 5 };
		String[] nodes = { "this switch only", "switches only", "devices only", "all" };
		int[] lines = { 3, 1, 4, 5 };
		// Each kind and node choice once; interval 0 always shows the peak, another interval the chosen one.
		for (int k = 0; k < 4; k++) {
			// Trace: k 0 gives interval 0 and receive on this switch, 3 lines, peak 40; k 1 gives
			// transmit on switches, 1 line, average 5; k 2 chooses peak for ping time on devices,
			// 4 lines, 4; k 3 gives ping failures on all, 5 lines, average 5.
			int n = k, i = k == 0 ? 0 : 1, pk = k == 2 ? 1 : 0;
			select(g, "intervalComboBox", i);
			select(g, "peakAvgCombo", pk);
			// Both radio choices and Graph Now run in one Swing task, so the graph is drawn from
			// both.
			EventQueue.invokeAndWait(() -> {
				find(g, JRadioButton.class, kinds[n]).doClick();
				find(g, JRadioButton.class, nodes[n]).doClick();
				find(g, JButton.class, "Graph Now").doClick();
			});
			String choice = i + " " + kinds[k] + " " + pk + " " + nodes[n];
			assertEquals(lines[n], plot.getDataset().getSeriesCount(), choice);
			// peakAvgCombo index 1 means peak; index 0 means average except at interval 0.
			assertEquals(pk == 1 || i == 0 ? peak[k] : average[k],
					DatasetUtilities.findMaximumRangeValue(plot.getDataset()).doubleValue(), 1e-9, choice);
		}
	}

	@Test
	void disabledUpdateButtonPostsNothing() throws Exception {
		// Without admin mode the Update button is disabled.
		ThreshDispPanel p = plcLink(false);
		waitFor(() -> text(p, "pThrTextField").equals("5.000"));
		assertFalse(((JButton) field(p, "updateButton")).isEnabled());
		update(p, "7");
		// The field first reads 7 from update(); a later fetch writes the stored value back,
		// showing the server still has 5.000.
		waitFor(() -> !text(p, "pThrTextField").equals("7"));
		assertEquals("5.000", text(p, "pThrTextField"));
	}
}
