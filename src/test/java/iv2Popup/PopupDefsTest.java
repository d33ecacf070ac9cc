package iv2Popup;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import ivstandin.AppletHost;
import ivstandin.Ui;
import netscape.javascript.JSObject;

class PopupDefsTest {

	@Test
	void everyEntryOpensItsPanelInAFrameThatClosesIt() throws Exception {
		PopupDefs popupDefs = new PopupDefs();
		int count = 0;
		for (PopupDefs.PopupDef def : popupDefs.defs) {
			if (def == null) continue;
			// as MySTPanel2.createAuxFrame does
			PopupPanel panel = (PopupPanel) Class.forName(def.panelClassName).newInstance();
			panel.setPopupDefs(popupDefs);
			panel.setCodeBase(new URL("http://127.0.0.1:1/iv2"));
			IVAuxFrame frame = new IVAuxFrame(panel, def.allowResize);
			assertSame(frame, panel.host);
			frame.closeFrame();
			assertTrue(frame.isClosed(), def.panelClassName);
			count++;
		}
		assertEquals(8, count);
	}

	@Test
	void pageRoutesReachThePage() throws Exception {
		AppletHost host = new AppletHost("popup.GenericDialog", new URL("http://127.0.0.1:1/iv2/popup.html?type=12&uid=3&admin=false"));
		PopupPanel panel = (PopupPanel) Ui.field(host.applet, "jPanel1");
		panel.launchWebPage("http://127.0.0.1/x");
		panel.launchPopupOrInternalIndirect(5, 3, false);
		panel.selectNodeByDescid(4);
		panel.clearSelectNode();
		assertEquals(Arrays.asList("openAuxWindow2(99, http://127.0.0.1/x, 600, 400, 1)",
				"openAuxWindow(5, popup.html?type=5&uid=3&admin=false&title=Event%20Log, 840, 700, 3, false, true)",
				"selectNodeByDescid(4)", "clearSelectNode()"), Ui.field(JSObject.getWindow(host.applet), "calls"));
		host.stop();
	}
}
