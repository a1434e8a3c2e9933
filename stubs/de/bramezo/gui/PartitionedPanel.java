package de.bramezo.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Stand-in for the maker's GUI library: lays its components out row by row in a grid of columns.
 */
public class PartitionedPanel extends JPanel
{
	private int columns;
	private int x;
	private int y;

	public PartitionedPanel()
	{
		this(1);
	}

	public PartitionedPanel(int columns)
	{
		super(new GridBagLayout());
		this.columns = columns;
	}

	@Override
	public Component add(Component comp)
	{
		add(comp, GridBagConstraints.NONE, 1, 1);
		return comp;
	}

	public void add(Component comp, int fill, int width, int height)
	{
		add(comp, fill, width, height, 0.0, 0.0);
	}

	/**
	 * Puts <code>comp</code> at the next cell, <code>width</code> cells wide and <code>height</code>
	 * high; <code>fill</code> is a GridBagConstraints fill value.
	 */
	public void add(Component comp, int fill, int width, int height, double weightx, double weighty)
	{
		add(comp, new GridBagConstraints(x, y, width, height, weightx, weighty, GridBagConstraints.WEST, fill,
		                new Insets(2, 2, 2, 2), 0, 0));
		x += width;
		if (x >= columns)
		{
			breakRow();
		}
	}

	public void breakRow()
	{
		if (x > 0)
		{
			x = 0;
			y++;
		}
	}

	/**
	 * A line with <code>title</code> across its own row.
	 */
	public void addSeparator(String title)
	{
		breakRow();
		JLabel line = new JLabel(title);
		line.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY));
		add(line, GridBagConstraints.HORIZONTAL, columns, 1, 1.0, 0.0);
	}
}
