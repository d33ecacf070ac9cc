/*
 * Applet that shows server events in a scrolling list, newest at the top, capped at 1000 rows.
 * start launches an EventAnimator on its own thread, which polls while daemon still refers to it
 * and passes each fetched document to updateLog on the Swing thread; stop clears daemon, which
 * ends that loop. The id updateLog returns becomes the starting event id of the next request.
 */
package IVue;

import java.awt.BorderLayout;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.DefaultListModel;
import javax.swing.JApplet;
import javax.swing.JList;
import javax.swing.JScrollPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EventVue extends JApplet {

	protected static final long serialVersionUID = 200511071741L;

	Runnable daemon = null;

	URL codeBase = null;
	
	private String eventid = "0";

	private int debugCount = 0;

	private JList eventList;

	private JScrollPane jScrollPane1;

	public void init() {
		initComponents();
		String db = this.getParameter("d_b");
		codeBase = this.getCodeBase();
		System.out.println("codeBase = " + codeBase.toString());
		
		// A well-formed d_b parameter replaces the applet's code base as the server address; a
		// malformed one is printed and the code base kept.
		if (db != null) {
			try {
				codeBase = new URL(db);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		System.out.println("codeBase = " + codeBase.toString());

		// updateLog casts the model to DefaultListModel, so it must be installed here before start
		// runs.
		getEventList().setModel(new DefaultListModel());

	}

	public void start() {
		daemon = new EventAnimator(this);
		(new Thread(daemon)).start();
	}

	public void stop() {
		daemon = null;
	}

	private JList getEventList() {
		return eventList;
	}

	String updateLog(Document logDoc) {
		try {
			int lastVisibleIndex = getEventList().getLastVisibleIndex();
			int firstVisibleIndex = getEventList().getFirstVisibleIndex();

			DefaultListModel model = (DefaultListModel) getEventList().getModel();
			NodeList events = logDoc.getElementsByTagName("event");
			int eventCount = events.getLength();
			// Going from last to first and inserting each at index 0 keeps document order above
			// older rows and leaves eventid holding the first event's id; with no events, or a
			// null document whose exception is caught, the previous id is returned.
			for (int i = eventCount - 1; i >= 0; i--) {
				Element event = (Element) events.item(i);
				eventid = event.getAttribute("eventid");
				String occurred = event.getAttribute("occurred");
				String ipaddress = event.getAttribute("ipaddress");
				String description = event.getAttribute("description");
				String logRecord = occurred + " " + ipaddress + " "
						+ description;
				model.add(0, logRecord);

				// When the user has scrolled away from the top, the last visible index moves down
				// one per inserted row so the same rows stay in view, e.g. rows 5 to 20 with 3 new
				// events gives 23.
				if (firstVisibleIndex > 0) {
					System.out.println("lastVisibleIndex was "
							+ lastVisibleIndex);

					lastVisibleIndex++;
				}

			}
			int maxSize = 1000;
			// Rows past 1000 are the oldest and are dropped from the bottom.
			while (model.getSize() > maxSize) {
				model.removeElementAt(maxSize);
			}
			if (lastVisibleIndex >= maxSize)
				lastVisibleIndex = maxSize - 1;
			if (firstVisibleIndex > 0)
				getEventList().ensureIndexIsVisible(lastVisibleIndex);
			else
				getEventList().ensureIndexIsVisible(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return eventid;
	}

	private void initComponents() {
		this.jScrollPane1 = new JScrollPane();
		this.eventList = new JList();

		this.jScrollPane1.setViewportView(eventList);

		getContentPane().add(jScrollPane1, BorderLayout.CENTER);

	}

}
