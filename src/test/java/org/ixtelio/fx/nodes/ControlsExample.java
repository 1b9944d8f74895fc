/*
 * Builds one demo window: an "All" checkbox bound to three item checkboxes, with a label showing
 * its last click, an "All yes" checkbox bound to the "yes" buttons of three yes/no questions, and
 * a number field, then shows the stage.
 */
package org.ixtelio.fx.nodes;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

/**
 * Example: one window that joins the three controls as a program would.
 */
public class ControlsExample extends Application {

	public static void main(String[] args) {
		launch(args);
	}

	@Override
	public void start(Stage stage) {
		CheckBox all = new CheckBox("All");
		Label allLabel = new Label("All not clicked yet");
		// The callback reads all's selection when it runs, so the label shows the master's state
		// after the click.
		MasterSlavesCheckGroup checkGroup = new MasterSlavesCheckGroup(all,
				() -> allLabel.setText("All clicked: " + (all.isSelected() ? "on" : "off")));
		VBox root = new VBox(8, new HBox(8, all, allLabel));
		for (int i = 1; i <= 3; i++) {
			CheckBox slave = new CheckBox("Item " + i);
			checkGroup.addSlave(slave);
			root.getChildren().add(slave);
		}

		CheckBox allYes = new CheckBox("All yes");
		root.getChildren().add(allYes);
		List<RadioButton> yeses = new ArrayList<>();
		for (int i = 1; i <= 3; i++) {
			// A new ToggleGroup per question makes yes and no exclude each other within that
			// question only.
			ToggleGroup toggleGroup = new ToggleGroup();
			RadioButton yes = new RadioButton("Question " + i + " yes");
			RadioButton no = new RadioButton("no");
			yes.setToggleGroup(toggleGroup);
			no.setToggleGroup(toggleGroup);
			// Each question starts on no, so All yes begins with no yes selected.
			no.setSelected(true);
			yeses.add(yes);
			root.getChildren().add(new HBox(8, yes, no));
		}
		new MasterSlavesRadioGroup(allYes, yeses);

		root.getChildren().addAll(new Label("Number:"), new NumberTextField());
		root.setStyle("-fx-padding: 10");
		stage.setTitle("Controls example");
		stage.setScene(new Scene(root, 320, 330));
		stage.show();
	}
}
