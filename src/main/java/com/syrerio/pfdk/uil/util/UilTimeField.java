package com.syrerio.pfdk.uil.util;

import com.syrerio.intl.IntlCalendar;
import com.syrerio.intl.IntlPreferences;
import com.syrerio.intl.IntlPreferencesImpl;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *
 * class UilTimeField is an extends JPanel
 * 
 * 
 * UilTimeField creates a UI element that can be used when editing times
 * 
 * Typical use of this field would be as follows:
 * 
 *    UilTimeField field = new UilTimeField();
 *    
 *    -- place the field in a UI element --
 *    
 *    Date aDate = field.getTime();
 * 
 */


public class UilTimeField extends JPanel
{
    //**  Class Fields

	private static final java.lang.String COPYRIGHT =
		 "\n\n" +
		 "Licensed Materials - Property of IBM\n" +
		 "5698-TKS\n" +
		 "(C) Copyright IBM Corp. 2000. All rights reserved.\n\n" +
		 "US Government Users Restricted Rights - Use, duplication, or\n" +
		 "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";


	/**
	 * the default time pattern, see java.text.SimpleDateFormat for details
	 */
	public static final String DEFAULT_TIME_PATTERN = "h:mm a";

	//**  Instance Fields


	/**
	 * the component which holds and manages the hours value
	 */
	private UilIntegerValueComponent hoursComponent_ = null;

	/**
	 * the component which holds and manages the minutes value
	 */
	private UilIntegerValueComponent minutesComponent_ = null;

	/**
	 * the component which holds and manages the seconds value
	 */
	private UilIntegerValueComponent secondsComponent_ = null;

	/**
	 * the component which holds and manages the milliseconds value
	 */
	private UilIntegerValueComponent millisecondsComponent_ = null;

	/**
	 * whether or not to force the value to be in the valid range defined
	 * by the field's min and max value properties
	 */
	private boolean forceValueToRange_ = true;

	/**
	 * displays the am/pm value
	 */
	private JComboBox amPmComboBox_ = null;

	private boolean showSeconds_ = false;

	private boolean showMilliseconds_ = false;
	private boolean militaryTime_;

	private Date date_ = null;
	
	private IntlPreferences intlPrefs_ = null;

	private IntlCalendar calendar_ = null;

	private String timePattern_ = null;

	/**
	 * holds all the fields to be added to the view, see buildFieldsVector() for an explanation
	 */
	private Vector timeFields_ = null;

	/**
	 * the separator char used between the hours and minutes field, by default
	 * ':', also used between the minutes and seconds fields
	 */
	private char hoursMinutesSeparatorChar_ = ':';

	/**
	 * the decimal separator used for milliseconds
	 */
	private char decimalSeparatorChar_ = '.';


	private static final int AM = 0;
	private static final int PM = 1;

// ** Constructors ** //

	/**
	 * constructs a time component and initializes it to the current Date
	 */
	public UilTimeField()
	{
		this(null, new Date());

	} // end constructor UilTimeField()


	/**
	 * constructs a time field and initializes it to a specified Date
	 * @param date the Date to initialize the field to
	 */
	public UilTimeField(Date date)
	{
		this(null, date);

	} // end constructor UilTimeField()


	/**
	 * constructs a time field with specified IntlPreferences
	 * @param intlPrefs specifies the IntlPrefereces for the locale of format
	 */
	public UilTimeField(IntlPreferences intlPrefs)
	{
		this(intlPrefs, null);

	} // end constructor UilTimeField()


	/**
	 * constructs a time component with specified IntlPreferences and initializes it to a specific Date
	 * @param intlPrefs specifies the IntlPreferences locale for format
	 * @param date initializes the field to a specific Date, if null initializes with the current Date
	 */
	public UilTimeField(IntlPreferences intlPrefs, Date date)
	{
		if (null == date)
		{
			this.date_ = new Date();
		}
		else
		{
			// The date is copied, so later changes to the caller's Date do not reach this field.
			this.date_ = (Date)date.clone();
		}

		if (null == intlPrefs)
		{
			this.intlPrefs_ = IntlPreferencesImpl.getDefault();
		}
		else
		{
			this.intlPrefs_ = intlPrefs;
		}

		// Order matters here. initNLS sets the pattern and calendar. createFields creates
		// hoursComponent_, which buildFieldsVector sets ranges on. buildView needs timeFields_ and
		// the AM/PM combo box.
		initialize();

	} // end constructor UilTimeField()


