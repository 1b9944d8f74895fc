/*
 * Ties a master CheckBox to a list of RadioButton slaves. Clicking the master never leaves it
 * unchecked: a click that clears it is undone, and otherwise every slave is selected and the
 * optional callback runs. Each slave's selection listener unchecks the master when that slave is
 * deselected. It checks the master again once falseCount, the number of unselected slaves kept by
 * addSlave, removeSlave and clearSlaves, reaches zero.
 */
package org.ixtelio.fx.nodes;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;
import javafx.scene.control.RadioButton;
import javafx.scene.input.MouseEvent;

public class MasterSlavesRadioGroup {

	private CheckBox master;
	private List<RadioButton> slaves;
	private Runnable masterRunnable;

	/**
	 * For example, with two slaves both unselected the count is 2; selecting both brings it to 0
	 * and the master is checked.
	 */
	private int falseCount = 0;
	private EventHandler<? super MouseEvent> masterEventHandler = (event) -> {
		boolean newValue = master.isSelected();
		// A click that cleared the master is undone at once, and neither the slaves nor the
		// callback are touched, so clicking can only turn the master on.
		if (!newValue) {
			master.setSelected(true);
			return;
		}
		for (RadioButton slave : slaves) {
			slave.setSelected(newValue);
		}
		if (masterRunnable != null) {
			masterRunnable.run();
		}
	};

	private ChangeListener<Boolean> slaveListener = (observable, oldValue, newValue) -> {
		if (!newValue && master != null) {
			master.setSelected(false);
		}
		if (oldValue && !newValue) {
			falseCount++;
		}
		if (!oldValue && newValue) {
			falseCount--;
		}
		if (falseCount == 0 && master != null) {
			master.setSelected(true);
		}
	};

	public MasterSlavesRadioGroup() {
		slaves = new ArrayList<>();
	}

	public MasterSlavesRadioGroup(CheckBox master) {
		this();
		setMaster(master);
	}

	public MasterSlavesRadioGroup(CheckBox master, Runnable masterRunnable) {
		this();
		setMaster(master);
		this.masterRunnable = masterRunnable;
	}

	public MasterSlavesRadioGroup(CheckBox master, List<RadioButton> slaves) {
		this();
		setMaster(master);
		setSlaves(slaves);
	}

	public void setMaster(CheckBox master) {
		if (this.master != null && this.master.equals(master)) {
			// Master yet configured
			return;
		}
		if (this.master != null) {
			// Remove previous master configuration
			this.master.setOnMouseClicked(null);
		}
		this.master = master;
		this.master.setOnMouseClicked(masterEventHandler);
	}

	public void clearSlaves() {
		slaves.forEach(slave -> {
			slave.selectedProperty().removeListener(slaveListener);
			if (!slave.isSelected()) {
				falseCount--;
			}
		});
		slaves.clear();
	}

	public void setSlaves(List<RadioButton> slaves) {
		if (this.slaves != null && this.slaves.equals(slaves)) {
			// Slaves yet configured
			return;
		}
		if (this.slaves != null) {
			// Remove previous slaves configuration
			clearSlaves();
		}
		if (slaves != null) {
			slaves.forEach(this::addSlave);
		}
	}

	public void addSlave(RadioButton slave) {
		slaves.add(slave);
		slave.selectedProperty().addListener(slaveListener);
		if (!slave.isSelected()) {
			falseCount++;
		}
	}

	public void removeSlave(RadioButton slave) {
		slaves.remove(slave);
		// Takes this slave's share out of the count; the listener goes after this, so the slave's
		// later changes no longer move falseCount.
		if (!slave.isSelected()) {
			falseCount--;
		}
		slave.selectedProperty().removeListener(slaveListener);
	}

	public boolean isMasterSelected() {
		if (master == null) {
			return false;
		}
		return master.isSelected();
	}
}
