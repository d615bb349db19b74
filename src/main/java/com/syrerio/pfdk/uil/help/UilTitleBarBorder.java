package com.syrerio.pfdk.uil.help;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * Provides a title bar border with customizable title font and bar color. 
 * 
 *  
 */
public class UilTitleBarBorder
             extends AbstractBorder
{
	public static final String COPYRIGHT = 
		"\n\nLicensed Materials - Property of Example Vendor\n5698-TKS\n"+
		"(C) Copyright Example Vendor 2000. All rights reserved." +
		"\n\nUS Government Users Restricted Rights - Use, duplication, or" +
		"\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor." +
		"\n\n";

	private static final String CLASSNAME = "UilTitleBarBorder";

	private String titleText_ = null;
	private Font titleFont_ = null;
	private Color titleColor_ = null;
	private Insets titleBorderInsets_ = null;

	/**
	 * These stay 0 if no font metrics are available. The top inset is then just INDENT_TOP.
	 */
	private int fontHeight_ = 0;
	private int fontAscent_ = 0;
	private int fontDescent_ = 0;
	private FontMetrics fontMetrics_ = null;

	private static int INDENT_TOP = 2;
	private static int INDENT_LEFT = 4;
	private static int INDENT_RIGHT = 4;
	private static int INDENT_BOTTOM = 4;

	public UilTitleBarBorder(String titleText)
	{
		this(titleText, null, null);
	}

	public UilTitleBarBorder(String titleText, Font titleFont,
			Color titleColor)
	{
		super();

		// set the title text
		if (titleText == null)
			titleText_ = "";
		else
			titleText_ = titleText;

		// set the font
		if (titleFont == null)
			titleFont_ = getDefaultTitleFont_();
		else
			titleFont_ = titleFont;

		// set the title color
		if (titleColor == null)
			titleColor_ = getDefaultTitleColor_();
		else
			titleColor_ = titleColor;

		// calculate the insets to display the title
		calculateInsets_();
	}

	/**
	 * Calculate the border insets - essentially where to place the internal 
	 * contents of the border.  Insets are defined in terms of:
	 * top, left, bottom, and right space (in that order).
	 */
	private void calculateInsets_()
	{
		// Determine the height of the font.  to do that, create a swing panel
		// and ask it for the FontMetrics.
		fontMetrics_ = (new JPanel()).getFontMetrics(titleFont_);

		if (fontMetrics_ != null)
		{
			// extract the information
			fontHeight_ = fontMetrics_.getHeight();
			fontAscent_ = fontMetrics_.getMaxAscent();
			fontDescent_ = fontMetrics_.getMaxDescent();
		}

		// place the text within the space
		int iTop = INDENT_TOP + fontHeight_;
		int iLeft = INDENT_LEFT;
		int iRight = INDENT_RIGHT;
		int iBottom = INDENT_BOTTOM;

		// The insets depend only on the font height, never on the title text or color.
		titleBorderInsets_ = new Insets(iTop, iLeft, iBottom, iRight);
	}

	public Insets getBorderInsets(Component c)
	{
		if (titleBorderInsets_ == null)
			calculateInsets_();

		return titleBorderInsets_;
	}

	private Color getDefaultTitleColor_()
	{
		return (Color) UIManager.get("TitledBorder.titleColor");
	}

	private Font getDefaultTitleFont_()
	{
		// for the default font, use the Swing titled border font,
		// bold and increased in size so it reads better.
		Font defaultFont = (Font) UIManager.get("TitledBorder.font");

		// Example: a 12 point titled-border font becomes a 15 point bold font.
		return defaultFont.deriveFont(Font.BOLD, defaultFont.getSize() + 3f);
	}

	public String getTitle()
	{
		return titleText_;
	}

	public Color getTitleColor()
	{
		return titleColor_;
	}

	public Font getTitleFont()
	{
		return titleFont_;
	}

	/**
	 * Paint the title bar border around the component.
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, 
			int width, int height)
	{
		// expose the area of the graphics that is receiving the clipping
		// the width and height should be equal to the width and height
		// of the component itself.
		g.clipRect(x, y, width, height);

		// paint a rectangular region with the box fill color at the top
		g.setColor(titleColor_);
		g.fillRect(x, y, width, fontHeight_);

		// if present, principal text on top of box fill
		if (titleText_ != null)
		{
			int iTop;

			// The baseline is set one ascent below the top indent. Example: with y = 0 and an
			// ascent of 12, text is drawn at 14, so the glyph tops start 2 pixels below y.
			iTop = y + INDENT_TOP + fontAscent_;

			// The text is always white. titleColor_ sets only the bar fill.
			g.setColor(Color.white);
			g.setFont(titleFont_);
			g.drawString(titleText_, x + INDENT_LEFT, iTop);
		}
	}

	public void setTitle(String titleText)
	{
		// Make sure that the text is not null.
		if (titleText != null)
		{
			titleText_ = titleText;

			// because we may have just changed the title, calculate insets
			calculateInsets_();
		}
		// if the title is null, just ignore it
	}

	public void setTitleColor(Color titleColor)
	{
		// make sure the color is not null
		if (titleColor != null)
		{
			// The color does not affect the insets, and nothing is repainted here. The caller must
			// repaint to show the change.
			titleColor_ = titleColor;
		}

		// if the color is null; then ignore it; no need to calculate insets
	}

	public void setTitleFont(Font titleFont)
	{
		// make sure the font is not null
		if (titleFont != null)
		{
			// The new insets take effect only when the bordered component is laid out again.
			titleFont_ = titleFont;

			// because we may have just changed the font, calculate insets
			calculateInsets_();
		}
	}
}
