package app.event;

import com.sdk.stp.data.models.AccountModel;

import java.util.List;

/**
 * Carries the shared accounts still waiting for an answer.
 */
public class AccountsEvent extends Event {
    private final List<AccountModel> accounts;

    public AccountsEvent(List<AccountModel> accounts) {
        this.accounts = accounts;
    }

    public List<AccountModel> getAccounts() {
        return accounts;
    }
}
