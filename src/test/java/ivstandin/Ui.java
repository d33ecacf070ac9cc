package ivstandin;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

/** What the GUI tests share: reading a field, waiting, running on the Swing thread, finding components and dialogs. */
public class Ui {

	public static Object field(Object o, String name) throws Exception {
		return field(o, o.getClass(), name);
	}

	/** A field of the stand-in or the program that the test reads, from class c upwards. */
	public static Object field(Object o, Class<?> from, String name) throws Exception {
		for (Class<?> c = from; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** Waits up to 10 s for the condition, checked on the Swing thread; while it waits, a throw means "not yet". */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		Exception last = null;
		for (int i = 0; i < 100; i++) {
			try {
				if (Boolean.TRUE.equals(onEdt(condition))) return;
			} catch (Exception e) {
				last = e;
			}
			Thread.sleep(100);
		}
		fail("timed out", last);
	}

	/** The value on the Swing thread; what it throws is thrown here. */
	public static <T> T onEdt(Callable<T> c) throws Exception {
		Object[] r = new Object[1];
		Exception[] thrown = new Exception[1];
		EventQueue.invokeAndWait(() -> {
			try {
				r[0] = c.call();
			} catch (Exception e) {
				thrown[0] = e;
			}
		});
		if (thrown[0] != null) throw thrown[0];
		return (T) r[0];
	}

	/** The first component of the type in c (a button: with that text; text null: any). */
	public static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText()))) return (T) k;
			if (k instanceof Container) {
				T f = find((Container) k, type, text);
				if (f != null) return f;
			}
		}
		return null;
	}

	/** Waits for a showing dialog with the title. */
	public static JDialog dialog(String title) throws Exception {
		JDialog[] d = new JDialog[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) d[0] = (JDialog) w;
			return d[0] != null;
		});
		return d[0];
	}
}
