package extension;

/**
 * Der Test hat keine der erwarteten Exceptions geworfen
 */
public class ExpectedExceptionException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Checked, so a missing expected exception is reported with its own type that callers can
     * match.
     */
    public ExpectedExceptionException(String meldung)
    {
        super(meldung);
    }
}
