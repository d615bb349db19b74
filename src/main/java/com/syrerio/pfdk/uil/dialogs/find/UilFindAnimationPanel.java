/*
 * Animates a find in progress: a Swing Timer fires every 60 ms, and each tick advances a step
 * counter and repaints. While the timer runs, paintComponent draws a gray outline and a 12-pixel
 * block that moves right and back across the panel. Stopping resets the counter, so each new run
 * starts from the left edge.
 */
package com.syrerio.pfdk.uil.dialogs.find;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Shows a block moving to and fro while a find runs, and an empty track otherwise.
 */
public class UilFindAnimationPanel extends JPanel implements ActionListener {
    private final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor"
            + "\n5698-TKS"
            + "\n(C) Copyright Example Vendor 2000. All rights reserved.\n"
            + "\nUS Government Users Restricted Rights - Use, duplication, or"
            + "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    private final static int BLOCK_WIDTH = 12;

    /**
     * The timer calls actionPerformed on the event thread, because this panel is its listener.
     */
    private Timer timer_ = new Timer(60, this);

    /**
     * Counts the timer's steps; the block goes right and back over twice the track's width.
     */
    private int step_ = 0;

    public UilFindAnimationPanel() {
        setPreferredSize(new Dimension(72, 16));
    }

    public void setStartAnimation() {
        timer_.start();
    }

    public void setStopAnimation() {
        timer_.stop();
        // Zeroing the step before the repaint puts the block back at the left for the next start.
        step_ = 0;
        repaint();
    }

    public boolean isAnimating() {
        return timer_.isRunning();
    }

    public void actionPerformed(ActionEvent e) {
        step_++;
        repaint();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        int track = getWidth() - BLOCK_WIDTH;
        g.setColor(Color.gray);
        // Drawing the outline to width-1 and height-1 keeps its right and bottom edges inside the
        // panel.
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        // track > 0 skips the block when the panel is no wider than it, which also avoids a modulo
        // by zero.
        if (timer_.isRunning() && track > 0) {
            // At the preferred width 72 the track is 60, so x = step*4 mod 120. At step 20, x = 80
            // exceeds 60 and the block is drawn at 120 - 80 = 40 on its way back. A full round
            // trip takes 30 steps, about 1.8 s.
            int x = step_ * 4 % (2 * track);
            g.setColor(getForeground());
            g.fillRect((x > track) ? 2 * track - x : x, 2, BLOCK_WIDTH, getHeight() - 4);
        }
    }
}
