/*
 * Polls the panel's threshold URL on its own thread every sleepMs. Each reply that parses becomes
 * a ThresholdDispData, which is passed to panel.doUpdate on the event thread. Polling goes on
 * until kill is called or the thread is interrupted.
 */
package jalveno;

import java.awt.EventQueue;

import org.w3c.dom.Document;

import Util.XmlUtil;

/**
 * Fetches the panel's threshold data until killed, handing each reply to the panel on the Swing
 * thread.
 */
public class ThreshDispDaemon implements Runnable {

	ThreshDispPanel panel;
	volatile boolean killed = false;
	static int sleepMs = 10000;

	public ThreshDispDaemon(ThreshDispPanel panel) {
		this.panel = panel;
	}

	public void kill() {
		killed = true;
	}

	public void run() {
		while (!killed) {
			try {
				Document doc = XmlUtil.readRemoteXml(panel.getUrlString());
				if (doc != null) {
					final ThresholdDispData data = new ThresholdDispData(doc);
					EventQueue.invokeAndWait(new Runnable() {
						public void run() {
							// killed is checked again because kill may be called while the update
							// waits in the event queue.
							if (!killed) panel.doUpdate(data);
						}
					});
				}
				Thread.sleep(sleepMs);
			} catch (InterruptedException e) {
				return;
			} catch (Exception e) {
				e.printStackTrace();
				// The same pause after a failure keeps a failing server from being polled in a
				// tight loop.
				try { Thread.sleep(sleepMs); } catch (InterruptedException ie) { return; }
			}
		}
	}
}
