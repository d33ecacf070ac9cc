package org.welnozo.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.jupiter.api.Test;

class NetworkRulesTest {

	@Test
	void validateIpNeedsFourOctetsUpTo255() {
		assertTrue(Util2.validateIP(" 10.0.0.255 "));
		assertFalse(Util2.validateIP("10.0.0.256"));
		assertFalse(Util2.validateIP("10.0.0"));
		assertFalse(Util2.validateIP("10.0.0.x"));
	}

	@Test
	void addressesOrderByValueNotText() {
		assertTrue(new Ip("10.0.0.9").compareTo(new Ip("10.0.0.10")) < 0);
		assertTrue(new Ip("9.255.255.255").compareTo(new Ip("10.0.0.0")) < 0);
		assertEquals(0, new Ip("10.0.0.1").compareTo(new Ip("10.0.0.1")));
		assertTrue(new Ip("n/a").compareTo(new Ip("0.0.0.0")) < 0);
	}

	@Test
	void networkRangesFallBackAndCopiesOwnTheirRanges() {
		IntravueNetwork net = new IntravueNetwork("plant", "1", 0, "");
		assertEquals("-1", net.getRange(0).id);
		net.srlist.add(new ScanRange("5", "10.0.0.1", "10.0.0.254", "10.0.0.1"));
		IntravueNetwork copy = net.copy();
		copy.getRange(0).to = "10.0.0.9";
		assertEquals("10.0.0.254", net.getRange(0).to);
		assertEquals("10.0.0.9", copy.getRange(0).to);
		copy.srlist.clear();
		assertEquals(1, net.numRanges());
		assertEquals("5", net.getRange(0).id);
		assertEquals("-1", net.getRange(1).id);
	}

	@Test
	void commandLineReadsALongErrorOutputWhileTheCommandRuns() {
		String result = assertTimeoutPreemptively(Duration.ofSeconds(30), () -> Util2.executeCommandline(
				new String[] { "sh", "-c", "seq 20000 >&2; echo done" }, false, false));
		assertTrue(result.startsWith("ERROR > 1ERROR > 2ERROR > 3"));
		assertTrue(result.endsWith("ERROR > 20000The 1st command was [sh]"));
	}

	@Test
	void xmlFileIsReadInTheEncodingItDeclares() throws Exception {
		File f = File.createTempFile("latin1", ".xml");
		try {
			Files.write(f.toPath(), "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><p name=\"Caf\u00e9\"/>".getBytes("ISO-8859-1"));
			assertEquals("Caf\u00e9", XmlHandler.readLocalXml(f.getPath()).getDocumentElement().getAttribute("name"));
		} finally {
			f.delete();
		}
	}
}
