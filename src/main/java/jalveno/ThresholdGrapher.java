/*
 * Stand-alone AWT window that shows a ThresholdGraph filled with 50 generated rows, with column 1
 * rising from 0 to 0.98 and column 2 falling from 1.0 to 0.02. Each click on the graph appends 40
 * zero rows, pushing the earlier data left. Once there are more than 180 rows, the oldest scroll
 * out of view.
 */
package jalveno;

import java.awt.Frame;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

public class ThresholdGrapher extends Frame {

	DefaultTableModel graphData;

	public ThresholdGrapher() {
		// Must run before the casts below, because it creates the panel they configure.
		initComponents();
		graphData = new DefaultTableModel();
		graphData.setColumnIdentifiers(new String[] { "", "recv", "xmit" });
		for (int i = 0; i < 50; i++) {
			Vector<Object> rowVals = new Vector<>();
			rowVals.add(new Integer(1000 + i));
			rowVals.add(new Float(0.0 + i/50.0));
			rowVals.add(new Float(1.0 - i/50.0));
			graphData.addRow(rowVals);
		}
		((ThresholdGraph)jPanel1).setGraph1Data(100, 30, "Recv BW %");
		((ThresholdGraph)jPanel1).setGraph2Data(100, 20, "Xmit BW %");
		((ThresholdGraph)jPanel1).setTimeLegend("Previous 24 hours");
		((ThresholdGraph)jPanel1).setModel(graphData);

	}

	private void initComponents() {
		jPanel1 = new ThresholdGraph();
		setLayout(new java.awt.FlowLayout());

		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				exitForm(evt);
			}
		});

		jPanel1.setMinimumSize(new java.awt.Dimension(350, 80));
		jPanel1.setPreferredSize(new java.awt.Dimension(350, 80));
		jPanel1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jPanel1MouseClicked(evt);
			}
		});

		add(jPanel1);

		pack();
	}

	private void jPanel1MouseClicked(java.awt.event.MouseEvent evt) {

		// append 40 empty rows, continuing the sample numbering
		for (int i = 0; i < 40; i++) {
			// Reading the last row on every pass makes the numbering continue by one. After the
			// first click, the new rows are numbered 1050 to 1089.
			int prevRow = ((Integer)((Vector)graphData.getDataVector().lastElement()).elementAt(0)).intValue();
			Object[] newRow = { null, new Float(0f), new Float(0f) };
			newRow[0] = new Integer(1 + prevRow);
			graphData.addRow(newRow);
		}
	}

	private void exitForm(java.awt.event.WindowEvent evt) {
		System.exit(0);
	}

	public static void main(String args[]) {
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				new ThresholdGrapher().setVisible(true);
			}
		});
	}

	private JPanel jPanel1;
}
