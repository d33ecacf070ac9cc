/*
 * Parses XML from a URI string or a file into a DOM Document with external entities and external
 * DTD loading turned off, returning null on any failure after printing it, except an IOException
 * from urlToDom; readLocalXml wraps fileToDom for a path. hex2bin turns space-separated hex text
 * into bytes. The logging flag is static, so setLogging on any instance changes tracing for every
 * caller of urlToDom.
 */
package org.welnozo.util;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Process xml data. Urls referred to may be # (file) or http.
 *
 */
public class XmlHandler {

	boolean debug = false;
	static String version = "XmlHandler V1.2";
	static boolean logging = false;

	public XmlHandler() {
	}

	public XmlHandler(String message) {
		System.out.println(version + "  " + message);
	}

	public String getVersion() {
		return XmlHandler.version;
	}
	
	public void setLogging (boolean state) {
		XmlHandler.logging = state;
	}
	
	/**
	 * A parser that rejects one of these features throws ParserConfigurationException, so the
	 * result is null. An unreachable URL's IOException is dropped without output, also leaving
	 * null.
	 */
	public static Document urlToDom(String urlString) {
		Document doc = null;
		try {
			if (logging) {
				System.out.println("xmlHandler: Processing URL " + urlString);
			}
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.parse(urlString);

		} catch (ParserConfigurationException pe) {
			pe.printStackTrace();
		} catch (IOException ie) {
		} catch (SAXParseException spe) {
			System.err.println("XML parse error, url " + urlString
					+ ", line " + spe.getLineNumber() + " col " + spe.getColumnNumber());

			System.err.println(spe.getMessage());
		} catch (SAXException se) {
			se.printStackTrace();
		}
		return doc;
	}

	public static Document fileToDom(File filename) {
		Document doc = null;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			// The parser reads the file's bytes in the encoding its XML declaration names, and
			// closes it.
			doc = db.parse(filename);
		} catch (ParserConfigurationException pe) {
			pe.printStackTrace();
		} catch (IOException ie) {
			ie.printStackTrace();
		} catch (SAXParseException spe) {
			System.err.println("XML parse error, file " + filename
					+ ", line " + spe.getLineNumber() + " col " + spe.getColumnNumber());

			System.err.println(spe.getMessage());
		} catch (SAXException se) {
			se.printStackTrace();
		}
		return doc;
	}

	public static Document readLocalXml(String filename) {
		return fileToDom(new File(filename));
	}

	/**
	 * Example: 0a ff 10 gives 10, -1, 16; the cast keeps the low eight bits, so ff becomes -1. Two
	 * spaces in a row yield an empty token, and it or any non-hex token throws
	 * NumberFormatException.
	 */
	public static byte[] hex2bin(String s) {
		String v[] = s.trim().split(" ");
		byte b[] = new byte[v.length];
		for (int i = 0; i < v.length; i++)
			b[i] = (byte) Integer.parseInt(v[i], 16);
		return b;
	}

}
