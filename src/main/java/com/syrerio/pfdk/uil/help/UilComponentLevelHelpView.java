package com.syrerio.pfdk.uil.help;

import com.syrerio.intl.IntlPreferences;
import com.syrerio.intl.IntlUtilities;
import com.syrerio.pfdk.uil.util.UilGridBagHelper;
import com.syrerio.pfdk.uil.util.UilImageLoader;
import com.syrerio.pfdk.uil.util.UilImagePanel;
import com.syrerio.pfdk.uil.util.UilWrappingLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Displays the icon, title and help for the component that has focus.
 * 
 *  
 */
public class UilComponentLevelHelpView
             extends JScrollPane
{
	private static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n" +
		"(C) Copyright Example Vendor 2000. All rights reserved." +
		"\n\nUS Government Users Restricted Rights - Use, duplication, or" +
		"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor." +
		"\n\n";

	/**
	 * This is the font that the component level help uses to display text
	 */
	private static final String DISPLAY_FONT = "Dialog";

	/**
	 * A single shared listener lets recursiveRemoveFocusListener remove exactly the instance that
	 * was added. data_ is read when the event arrives, not when the listener is installed.
	 */
	private FocusAdapter focusAdapter_ =
		new FocusAdapter()
		{
			public void focusGained(FocusEvent fe)
			{
				// Show the help item registered for the focused component.
				showComponentLevelHelpItem(
						data_.getComponentLevelHelpItem(fe.getComponent()));
			}
		};

	private IntlPreferences intlPrefs_;

	UilComponentLevelHelpData data_; // component level help data
	UilImagePanel imgPanel_; // image panel
	private JLabel iconLabel_; // label containing icon
	UilWrappingLabel titleLabel_; // label below icon (after wrapping)
	UilWrappingLabel helpLabel_; // label with help data (after wrapping)
	private JPanel contentPanel_; // center panel containing FD info

	private ImageIcon defaultIcon_ = null;
	private String defaultTitle_ = "";
	private String defaultHelp_ = "";
	private ImageIcon background_ = null;

	private ResourceBundle res_ = null;

	/**
	 * Create a UilComponentLevelHelpView with default data
	 */
	public UilComponentLevelHelpView()
	{
		this(null, null, null, null);
	}

	/**
	 * Create a UilComponentLevelHelpView with default data
	 */
	public UilComponentLevelHelpView(IntlPreferences intlPrefs,
			ImageIcon defaultIcon, String defaultTitle, String defaultHelp)
	{
		super();

		intlPrefs_ = intlPrefs;

		defaultIcon_ = defaultIcon;
		// Null defaults become empty strings, so the wrapping labels never receive null text.
		defaultTitle_ = defaultTitle == null ? "" : defaultTitle;
		defaultHelp_ = defaultHelp == null ? "" : defaultHelp;

		res_ =	IntlUtilities.getBundle(intlPrefs_, 
				com.syrerio.pfdk.uil.help.Resources.UilHelpResources.class.getName());

		background_ = UilImageLoader.getImageIcon(
					res_.getString("FDA_BACKGROUND"));

		imgPanel_ = new UilImagePanel(background_);
		// The image panel is the scrolled view, so scroll bars appear once the help text outgrows
		// the visible area.
		this.setViewportView(imgPanel_);
		this.setBorder(null);

		// create the components shown in the FDA

		// the icon label
		iconLabel_ = new JLabel(defaultIcon_);

		// the title label
		titleLabel_ = new UilWrappingLabel(intlPrefs_, defaultTitle_, 130); // some arbitrary width
		titleLabel_.setFont(new Font(DISPLAY_FONT, Font.BOLD, 12));
		titleLabel_.setForeground(Color.black); // black

		// the help label
		helpLabel_ = new UilWrappingLabel(intlPrefs_, defaultHelp_, 130); // some arbitrary width
		helpLabel_.setFont(new Font(DISPLAY_FONT, Font.PLAIN, 12));
		helpLabel_.setForeground(Color.black); // black;

		// The content panel is a transparent panel that sits on top of
		// the image panel; it sets up all the internal components with
		// empty space around them.

		// The content panel is laid out by GridBagLayout in one column:
		// the icon, the title and the help text, each filling its cell;
		// only the help text row takes extra vertical space.

		contentPanel_ = new JPanel();
		// Transparent so the background image painted by imgPanel_ shows through behind the
		// labels.
		contentPanel_.setOpaque(false);
		contentPanel_.setBorder(
				BorderFactory.createEmptyBorder(10,  10, 10, 10));

		GridBagLayout lmgr = new GridBagLayout();

		contentPanel_.setLayout(lmgr);

		UilGridBagHelper gbh = new UilGridBagHelper(contentPanel_);
		// Every row gets a 10 pixel gap below it. Rows share the full width because weightx is
		// 1.0.
		gbh.setDefaultInsets(new Insets(0, 0, 10, 0));
		gbh.setDefaultWeightx(1.0);
		gbh.setDefaultWeighty(0.0);
		gbh.setDefaultFill(GridBagConstraints.BOTH);

		// Layout the panel components.
		gbh.addItem(iconLabel_);
		gbh.nextRow();
		gbh.addItem(titleLabel_);
		gbh.nextRow();
		// This must follow the second nextRow() and precede adding helpLabel_. Only the help row
		// absorbs extra height; icon and title keep their natural height.
		gbh.setDefaultWeighty(1.0);
		gbh.addItem(helpLabel_);

		// End of GridBag layout.

		imgPanel_.setLayout(new BorderLayout());
		imgPanel_.add(contentPanel_, BorderLayout.CENTER);
	}

	/**
	 * Create a UilComponentLevelHelpView with default data
	 */
	public UilComponentLevelHelpView(ImageIcon defaultIcon, String defaultTitle,
			String defaultHelp)
	{
		this(null, defaultIcon, defaultTitle, defaultHelp);
	}

	/**
	 * The preferred size is the image panel's own, not the scroll pane's, so the pane asks for
	 * room to show all content.
	 */
	public Dimension getPreferredSize()
	{
		return imgPanel_.getPreferredSize();
	}

	/**
	 * @see java.awt.Component#isFocusTraversable()
	 */
	public boolean isFocusTraversable()
	{
		// The view should get focus if it has scroll bars, which allows
		// the user to scroll with the keyboard.
		return (getHorizontalScrollBar().isVisible()) || 
				(getVerticalScrollBar().isVisible());
	}

	/**
	 * With no inherited definition, the component gets the listener and passes its own item
	 * (possibly null) to its children. With one, a component that has no item of its own gets the
	 * listener, and the inherited item is stored in data_. Components that have their own item are
	 * left alone here, but the walk still continues into their children with the inherited item.
	 */
	private void recursiveAddFocusListener(Component c, 
			UilComponentLevelHelpItem defaultDefinition)
	{
		if (defaultDefinition != null)
		{
			if (data_.getComponentLevelHelpItem(c) == null)
			{
				/* inherit the definition of the parent. */
				c.addFocusListener(focusAdapter_);
				data_.addComponentLevelHelpItem(c, defaultDefinition);
			}
		}
		else 
		{
			c.addFocusListener(focusAdapter_);
			
			/* No default definition to inherit; use this component's own. */
			defaultDefinition = data_.getComponentLevelHelpItem(c);
		}
		
        // The table header is not among the table's child components, so it is visited explicitly
        // to give it the same help.
        if (c instanceof JTable)
        {
            JTable table = (JTable)c;
            
            // recursively process the header
            recursiveAddFocusListener(table.getTableHeader(), defaultDefinition);
        }

		// The definition for this component is settled before its children are visited, so they
		// inherit the right item.
		if (c instanceof Container)
		{
			Container cont = (Container) c;
			Component[] childList = cont.getComponents();
			int childCount = childList.length;

			for (int j = 0; j < childCount; ++j)
			{
				Component child = childList[j];
				recursiveAddFocusListener(child, defaultDefinition);
			}
		}
	}


	/**
	 * This walks the whole subtree. Removing a listener that a component never had does nothing in
	 * AWT.
	 */
	private void recursiveRemoveFocusListener(Component c)
	{
		c.removeFocusListener(focusAdapter_);

        if (c instanceof JTable)
        {
            JTable table = (JTable)c;
            
            // recursively process the header
            recursiveRemoveFocusListener(table.getTableHeader());
        }

		if (c instanceof Container)
		{
			Container cont = (Container) c;
			Component[] childList = cont.getComponents();
			int childCount = childList.length;

			for (int j = 0; j < childCount; ++j)
			{
				Component child = childList[j];
				recursiveRemoveFocusListener(child);
			}
		}
	}

	public void setComponentLevelHelpData(UilComponentLevelHelpData data)
	{
		// Old listeners must be removed before data_ is replaced, because the walk uses the old
		// data's components. That list includes the entries added for inherited children.
		if (data_ != null)
		{
			// Remove the icon label visual.  
			iconLabel_.setIcon(null); 
			
			// Remove the focus listener from the previous set.
			Component[] components = data_.getComponentLevelHelpComponents();
			if (components != null)
				for (int j = 0; j < components.length; j++)
					recursiveRemoveFocusListener(components[j]);
		}

		data_ = data;

		if (data_ != null)
		{
			// Replace the label visual.
			iconLabel_.setIcon(data.getHelpIcon()); 

			Component[] components = data_.getComponentLevelHelpComponents();
			
			// The array is a snapshot taken before the walk, so entries added for inherited
			// children are not walked again from the top.
			if (components != null)
				for (int j = 0; j < components.length; j++)
				{
					//  Install a focus listener on each of the
					//  components and their children.
					recursiveAddFocusListener(components[j], null);
				}
		}

	}

	/**
	 * Changes the data in this view to reflect the component-level help item
	 *
	 * @param item
	 *            The UilComponentHelpItem to show
	 */
	public void showComponentLevelHelpItem(UilComponentLevelHelpItem item)
	{
		// A null item, or null fields, clear the labels to empty text rather than keeping the
		// previous component's help.
		String title = (item != null) ? item.getTitle() : null;
		titleLabel_.setText(title == null ? "" : title);

		String helpText = (item != null) ? item.getHelp() : null;
		helpLabel_.setText(helpText == null ? "" : helpText);

		// Cause the FDA panel to "do the layout".
		titleLabel_.revalidate();
		helpLabel_.revalidate();
		imgPanel_.revalidate();
		imgPanel_.repaint();

	}
}
