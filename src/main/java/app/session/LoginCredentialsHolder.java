/*
 * Shared holder for two login strings, created on the first getInstance call.
 */
package app.session;

public class LoginCredentialsHolder {
    public static LoginCredentialsHolder instance = null;
    public String primaryValue;
    public String secondaryValue;

    public static LoginCredentialsHolder getInstance() {
        if (LoginCredentialsHolder.instance == null) {
            LoginCredentialsHolder.instance = new LoginCredentialsHolder();
        }
        return LoginCredentialsHolder.instance;
    }

    public String getSecondaryValue() {
        return secondaryValue;
    }

    public String getPrimaryValue() {
        return primaryValue;
    }

    /**
     * Only the two values are stored; the two key arguments are not kept.
     */
    public void setValues(String primaryKey, String secondaryKey, String primaryValue, String secondaryValue){
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }
    public void clear( ){
        // Resetting instance makes the next getInstance return a new, empty holder. References
        // already held still point at this object, now with both values cleared.
        instance = null;
        primaryValue = null;
        secondaryValue = null;
    }
}
