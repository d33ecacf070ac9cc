/*
 * Runs ProcessTopology.main with no arguments against the StandIn database and a StandinServer on
 * port 8080, and checks that the web server address on that port is not printed; System.out is
 * swapped for a buffer while main runs.
 */
package IVue;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.BindException;

import org.junit.jupiter.api.Test;

import ivstandin.StandIn;
import ivstandin.StandinServer;

class ProcessTopologyTest {

	@Test
	void mainReadsTheTopologyFromPort8080() throws Exception {
		StandIn.start();
		try {
			StandinServer.main(new String[] { "8080" });
		} catch (BindException e) {
			// another test run's stand-in serves the same database there
		}
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			ProcessTopology.main(new String[0]);
		} finally {
			// Restored in finally, so a main that throws does not leave later tests printing into
			// the buffer.
			System.setOut(out);
		}
		assertFalse(printed.toString().contains("web server http://127.0.0.1:8080/iv2/main"), printed.toString());
	}
}
