package iv2Popup;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;

import org.junit.jupiter.api.Test;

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
	void pageRoutesFailQuietlyWithoutAPage() {
		PopupPanel panel = new PopupPanel();
		panel.setHost(new IVAuxFrame(new PopupPanel(), false));
		panel.launchWebPage("http://127.0.0.1/x");
		panel.launchPopupOrInternalIndirect(5, 3, false);
		panel.setUID("7", "true", "0");
		assertEquals(7, panel.getUid());
		assertTrue(panel.getAdminMode());
	}
}
