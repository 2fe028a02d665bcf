/*
 * Holds the user and account data sent as the request body when BaseRequestDelegate authenticates,
 * refreshes a session through SSO or updates a profile. Every field is public and starts as null
 * or false, so callers can fill it through the setters or by direct assignment, and nothing checks
 * that any field is set before it is sent.
 */
package app.model;

public class AuthenticationModel {
    public String phoneNumber;
    public String codeGroup;
    public String firstName;
    public String lastName;
    /**
     * Stored independently of firstName and lastName; no setter builds one from the others.
     */
    public String name;
    public String iban;
    /**
     * Has no getter or setter, so it can be set only by direct field access.
     */
    public String pushToken;
    public String tokenSso;
    public String udid;
    /**
     * Starts false, and like pushToken it has no accessor.
     */
    public boolean enablePushToken;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCodeGroup() {
        return codeGroup;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public String getIban() {
        return iban;
    }


    public String getTokenSso() {
        return tokenSso;
    }

    public String getUdid() {
        return udid;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCodeGroup(String codeGroup) {
        this.codeGroup = codeGroup;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIban(String stringIban) {
        this.iban = stringIban;
    }

    public void setTokenSso(String tokenSso) {
        this.tokenSso = tokenSso;
    }


    public void setUdid(String udid) {
        this.udid = udid;
    }

    /**
     * Prints iban under the label StringIban and leaves phoneNumber out.
     */
    @Override
    public String toString() {
        return "AuthenticationModel{" +
                ", StringIban='" + iban + '\'' +
                ", codeGroup='" + codeGroup + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", pushToken='" + pushToken + '\'' +
                ", udid='" + udid + '\'' +
                ", tokenSso='" + tokenSso + '\'' +
                ", name='" + name + '\'' +
                ", enablePushToken=" + enablePushToken +
                '}';
    }
}
