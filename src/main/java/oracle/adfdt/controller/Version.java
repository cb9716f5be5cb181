package oracle.adfdt.controller;

/**
 * Class returning version numbers at runtime.
 */
public final class Version
{    
    /**
     * Computed once when the class initializes and always equal to getVersion().
     */
    public static final String VER_FULL = Version.getVersion();
     
    /*
     * Gets the version.
     */
    public static final String getVersion()
    {    
        return "10.1.3.41.57";
    }
}
