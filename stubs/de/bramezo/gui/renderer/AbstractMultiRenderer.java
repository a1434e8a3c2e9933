/*
 * Renders values through default list and table cell renderers, showing the text from toString(T).
 */
package de.bramezo.gui.renderer;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Stand-in for the maker's GUI library: renders an object as the text of toString(T), in lists and
 * in tables.
 */
public abstract class AbstractMultiRenderer<T> implements ListCellRenderer<T>, TableCellRenderer
{
	private DefaultListCellRenderer listRenderer = new DefaultListCellRenderer();
	private DefaultTableCellRenderer tableRenderer = new DefaultTableCellRenderer();

	public abstract String toString(T object);

	@Override
	public Component getListCellRendererComponent(JList<? extends T> list, T value, int index, boolean isSelected,
	                boolean cellHasFocus)
	{
		return listRenderer.getListCellRendererComponent(list, toString(value), index, isSelected, cellHasFocus);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
	                int row, int column)
	{
		return tableRenderer.getTableCellRendererComponent(table, toString((T) value), isSelected, hasFocus, row, column);
	}
}
