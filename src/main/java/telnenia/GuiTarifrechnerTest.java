/*
 * A Jemmy GUI test that opens the Swing fare calculator and finds its components by type and index
 * within the frame. It enters 1 zone, under 14 and the cheap time without employee status, clicks
 * Berechnen and checks the shown price.
 */
package telnenia;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.operators.JCheckBoxOperator;
import org.netbeans.jemmy.operators.JComboBoxOperator;
import org.netbeans.jemmy.operators.JFrameOperator;
import org.netbeans.jemmy.operators.JRadioButtonOperator;
import org.netbeans.jemmy.operators.JTextAreaOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;

public class GuiTarifrechnerTest
{
	@Test
	public void testAlterUnter14BilligUhrOhneBetrieb()
	{
		GuiTarifrechner tarifrechner = new GuiTarifrechner();
		
		// Waits for a frame titled "Tarifrechner", the title set by the constructor.
		JFrameOperator frame = new JFrameOperator(tarifrechner.getTitle());

System.out.println("a");
		JTextFieldOperator zonenField = new JTextFieldOperator(frame, 0);
System.out.println("b");
		JComboBoxOperator alterCombo = new JComboBoxOperator(frame, 0);
System.out.println("c");
		JRadioButtonOperator billigUhrRadio = new JRadioButtonOperator(frame, 0);
		JRadioButtonOperator teuerUhrRadio = new JRadioButtonOperator(frame, 1);
		JCheckBoxOperator zumBetriebCheck = new JCheckBoxOperator(frame, 0);
		// Index 1 counts JButtons found in the frame; the printout of button 0 below shows which
		// component index 0 finds.
		JButtonOperator berechnenButton = new JButtonOperator(frame, 1);
		JTextAreaOperator preisArea = new JTextAreaOperator(frame, 0);
System.out.println("f------\n" + billigUhrRadio.getText() + "\n" + teuerUhrRadio.getText());

JButtonOperator button = new JButtonOperator(frame, 0);
System.out.println(button + "\n--" + button.getText() + "\n.." + button.getName() + "\n--" + button.getX() + " : " + button.getY() + "\n");

		zonenField.setText("1");
		alterCombo.selectItem("unter 14");
		billigUhrRadio.setSelected(true);
		zumBetriebCheck.setSelected(false);
System.out.println("k");

		berechnenButton.doClick();
System.out.println("p");

		// 1 zone gives 130; minus 40 for age index 0 gives 90; halved at hour 10 gives 45; that is
		// above 30, so 45.
		String expected = "45 Cent";
		// Trimming removes surrounding whitespace before the exact string comparison.
		String actual = preisArea.getText().trim();
		Assertions.assertEquals(expected, actual, "Der berechnete Preis stimmt nicht mit dem erwarteten Wert \u00fcberein.");
	}
}