	/**
	 * indicates that this component shouldn't get the focus event when 
	 * tabbing between comp's
	 */
	public boolean isFocusTraversable()
	{
		// Returning false lets tabbing reach the contained subfields rather than this panel.
		return false;
	}


// ** initialize the time field(s)***

	/**
	 * sets up Date formatting and locale information
	 */
	private void initNLS()
	{
		this.calendar_ = IntlCalendar.getInstance(intlPrefs_);

		this.timePattern_ = this.intlPrefs_.getTimePattern(DateFormat.SHORT);

		if (null == this.timePattern_)
		{
			this.timePattern_ = DEFAULT_TIME_PATTERN;
		}

		// check the initial date
		if (null == date_)
		{
			this.date_ = new Date();
		}

		this.calendar_.setTime(date_);

		this.decimalSeparatorChar_ = this.intlPrefs_.getDecimalSeparator();

	} // end initNLS()


	/**
	 * stores the individual fields that make up the view in timeFields_, if
	 * the pattern is not a 24 hr pattern and has no 'a', an 'a' is appended
	 * so the view gets an AM/PM field, timeFields_ is built with one element per
	 * field, each element can be:
	 * "hours(h)" + true/false = hours on a 12 hr scale, true if shown as 2 digits
	 * "hours(H)" + true/false = hours on a 24 hr scale, true if shown as 2 digits
	 * "minutes(m)" + true/false = minutes, true if shown as 2 digits
	 * "am/pm" = the AM/PM field
	 * "/" + char + "/" = any char that is needed in the time string, but is not
	 * a part of the hours, minutes, or AM/PM field (ex: ":" separates with hours and minutes)
	 */
	private void buildFieldsVector()
	{
		// start construction of the time fields
		this.timeFields_ = new Vector();
		boolean hoursSeen = false;
		boolean minutesSeen = false;

		// Any 'H' anywhere in the pattern switches the field to the 0..23 range. Otherwise it uses
		// 1..12 with an AM/PM choice.
		if (this.timePattern_.indexOf('H') >= 0)
		{
			this.militaryTime_ = true;
			this.hoursComponent_.setValueRange(0, 23);
		}
		else
		{
			this.militaryTime_ = false;
			this.hoursComponent_.setValueRange(1, 12);
		}

		if (!this.militaryTime_)
		{
			// if there's no 'a' in the pattern, we append one
			if (-1 == this.timePattern_.indexOf('a'))
			{
				// For example, "h:mm" becomes "h:mma". Since the pattern now holds an 'a', later
				// rebuilds do not append a second one, and getTimePattern returns the longer form.
				this.timePattern_ = this.timePattern_ + "a";
			}
		}

		for (int pos = 0, len = this.timePattern_.length(); pos < len; pos++)
		{
			if ('h' == this.timePattern_.charAt(pos))
			{
				hoursSeen = true;
				boolean twoDigits = false;

				this.hoursComponent_.setMinimumDisplayedDigits(1);
				// A doubled letter is consumed as one field whose value shows at least 2 digits.
				// For example, "hh" adds "hours(h)true".
				if ((pos + 1) < len && 'h' == this.timePattern_.charAt(pos + 1))
				{
					pos++;
					twoDigits = true;
					this.hoursComponent_.setMinimumDisplayedDigits(2);
				}
				this.timeFields_.addElement("hours(h)" + twoDigits);
			}
			else
			{
				// if hour
				if ('H' == this.timePattern_.charAt(pos))
				{
					hoursSeen = true;
					boolean twoDigits = false;

					this.hoursComponent_.setMinimumDisplayedDigits(1);
					if ((pos + 1) < len && 'H' == this.timePattern_.charAt(pos + 1))
					{
						pos++;
						twoDigits = true;
						this.hoursComponent_.setMinimumDisplayedDigits(2);
					}
					this.timeFields_.addElement("hours(H)" + twoDigits);
				}
				else
				{
					// if minute
					if ('m' == this.timePattern_.charAt(pos))
					{
						minutesSeen = true;
						boolean twoDigits = false;

						this.minutesComponent_.setMinimumDisplayedDigits(1);
						if ((pos + 1) < len && 'm' == this.timePattern_.charAt(pos + 1))
						{
							pos++;
							twoDigits = true;
							this.minutesComponent_.setMinimumDisplayedDigits(2);
						}
						this.timeFields_.addElement("minutes(m)" + twoDigits);
					}
					else
					{
						// am/pm
						if ('a' == this.timePattern_.charAt(pos))
						{
							this.timeFields_.addElement("am/pm");
						}
						// other
						else
						{
							// The separator is taken only while exactly one of hours and minutes
							// has been seen, meaning it sits between them. For "h:mm a" this gives
							// ':'; the space after "mm" is not taken because both have been seen
							// by then.
							if ((hoursSeen && !minutesSeen) || (!hoursSeen && minutesSeen))
							{
								this.hoursMinutesSeparatorChar_ = this.timePattern_.charAt(pos);
							}
							// Literals are wrapped in slashes so buildView can tell them from
							// field names. For example, ':' is stored as "/:/". buildView strips
							// the first and last chars, so a literal '/' stored as "///" still
							// shows as "/".
							this.timeFields_.addElement("/" + this.timePattern_.charAt(pos)+ "/");
						}
					}
				}
			}
		}

	} // end buildFieldsVector()


