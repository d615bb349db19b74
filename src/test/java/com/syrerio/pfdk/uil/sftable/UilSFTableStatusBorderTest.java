/*
 * Checks that the status border reserves one line of slightly smaller label text at the bottom of
 * a component and paints a strip there with its title. stripHeight derives the expected strip
 * height from the look-and-feel label font, one point smaller. The first test compares that height
 * with the border insets. The second paints over a green image and checks pixel colours on both
 * sides of the strip's top edge.
 */
package com.syrerio.pfdk.uil.sftable;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import javax.swing.JPanel;
import javax.swing.UIManager;
import org.junit.Test;

public class UilSFTableStatusBorderTest
{
	private static int stripHeight()
	{
		Font label = UIManager.getFont("Label.font");
		// With a 12-point label font, the metrics come from a 11-point font, and the strip is that
		// font's line height.
		return new JPanel().getFontMetrics(label.deriveFont(label.getSize() - 1f)).getHeight();
	}

	@Test
	public void insetsAreOneFontLineAtTheBottom()
	{
		assertEquals(new Insets(0, 0, stripHeight(), 0), new UilSFTableStatusBorder("Status").getBorderInsets(new JPanel()));
	}

	@Test
	public void paintsStripWithTitleAtTheBottom()
	{
		int h = stripHeight();
		BufferedImage img = new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.green);
		g.fillRect(0, 0, 200, 60);
		g.setClip(0, 0, 200, 60);
		new UilSFTableStatusBorder("Status").paintBorder(new JPanel(), g, 0, 0, 200, 60);
		// The component's children are painted next, with the whole clip.
		assertEquals(new Rectangle(0, 0, 200, 60), g.getClipBounds());
		g.dispose();
		// Colours are read from UIManager so the expectations follow whatever look and feel is
		// installed.
		int background = UIManager.getColor("Button.background").getRGB();
		int title = UIManager.getColor("TitledBorder.titleColor").getRGB();
		assertEquals(background, img.getRGB(0, 59));
		// Row 60 - h is the first row of the strip; the row just above it must still be the green
		// fill.
		assertEquals(background, img.getRGB(199, 60 - h));
		assertEquals(Color.green.getRGB(), img.getRGB(199, 59 - h));
		int titlePixels = 0;
		for (int y = 0; y < 60; y++)
			for (int x = 0; x < 200; x++)
				if (img.getRGB(x, y) == title)
					titlePixels++;
		// Any pixel in the title colour shows the title text was drawn; where it sits is not
		// checked.
		assertTrue(titlePixels > 0);
	}
}
