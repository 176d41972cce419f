/*
 * Base of the model classes, which lets listeners register and be notified of property changes
 * through one PropertyChangeSupport whose source is the model object.
 */
package gde.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Base of all model classes: notifies registered listeners of property changes
 */
public abstract class AbstractBase implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so listeners are left out when a model is serialized.
	 */
	private transient PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		changeSupport.addPropertyChangeListener(listener);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		changeSupport.firePropertyChange(propertyName, oldValue, newValue);
	}
}
