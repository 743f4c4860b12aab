/*
 * Checks preisBerechnen(zones, age, hour, employee) in cents directly, without the window, each
 * rule at and beside its limits.
 */
package telnenia;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class GuiTarifrechnerRegelnTest
{
	@Test
	public void testPreisregeln()
	{
		GuiTarifrechner tarifrechner = new GuiTarifrechner();

		// 130 Cent pro Zone
		Assertions.assertEquals(260, tarifrechner.preisBerechnen(2, 30, 6, false));
		// 40 Cent Abschlag ausserhalb von 14-64
		Assertions.assertEquals(220, tarifrechner.preisBerechnen(2, 13, 6, false));
		// Ages 14 and 64 are inclusive; the 40 cent deduction is taken once, not per zone: 260 -
		// 40 = 220.
		Assertions.assertEquals(260, tarifrechner.preisBerechnen(2, 14, 6, false));
		Assertions.assertEquals(260, tarifrechner.preisBerechnen(2, 64, 6, false));
		Assertions.assertEquals(220, tarifrechner.preisBerechnen(2, 65, 6, false));
		// halber Preis von 9 bis 15 Uhr
		Assertions.assertEquals(260, tarifrechner.preisBerechnen(2, 30, 8, false));
		Assertions.assertEquals(130, tarifrechner.preisBerechnen(2, 30, 9, false));
		Assertions.assertEquals(130, tarifrechner.preisBerechnen(2, 30, 15, false));
		Assertions.assertEquals(260, tarifrechner.preisBerechnen(2, 30, 16, false));
		// Betriebsangehoerige: 150 Cent Abzug, mittags der hoehere Rabatt
		Assertions.assertEquals(110, tarifrechner.preisBerechnen(2, 30, 6, true));
		// The lower price wins: 260 - 150 = 110 beats 260 / 2 = 130.
		Assertions.assertEquals(110, tarifrechner.preisBerechnen(2, 30, 10, true));
		// With four zones halving wins: 520 / 2 = 260 beats 520 - 150 = 370.
		Assertions.assertEquals(260, tarifrechner.preisBerechnen(4, 30, 10, true));
		// mindestens 30 Cent
		Assertions.assertEquals(30, tarifrechner.preisBerechnen(1, 10, 6, true));
		// Age deduction comes before halving: (130 - 40) / 2 = 45.
		Assertions.assertEquals(45, tarifrechner.preisBerechnen(1, 10, 10, false));

		tarifrechner.dispose();
	}
}
