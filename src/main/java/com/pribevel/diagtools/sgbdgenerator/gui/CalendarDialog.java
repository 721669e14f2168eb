/*
 * Modal date picker of the history form. setSelectedDate seeds it with a date "TT.MM.JJ" (a
 * four-digit year is read as well); the month of that date is shown as a grid of day buttons, and
 * the arrow buttons page through the months. A click on a day or on "Heute" takes that date and
 * closes the dialog, getSelectedDate then gives it as "TT.MM.JJ". Abbrechen, ESC or the close box
 * leave the date as it was given.
 */
package com.pribevel.diagtools.sgbdgenerator.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

/**
 * Kalender zur Auswahl eines Datums
 */
public class CalendarDialog extends JDialog {

  static final String[] MONATE = { "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli",
                                   "August", "September", "Oktober", "November", "Dezember" };
  static final String[] WOCHENTAGE = { "Mo", "Di", "Mi", "Do", "Fr", "Sa", "So" };

  /** the date given by setSelectedDate resp. chosen by the user */
  String   selectedDate = "";
  /** first day of the month shown */
  Calendar month = Calendar.getInstance();

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel     jPanelMonth   = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JButton    jButtonPrev   = new JButton();
  JLabel     jLabelMonth   = new JLabel();
  JButton    jButtonNext   = new JButton();
  JPanel     jPanelDays    = new JPanel();
  GridLayout gridLayoutDays = new GridLayout(7, 7, 2, 2);
  JButton[]  dayButtons    = new JButton[42];
  JPanel     jPanelButtons = new JPanel();
  JButton    jButtonToday  = new JButton();
  JButton    jButtonCancel = new JButton();

  /**
  * Constructor
  */
  public CalendarDialog() {
    super((java.awt.Frame) null, "Kalender", true);
    try {
      jbInit();
      pack();
      }
    catch (Exception e) {
      e.printStackTrace();
      }
    }

  private void jbInit() throws Exception {
    this.setModal(true);
    this.setTitle("Kalender");
    this.getContentPane().setLayout(gridBagLayout1);
    jPanelMonth.setLayout(gridBagLayout2);
    jPanelMonth.setBackground(Color.gray);
    jLabelMonth.setForeground(Color.white);
    jLabelMonth.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabelMonth.setHorizontalAlignment(SwingConstants.CENTER);
    jButtonPrev.setText("<");
    jButtonPrev.setToolTipText("vorheriger Monat");
    jButtonPrev.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        changeMonth(-1);
      }
    });
    jButtonNext.setText(">");
    jButtonNext.setToolTipText("nächster Monat");
    jButtonNext.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        changeMonth(1);
      }
    });
    jPanelDays.setLayout(gridLayoutDays);
    jPanelDays.setBorder(BorderFactory.createEtchedBorder());
    for (int i = 0; i < WOCHENTAGE.length; i++) {
      JLabel label = new JLabel(WOCHENTAGE[i], SwingConstants.CENTER);
      label.setFont(new java.awt.Font("Dialog", 1, 12));
      jPanelDays.add(label);
      }
    for (int i = 0; i < dayButtons.length; i++) {
      dayButtons[i] = new JButton();
      dayButtons[i].setMargin(new Insets(1, 1, 1, 1));
      dayButtons[i].setPreferredSize(new Dimension(40, 22));
      dayButtons[i].addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          selectDay(Integer.parseInt(((JButton) e.getSource()).getText()));
        }
      });
      jPanelDays.add(dayButtons[i]);
      }
    jButtonToday.setText("Heute");
    jButtonToday.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        selectDate(new Date());
      }
    });
    jButtonCancel.setText("Abbrechen");
    jButtonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    // ESC closes like Abbrechen
    getRootPane().registerKeyboardAction(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

    jPanelMonth.add(jButtonPrev, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanelMonth.add(jLabelMonth, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    jPanelMonth.add(jButtonNext, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    jPanelButtons.add(jButtonToday);
    jPanelButtons.add(jButtonCancel);
    this.getContentPane().add(jPanelMonth, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    this.getContentPane().add(jPanelDays, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    this.getContentPane().add(jPanelButtons, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0));
    showMonth();
    }

  /**
  * Set the date shown when the dialog opens
  * @param date String "TT.MM.JJ" or "TT.MM.JJJJ", anything else shows the current month
  */
  public void setSelectedDate(String date) {
    selectedDate = (date != null) ? date : "";
    Date d = parseDate(selectedDate);
    month.setTime((d != null) ? d : new Date());
    month.set(Calendar.DAY_OF_MONTH, 1);
    showMonth();
    }

  /**
  * Return the selected date
  * @return String "TT.MM.JJ", or the date given to setSelectedDate if no day was chosen
  */
  public String getSelectedDate() {
    return selectedDate;
    }

  /**
  * Centre on the screen and show the modal dialog
  */
  public void show() {
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = getSize();
    setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
    super.show();
    }

  private Date parseDate(String date) {
    // the pattern of the history table: two-digit day and month, two- or four-digit year
    if (!date.matches("\\d{2}\\.\\d{2}\\.(\\d{2}|\\d{4})")) return null;
    SimpleDateFormat format = new SimpleDateFormat(date.length() == 8 ? "dd.MM.yy" : "dd.MM.yyyy");
    format.setLenient(false);
    try {
      return format.parse(date);
      }
    catch (ParseException e) {
      return null;
      }
    }

  void changeMonth(int delta) {
    month.add(Calendar.MONTH, delta);
    showMonth();
    }

  /**
  * Day of the month shown is chosen: take it and close
  */
  void selectDay(int day) {
    Calendar c = (Calendar) month.clone();
    c.set(Calendar.DAY_OF_MONTH, day);
    selectDate(c.getTime());
    }

  private void selectDate(Date date) {
    selectedDate = new SimpleDateFormat("dd.MM.yy").format(date);
    dispose();
    }

  private void showMonth() {
    jLabelMonth.setText(MONATE[month.get(Calendar.MONTH)] + " " + month.get(Calendar.YEAR));
    // Monday is the first column: MONDAY(2) gives offset 0, SUNDAY(1) gives 6
    int offset = (month.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
    for (int i = 0; i < dayButtons.length; i++) {
      int day = i - offset + 1;
      if (day >= 1 && day <= days) {
        dayButtons[i].setText(String.valueOf(day));
        dayButtons[i].setVisible(true);
        }
      else {
        dayButtons[i].setText("0");
        dayButtons[i].setVisible(false);
        }
      }
    }
}
