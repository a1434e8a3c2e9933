package de.bramezo.gui;

import java.awt.Component;
import java.awt.Container;

/**
 * Stand-in for the maker's GUI library.
 */
public class SwingUtils
{
	/**
	 * Enables or disables <code>component</code> and all it holds.
	 */
	public static void setEnabledRecursive(Component component, boolean enabled)
	{
		component.setEnabled(enabled);
		if (component instanceof Container)
		{
			for (Component child : ((Container) component).getComponents())
			{
				setEnabledRecursive(child, enabled);
			}
		}
	}
}
