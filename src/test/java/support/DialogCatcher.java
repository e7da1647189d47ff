package support;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Closes each option-pane dialog as soon as it shows and keeps its title and message.
 */
public final class DialogCatcher implements AutoCloseable {

	public final List<String> titles = new CopyOnWriteArrayList<>();
	public final List<String> messages = new CopyOnWriteArrayList<>();
	private final Timer timer = new Timer(true);
	private final Set<Window> seen = new HashSet<>();

	public DialogCatcher() {
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				SwingUtilities.invokeLater(DialogCatcher.this::closeShown);
			}
		}, 20, 20);
	}

	/**
	 * A dialog is closed on the tick after it is first seen, once its modal loop has surely begun:
	 * closed any sooner, the loop would start after the close and never end.
	 */
	private void closeShown() {
		for (Window window : Window.getWindows()) {
			JOptionPane pane = window instanceof JDialog && window.isShowing() ? find(window) : null;
			if (pane != null && !seen.add(window)) {
				titles.add(((JDialog) window).getTitle());
				messages.add(String.valueOf(pane.getMessage()));
				window.dispose();
			}
		}
	}

	private static JOptionPane find(Container container) {
		for (Component child : container.getComponents()) {
			if (child instanceof JOptionPane) {
				return (JOptionPane) child;
			}
			if (child instanceof Container) {
				JOptionPane pane = find((Container) child);
				if (pane != null) {
					return pane;
				}
			}
		}
		return null;
	}

	@Override
	public void close() {
		timer.cancel();
	}
}
