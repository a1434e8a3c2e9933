/*
 * Shows a role by its name, or "-" for a null role or an unset name.
 */
package de.bramezo.authentication.ui;

import de.bramezo.authentication.Role;
import de.bramezo.gui.renderer.AbstractMultiRenderer;

public class RoleRenderer extends AbstractMultiRenderer<Role>
{
	@Override
	public String toString(Role object)
	{
		if (object == null || object.getName().isNull()) return "-";
		return (String) object.getName().getValue();
	}
}
