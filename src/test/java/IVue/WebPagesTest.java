package IVue;

import static ivstandin.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The application hands web pages to the opener, stubs/bin/rundll32, which the tests' PATH holds and which writes to RUNDLL32_LOG. */
class WebPagesTest {

	@BeforeAll
	static void start() throws Exception {
		ServerJobsTest.start();
	}

	@AfterAll
	static void stop() {
		ServerJobsTest.stop();
	}

	@Test
	void menuItemsOpenTheirPages() throws Exception {
		Path log = Paths.get(System.getenv("RUNDLL32_LOG"));
		Files.deleteIfExists(log);
		List<String> pageItems = Arrays.asList("Help", "Read Me", "Advanced...", "Export/Import", "Generate Support Archive",
				"Enter Product Registration", "KPI Status", "Supervisor KPI Status");
		JPopupMenu adminSupervisorMenu = (JPopupMenu) field(ServerJobsTest.panel, "panePopup4");
		EventQueue.invokeAndWait(() -> {
			for (Component c : adminSupervisorMenu.getComponents())
				if (c instanceof JMenuItem && pageItems.contains(((JMenuItem) c).getText())) ((JMenuItem) c).doClick();
		});
		ServerJobsTest.rightClick(2);
		ServerJobsTest.nodeMenu("SNMP Data...");
		ServerJobsTest.rightClick(2);
		ServerJobsTest.nodeMenu("Manual");
		waitFor(() -> Files.exists(log) && Files.readAllLines(log).size() == 10);
		String s = "rundll32: open http://127.0.0.1:" + ServerJobsTest.base.getPort();
		List<String> opened = Files.readAllLines(log);
		opened.sort(null);
		assertEquals(Arrays.asList("rundll32: open http://127.0.0.1/manual", s + "/help/en/IntravueHelp.html", s + "/help/en/IntravueReadmePage.html",
				s + "/iv2/export", s + "/iv2/jsp/advanced.jsp", s + "/iv2/jsp/archive1.jsp", s + "/iv2/jsp/register.jsp",
				s + "/ivs/devoid?ip=10.0.0.2", s + "/skpi", s + "/superkpi"), opened);
	}
}
