package de.bramezo.validation.ui;

import de.bramezo.validation.objects.VString;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Stand-in for the maker's validation library: a text field that shows a VString and writes each
 * edit back to it.
 */
public class VTextField extends JTextField
{
	public VTextField(int columns)
	{
		super(columns);
	}

	public void setValidateableObject(final VString object)
	{
		setText(object.isNull() ? "" : object.getValue().toString());
		getDocument().addDocumentListener(new DocumentListener()
		{
			@Override
			public void insertUpdate(DocumentEvent e)
			{
				object.setValue(getText());
			}

			@Override
			public void removeUpdate(DocumentEvent e)
			{
				object.setValue(getText());
			}

			@Override
			public void changedUpdate(DocumentEvent e)
			{
				object.setValue(getText());
			}
		});
	}
}
