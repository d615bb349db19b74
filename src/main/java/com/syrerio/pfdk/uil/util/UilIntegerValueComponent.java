package com.syrerio.pfdk.uil.util;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 *
 * class UilIntegerValueComponent extends JPanel
 * 
 * 
 * UilIntegerValueComponent shows an integer value in an editing component and
 * reads back the value the user typed there, for example the hours of a UilTimeField
 * 
 */


public class UilIntegerValueComponent extends JPanel
{
    //**  Class Fields

	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n(C) Copyright Example Vendor 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	//**  Instance Fields

	/**
	 * the component the value is shown and typed in
	 */
	private JTextComponent editor_ = null;

	private int minValue_ = 0;

	private int maxValue_ = 0;

	/**
	 * the value is shown padded with leading zeros to this many digits
	 */
	private int minimumDisplayedDigits_ = 1;

	/**
	 * whether a typed value outside min and max is forced to the nearest of them when read
	 */
	private boolean forceValueToRange_ = false;

	/**
	 * whether a read value has been forced into range since the value was last set
	 */
	private boolean forced_ = false;

	/**
	 * the value last set or read, kept while the typed text is no integer
	 */
	private int value_ = 0;

// ** Constructors ** //

	/**
	 * constructs the component with an editing component of the given class
	 * @param editorClass the class of the editing component, a JTextComponent with a no-argument constructor
	 * @param minValue the smallest value in range
	 * @param maxValue the largest value in range
	 */
	public UilIntegerValueComponent(Class editorClass, int minValue, int maxValue)
	{
		super(new BorderLayout());

		try
		{
			this.editor_ = (JTextComponent)editorClass.newInstance();
		}
		catch (InstantiationException | IllegalAccessException e)
		{
			throw new IllegalArgumentException(e);
		}

		add(this.editor_, BorderLayout.CENTER);
		setValueRange(minValue, maxValue);

		// UilTimeField never sets the value of a subfield it does not show, but asks isValid()
		// of it
		setIntegerValue(minValue);

	} // end constructor UilIntegerValueComponent()


	// *** public instance methods *** //


	/**
	 * sets the range a value must lie in
	 * @param minValue the smallest value in range
	 * @param maxValue the largest value in range
	 */
	public void setValueRange(int minValue, int maxValue)
	{
		this.minValue_ = minValue;
		this.maxValue_ = maxValue;
	}


	/**
	 * sets the number of digits a value set afterwards is shown with at least
	 * @param digits the minimum number of digits, shorter values get leading zeros
	 */
	public void setMinimumDisplayedDigits(int digits)
	{
		this.minimumDisplayedDigits_ = digits;
	}


	/**
	 * shows a value in the editing component
	 * @param value the value to show
	 */
	public void setIntegerValue(int value)
	{
		this.value_ = value;
		this.forced_ = false;
		this.editor_.setText(format(value));
	}


	/**
	 * reads the value typed in the editing component; while forceValueToRange is on, a value
	 * outside the range is forced to the nearest bound and shown so
	 * @return the typed value, or the value last set or read if the text is no integer
	 */
	public int getIntegerValue()
	{
		try
		{
			int value = Integer.parseInt(this.editor_.getText());

			if (this.forceValueToRange_ && (value < this.minValue_ || value > this.maxValue_))
			{
				value = Math.max(this.minValue_, Math.min(this.maxValue_, value));
				this.forced_ = true;
				this.editor_.setText(format(value));
			}

			this.value_ = value;
		}
		catch (NumberFormatException e)
		{
			// the text is no integer, the previous value stays
		}

		return this.value_;

	} // end getIntegerValue()


	/**
	 * if this is true a typed value outside the range is forced to the nearest bound when read
	 * @param state whether to force values into range
	 */
	public void setForceValueToRange(boolean state)
	{
		this.forceValueToRange_ = state;
	}


	/**
	 * returns true if a read value has been forced into range since the value was last set
	 * @return whether a value has been forced
	 */
	public boolean isForced()
	{
		return this.forced_;
	}


	/**
	 * returns true if the typed text is an integer in range
	 * @return whether the typed text gives a valid value
	 */
	public boolean isValid()
	{
		// JComponent's constructor asks before the editing component exists
		if (null == this.editor_)
		{
			return false;
		}

		try
		{
			int value = Integer.parseInt(this.editor_.getText());

			return (value >= this.minValue_ && value <= this.maxValue_);
		}
		catch (NumberFormatException e)
		{
			return false;
		}

	} // end isValid()


	/**
	 * lays out the editing component; AWT lays out only a container whose isValid() answers
	 * false, and isValid() here reports the value instead
	 */
	public void validate()
	{
		doLayout();
		this.editor_.validate();
	}


	/**
	 * overridden to propagate to the editing component
	 * @param newState indicates if this component is enabled
	 */
	public void setEnabled(boolean newState)
	{
		super.setEnabled(newState);
		this.editor_.setEnabled(newState);
	}


	/**
	 * overridden to propagate to the editing component
	 * @param newToolTip the tooltip to set
	 */
	public void setToolTipText(String newToolTip)
	{
		super.setToolTipText(newToolTip);
		this.editor_.setToolTipText(newToolTip);
	}


	// ** Private Instance Methods


	/**
	 * @return the value padded with leading zeros to minimumDisplayedDigits_
	 */
	private String format(int value)
	{
		StringBuffer text = new StringBuffer(String.valueOf(value));

		while (text.length() < this.minimumDisplayedDigits_)
		{
			text.insert(0, '0');
		}

		return text.toString();
	}

} // endclass UilIntegerValueComponent
