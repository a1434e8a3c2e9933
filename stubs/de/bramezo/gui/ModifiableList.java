/*
 * A JList over a DefaultListModel with Add, Remove and Edit buttons; Remove and Edit fire only
 * while an item is selected, and listeners get the command with this panel as source.
 */
package de.bramezo.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

/**
 * Stand-in for the maker's GUI library: a list with Add, Remove and Edit buttons, which fire an
 * ActionEvent "ADD", "REMOVE" or "EDIT" with this list as its source; Remove and Edit only while an
 * item is selected.
 */
public class ModifiableList<T> extends JPanel
{
	protected DefaultListModel<T> model = new DefaultListModel<T>();
	private JList<T> list = new JList<T>(model);
	private JButton editButton;

	public ModifiableList()
	{
		super(new BorderLayout());
		add(new JScrollPane(list));
		JPanel buttons = new JPanel(new GridLayout(0, 1));
		buttons.add(createButton("Add", "ADD"));
		buttons.add(createButton("Remove", "REMOVE"));
		editButton = createButton("Edit", "EDIT");
		buttons.add(editButton);
		JPanel east = new JPanel(new BorderLayout());
		east.add(buttons, BorderLayout.NORTH);
		add(east, BorderLayout.EAST);
	}

	private JButton createButton(String text, final String command)
	{
		JButton button = new JButton(text);
		button.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				if ("ADD".equals(command) || !list.isSelectionEmpty())
				{
					fireAction(command);
				}
			}
		});
		return button;
	}

	/**
	 * Tells each listener of <code>command</code>.
	 */
	protected void fireAction(String command)
	{
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
		for (ActionListener listener : listenerList.getListeners(ActionListener.class))
		{
			listener.actionPerformed(event);
		}
	}

	public void addItem(T item)
	{
		model.addElement(item);
	}

	public void setCellRenderer(ListCellRenderer<? super T> renderer)
	{
		list.setCellRenderer(renderer);
	}

	public T getSelectedItem()
	{
		return list.getSelectedValue();
	}

	public List<T> getSelectedValuesList()
	{
		return list.getSelectedValuesList();
	}

	public void setEditButtonVisible(boolean visible)
	{
		editButton.setVisible(visible);
	}

	public void addActionListener(ActionListener listener)
	{
		listenerList.add(ActionListener.class, listener);
	}
}