	// ** Private Instance Methods


	/**
	 * constructs the view using the timeFields_ vector, one
	 * element per field to be created
	 */
	private void buildView()
	{
		// The components are reused across rebuilds, so they are removed before being added again.
		removeAll();

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		// get the current hour of day
		int hourOfDay = this.calendar_.get(Calendar.HOUR_OF_DAY);

		// The combo box is set even in 24-hour mode, where it is not added to the view.
		amPmComboBox_.setSelectedIndex(getAmPm(hourOfDay));

		int hours = 0;

		if (this.militaryTime_)
		{
			hours = hourOfDay;
		}
		else
		{
			hours = getHour(hourOfDay);
		}

		this.hoursComponent_.setIntegerValue(hours);
		this.minutesComponent_.setIntegerValue(this.calendar_.get(Calendar.MINUTE));

		if (this.showSeconds_)
		{
			this.secondsComponent_.setIntegerValue(this.calendar_.get(Calendar.SECOND));

			if (this.showMilliseconds_)
			{
				this.millisecondsComponent_.setIntegerValue(this.calendar_.get(Calendar.MILLISECOND));
			}
		}

		// adds each component to the view
		for (int index = 0, len = this.timeFields_.size(); index < len; index++)
		{
			String field = (String)this.timeFields_.elementAt(index);

			// if hours
			if (field.startsWith("hours"))
			{
				add(this.hoursComponent_);
			}
			else
			{
				// if minutes
				if (field.startsWith("minutes"))
				{
					add(this.minutesComponent_);

					// Seconds and milliseconds are not pattern fields; they always follow the
					// minutes. For example, "h:mm a" with both shown reads h : mm : ss . SSS AM.
					if (this.showSeconds_)
					{
						add(new JLabel(String.valueOf(this.hoursMinutesSeparatorChar_)));
						add(this.secondsComponent_);
						if (this.showMilliseconds_)
						{
							add(new JLabel(String.valueOf(this.decimalSeparatorChar_)));
							add(this.millisecondsComponent_);
						}
					}
				}
				else
				{
					// if am/pm
					if (field.startsWith("am"))
					{
						add(amPmComboBox_);
					}
					else
					{
						// other
						if (field.startsWith("/"))
						{
							add(new JLabel(field.substring(1, field.length()-1)));
						}
					}
				}
			}

			invalidate();
			validate();
			repaint();
		}

	} // end buildView()


