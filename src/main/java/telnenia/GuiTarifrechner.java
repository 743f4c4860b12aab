/*
 * A Swing fare calculator. The constructor builds and shows the form. Pressing Berechnen runs
 * actionPerformed, which reduces the form to four numbers and passes them to preisBerechnen. The
 * price is built in cents from zones, age, time of day and employee status, and it is never below
 * 30.
 */
package telnenia;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Swing GUI zum Tarifrechner
 */

public class GuiTarifrechner extends JFrame implements ActionListener
{
  private static final long serialVersionUID = 1L;

  private JTextField zonen = new JTextField("0");
  /**
   * The order matters: actionPerformed turns the selected index into an age of 0, 10 or 20, so
   * only "14-64" falls in the full-price range.
   */
  private String[] bereiche = { "unter 14", "\u00fcber 64", "14-64" };
  private JComboBox<String> alter = new JComboBox<>(bereiche);
  private JRadioButton billigUhr = new JRadioButton("9-14.59 Uhr");
  private JRadioButton teuerUhr = new JRadioButton("sonstige Uhrzeit", true);
  private JCheckBox zumBetrieb = new JCheckBox("betriebszugeh\u00f6rig");
  private JButton berechnen = new JButton("Berechnen");
  /**
   * Shows the result; it is disabled so the user cannot type into it.
   */
  private JTextArea preis = new JTextArea("Berechnen dr\u00fccken");

  public GuiTarifrechner()
  {
    super("Tarifrechner");
    Container myPane = this.getContentPane();
    // A 6×2 grid fills row by row, so the order of the adds is the layout; the empty JLabel keeps
    // teuerUhr in the right column below billigUhr.
    myPane.setLayout(new GridLayout(6,2));
    myPane.add(new JLabel("Zonen:  ",SwingConstants.RIGHT));
    // The names let tests locate components by name.
    this.zonen.setName("zonen");
    myPane.add(this.zonen);
    myPane.add(new JLabel("Alter:  ",SwingConstants.RIGHT));
    myPane.add(new JScrollPane(this.alter));
    this.alter.setName("alter");
    myPane.add(new JLabel("Uhrzeit:  ",SwingConstants.RIGHT));
    // The group makes the two time options mutually exclusive; teuerUhr starts selected.
    ButtonGroup bg = new ButtonGroup();
    bg.add(this.billigUhr);
    bg.add(this.teuerUhr);
    myPane.add(this.billigUhr);
    this.billigUhr.setName("billigUhr");
    myPane.add(new JLabel());
    myPane.add(this.teuerUhr);
    this.teuerUhr.setName("teuerUhr");
    myPane.add(new JLabel("Verg\u00fcnstigung:  ",SwingConstants.RIGHT));
    myPane.add(this.zumBetrieb);
    this.zumBetrieb.setName("zumBetrieb");
    myPane.add(this.berechnen);
    this.berechnen.setName("berechnen");
    this.preis.setEnabled(false);
    this.preis.setBackground(Color.white);
    this.preis.setForeground(Color.black);
    myPane.add(this.preis);
    this.preis.setName("preis");
    this.berechnen.addActionListener(this);
    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    this.pack();
    this.setLocation(0, 0);
    this.setVisible(true);
    Toolkit tk = Toolkit.getDefaultToolkit();
    tk.setDynamicLayout(true);
  }

  private int altersAbschlag(int alter)
  {
    if( alter>=14 && alter<=64 )
      return 0;
    else
      return 40;
  }

  private int minimum30(int preis)
  {
    if( preis<30 )
      return 30;
    else
      return preis;
  }

  private int angehoeriger(int ergebnis, int uhr)
  {

    // Half off is the larger discount only above 300 cents: 390 gives 195 rather than 240, while
    // 260 gives 110 rather than 130.
    if( uhr>=9 && uhr<=15 ) // in der Mittagszeit gilt der hoehere der beiden Rabatte
      if( ergebnis/2 < ergebnis-150 ) // welcher Rabatt ist hoeher?
        return ergebnis/2;
      else
        return ergebnis-150;
    else
      return ergebnis-150; // Betriebsangehoerige erhalten 150 Cent Rabatt
  }

  private int standard(int ergebnis, int uhr)
  {
    if( uhr>=9 && uhr<=15 )
      // Preisreduktion 50% in Mittagszeit
      return ergebnis/2;
    else
      return ergebnis;
  }

  /**
   * Berechnet den Preis in Cent: 130 Cent pro Zone,
   * 40 Cent Abschlag fuer Fahrgaeste unter 14 oder ueber 64,
   * 50% Rabatt zwischen 9 und 15 Uhr,
   * fuer Betriebsangehoerige 150 Cent Abzug (mittags der hoehere Rabatt),
   * mindestens aber 30 Cent.
   *
   *  @param zonen  Anzahl der Zonen
   *  @param alter  Lebensalter des Fahrgasts
   *  @param uhr  Uhrzeit der Fahrt
   *  @param betrieb  betriebszugehoerig
   */
  public int preisBerechnen(int zonen,int alter,int uhr,boolean betrieb)
  {
    // With 2 zones, age 30, hour 6 and no employee status: 260, then no discount, so 260.
    int ergebnis = zonen*130;
    ergebnis -= altersAbschlag(alter);

    if( betrieb )
      ergebnis = angehoeriger(ergebnis,uhr);
    else
      ergebnis = standard(ergebnis,uhr);

    // Negative intermediate prices are possible: 1 zone for an employee at age 30 and hour 6 gives
    // 130 − 150 = −20, which is raised to 30.
    return minimum30(ergebnis);
  }

  public void actionPerformed(ActionEvent arg0)
  {
    String zone = this.zonen.getText();
    int z;
    try
    {
      // Non-numeric input falls back to 1 zone, and "1" is written back so the field matches the
      // price; negative numbers are accepted.
      z = Integer.parseInt(zone);
    }
    catch( NumberFormatException e )
    {
      z = 1;
      this.zonen.setText("1");
    }

    // Index × 10 gives ages 0, 10 and 20; both 0 and 10 lie outside 14..64 and get the 40-cent
    // discount.
    int alt = this.alter.getSelectedIndex()*10;
    // Achtung: Genauigkeitsverlust
    int uhr;

    // The hours 10 and 6 stand for the two options: 10 falls in the 9..15 window and 6 does not.
    if( this.billigUhr.isSelected() )
      uhr = 10;
    else
      uhr = 6;
    boolean betrieb = this.zumBetrieb.isSelected();

    this.preis.setText(preisBerechnen(z,alt,uhr,betrieb)+" Cent");
  }

  public static void main(String[] args)
  {
    // The constructor shows the frame itself, so creating it is enough to start the GUI.
    new GuiTarifrechner();
  }
}
