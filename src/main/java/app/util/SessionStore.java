/*
 * Holds the access token and API base URL in a lazily created shared instance.
 */
package app.util;

/**
 * Manages session-related data.
 */
public class SessionStore {

    public static SessionStore instance;
    public String accessToken = "";
    /**
     * Must be set before ApiEndpoints is first loaded, since that class copies it once.
     */
    public String baseUrl = "";

    public static SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Returns the access token, the same value as getAccessToken.
     */
    public String getApiId() {
        return accessToken;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setAccessToken(String token) {
        this.accessToken = token;
    }

    public void setBaseUrl(String url) {
        this.baseUrl = url;
    }

}
