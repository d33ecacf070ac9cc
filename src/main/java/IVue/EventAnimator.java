package IVue;

import Util.XmlUtil;

import javax.swing.SwingUtilities;

import org.w3c.dom.Document;

class EventAnimator implements Runnable {
	private EventVue host = null;

	private String nextLogRec = "0";

	private Document logDoc = null;

	EventAnimator(EventVue host) {
		this.host = host;
	}

	public void run() {

		// stop() nulls host.daemon and start() replaces it, so a superseded animator ends on its
		// next check.
		while (host.daemon == this) {

			getLogData();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// Runs on the GUI thread, so nextLogRec and logDoc are shared between threads
					// without synchronization.
					nextLogRec = host.updateLog(logDoc);
				}
			});

			try {
				Thread.sleep(2000);
			} catch (InterruptedException ie) {
			}

		}
		System.out.println("daemon closing");
	}

	private void getLogData() {

		try {
			String req = "event?eventid=" + nextLogRec;
			String url = XmlUtil.URLString(host.codeBase, req);
			// On failure readRemoteXml gives null, from which updateLog adds nothing, so the next
			// poll asks again from the same event id.
			logDoc = XmlUtil.readRemoteXml(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
