/*
 * Tests the insets and painting of UilTitleBarBorder. height measures a font's line height through
 * a JPanel's FontMetrics, and the expected insets and bar size are worked out from it.
 */
package com.syrerio.pfdk.uil.help;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import javax.swing.JPanel;
import javax.swing.UIManager;
import org.junit.Test;

public class UilTitleBarBorderTest
{
	private static int height(Font f)
	{
		return new JPanel().getFontMetrics(f).getHeight();
	}

	@Test
	public void insetsFollowTheFont()
	{
		Font small = new Font(Font.DIALOG, Font.PLAIN, 10), big = new Font(Font.DIALOG, Font.BOLD, 30);
		UilTitleBarBorder border = new UilTitleBarBorder("Title", small, Color.blue);
		// The top inset is the font height plus 2 and the other sides are 4 each; a font 13 pixels
		// high would give a top inset of 15.
		assertEquals(new Insets(2 + height(small), 4, 4, 4), border.getBorderInsets(new JPanel()));
		border.setTitleFont(big);
		assertEquals(2 + height(big), border.getBorderInsets(new JPanel()).top);
		Font titled = UIManager.getFont("TitledBorder.font");
		// With no font given, the title font is expected to be the look and feel's TitledBorder
		// font made bold and 3 points larger.
		Font byDefault = titled.deriveFont(Font.BOLD, titled.getSize() + 3f);
		assertEquals(2 + height(byDefault), new UilTitleBarBorder("T").getBorderInsets(new JPanel()).top);
	}

	@Test
	public void paintsBarWithWhiteTitle()
	{
		Font font = new Font(Font.DIALOG, Font.BOLD, 14);
		int h = height(font);
		BufferedImage img = new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.green);
		g.fillRect(0, 0, 200, 60);
		new UilTitleBarBorder("Title", font, Color.blue).paintBorder(new JPanel(), g, 0, 0, 200, 60);
		g.dispose();
		// The bar is blue across the whole width from row 0 to row h - 1, and row h shows the
		// green background, so the bar is exactly one font height tall.
		assertEquals(Color.blue.getRGB(), img.getRGB(1, 1));
		assertEquals(Color.blue.getRGB(), img.getRGB(199, h - 1));
		assertEquals(Color.green.getRGB(), img.getRGB(1, h));
		int white = 0;
		for (int y = 0; y < h; y++)
			for (int x = 0; x < 200; x++)
				if (img.getRGB(x, y) == Color.white.getRGB())
					white++;
		// At least one white pixel in the bar shows that the title was drawn in white.
		assertTrue(white > 0);
	}
}
