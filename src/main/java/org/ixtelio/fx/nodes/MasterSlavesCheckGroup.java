/*
 * Keeps a master CheckBox and a list of slave CheckBoxes in step. A mouse click on the master
 * copies its selection to every slave and then runs the optional callback. Each slave's selection
 * listener unchecks the master when that slave is unchecked, and checks it again once the count of
 * unchecked slaves drops to zero. addSlave, removeSlave and clearSlaves maintain that count, so it
 * stays right only while slaves join and leave through them.
 */
package org.ixtelio.fx.nodes;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;
import javafx.scene.input.MouseEvent;

public class MasterSlavesCheckGroup {

	private CheckBox master;
	private List<CheckBox> slaves;
	private Runnable masterRunnable;

	/**
	 * Number of registered slaves now unchecked; for example, three slaves with one unchecked give
	 * 1, and checking that one brings it to 0, which checks the master.
	 */
	private int falseCount = 0;
	/**
	 * Setting each slave here fires slaveListener, which moves falseCount and may set the master
	 * again before the callback runs.
	 */
	private EventHandler<? super MouseEvent> masterEventHandler = (event) -> {
		boolean newValue = master.isSelected();
		for (CheckBox slave : slaves) {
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

	public MasterSlavesCheckGroup() {
		slaves = new ArrayList<>();
	}

	public MasterSlavesCheckGroup(CheckBox master) {
		this();
		setMaster(master);
	}

	public MasterSlavesCheckGroup(CheckBox master, Runnable masterRunnable) {
		this();
		setMaster(master);
		this.masterRunnable = masterRunnable;
	}

	public MasterSlavesCheckGroup(CheckBox master, List<CheckBox> slaves) {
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

	public void setSlaves(List<CheckBox> slaves) {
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

	public void addSlave(CheckBox slave) {
		slaves.add(slave);
		slave.selectedProperty().addListener(slaveListener);
		// Seeds the count with the slave's current state, since the listener only counts later
		// changes.
		if (!slave.isSelected()) {
			falseCount++;
		}
	}

	public void removeSlave(CheckBox slave) {
		slaves.remove(slave);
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
