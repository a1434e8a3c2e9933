package de.bramezo.validation.objects;

/**
 * Stand-in for the maker's validation library: a string value beside its committed value.
 */
public class VString implements ValidateableObject
{
	private String value;
	private String committed;

	public Object getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public boolean isNull()
	{
		return value == null;
	}

	public void apply()
	{
		committed = value;
	}

	public void reset()
	{
		value = committed;
	}

	public boolean isChanged()
	{
		return value == null ? committed != null : !value.equals(committed);
	}
}
