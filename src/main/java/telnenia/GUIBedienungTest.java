package telnenia;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

public class GUIBedienungTest
{
	@Test
	public void testTarifrechnerSeite()
	{
		// Startet Firefox und laedt webseite/tarifrechner.html aus dem Arbeitsverzeichnis
		GUIBedienung bedienung = new GUIBedienung();
		try
		{
			bedienung.initialisieren();

			// 1 Zone unter 14 mittags ohne Betrieb: (130 - 40) / 2 = 45
			bedienung.zonenEingeben("1");
			bedienung.alterUnter14Waehlen();
			bedienung.billigUhrWaehlen();
			Assertions.assertEquals("45 Cent", bedienung.berechnenAusfuehren());

			// 3 Zonen 14-64 sonstige Uhrzeit betriebszugehoerig: 390 - 150 = 240
			bedienung.zonenEingeben("3");
			bedienung.alter1464Waehlen();
			bedienung.teuerUhrWaehlen();
			bedienung.zumBetriebKlicken();
			Assertions.assertEquals("240 Cent", bedienung.berechnenAusfuehren());
		}
		finally
		{
			// In finally so the browser is closed even when an assertion or a click fails.
			bedienung.beenden();
		}
	}
}
