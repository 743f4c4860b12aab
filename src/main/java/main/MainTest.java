/*
 * Captures what Main.main prints by swapping System.out for an in-memory stream, then checks the
 * printed lines in order.
 */
package main;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class MainTest
{
    @Test
    public void testAusgabe()
    {
        PrintStream alt = System.out;
        ByteArrayOutputStream puffer = new ByteArrayOutputStream();
        // Autoflush pushes each println into the buffer.
        System.setOut(new PrintStream(puffer, true));
        try
        {
            Main.main(new String[0]);
        }
        finally
        {
            // Restored in finally so a throwing main leaves later tests printing to the console.
            System.setOut(alt);
        }
        // Treffer "q" und kein Treffer "qq", dann die Fundstellen, zuletzt die Teile der Zerlegung
        assertThat(puffer.toString().split("\\R"))
            .startsWith("true", "false")
            .contains("1 : 0-1", "42 : 19-21", "aaaa : 0-4", "b : 3-4")
            .endsWith("H", "ll", " C", "st", "!");
    }
}
