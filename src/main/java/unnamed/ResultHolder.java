package unnamed;

/**
 * message and payload start as empty strings rather than null.
 */
public final class ResultHolder
{
    public String message = "";
    public String payload = "";
    private Object extra = null;
}
