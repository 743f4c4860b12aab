/*
 * Lets a JUnit 5 test pass only if it throws one of the exception classes listed in its
 * ErwarteteException annotation. Before the test body runs, the listed classes are stored in the
 * method's extension store under the key "erwartet". If the body throws a listed class, the
 * handler swallows it and clears that entry. Afterwards, any list still stored and non-empty means
 * no expected exception occurred, so the test fails. JUnit calls these in the order before,
 * handler (only on a throw), after.
 */
package extension;

import annotation.ErwarteteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.extension.AfterTestExecutionCallback;
import org.junit.jupiter.api.extension.BeforeTestExecutionCallback;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.TestExecutionExceptionHandler;

/**
 * Erwartete Exceptions
 */
public class ErweiterungErwartetException
                                                    implements
                                                    TestExecutionExceptionHandler,
                                                    BeforeTestExecutionCallback,
                                                    AfterTestExecutionCallback
{
    @Override
    public void beforeTestExecution(ExtensionContext context) throws Exception
    {
        if(context.getTestMethod().isPresent())
        {
            // Methods without the annotation store nothing, so afterTestExecution finds no list
            // and lets them pass.
            ErwarteteException anno = context.getRequiredTestMethod().getAnnotation(ErwarteteException.class);
            if(anno != null)
            {
                // The array from the annotation is copied into a list so that contains can be used
                // later.
                List<Class> erwartet = new ArrayList<>();
                erwartet.addAll(Arrays.asList(anno.erwartet()));
                context.getStore(ExtensionContext.Namespace.GLOBAL).put("erwartet", erwartet);
            }
        }
    }

    @Override
    public void handleTestExecutionException(ExtensionContext context,
                                             Throwable throwable) throws Throwable
    {
        if(context.getTestMethod().isPresent())
        {
            ErwarteteException anno = context.getRequiredTestMethod().getAnnotation(ErwarteteException.class);
            // This is the list stored by beforeTestExecution; it is only read when the annotation
            // is present.
            List<Class> erwartetAll = context.getStore(ExtensionContext.Namespace.GLOBAL).get("erwartet", List.class);
            if(anno != null)
            {
                var erwartet = anno.erwartet();
                // contains compares Class objects by equality, so only the exact thrown class
                // matches; a subclass of a listed type is rethrown.
                for(var cl : erwartet)
                    if(erwartetAll.contains(throwable.getClass()))
                    {
                        // Replacing the list with null marks the expectation as met, so
                        // afterTestExecution does not fail.
                        context.getStore(ExtensionContext.Namespace.GLOBAL).put("erwartet", null);
                        return;
                    }
            }
        }
        // Throwables that are unannotated or unmatched propagate unchanged and fail the test as
        // usual.
        throw throwable;
    }

    @Override
    public void afterTestExecution(ExtensionContext context) throws Exception
    {
        // If the body returns normally with erwartet = {IOException}, the list is still here and
        // the test fails naming it; an empty erwartet list never fails.
        List<Class> erwartetAll = context.getStore(ExtensionContext.Namespace.GLOBAL).get("erwartet", List.class);
        if(erwartetAll != null && !erwartetAll.isEmpty())
            throw new ExpectedExceptionException("eine fehlende Exception aus: " + erwartetAll);
    }

}