	/**
	 * when the user has changed the time fields, this method
	 * creates a new date based on the state of the time fields
	 * @return the new date
	 */
	private Date createDateFromData()
	{
		int hoursFieldValue = this.hoursComponent_.getIntegerValue();

		if (this.militaryTime_)
		{
			this.calendar_.set(Calendar.HOUR_OF_DAY, hoursFieldValue);
		}
		else
		{
			// Index 0 is AM because createFields adds the AM string before the PM string.
			if (AM == this.amPmComboBox_.getSelectedIndex())
			{
				this.calendar_.set(Calendar.HOUR_OF_DAY, getHourOfDay(hoursFieldValue, AM));
			}
			else
			{
				this.calendar_.set(Calendar.HOUR_OF_DAY, getHourOfDay(hoursFieldValue, PM));
			}
		}

		// Only the time fields are overwritten, so the calendar keeps the date part from the last
		// setTime. When seconds are hidden, the previous seconds value is kept.
		this.calendar_.set(Calendar.MINUTE, this.minutesComponent_.getIntegerValue());

		if (this.showSeconds_)
		{
			this.calendar_.set(Calendar.SECOND, this.secondsComponent_.getIntegerValue());
		}

		if (this.showMilliseconds_)
		{
			this.calendar_.set(Calendar.MILLISECOND, this.millisecondsComponent_.getIntegerValue());
		}

		return (Date)this.calendar_.getTime().clone();

	} // end createDateFromData()


	/**
	 * constructs the fields that will be part of the view
	 */
	private void createFields()
	{
		if (null == this.hoursComponent_)
		{
			// The final range comes from buildFieldsVector, which resets it from the pattern.
			this.hoursComponent_ = new UilIntegerValueComponent(JTextField.class, 1, 12);	

			if (this.militaryTime_)
			{
				this.hoursComponent_.setValueRange(0, 23);
			}
		}

		if (null == this.minutesComponent_)
		{
			this.minutesComponent_ = new UilIntegerValueComponent(JTextField.class, 0, 59);	
			this.minutesComponent_.setMinimumDisplayedDigits(2);
		}

		if (null == this.secondsComponent_)
		{
			this.secondsComponent_ = new UilIntegerValueComponent(JTextField.class, 0, 59);
			this.secondsComponent_.setMinimumDisplayedDigits(2);
		}

		if (null == this.millisecondsComponent_)
		{
			this.millisecondsComponent_ = new UilIntegerValueComponent(JTextField.class, 0, 999);
			this.millisecondsComponent_.setMinimumDisplayedDigits(3);
		}

		// The current force setting is pushed into each subfield.
		setForceValueToRange(this.forceValueToRange_);

		Vector amPmVector = new Vector();
		amPmVector.addElement(this.intlPrefs_.getAMString());
		amPmVector.addElement(this.intlPrefs_.getPMString());

		// The combo box instance is kept and only its model is replaced, so the AM/PM strings are
		// refreshed.
		if (null == this.amPmComboBox_)
		{
			this.amPmComboBox_ = new JComboBox(amPmVector);
		}
		else
		{
			this.amPmComboBox_.setModel(new DefaultComboBoxModel(amPmVector));
		}

	} // end createFields()


	/**
	 * initializes the field and builds its initial UI
	 */
	private void initialize()
	{
		initNLS();
		createFields();
		buildFieldsVector();
		buildView();

	} // end initialize


	// *** public instance methods *** //


	/**
	 * returns whether this UilTimeField shows seconds
	 * @return boolean indicating whether this field shows seconds
	 */
	public boolean getShowSeconds()
	{
		return this.showSeconds_;
	}


	/**
	 * set whether this UilTimeField shows seconds
	 * @param showSeconds boolean indicating whether this field shows seconds
	 */
	public void setShowSeconds(boolean showSeconds)
	{
		this.showSeconds_ = showSeconds;

		// build the view
		buildView();
	}


