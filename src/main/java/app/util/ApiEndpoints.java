/*
 * Builds the REST endpoint strings by appending fixed paths to the base URL held by SessionStore.
 * baseUrl is read once, when this class is first initialized. SessionStore.setBaseUrl must
 * therefore run before any of these constants is touched, and later changes to the base URL do not
 * reach them. Paths are appended with no separator, so the stored base URL has to end with a
 * slash.
 */
package app.util;

/**
 * Use this class to manage api endpoints.
 */
public class ApiEndpoints {

    /**
     * Captured at class load. If the base URL is still the default empty string at that point,
     * every endpoint becomes a bare relative path.
     */
    public static final String baseUrl = SessionStore.getInstance().getBaseUrl();

    // Api endpoints for Session
    public static final String loginBankUrl = baseUrl + "login/bank";
    public static final String loginCustomerUrl = baseUrl + "login/customer";
    public static final String loginSsoUrl = baseUrl + "login/sso";
    public static final String refreshTokenUrl = baseUrl+"refresh-token";

    // Api endpoints for Customer
    public static final String customersUrl = baseUrl + "customers";
    public static final String customersMeUrl = baseUrl + "customers/me";
    public static final String resendCodeUrl = baseUrl + "customers/me/resend-code";
    public static final String validateEmailUrl = baseUrl + "customers/me/email/validate";
    /**
     * Identical string to customersMeUrl; only the name differs.
     */
    public static final String customersMeUpdateUrl = baseUrl + "customers/me";
    public static final String customersMePasswordUrl = baseUrl + "customers/me/password";
    public static final String customersMeEmailUrl = baseUrl + "customers/me/email";
    public static final String forgottenPasswordUrl = baseUrl + "customers/password/forgotte";
    public static final String forgottenPasswordValidateUrl = baseUrl + "customers/password/forgotte/validate";
    /**
     * Identical string to forgottenPasswordUrl.
     */
    public static final String resetPasswordUrl = baseUrl + "customers/password/forgotte";

    // Api endpoints for Account
    public static final String accountListUrl = baseUrl+"accounts";
    /**
     * The %s placeholders are meant for String.format; the detail, update and delete URLs are the
     * same string.
     */
    public static final String accountDetailUrl = baseUrl+"accounts/%s";
    public static final String accountUpdateUrl = baseUrl+"accounts/%s";
    public static final String accountDeleteUrl = baseUrl+"accounts/%s";
    public static final String accountShareUrl = baseUrl+"accounts/%s/share";
    /**
     * Two placeholders, filled in order: String.format(accountShareUserUrl, "12", "34") on base
     * "B/" gives "B/accounts/12/share/34".
     */
    public static final String accountShareUserUrl = baseUrl+"accounts/%s/share/%s";
    public static final String accountCreateUrl = baseUrl + "accounts";
    // Api endpoints for Group
    public static final String groupUrl = baseUrl+"group/%s";
    /**
     * First %s goes after group/, second after bank/.
     */
    public static final String groupBankUrl = baseUrl+"group/%s/bank/%s";
    // Api endpoints for Remittance
    public static final String remittanceListUrl = baseUrl+"remittances";
    /**
     * Same string as remittanceListUrl.
     */
    public static final String remittanceCreateUrl = baseUrl+"remittances";
    public static final String remittanceDetailUrl = baseUrl+"remittances/%s";
    public static final String remittanceUpdateUrl = baseUrl+"remittances/%s";
    /**
     * Remittance id first, then the document image id.
     */
    public static final String remittanceDocumentImageUrl = baseUrl+"remittances/%s/document-image/%s";
    // Api endpoints for Device
    public static final String deviceUrl = baseUrl+"device/%s";
    public static final String offlineDeviceUrl = baseUrl+"device/offline/%s";
}
