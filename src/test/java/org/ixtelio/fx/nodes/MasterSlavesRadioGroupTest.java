/*
 * Checks MasterSlavesRadioGroup, which binds a master CheckBox to "yes" RadioButtons whose "no"
 * partner shares their ToggleGroup: a master click selects every yes and so deselects every no,
 * and a second click leaves everything selected without another callback run. The master follows
 * whether every yes is selected as slaves are added, removed or cleared.
 */
package org.ixtelio.fx.nodes;

import static org.ixtelio.fx.nodes.FxThread.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import javafx.scene.control.CheckBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;

class MasterSlavesRadioGroupTest {

	/**
	 * A "yes" RadioButton whose "no" partner in their own ToggleGroup is selected.
	 */
	private static RadioButton yesWithNo(List<RadioButton> noes) {
		// Each pair gets its own ToggleGroup, so selecting one yes deselects only its own no.
		ToggleGroup toggleGroup = new ToggleGroup();
		RadioButton yes = new RadioButton();
		RadioButton no = new RadioButton();
		yes.setToggleGroup(toggleGroup);
		no.setToggleGroup(toggleGroup);
		no.setSelected(true);
		// The no is collected so the test can deselect a yes by selecting its partner.
		noes.add(no);
		return yes;
	}

	@Test
	void masterClickSelectsEverySlaveAndCannotClear() throws Throwable {
		FxThread.run(() -> {
			CheckBox master = new CheckBox();
			List<RadioButton> noes = new ArrayList<>();
			List<RadioButton> slaves = List.of(yesWithNo(noes), yesWithNo(noes));
			AtomicInteger runs = new AtomicInteger();
			MasterSlavesRadioGroup group = new MasterSlavesRadioGroup(master, runs::incrementAndGet);
			group.setSlaves(slaves);
			click(master);
			assertTrue(slaves.stream().allMatch(RadioButton::isSelected));
			assertTrue(noes.stream().noneMatch(RadioButton::isSelected));
			assertTrue(group.isMasterSelected());
			// The second click is expected to leave the master on and every yes selected, with no
			// further callback run.
			click(master);
			assertTrue(master.isSelected());
			assertTrue(slaves.stream().allMatch(RadioButton::isSelected));
			assertEquals(1, runs.get());
		});
	}

	@Test
	void masterFollowsSlavesAndSlaveChanges() throws Throwable {
		FxThread.run(() -> {
			CheckBox master = new CheckBox();
			List<RadioButton> noes = new ArrayList<>();
			RadioButton first = yesWithNo(noes);
			RadioButton second = yesWithNo(noes);
			MasterSlavesRadioGroup group = new MasterSlavesRadioGroup(master, List.of(first, second));
			first.setSelected(true);
			assertFalse(group.isMasterSelected());
			second.setSelected(true);
			assertTrue(group.isMasterSelected());
			noes.get(0).setSelected(true);
			assertFalse(group.isMasterSelected());
			group.removeSlave(first);
			// second is moved to no and back so the master is recomputed without first.
			noes.get(1).setSelected(true);
			second.setSelected(true);
			assertTrue(group.isMasterSelected(), "the removed slave no longer counts");
			RadioButton added = yesWithNo(noes);
			group.addSlave(added);
			noes.get(1).setSelected(true);
			second.setSelected(true);
			assertFalse(group.isMasterSelected(), "the added slave counts");
			// second is left on no, so after clearing, only first can turn the master on.
			noes.get(1).setSelected(true);
			group.clearSlaves();
			group.addSlave(first);
			first.setSelected(true);
			assertTrue(group.isMasterSelected(), "only the slave added after clearing counts");
		});
	}
}
