package jalveno;

import static ivstandin.Ui.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class ThresholdGrapherTest {

	@Test
	void mainShowsTheDemoGraphThatAddsRowsOnClick() throws Exception {
		ThresholdGrapher.main(new String[0]);
		ThresholdGrapher[] g = new ThresholdGrapher[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof ThresholdGrapher && w.isShowing()) g[0] = (ThresholdGrapher) w;
			return g[0] != null;
		});
		assertEquals(50, g[0].graphData.getRowCount());
		Component graph = (Component) field(g[0], "jPanel1");
		onEdt(() -> {
			graph.dispatchEvent(new MouseEvent(graph, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON1));
			return null;
		});
		assertEquals(90, g[0].graphData.getRowCount());
		g[0].dispose();
	}
}
