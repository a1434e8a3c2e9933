package de.bramezo.validation.ui;

import de.bramezo.gui.ModifiableList;
import de.bramezo.validation.objects.VList;

/**
 * Stand-in for the maker's validation library: a ModifiableList that shows a VList, again after
 * the listeners of each button ran.
 */
public class VModifiableList<T> extends ModifiableList<T>
{
	private VList<T> value;

	public void setValidateableObject(VList<T> value)
	{
		this.value = value;
		showValue();
	}

	public VList<T> getValidateableObject()
	{
		return value;
	}

	@Override
	protected void fireAction(String command)
	{
		super.fireAction(command);
		showValue();
	}

	private void showValue()
	{
		model.clear();
		for (T item : value)
		{
			addItem(item);
		}
	}
}
