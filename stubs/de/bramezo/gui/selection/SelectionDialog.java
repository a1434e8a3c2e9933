package de.bramezo.gui.selection;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Stand-in for the maker's GUI library: a modal dialog to choose rows of a table with OK or Cancel.
 */
public class SelectionDialog<T> extends JDialog
{
	private JTable table;
	private int[] selectedRows = new int[0];

	public SelectionDialog(Window owner, DefaultSelectionModel<T> model)
	{
		super(owner, ModalityType.APPLICATION_MODAL);
		table = new JTable(model);
		getContentPane().add(new JScrollPane(table));
		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				selectedRows = table.getSelectedRows();
				dispose();
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	public void setCellRenderer(Class<?> cls, TableCellRenderer renderer)
	{
		table.setDefaultRenderer(cls, renderer);
	}

	/**
	 * The rows chosen with OK; none when the dialog was cancelled.
	 */
	public int[] getSelectedRows()
	{
		return selectedRows;
	}
}
