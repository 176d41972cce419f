package gde.model.aspects;

import gde.model.AbstractBase;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.CodeSignature;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around advice of the woven model setters: runs the setter and fires a property change on the
 * target. The property is the setter's parameter name, which is also the name of its field.
 */
public class PropertyChangeAspect {
	/**
	 * This single instance is returned by aspectOf for every advised setter.
	 */
	private static final PropertyChangeAspect instance = new PropertyChangeAspect();

	public static PropertyChangeAspect aspectOf()
	{
		return instance;
	}

	public void ajc$around$gde_model_aspects_PropertyChangeAspect$1$afc81f2c(AbstractBase target, Object newValue, AroundClosure closure,
			JoinPoint.StaticPart joinPoint)
	{
		// The first parameter name is taken as the property and the field name. A field the
		// target's own class doesn't declare fails with IllegalStateException.
		final String property = ((CodeSignature) joinPoint.getSignature()).getParameterNames()[0];
		// Read before the setter runs, so the event carries the replaced value.
		final Object oldValue = getValue(target, property);
		try
		{
			closure.run(closure.getState());
		}
		catch (RuntimeException | Error e)
		{
			throw e;
		}
		catch (Throwable e)
		{
			throw new RuntimeException(e);
		}
		// newValue is the argument passed in; the field is not read again.
		target.firePropertyChange(property, oldValue, newValue);
	}

	private static Object getValue(Object target, String name)
	{
		try
		{
			final Field field = target.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(target);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