	/**
	 * returns whether this UilTimeField shows milliseconds
	 * @return boolean indicating whether this field shows milliseconds
	 */
	public boolean getShowMilliseconds()
	{
		return this.showMilliseconds_;
	}


	/**
	 * set whether this UilTimeField shows milliseconds
	 * @param showMilliseconds boolean indicating whether this field shows milliseconds
	 */
	public void setShowMilliseconds(boolean showMilliseconds)
	{
		// if showing milliseconds we must show seconds
		if (showMilliseconds)
		{
			// Milliseconds are shown only inside the seconds branch of buildView. Turning
			// milliseconds off leaves seconds shown.
			this.showSeconds_ = true;
		}

		this.showMilliseconds_ = showMilliseconds;

		// build the view
		buildView();
	}


	/**
	 * sets the time pattern for the time field
	 * 
	 * @param timePattern Must be a string conforming to the IBM date pattern format, a string
	 * conforming to the Sun SimpleDateFormat specifications still have the best chance of working
	 * 
	 * java.text.SimpleDateFormat and COM.ibm.intl.IntlDateFormat describe how to use Date
	 * Pattern Strings create a valid timePattern string
	 */
	public void setTimePattern(String timePattern)
	{
		if (null != timePattern)
		{
			this.timePattern_ = timePattern;
			// This runs before createFields, which is safe here because the constructor already
			// created hoursComponent_.
			buildFieldsVector();
			createFields();
			buildView();
		}

	} // end setTimePattern()


	/**
	 * get the String representing the time pattern
	 */
	public String getTimePattern()
	{
		return this.timePattern_;
	}


	/**
	 * returns the Date built from the current state of this field
	 * @return the current date in this field
	 */
	public Date getTime()
	{
		return createDateFromData(); 
	}


	/**
	 * sets the Date for the field
	 * @param newDate the new Date to set the field to
	 */
	public void setTime(Date newDate)
	{
		if (null != newDate)
		{
			// check the initial date
			this.date_ = (Date)newDate.clone();

			this.calendar_.setTime(this.date_);

			// Rebuilding re-reads the pattern, so the digit and range settings are reset from it.
			buildFieldsVector();
			buildView();
		}

	} // end setTime()


	private int getHourOfDay(int pHour, int pAmPm)
	{
		int hourOfDay = 0;

		if (pAmPm == AM)
		{
			// For example, 12 AM maps to 0, 12 PM to 12, and 3 PM to 15.
			hourOfDay = (12 == pHour ? 0 : pHour);
		}
		else
		{
			hourOfDay = (12 == pHour ? 12 : pHour + 12);
		}

		return hourOfDay;

	} // end getHourOfDay()


	private int getHour(int pHourOfDay)
	{
		int returnValue = 0;

		// For example, 0 maps to 12, 12 stays 12, 13 maps to 1, and 23 maps to 11.
		if (0 == pHourOfDay)
		{
			returnValue = 12;
		}
		else
		{
			if (pHourOfDay < 13)
			{
				returnValue = pHourOfDay;
			}
			else
			{
				returnValue = pHourOfDay - 12;
			}
		}

		return returnValue;

	} // end getHour()


	private int getAmPm(int pHourOfDay)
	{
		return (pHourOfDay < 12 ? AM : PM);

	} // end getAmPm()


	/**
	 * returns true if all the subfields of this component are in a valid state
	 * @return boolean, indicating whether this field contains a valid time
	 */
	public boolean isValid()
	{
		// All four subfields are checked, including seconds and milliseconds when they are not
		// shown. JComponent's constructor asks before the subfields exist.
		boolean state = (null != this.hoursComponent_);

		state = state && this.hoursComponent_.isValid();
		state = state && this.minutesComponent_.isValid();
		state = state && this.secondsComponent_.isValid();
		state = state && this.millisecondsComponent_.isValid();

		return state;
	}


