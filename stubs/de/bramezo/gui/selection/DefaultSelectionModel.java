package de.bramezo.gui.selection;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Stand-in for the maker's GUI library: a table model with one column, titled <code>title</code>,
 * that holds the objects to choose from.
 */
public class DefaultSelectionModel<T> extends AbstractTableModel
{
	private String title;
	private Class<T> cls;
	private List<T> data = new ArrayList<T>();

	public DefaultSelectionModel(String title, Class<T> cls)
	{
		this.title = title;
		this.cls = cls;
	}

	public void setData(List<T> data)
	{
		this.data = data;
		fireTableDataChanged();
	}

	@Override
	public int getRowCount()
	{
		return data.size();
	}

	@Override
	public int getColumnCount()
	{
		return 1;
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		return data.get(row);
	}

	@Override
	public String getColumnName(int column)
	{
		return title;
	}

	@Override
	public Class<?> getColumnClass(int column)
	{
		return cls;
	}
}
