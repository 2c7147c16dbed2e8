package unnamed;

/**
 * token and code start as empty strings rather than null.
 */
public final class ResultHolder
{
    public String token = "";
    public String code = "";
    private Object extra = null;
}