	/**
	 * lays out this field and its subfields; AWT lays out only a container whose isValid()
	 * answers false, and isValid() here reports the time instead. Window.pack()
	 * calls validateTree() rather than validate(), so it comes here too
	 */
	public void validate()
	{
		// as in Container.validate(); laying out without the tree lock can deadlock with the
		// event thread
		synchronized (getTreeLock())
		{
			doLayout();
			for (int index = 0; index < getComponentCount(); index++)
			{
				getComponent(index).validate();
			}
		}
	}


	protected void validateTree()
	{
		validate();
	}


	/**
	 * returns true if one or more subfields of this component have been forced into a valid state.
	 * Values can be forced into a valid state if the property forceValueToRange == true
	 * @return true if one or more subfields have been forced into a valid state
	 */
	public boolean isForced()
	{
		boolean state = false;

		state = state || this.hoursComponent_.isForced();
		state = state || this.minutesComponent_.isForced();
		state = state || this.secondsComponent_.isForced();
		state = state || this.millisecondsComponent_.isForced();

		return state;
	}


	/**
	 * if this is true the values in this field will be forced into the bounds
	 * defined by minValue and maxValue
	 * @param state forces the values into the bounds defined by min and max values
	 */
	public void setForceValueToRange(boolean state)
	{
		this.forceValueToRange_ = state;

		this.hoursComponent_.setForceValueToRange(this.forceValueToRange_);
		this.minutesComponent_.setForceValueToRange(this.forceValueToRange_);
		this.secondsComponent_.setForceValueToRange(this.forceValueToRange_);
		this.millisecondsComponent_.setForceValueToRange(this.forceValueToRange_);
	}


	/**
	 * if this is true the values in this field will be forced into the bounds
	 * defined by minValue and maxValue
	 */
	public boolean isForceValueToRange()
	{
		return this.forceValueToRange_; 
	}


	/**
	 * overridden to interally propagate to the contained fields
	 * @param newState indicates if this component is enabled
	 */
	public void setEnabled(boolean newState)
	{
		// save the new state in the superclass
		super.setEnabled(newState);

		//set the contained components state
		this.hoursComponent_.setEnabled(newState);
		this.minutesComponent_.setEnabled(newState);	
		this.secondsComponent_.setEnabled(newState);	
		this.millisecondsComponent_.setEnabled(newState);	
		// The AM/PM box follows the enabled state too, but it takes no part in the range forcing.
		this.amPmComboBox_.setEnabled(newState);
	}


	/**
	 * overridden to interally propagate to the contained fields
	 * @param newToolTip the tooltip to set
	 */
	public void setToolTipText(String newToolTip)
	{
		// set the superclass tooltip
		super.setToolTipText(newToolTip);

		//set the contained components tooltip
		this.hoursComponent_.setToolTipText(newToolTip);
		this.minutesComponent_.setToolTipText(newToolTip);	
		this.secondsComponent_.setToolTipText(newToolTip);	
		this.millisecondsComponent_.setToolTipText(newToolTip);	
		this.amPmComboBox_.setToolTipText(newToolTip);	
	}


	/**
	 * returns the component that displays the hours value
	 * @return the JComponent that holds the hours value
	 */
	protected JComponent getHoursJComponent()
	{
		return this.hoursComponent_;
	}


	/**
	 * returns the component that displays the minutes value
	 * @return the JComponent that holds the minutes value
	 */	
	protected JComponent getMinutesJComponent()
	{
		return this.minutesComponent_;
	}


	/**
	 * returns the component that displays the seconds value
	 * @return the JComponent that holds the seconds value
	 */
	protected JComponent getSecondsJComponent()
	{
		return this.secondsComponent_;
	}


	/**
	 * returns the component that displays the milliseconds value
	 * @return the JComponent that holds the milliseconds value
	 */
	protected JComponent getMillisecondsJComponent()
	{
		return this.millisecondsComponent_;
	}


	/**
	 * returns the component that displays the AM/PM value
	 * @return the JComponent that holds the AM/PM value
	 */
	protected JComponent getAmPmJComponent()
	{
		return this.amPmComboBox_;
	}

} // endclass UilTimeField
