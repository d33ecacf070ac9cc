/*
 * Shows time series as a line chart inside a Swing panel. The constructor builds a chart through
 * the chart factory with an empty dataset. It swaps in its own line renderer and colours and
 * places the chart panel in the center. An update method must then supply the data.
 * updateChartMinuteData puts a plain date axis on the x side, while updateChartPeriodAxis puts
 * banded period labels there, picked by a base period string. Both replace the title, the
 * value-axis label, the domain axis and the dataset on the same plot, so the last call decides
 * what is shown.
 */
package priteRel;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.text.SimpleDateFormat;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.PeriodAxis;
import org.jfree.chart.axis.PeriodAxisLabelInfo;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.Minute;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeSeriesDataItem;
import org.jfree.data.time.Year;

/** Creating a JChart with Axis
 *
 */

public class ivTimeChartPanel5 extends JPanel {
	private JFreeChart myJFreeChart; 
	private ChartPanel myChartPanel;
	private TimeSeriesCollection timeCollection;
	private XYPlot plot;
	private XYLineAndShapeRenderer renderer;
	private DateAxis dateAxis;
	private PeriodAxis periodAxis;
	private NumberAxis xAxis;
	private String title;
	private String XLabel;
	private String YLabel;
	private boolean bLegend;
	private boolean bTooltips;
	private boolean bUseFactory = true;
	private boolean bUseShapes = false;
	private boolean bDataValid = false;
	private boolean debug = false;
	private TimeSeries total;
	private TimeSeries free;
    boolean usePeriodAxis = false;
	
	/**
	 * default ctor - Not good
	 */
	public ivTimeChartPanel5() {
		// The "No title" string becomes the x-axis label. Legend, tooltips and shapes are all off.
		this("No title", false, false, false, true);
		log("Default (JPanel style) ctor called - not good!!!");
	}

