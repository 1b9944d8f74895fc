package org.ixtelio.fx.nodes;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import javafx.application.Platform;
import javafx.scene.control.CheckBox;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

/**
 * Test helper: runs test code on the JavaFX Application Thread and delivers clicks as JavaFX does.
 */
class FxThread {

	private static boolean started = false;

	/**
	 * Starts the toolkit once, runs the code on its thread and rethrows what the code threw.
	 */
	static synchronized void run(Runnable code) throws Throwable {
		if (!started) {
			Platform.startup(() -> {
			});
			started = true;
		}
		CompletableFuture<Void> done = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				code.run();
				done.complete(null);
			} catch (Throwable t) {
				done.completeExceptionally(t);
			}
		});
		try {
			done.get();
		} catch (ExecutionException e) {
			throw e.getCause();
		}
	}

	/**
	 * A mouse click on a CheckBox: it toggles itself, then MOUSE_CLICKED reaches its handler.
	 */
	static void click(CheckBox checkBox) {
		checkBox.fire();
		checkBox.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
				false, false, false, false, true, false, false, true, false, true, null));
	}
}
