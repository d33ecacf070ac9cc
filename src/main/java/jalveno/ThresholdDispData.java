/*
 * Reads threshold display data from a parsed XML document into plain fields: an optional maximum
 * sample number, a ping block and a bandwidth block, and the parent and child of a link. Each
 * block holds threshold settings plus a per-sample series. All work happens in the constructor,
 * and callers then read the package-visible fields directly. Each block uses only the first
 * matching element, while its samples come from every matching sample element anywhere in the
 * document.
 */
package jalveno;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ThresholdDispData {

	int maxSampleno = 0;

	/**
	 * The ping fields keep these defaults unless a ping element exists; the bw fields below behave
	 * the same way with a bw element.
	 */
	int pingThreshid = 0;
	int pingEnabled = 0;
	double pingV1Thr = 0.0;
	double pingV2Thr = 0.0;
	double pingV1 = 0.0;
	double pingV2 = 0.0;
	boolean hasPing = false;

	/**
	 * Parallel arrays indexed by sample position, where entry i of each comes from the i-th
	 * pingsample element. They stay null without a ping element and have length zero when there
	 * are no pingsample elements.
	 */
	int[] pingSample;
	double[] pingV1Val;
	double[] pingV2Val;

	int bwThreshid = 0;
	int bwEnabled = 0;
	double bwV1Thr = 0.0;
	double bwV2Thr = 0.0;
	double bwV1 = 0.0;
	double bwV2 = 0.0;
	boolean hasBw = false;

	int[] bwSample;
	double[] bwV1Val;
	double[] bwV2Val;

	String connFrom = "";
	String connTo = "";

	/**
	 * Any parse failure is caught below and printed, which ends the constructor early. Fields read
	 * before the failing attribute keep their values, later ones keep their defaults, and hasPing
	 * or hasBw may already be true.
	 */
	ThresholdDispData(Document doc) {
		try {
			NodeList msnNodelist;
			Element msnNode;
			NodeList pingNodelist;
			Element pingNode;
			NodeList pingSampleNodelist;
			Element pingSampleNode;
			NodeList bwNodelist;
			Element bwNode;
			NodeList bwSampleNodelist;
			Element bwSampleNode;

			msnNodelist = doc.getElementsByTagName("maxsampleno");
			if (msnNodelist.getLength() > 0) {
				msnNode = (Element) msnNodelist.item(0);
				this.maxSampleno = Integer.parseInt(msnNode.getAttribute("maxsampleno"));
			}

			pingNodelist = doc.getElementsByTagName("ping");
			if (pingNodelist.getLength() > 0) {
				hasPing = true;
				pingNode = (Element) pingNodelist.item(0);
				this.pingThreshid = Integer.parseInt(pingNode.getAttribute("threshid"));
				this.pingEnabled = Integer.parseInt(pingNode.getAttribute("enabled"));
				this.pingV1Thr = Double.parseDouble(pingNode.getAttribute("v1thr"));
				this.pingV2Thr = Double.parseDouble(pingNode.getAttribute("v2thr"));
				this.pingV1 = Double.parseDouble(pingNode.getAttribute("v1"));
				this.pingV2 = Double.parseDouble(pingNode.getAttribute("v2"));

				pingSampleNodelist = doc.getElementsByTagName("pingsample");	
				int pingLen = pingSampleNodelist.getLength();
				// hasPing ends true only when both the ping element and at least one pingsample
				// exist. With no samples the arrays are still allocated, empty, so callers can
				// loop over them.
				if (pingLen == 0) {
					hasPing = false;
				}
				pingSample = new int[pingLen];
				pingV1Val = new double[pingLen];
				pingV2Val = new double[pingLen];
				for (int i = 0; i < pingLen; i++) {
					pingSampleNode = (Element) pingSampleNodelist.item(i);
					pingSample[i] = Integer.parseInt(pingSampleNode.getAttribute("sampleno"));
					pingV1Val[i] = Double.parseDouble(pingSampleNode.getAttribute("v1"));
					pingV2Val[i] = Double.parseDouble(pingSampleNode.getAttribute("v2"));
				}
			}


			bwNodelist = doc.getElementsByTagName("bw");
			if (bwNodelist.getLength() > 0) {
				hasBw = true;
				bwNode = (Element) bwNodelist.item(0);
				this.bwThreshid = Integer.parseInt(bwNode.getAttribute("threshid"));
				this.bwEnabled = Integer.parseInt(bwNode.getAttribute("enabled"));
				this.bwV1Thr = Double.parseDouble(bwNode.getAttribute("v1thr"));
				this.bwV2Thr = Double.parseDouble(bwNode.getAttribute("v2thr"));
				this.bwV1 = Double.parseDouble(bwNode.getAttribute("v1"));
				this.bwV2 = Double.parseDouble(bwNode.getAttribute("v2"));

				bwSampleNodelist = doc.getElementsByTagName("bwsample");	
				int bwLen = bwSampleNodelist.getLength();
				if (bwLen == 0) {
					hasBw = false;
				}
				bwSample = new int[bwLen];
				bwV1Val = new double[bwLen];
				bwV2Val = new double[bwLen];
				for (int i = 0; i < bwLen; i++) {
					bwSampleNode = (Element) bwSampleNodelist.item(i);
					bwSample[i] = Integer.parseInt(bwSampleNode.getAttribute("sampleno"));
					bwV1Val[i] = Double.parseDouble(bwSampleNode.getAttribute("v1"));
					bwV2Val[i] = Double.parseDouble(bwSampleNode.getAttribute("v2"));
				}
			}

			// get the parent/child from the link tag
			NodeList linkNodeList = doc.getElementsByTagName("link");
			if (linkNodeList.getLength() > 0) {
				Element linkNode = (Element) linkNodeList.item(0);
				connFrom = linkNode.getAttribute("parent");
				connTo = linkNode.getAttribute("child");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
