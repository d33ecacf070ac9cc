package Util;

import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import org.welnozo.util.XmlHandler;

/**
 * Static helpers the applets use to read, build and send the XML that the servlets speak.
 */
public class XmlUtil {

	/**
	 * Each call builds a new builder, so the daemon thread and the Swing thread never share one.
	 * DocumentBuilder is not thread-safe.
	 */
	static DocumentBuilder newBuilder() throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// External entities are neither fetched nor expanded, so parsing a reply never reads other
		// files or URLs.
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setExpandEntityReferences(false);
		return dbf.newDocumentBuilder();
	}

	/** GETs the url and parses the reply; null on any failure. */
	public static Document readRemoteXml(String url) {
		return XmlHandler.urlToDom(url);
	}

	/** Parses the text into a new document; null on a parse error. */
	public static Document stringToDom(String s) {
		try {
			// Any failure gives null instead of an exception, including null text, which makes the
			// StringReader throw.
			return newBuilder().parse(new InputSource(new StringReader(s)));
		} catch (Exception e) {
			return null;
		}
	}

	/** The document as text, or "" for null. */
	public static String domToString(Document doc) {
		if (doc == null) return "";
		try {
			// The default transformer copies the document as it is. It writes an XML declaration
			// and adds no indentation.
			Transformer t = TransformerFactory.newInstance().newTransformer();
			StringWriter sw = new StringWriter();
			t.transform(new DOMSource(doc), new StreamResult(sw));
			return sw.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** POSTs the document to the url and parses the reply. */
	public static Document submitPostXml(URL url, Document data) throws Exception {
		URLConnection conn = url.openConnection();
		// With doOutput set, an HTTP connection sends a POST instead of a GET.
		conn.setDoOutput(true);
		OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
		// A null document is sent as an empty body, because domToString returns "".
		wr.write(domToString(data));
		// The writer is flushed but not closed. getInputStream completes the request and reads the
		// reply, and a reply that is not XML throws.
		wr.flush();
		return newBuilder().parse(conn.getInputStream());
	}

	public static String URLString(URL base, String rel) throws Exception {
		// rel resolves like a link. An absolute rel replaces base, and a leading '/' keeps only
		// base's host and port.
		return new URL(base, rel).toString();
	}

	/** The text with the five XML special characters escaped. */
	public static String encodeEntities(String s) {
		StringBuffer sb = new StringBuffer();
		// Null text throws. Any character outside the five, non-ASCII included, passes through
		// unchanged.
		for (char c : s.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
