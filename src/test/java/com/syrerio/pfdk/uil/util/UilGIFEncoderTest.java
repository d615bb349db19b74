/*
 * Encodes pixel arrays with UilGIFEncoder, reads them back with the standard ImageIO GIF reader,
 * and compares sizes, colours and transparency. readBack also checks the shape: the height must be
 * the pixel count divided by the width. The last test checks that bad input is rejected.
 */
package com.syrerio.pfdk.uil.util;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import javax.imageio.ImageIO;
import org.junit.Test;

public class UilGIFEncoderTest
{
	private static BufferedImage readBack(int width, int[] pixels) throws Exception
	{
		BufferedImage img = ImageIO.read(new ByteArrayInputStream(new UilGIFEncoder(width, pixels).getImageData()));
		assertEquals(width, img.getWidth());
		assertEquals(pixels.length / width, img.getHeight());
		return img;
	}

	@Test
	public void readsBackWithTransparency() throws Exception
	{
		// 0 is transparent; 0xFF000000 is opaque black.
		int[] px = {0xFF0000, 0x00FF00, 0, 0x0000FF, 0xFF000000, 0xFF0000};
		BufferedImage img = readBack(3, px);
		for (int i = 0; i < px.length; i++)
		{
			// Pixels are row-major: index i is at x = i % 3, y = i / 3.
			int rgb = img.getRGB(i % 3, i / 3);
			if (px[i] == 0)
				assertEquals(0, rgb >>> 24);
			else
				assertEquals("pixel " + i, 0xFF000000 | px[i], rgb);
		}
	}

	@Test
	public void fullPaletteOverManySubBlocks() throws Exception
	{
		// 256 colours give 8-bit codes; 3000 pixels need many 255-byte sub-blocks and clear codes.
		int[] px = new int[3000];
		for (int i = 0; i < px.length; i++)
			px[i] = ((i * 7 % 256) << 8) | 0x80;
		BufferedImage img = readBack(100, px);
		for (int i = 0; i < px.length; i++)
			assertEquals("pixel " + i, 0xFF000000 | px[i], img.getRGB(i % 100, i / 100));
	}

	@Test
	public void rejectsBadShapesAndTooManyColours()
	{
		try
		{
			// Three pixels cannot fill rows of width 2.
			new UilGIFEncoder(2, new int[3]);
			fail();
		}
		catch (IllegalArgumentException expected)
		{
		}
		// Values 1 to 257 are 257 distinct non-zero colours, one more than a GIF palette can hold.
		int[] px = new int[257];
		for (int i = 0; i < px.length; i++)
			px[i] = i + 1;
		try
		{
			new UilGIFEncoder(257, px);
			fail();
		}
		catch (UilGIFEncoder.EFormatException expected)
		{
		}
	}
}
