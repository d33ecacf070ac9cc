/*
 * Swing panel that draws two series from a table model in a fixed 50-pixel-high strip. Column 1 is
 * drawn as green bars and column 2 as a blue line, both read as fractions from 0 to 1, with the
 * newest row at the right. Each series also has a scale, threshold and legend held in a GraphData,
 * which feed the threshold line and the text beside the plot. Setters and table change events only
 * trigger a repaint, and paintComponent reads everything afresh each time.
 */
package jalveno;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;
import java.text.DecimalFormat;

import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class ThresholdGraph extends JPanel implements Serializable, TableModelListener {

	private TableModel model;
	private String timeLegend = "";

	private class GraphData {
		double scale;
		double threshold;
		String legend;
		String getScaleText() { return scaleText(scale); }
		String getThresholdText() { return scaleText(threshold); }
		String scaleText(double d) {
			return doubleTo5Chars(d);
		}
		/**
		 * Formats with three decimals and cuts to five characters so the text column stays
		 * aligned. For example, 100.0 gives "100.000" and then "100.0", while 1000.0 gives
		 * "1000.000" and then "1000.", whose trailing point is replaced by a space to give "1000
		 * ".
		 */
		String doubleTo5Chars(double d) {
			DecimalFormat format = new DecimalFormat("###0.000");
			String s = format.format(d);
			// make sure it's 5 chars
			s = s.substring(0,5);
			if (s.charAt(4) == '.') {
				s = s.substring(0,4) + " ";
			}
			return s;
		}
		GraphData(double scale, double threshold, String legend) {
			this.scale = scale;
			this.threshold = threshold;
			this.legend = legend;
		}
	}

	private GraphData graph1Data = new GraphData(100.0, 0.0, "");
	private GraphData graph2Data = new GraphData(100.0, 0.0, "");

	public void setGraph1Data(double scale, double threshold, String legend) {
		graph1Data.scale = scale;
		graph1Data.threshold = threshold;
		graph1Data.legend = legend;
		repaint();
	}

	public void setGraph2Data(double scale, double threshold, String legend) {
		graph2Data.scale = scale;
		graph2Data.threshold = threshold;
		graph2Data.legend = legend;
		repaint();
	}

	public void setTimeLegend(String timeLegend) {
		this.timeLegend = timeLegend;
		repaint();
	}

	/**
	 * Unregisters from the previous model first, so a replaced model no longer triggers repaints
	 * of this panel.
	 */
	public void setModel(TableModel m) {
		if (this.model != null) {
			this.model.removeTableModelListener(this);
		}
		this.model = m;
		this.model.addTableModelListener(this);
		repaint();
	}

	public void tableChanged(TableModelEvent tve) {
		repaint();
	}

	public ThresholdGraph() {
		super();
		setOpaque(true);
		setBackground(Color.WHITE);
		// setSampleProperty and the listener methods rely on this support object being created
		// here, even though its field is declared further down.
		propertySupport = new java.beans.PropertyChangeSupport(this);
	}

	public static final String PROP_SAMPLE_PROPERTY = "sampleProperty";

	private String sampleProperty;

	public String getSampleProperty() {
		return sampleProperty;
	}

	public void setSampleProperty(String value) {
		String oldValue = sampleProperty;
		sampleProperty = value;
		propertySupport.firePropertyChange(PROP_SAMPLE_PROPERTY, oldValue, sampleProperty);
	}

	private java.beans.PropertyChangeSupport propertySupport;
	public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertySupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
		propertySupport.removePropertyChangeListener(listener);
	}

	private static final int numSamples = 180;
	private static int yoffset = 10;
	private static int yscale = 50;

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		int width = getWidth();
		int height = getHeight();
		int x;

		// background
		g.setColor(getBackground());
		g.fillRect(0,0,getWidth()-1,getHeight()-1);

		// border
		g.setColor(getForeground());
		g.drawRect(0,0,getWidth()-1,getHeight()-1);
		if (model == null) {
			return;
		}

		// Only the newest 180 rows are drawn, one pixel column each. The plot is centred, so a
		// 350-pixel-wide panel gives rightx 265 and leftx 85.
		int rowCount = model.getRowCount();
		int rowsToDo = Math.min(numSamples, rowCount);
		int rightx = (width + numSamples)/2;
		int leftx = rightx - numSamples;
		int miny, maxy;

		// extremes/axis
		g.setColor(Color.BLACK);
		g.drawLine(leftx-6, yoffset, rightx+1+6, yoffset);
		g.drawLine(leftx-6, yoffset+yscale, rightx+1+6, yoffset+yscale);

		// column 1 as vertical bars (green), newest row at the right
		g.setColor(Color.GREEN);
		for (int i = 0; i < rowsToDo; i++) {
			int row = rowCount - i - 1;

			x = rightx - i;
			float v = Math.max(0f, ((Float)model.getValueAt(row,1)).floatValue());

			maxy = yoffset+yscale;
			// Bars grow up from the bottom line at yoffset+yscale, so a value of 0.5 gives 60 - 25
			// = 35. Values above 1 are clipped to the top line at yoffset, and negatives become
			// zero through the max above.
			miny = Math.max(yoffset, yoffset+yscale - (int)(v * yscale));
			g.drawLine(x, miny, x, maxy);
		}

		// column 2 as a connected line (blue)
		g.setColor(Color.BLUE);
		int prevy = 0;
		for (int i = 0; i < rowsToDo; i++) {
			int row = rowCount - i - 1;
			x = rightx - i;

			float v = Math.max(0f, ((Float)model.getValueAt(row,2)).floatValue());

			miny = Math.max(yoffset, yoffset+yscale - (int)(v * yscale));
			if (i == 0) {
				if (rowsToDo == 1) {
					// single sample: draw a point
					g.drawLine(x, miny, x, miny);
				}
			} else {
				// Each segment joins the previous, newer sample one pixel to the right with this
				// one. As a result the first sample draws nothing unless it is the only one.
				g.drawLine(x + 1, prevy, x, miny);
			}

			prevy = miny;
		}

		// axis
		g.setColor(Color.BLACK);
		g.drawLine(rightx+1, yoffset, rightx+1, yoffset+yscale);
		g.drawLine(leftx, yoffset, leftx, yoffset+yscale);

		// Maps the threshold, as a fraction of the scale, onto the same 50-pixel strip: threshold
		// 30 with scale 100 gives 60 - 15 = 45. The lines are drawn only strictly between the top
		// and bottom lines, and each extends only toward its own legend side.
		int v1ThrY = yoffset+yscale - (int)(graph1Data.threshold / graph1Data.scale * yscale);
		int v2ThrY = yoffset+yscale - (int)(graph2Data.threshold / graph2Data.scale * yscale);

		// threshold lines
		if (v1ThrY > yoffset && v1ThrY < yoffset+yscale) {
			g.drawLine(leftx, v1ThrY, rightx+1+6, v1ThrY);
		}
		if (v2ThrY > yoffset && v2ThrY < yoffset+yscale) {
			g.drawLine(leftx-6, v2ThrY, rightx+1, v2ThrY);
		}

		// graph scaling and legend: graph 1 right, graph 2 left
		g.drawString(graph1Data.legend, rightx+10, yoffset+5);
		g.drawString(graph2Data.legend, leftx-70, yoffset+5);
		g.drawString(graph1Data.getScaleText(), rightx+10, yoffset+15);
		g.drawString(graph2Data.getScaleText(), leftx-70, yoffset+15);
		g.drawString("limit", rightx+10, yoffset+30);
		g.drawString("limit", leftx-70, yoffset+30);
		g.drawString(graph1Data.getThresholdText(), rightx+10, yoffset+40);
		g.drawString(graph2Data.getThresholdText(), leftx-70, yoffset+40);

		// time legend
		int legendx = getWidth()/2 - timeLegend.length()*3;
		g.drawString(timeLegend, legendx, yoffset+yscale+12);

		// colored tick marks for the scaling green(right)/blue(left)
		g.setColor(Color.GREEN);
		g.drawLine(rightx+10, yoffset+18, rightx+70, yoffset+18); 
		g.setColor(Color.BLUE);
		g.drawLine(leftx-10, yoffset+18, leftx-70, yoffset+18); 
	}
}
