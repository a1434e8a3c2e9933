/*
 * Shows a permission in lists and checkboxes by its plain name.
 */
package de.bramezo.authentication.ui;

import de.bramezo.authentication.Permission;
import de.bramezo.gui.renderer.AbstractMultiRenderer;

public class PermissionRenderer extends AbstractMultiRenderer<Permission>
{
	@Override
	public String toString(Permission object)
	{
		return object.getName();
	}
}
