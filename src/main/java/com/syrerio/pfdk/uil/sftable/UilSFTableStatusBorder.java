/*
 * A border that reserves a strip at the bottom of its component and paints a title there over the
 * button background. The strip is one line tall in a label font one point smaller than the
 * look-and-feel's label font. Font metrics and insets are recomputed on construction, on each
 * non-null title change and on each minimum-size query, using a temporary panel to measure the
 * font.
 */
package com.syrerio.pfdk.uil.sftable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Shape;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

public class UilSFTableStatusBorder extends AbstractBorder
{
  private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n5698-TKS\n(C) Copyright Acme Software 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
  /**
   * Never null: the constructor maps null to "", and setTitle ignores null.
   */
  private String titleText_ = null;
  private Insets titleBorderInsets_ = null;
  private int fontHeight_ = 0;
  private int fontAscent_ = 0;
  private FontMetrics fontMetrics_ = null;

  private static int INDENT_LEFT = 2;

  public UilSFTableStatusBorder(String title)
  {
    if (title == null)
      this.titleText_ = "";
    else {
      this.titleText_ = title;
    }
    calculateInsets();
  }

  /**
   * A border has no component of its own, so a temporary JPanel supplies the font metrics. Only
   * the bottom inset is nonzero, and it equals the font height.
   */
  private void calculateInsets()
  {
    JPanel panel = new JPanel();
    this.fontMetrics_ = panel.getFontMetrics(getDefaultTitleFont());
    // If no metrics come back, the heights keep their previous values, initially 0, which makes
    // the strip zero high.
    if (this.fontMetrics_ != null) {
      this.fontHeight_ = this.fontMetrics_.getHeight();
      this.fontAscent_ = this.fontMetrics_.getMaxAscent();
    }
    this.titleBorderInsets_ = new Insets(0, 0, this.fontHeight_, 0);
  }

  public Insets getBorderInsets(Component component) {
    if (this.titleBorderInsets_ == null) {
      calculateInsets();
    }
    return this.titleBorderInsets_;
  }

  private Color getDefaultBackground()
  {
    return (Color)UIManager.get("Button.background");
  }

  private Color getDefaultTitleColor()
  {
    return (Color)UIManager.get("TitledBorder.titleColor");
  }

  private Font getDefaultTitleFont()
  {
    Font labelFont = (Font)UIManager.get("Label.font");
    // One point smaller than the label font, for example 12 becomes 11.
    return labelFont.deriveFont(labelFont.getSize() - 1.0F);
  }

  public int getMinimumHeight()
  {
    // Recomputed from the current UIManager font on every call.
    calculateInsets();
    return this.fontHeight_;
  }

  public int getMinimumWidth()
  {
    calculateInsets();
    // The title width plus 20 pixels of padding.
    return this.fontMetrics_.stringWidth(this.titleText_) + 20;
  }

  public String getTitle()
  {
    return this.titleText_;
  }

  public void paintBorder(Component component, Graphics g, int x, int y, int width, int height)
  {
    Shape clip = g.getClip();

    // Clipping confines the fill and the text to the bottom inset strip, and is set back at the
    // end. The constructor guarantees that the insets exist.
    g.clipRect(x, y + height - this.titleBorderInsets_.bottom, width, height);

    g.setColor(getDefaultBackground());

    g.fillRect(x, y + height - this.titleBorderInsets_.bottom, width, height);

    g.setColor(getDefaultTitleColor());
    if (this.titleText_ != null) {
      // Places the text line in the bottom strip. For example, height 100, font height 15 and
      // ascent 12 give a baseline at y + 97.
      int baseline = y + height - this.fontHeight_ + this.fontAscent_;

      g.setFont(getDefaultTitleFont());
      g.drawString(this.titleText_, x + INDENT_LEFT, baseline);
    }
    g.setClip(clip);
  }

  public void setTitle(String title)
  {
    if (title != null) {
      this.titleText_ = title;
      calculateInsets();
    }
  }
}
