/*
 * Runs the nested Beispiele class on the Jupiter engine through EngineTestKit and checks how
 * ErweiterungErwartetException settles each example. A test that throws a listed exception must
 * pass, one that throws nothing must fail with ExpectedExceptionException, and one that throws an
 * unlisted exception must fail with that same exception.
 */
package extension;

import static org.junit.platform.engine.discovery.DiscoverySelectors.selectClass;
import static org.junit.platform.testkit.engine.EventConditions.event;
import static org.junit.platform.testkit.engine.EventConditions.finishedSuccessfully;
import static org.junit.platform.testkit.engine.EventConditions.finishedWithFailure;
import static org.junit.platform.testkit.engine.EventConditions.test;
import static org.junit.platform.testkit.engine.TestExecutionResultConditions.instanceOf;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.platform.testkit.engine.EngineTestKit;

import annotation.ErwarteteException;

public class ErweiterungErwartetExceptionTest
{
    /**
     * Beispiele, die nur ueber EngineTestKit laufen
     */
    @ExtendWith(ErweiterungErwartetException.class)
    static class Beispiele
    {
        /**
         * Any one of the listed types is enough; ArithmeticException is only the second entry.
         */
        @Test
        @ErwarteteException(erwartet = { IllegalStateException.class, ArithmeticException.class })
        void wirftErwartete()
        {
            throw new ArithmeticException();
        }

        /**
         * Finishing without a throw is itself the failure case here.
         */
        @Test
        @ErwarteteException(erwartet = IllegalStateException.class)
        void wirftNichts()
        {
        }

        @Test
        @ErwarteteException(erwartet = IllegalStateException.class)
        void wirftAndere()
        {
            // Not listed, so it must reach the engine unchanged.
            throw new UnsupportedOperationException();
        }
    }

    @Test
    public void testErwarteteException()
    {
        // Each method name must match exactly one event.
        EngineTestKit.engine("junit-jupiter").selectors(selectClass(Beispiele.class)).execute()
            .testEvents().assertThatEvents()
            .haveExactly(1, event(test("wirftErwartete"), finishedSuccessfully()))
            .haveExactly(1, event(test("wirftNichts"),
                finishedWithFailure(instanceOf(ExpectedExceptionException.class))))
            .haveExactly(1, event(test("wirftAndere"),
                finishedWithFailure(instanceOf(UnsupportedOperationException.class))));
    }
}
