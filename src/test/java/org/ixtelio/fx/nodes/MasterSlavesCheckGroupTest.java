/*
 * Checks, on the JavaFX thread, how MasterSlavesCheckGroup ties a master CheckBox to its slaves: a
 * master click sets every slave to the master's new state and runs the callback, the master is on
 * only while every slave is selected, and adding, removing, replacing or clearing slaves changes
 * which ones count.
 */
package org.ixtelio.fx.nodes;

import static org.ixtelio.fx.nodes.FxThread.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import javafx.scene.control.CheckBox;

class MasterSlavesCheckGroupTest {

	@Test
	void masterClickSetsEverySlaveAndRuns() throws Throwable {
		FxThread.run(() -> {
			CheckBox master = new CheckBox();
			List<CheckBox> slaves = List.of(new CheckBox(), new CheckBox(), new CheckBox());
			// One slave starts selected, so the first click must turn the unselected ones on
			// rather than flip each slave.
			slaves.get(1).setSelected(true);
			AtomicInteger runs = new AtomicInteger();
			MasterSlavesCheckGroup group = new MasterSlavesCheckGroup(master, runs::incrementAndGet);
			slaves.forEach(group::addSlave);
			click(master);
			assertTrue(slaves.stream().allMatch(CheckBox::isSelected));
			assertTrue(group.isMasterSelected());
			click(master);
			assertTrue(slaves.stream().noneMatch(CheckBox::isSelected));
			assertFalse(group.isMasterSelected());
			// The test expects one run per master click and none for the slave changes those
			// clicks cause.
			assertEquals(2, runs.get());
		});
	}

	@Test
	void masterFollowsSlaves() throws Throwable {
		FxThread.run(() -> {
			CheckBox master = new CheckBox();
			List<CheckBox> slaves = List.of(new CheckBox(), new CheckBox(), new CheckBox());
			MasterSlavesCheckGroup group = new MasterSlavesCheckGroup(master, slaves);
			slaves.get(0).setSelected(true);
			slaves.get(1).setSelected(true);
			// Two of three selected leaves the master off.
			assertFalse(group.isMasterSelected());
			slaves.get(2).setSelected(true);
			assertTrue(group.isMasterSelected());
			slaves.get(1).setSelected(false);
			assertFalse(master.isSelected());
		});
	}

	@Test
	void changingSlavesKeepsCount() throws Throwable {
		FxThread.run(() -> {
			CheckBox master = new CheckBox();
			CheckBox off = new CheckBox();
			CheckBox on = new CheckBox();
			on.setSelected(true);
			MasterSlavesCheckGroup group = new MasterSlavesCheckGroup(master, List.of(off, on));
			// Toggling on makes the group look at the slaves again; off is still unselected, so
			// the master stays off.
			on.setSelected(false);
			on.setSelected(true);
			assertFalse(master.isSelected(), "the unselected slave keeps the master off");
			group.removeSlave(off);
			// Changes on the removed slave must be ignored.
			off.setSelected(true);
			off.setSelected(false);
			on.setSelected(false);
			on.setSelected(true);
			assertTrue(master.isSelected(), "the removed slave no longer counts");
			CheckBox added = new CheckBox();
			group.addSlave(added);
			on.setSelected(false);
			on.setSelected(true);
			assertFalse(master.isSelected(), "the added slave counts");
			on.setSelected(false);
			CheckBox replacement = new CheckBox();
			// on is left unselected, so the master turning on below comes from replacement alone.
			group.setSlaves(List.of(replacement));
			replacement.setSelected(true);
			assertTrue(master.isSelected(), "only the new slave counts");
			group.clearSlaves();
			replacement.setSelected(false);
			assertTrue(master.isSelected(), "a cleared slave no longer clears the master");
		});
	}
}