	/**
	 * ctor 2
	 * @param xLabel label for the x axis
	 * @param legend if true, then the graph legend will be turned on
	 * @param tooltips if true, then the tooltips will be turned on
	 * @param useShapes if true, then shapes will be drawn on the display line
	 * @param useFactory stored flag, the chart is always built by the chart factory
	 */
	public ivTimeChartPanel5(String xLabel, boolean legend, boolean tooltips, boolean useShapes, boolean useFactory) {
		// title stays null until an update method sets it, so the chart is created without a
		// title.
		XLabel = xLabel;
		bLegend = legend;
		bTooltips = tooltips;
		bUseShapes = useShapes;
		bUseFactory = useFactory;
		
		setLayout(new BorderLayout());
		
		// This axis is not attached to the plot; the chart keeps the factory's own domain axis
		// until updateChartMinuteData installs a new DateAxis.
		dateAxis = new DateAxis("");
		xAxis = new NumberAxis(XLabel);
		timeCollection = new TimeSeriesCollection();
		
		// XLabel labels the time axis and "Constructor" labels the value axis until an update
		// method relabels it. The final false turns off URL generation.
		myJFreeChart = ChartFactory.createTimeSeriesChart(title, XLabel, "Constructor", timeCollection, bLegend, bTooltips, false);
		myJFreeChart.setBackgroundPaint(new Color(152, 207, 204));
		
		plot = myJFreeChart.getXYPlot();
		boolean connectingLines = true; // Must be false for bar charts...
		// The first flag draws lines between points and the second, from the constructor, draws a
		// shape at each point.
		renderer = new XYLineAndShapeRenderer(connectingLines, bUseShapes);
		// The stroke is 2 pixels wide, with a butt cap and a bevel join.
		renderer.setBaseStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));
		// Tooltips show the x value as a date rather than a raw millisecond number.
		renderer.setBaseToolTipGenerator(StandardXYToolTipGenerator.getTimeSeriesInstance());
		// Installing this renderer replaces the factory's renderer, which is why the stroke and
		// tooltip settings above take effect.
		plot.setRenderer(renderer);
		
		plot.setBackgroundPaint(Color.lightGray);
		plot.setDomainGridlinePaint(Color.white);
		plot.setRangeGridlinePaint(Color.white);
		
		myChartPanel = new ChartPanel(myJFreeChart);
        myChartPanel.setPopupMenu(null); // no popup menu if right clicked
		
		add(myChartPanel, BorderLayout.CENTER);
	}
	
	public void updateChartMinuteData( TimeSeriesCollection collection,
									   String title, String yTitle, String xTitle ) {
		myJFreeChart.setTitle( title );
		// Only the label changes; the value axis object is kept, so a minimum size from
		// setRangeMinSize survives an update.
		plot.getRangeAxis().setLabel( yTitle );
		// A new axis on each call drops any zoom or range left on the previous domain axis.
		dateAxis = new DateAxis( xTitle );
		
		
		plot.setDomainAxis( dateAxis );
		
		
		// The given collection replaces the current dataset outright; earlier series are not
		// merged in.
		plot.setDataset( collection );
		
		if (debug) {
			// Only series 0 is logged, so with debug on the collection must hold at least one
			// series.
			for (int i=0; i < 1;++i) {
				TimeSeries ts = collection.getSeries(i);
	
				for (int x=0; x<ts.getItemCount();x++) {
					TimeSeriesDataItem item = ts.getDataItem(x);
					log("setData:  Series " + i + ", item " + x + " " +  item.getPeriod().toString() + " = " + item.getValue().toString());
				}
			}
		}
	
		// The panel is made visible in case a caller hid it before the first data arrived.
		setVisible(true);
	}
	
	
	// usePeriodAxis
	public void updateChartPeriodAxis(String baseTimePeriod, TimeSeriesCollection collection,
			   String title, String yTitle, String xTitle ) {
		myJFreeChart.setTitle( title );
		plot.getRangeAxis().setLabel( yTitle );
		periodAxis = new PeriodAxis(xTitle);
		
		periodAxis.setTickLabelsVisible(true);
		// equals is case-sensitive, so "minute" falls through to the defaults, and a null base
		// period throws NullPointerException.
		if (baseTimePeriod.equals("Minute")) {
			setMinuteHourDayAxis();
			
		} else if (baseTimePeriod.equals("Hour")) {
			setHourDayMonthAxis();
			
		} else if (baseTimePeriod.equals("Day")) {
			setDayMonthYearAxis();
		}		
		
		// The new axis is built on each call, so label settings never carry over between calls.
		plot.setDomainAxis( periodAxis );
		
		plot.setDataset( collection );
		
		if (debug) {
			for (int i=0; i < 1;++i) {
				TimeSeries ts = collection.getSeries(i);
	
				for (int x=0; x<ts.getItemCount();x++) {
					TimeSeriesDataItem item = ts.getDataItem(x);
					log("setData:  Series " + i + ", item " + x + " " +  item.getPeriod().toString() + " = " + item.getValue().toString());
				}
			}
		}
	
		setVisible(true);
	}
	
	
	
	
	// usePeriodAxis - set minute hour day
	private void setMinuteHourDayAxis() {
		// Auto-ranging snaps the axis bounds to whole minutes.
		periodAxis.setAutoRangeTimePeriodClass(Minute.class);
		// The three bands go from the finest period at index 0 to the coarsest at index 2.
		PeriodAxisLabelInfo[] info = new PeriodAxisLabelInfo[3];
		info[0] = new PeriodAxisLabelInfo(Minute.class, new SimpleDateFormat("mm"));
		// In SimpleDateFormat, "kk" counts hours 1 to 24, so midnight shows as 24 rather than 00.
		info[1] = new PeriodAxisLabelInfo(Hour.class, new SimpleDateFormat("kk"));
		info[2] = new PeriodAxisLabelInfo(Day.class, new SimpleDateFormat("dd"));
		periodAxis.setLabelInfo(info);
	}
	
	// usePeriodAxis - set hour day month
	private void setHourDayMonthAxis() {
		periodAxis.setAutoRangeTimePeriodClass(Hour.class);
		PeriodAxisLabelInfo[] info = new PeriodAxisLabelInfo[3];
		info[0] = new PeriodAxisLabelInfo(Hour.class, new SimpleDateFormat("kk"));
		info[1] = new PeriodAxisLabelInfo(Day.class, new SimpleDateFormat("dd"));
		// "MMM" gives the short month name in the default locale, such as Jan.
		info[2] = new PeriodAxisLabelInfo(Month.class, new SimpleDateFormat("MMM"));
		periodAxis.setLabelInfo(info);
	}	
	
	// usePeriodAxis - set day month year
	private void setDayMonthYearAxis() {
		periodAxis.setAutoRangeTimePeriodClass(Day.class);
		PeriodAxisLabelInfo[] info = new PeriodAxisLabelInfo[3];
		info[0] = new PeriodAxisLabelInfo(Day.class, new SimpleDateFormat("dd"));
		info[1] = new PeriodAxisLabelInfo(Month.class, new SimpleDateFormat("MMM"));
		info[2] = new PeriodAxisLabelInfo(Year.class, new SimpleDateFormat("yyyy"));
		periodAxis.setLabelInfo(info);
	}	

	public void enableLegend(boolean state) {
		// This sets the base flag for every series, but it only shows when the chart was built
		// with a legend.
		renderer.setBaseSeriesVisibleInLegend(state);
	}
	
	
	/**
	   * JFreeChart - zoomOut - autoRange on x and y axis
	   */
	  public void zoomOut() {
		  // The value axis only auto-ranges when it is a NumberAxis, which is the kind the time
		  // series chart factory creates.
		  ValueAxis rangeAxis = plot.getRangeAxis(); 
		  
		  if (rangeAxis instanceof NumberAxis) {
			  NumberAxis axis = (NumberAxis) rangeAxis;
			  axis.setAutoRange(true);
		  } else {
			  log("RangeAxis in not a NumberAxis");
		  }
		  // This applies to whichever domain axis is installed: the factory axis, a DateAxis or a
		  // PeriodAxis.
		  plot.getDomainAxis().setAutoRange(true);
		  
	  }
	  
	
	public void setRangeMinSize(double size) {
		// Auto-ranging keeps the value span at least this wide. With a size of 10, a series that
		// stays at 5 gets a span of 10 instead of a nearly empty one.
		plot.getRangeAxis().setAutoRangeMinimumSize(size);
	}
	
	  private void log(String msg) {
		  System.out.println( "---- ivChartPanel | " + msg);
	  } 
	  
	  public void setLineShapes(boolean state) {
		  // Shapes are shown and filled together, so one flag turns on solid markers.
		  renderer.setBaseShapesVisible(state);
		  renderer.setBaseShapesFilled(state);
		  
	  }
}
