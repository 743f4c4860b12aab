/*
 * Drives a browser copy of the fare calculator through Selenium and Firefox. The constructor
 * starts the browser. initialisieren must be called next to load the page. The setter methods then
 * fill the form fields by element id, and berechnenAusfuehren reads the price. beenden ends the
 * session. Paths to the gecko driver and the page are resolved against the JVM's working
 * directory.
 */
package telnenia;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.time.Duration;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.firefox.FirefoxDriver;
import org.openqa.selenium.firefox.FirefoxOptions;
import org.openqa.selenium.firefox.FirefoxProfile;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.FluentWait;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Bedienung des Tarifrechners mit Selenium WebDriver
 *
 * Reine GUI-Test-Komponente
 */
public class GUIBedienung
{	

	/**
	 * One browser session per instance; it is opened in the constructor and closed only by
	 * beenden.
	 */
	private WebDriver driver;

	public GUIBedienung()
	{
		// The absolute path of new File("") is the current working directory, so
		// lib/geckodriver.exe must lie beneath the directory the JVM was started in.
		File pfad = new File("");
		System.out.println(pfad.getAbsolutePath());

		// The forward slash works on every system, Windows included.
		System.setProperty("webdriver.gecko.driver",
				pfad.getAbsolutePath() + "/lib/geckodriver.exe");
		FirefoxProfile profile = new FirefoxProfile();
		FirefoxOptions options = new FirefoxOptions();
		options.setProfile(profile);

		String firefox = "C:\\Program Files\\Mozilla Firefox\\firefox.exe";

		File pfadff = new File(firefox);
		System.out.println("firefox: " + pfadff.exists());

		// Elsewhere the driver finds Firefox itself.
		if (pfadff.exists())
			options.setBinary(firefox);

		// Starting the browser here means construction fails if the driver or the browser cannot
		// be launched.
		driver = new FirefoxDriver(options);
	}

	/**
	 * initialisieren
	 *
	 * laedt die Tarifrechner-Seite aus dem Arbeitsverzeichnis
	 */
	public void initialisieren()
	{
		Path path = FileSystems.getDefault().getPath("");
		String dirName = path.toAbsolutePath().toString();

		// The page must exist at webseite/tarifrechner.html under the working directory.
		driver.get("file:///" + dirName + "/webseite/tarifrechner.html");
	}

	/**
	 * beenden
	 *
	 * schliesst den Browser
	 */
	public void beenden()
	{
		try
		{
			// A failure while quitting is printed rather than thrown, so callers in teardown
			// continue.
			driver.quit();
		}
		catch (Exception e)
		{
			System.out.println("Problem: " + e);
		}
	}

	/**
	 * zonenEingeben
	 *
	 * @param eingabe
	 */
	public void zonenEingeben(String eingabe)
	{
		WebElement element = driver.findElement(By.id("zonen"));
		// Clearing first makes the new input replace the field's text instead of being appended to
		// it.
		element.clear();
		element.sendKeys(eingabe);
	}

	/**
	 * berechnenAusfuehren
	 *
	 * @return das angezeigte Ergebnis mit angehaengtem " Cent".
	 */
	public String berechnenAusfuehren()
	{
		String erg = null;

		try
		{
			WebDriverWait wait = new WebDriverWait(driver,
					Duration.ofSeconds(10));
			// The condition is polled until it returns true or 10 seconds pass; an empty value
			// means no price has been shown yet.
			wait.until(driver ->
			{
				WebElement element = driver.findElement(By.id("preis"));
				if (element.isDisplayed()
						&& !element.getAttribute("value").equals(""))
					return true;
				else
					return false;
			});

			// The element is looked up again after the wait, and its value attribute is the
			// displayed price.
			erg = driver.findElement(By.id("preis")).getAttribute("value");
		}
		catch (Exception e)
		{
			// On a timeout or a missing element, erg stays null and the method returns "null Cent"
			// instead of throwing.
			System.out.println("Fehler: " + e);
		}

		return erg + " Cent";
	}

	public void alterUnter14Waehlen()
	{
		WebElement element = driver.findElement(By.id("alter"));
		Select box = new Select(element);
		// Selection is by visible text, so the label must exactly match an option on the page.
		box.selectByVisibleText("unter 14");
	}

	public void alterUeber64Waehlen()
	{
		WebElement element = driver.findElement(By.id("alter"));
		Select box = new Select(element);
		box.selectByVisibleText("ab 65");
	}

	public void alter1464Waehlen()
	{
		WebElement element = driver.findElement(By.id("alter"));
		Select box = new Select(element);
		box.selectByVisibleText("14-64");
	}

	public void billigUhrWaehlen()
	{
		driver.findElement(By.id("zeit1")).click();
	}

	public void teuerUhrWaehlen()
	{
		driver.findElement(By.id("zeit2")).click();
	}

	public void zumBetriebKlicken()
	{
		driver.findElement(By.id("verguenstigung")).click();
	}

	private WebElement warteAufSeiteMitId(String id)
	{
		return new FluentWait<>(driver).until(new ExpectedCondition<WebElement>()
		{
			@Override
			public WebElement apply(WebDriver d)
			{
				return d.findElement(By.id(id));
			}
		});
	}

}
