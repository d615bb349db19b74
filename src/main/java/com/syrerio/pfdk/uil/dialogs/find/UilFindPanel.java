/*
 * Builds the find dialog body: a titled criteria panel holding the application's own input panel
 * and a column of Start and Stop buttons with an animation, above a titled results table. Pressing
 * Start disables Start, enables Stop, starts the animation and, when the application's
 * initialize() returns false, runs the application itself on a new low-priority thread. Pressing
 * Stop asks the application to clean up and then to stop. findDone() is the way back: it queues a
 * reset onto the Swing event thread that stops the animation and restores the buttons' enabled
 * states.
 */
package com.syrerio.pfdk.uil.dialogs.find;

import com.syrerio.intl.IntlPreferences;
import com.syrerio.intl.IntlPreferencesImpl;
import com.syrerio.intl.IntlUtilities;
import com.syrerio.pfdk.uil.IUilConstants;
import com.syrerio.pfdk.uil.UilRAS;
import com.syrerio.pfdk.uil.util.UilGridBagHelper;
import com.syrerio.pfdk.uil.util.UilTitledPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class UilFindPanel extends JPanel implements
        ActionListener {
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor"
            + "\n5698-TKS"
            + "\n(C) Copyright Example Vendor 2000. All rights reserved.\n"
            + "\nUS Government Users Restricted Rights - Use, duplication, or"
            + "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
    private final static String CLASS_NAME = "UilFindPanel";

    /**
     * Read once when the class loads; every trace call below also checks isTraceLogging() at the
     * time of the call.
     */
    public static final boolean DO_RAS = UilRAS.getDoRAS();
    /**
     * Both the source of the input panel and results model and the Runnable that startFind runs on
     * a worker thread.
     */
    private IUilFindApplication findApplication_ = null;

    private JPanel findDataPanel_ = null;

    private JPanel controlPanel_ = null;

    private UilTitledPanel findPanel_ = null;

    private String resultTitle_ = null;

    private boolean isResultSelectable_ = false;

    private UilTitledPanel resultPanel_ = null;

    private UilFindResultsTable resultsTable_ = null;

    private UilFindAnimationPanel animationPanel_ = null;

    private String startLabel_ = null;

    private String stopLabel_ = null;

    private JButton startButton_ = null;

    private JButton stopButton_ = null;

    private IntlPreferences intlPrefs_;

    private ResourceBundle findResources_ = null;

    private final static String RASctor = "UilFindPanel(IUilFindApplication)";
    private final static String RASstartFind = "startFind";
    private final static String RASstopFind = "stopFind";

    public UilFindPanel(IntlPreferences prefs, IUilFindApplication model) {
        // The panel's own grid has two rows: criteria at row 0 and results at row 1.
        super(new GridBagLayout());

        if (DO_RAS && UilRAS.isTraceLogging()) {
            UilRAS.entryPublic(CLASS_NAME, RASctor);
        }

        // A null prefs falls back to the default preferences, which also serve the one-argument
        // constructor.
        intlPrefs_ = (prefs == null) ? IntlPreferencesImpl.getDefault() : prefs;
        findApplication_ = model;

        setBorder(IUilConstants.OUTSIDE_BORDER);

        findResources_ = IntlUtilities.getBundle(intlPrefs_,
                "com.syrerio.pfdk.uil.resources.UilInternalResources");

        // Form the UI for the "Choose the Find Criteria" sub-panel
        findPanel_ = new UilTitledPanel(findResources_
                .getString("TEXT_FIND_CRITERIA"));
        // The application's input panel is fetched once here, so getFindData() must already return
        // usable data when this constructor runs.
        findDataPanel_ = model.getFindData().getPanel();

        // command buttons panel

        animationPanel_ = new UilFindAnimationPanel();
        // The animation's preferred width is captured before layout so it can be pinned below.
        int width = animationPanel_.getPreferredSize().width;

        startLabel_ = findResources_.getString("TEXT_FIND_START_BUTTON");

        stopLabel_ = findResources_.getString("TEXT_FIND_STOP_BUTTON");

        startButton_ = new JButton(startLabel_);

        stopButton_ = new JButton(stopLabel_);

        // Only one button is enabled at a time; in the idle state a find can be started but not
        // stopped.
        stopButton_.setEnabled(false);

        // Define startButton_ and stopButton_ action listeners
        startButton_.addActionListener(this);

        stopButton_.addActionListener(this);

        // The find criteria panel also contains the command buttons panel
        JPanel cmdPanel = new JPanel(new GridBagLayout());
        // A vertical box keeps Start, Stop and the animation stacked and right-aligned, with
        // 10-pixel gaps between them.
        Box b = new Box(BoxLayout.Y_AXIS);
        startButton_.setAlignmentX(Component.RIGHT_ALIGNMENT);
        b.add(startButton_);
        b.add(Box.createVerticalStrut(10));
        stopButton_.setAlignmentX(Component.RIGHT_ALIGNMENT);
        b.add(stopButton_);
        b.add(Box.createVerticalStrut(10));
        // Setting both the minimum and maximum width to the preferred width keeps BoxLayout from
        // stretching or shrinking the animation sideways; only its height can vary.
        animationPanel_
                .setMinimumSize(new Dimension(width, animationPanel_
                        .getMinimumSize().height));
        animationPanel_
                .setMaximumSize(new Dimension(width, animationPanel_
                        .getMaximumSize().height));
        animationPanel_.setAlignmentX(Component.RIGHT_ALIGNMENT);

        b.add(animationPanel_);

        UilGridBagHelper.addComponent(cmdPanel, b, 0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.BOTH, GridBagConstraints.CENTER);

        // Form the UI for the "Results" sub-panel

        resultTitle_ = findResources_.getString("TEXT_FIND_RESULTS");

        isResultSelectable_ = findApplication_.getFindResultsModel()
                .isFindResultSelectable();

        // The results model is asked again here; the table itself decides between the plain and
        // the selectable form.
        resultsTable_ = new UilFindResultsTable(findApplication_
                .getFindResultsModel(), resultTitle_);

        resultPanel_ = resultsTable_.getFindResultsTablePanel();

        // Now, let's get these components in place on this FindPanel.
        // The find criteria panel, holding the find data and the command
        // buttons, goes on top and the results panel goes below it.

        UilGridBagHelper gbh = new UilGridBagHelper(findPanel_);
        // Order matters: the helper adds items one after another, so the input panel comes first,
        // then two horizontal glue fillers, then the command panel with a 10/5/5/0 empty border.
        gbh.addItem(findDataPanel_);
        gbh.addItem(Box.createHorizontalGlue());
        gbh.addItem(Box.createHorizontalGlue());
        gbh.addItem(cmdPanel, new EmptyBorder(10, 5, 5, 0));

        // HORIZONTAL fill with a NORTHWEST anchor lets the criteria panel widen but keeps it at
        // its preferred height, pinned to the top.
        UilGridBagHelper.addComponent(this, findPanel_, 0, 0, 1, 1, 1.0, 1.0,
                new Insets(1, 1, 1, 1), GridBagConstraints.HORIZONTAL,
                GridBagConstraints.NORTHWEST);

        // Weight 40.0 against the criteria panel's 1.0 gives the results panel about 40 of every
        // 41 extra pixels of height when the dialog grows.
        UilGridBagHelper.addComponent(this, resultPanel_, 0, 1, 1, 1, 1.0,
                40.0, new Insets(1, 1, 1, 1), GridBagConstraints.BOTH,
                GridBagConstraints.CENTER);

        if (DO_RAS && UilRAS.isTraceLogging()) {
            UilRAS.exitPublic(CLASS_NAME, RASctor);
        }
    }

    /**
     * Uses the default international preferences.
     */
    public UilFindPanel(IUilFindApplication model) {
        this(null, model);
    }

    /**
     * Both buttons share this listener; the source is matched by identity, so events from any
     * other component are ignored.
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
        Object source;

        source = e.getSource();

        JButton button = null;

        if (source instanceof JButton) {
            button = (JButton) source;
            if (button == startButton_) {
                startFind();
            } else if (button == stopButton_) {
                stopFind();
            }
        }
    }

    /**
     * May be called from any thread, such as the find thread when it ends; the reset is queued so
     * the button and animation changes happen on the Swing event thread.
     */
    public void findDone() {
        Runnable r = new Runnable() {
            public void run() {
                resetFindPanel();
            }
        };

        SwingUtilities.invokeLater(r);
    }

    /**
     * Returns this panel, which already handles the Start and Stop button events.
     */
    public ActionListener getActionListener() {
        return this;
    }

    public UilFindResultsTable getFindResultsTable() {
        return resultsTable_;
    }

    /**
     * Undoes what startFind changed: stops the animation and returns the buttons to the idle
     * state.
     */
    private void resetFindPanel() {
        animationPanel_.setStopAnimation();

        startButton_.setEnabled(true);
        stopButton_.setEnabled(false);

        if (DO_RAS && UilRAS.isTraceLogging()) {
            UilRAS.tracePerf(CLASS_NAME, RASstartFind, " At the end of Find ");
        }
    }

    private void startFind() {
        if (DO_RAS && UilRAS.isTraceLogging()) {
            UilRAS.entryPrivate(CLASS_NAME, RASstartFind);
        }

        // The buttons are switched before the find begins, so a second click on Start during the
        // run cannot start another thread.
        startButton_.setEnabled(false);
        stopButton_.setEnabled(true);

        animationPanel_.setStartAnimation();

        // When initialize() returns true, no thread is started here, yet the buttons stay in the
        // running state until findDone() is called.
        if (!findApplication_.initialize()) {
            // The application's run() does the search on this thread, away from the Swing event
            // thread.
            Thread t = new Thread(findApplication_);

            t.start();

            // The priority is lowered just after start, so the search yields to the UI thread.
            t.setPriority(Thread.MIN_PRIORITY);
        }

        if (DO_RAS && UilRAS.isTraceLogging()) {
            UilRAS.exitPrivate(CLASS_NAME, RASstartFind);
        }
    }

    /**
     * Runs on the Swing event thread; the buttons are not reset here but by findDone() once the
     * search ends.
     */
    private void stopFind() {
        if (DO_RAS && UilRAS.isTraceLogging()) {
            UilRAS.entryPrivate(CLASS_NAME, RASstopFind);
        }

        // cleanup frees the application's resources first, and only then is the search itself told
        // to stop.
        findApplication_.cleanup();

        findApplication_.stopFind();

        if (DO_RAS && UilRAS.isTraceLogging()) {
            UilRAS.exitPrivate(CLASS_NAME, RASstopFind);
        }
    }
}
