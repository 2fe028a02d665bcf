/*
 * Stores one selected account and an account list for the whole process, reached through
 * getInstance. getInstance creates the shared instance on its first call. The setters keep the
 * references they are given, and both fields stay null until set.
 */
package app.session;

import com.sdk.stp.data.models.AccountModel;

import java.util.ArrayList;

public class AccountHolder {
    public static AccountHolder instance = null;
    public AccountModel account;
    public ArrayList<AccountModel> accounts;

    public static AccountHolder getInstance(){
        if (AccountHolder.instance == null) {
            AccountHolder.instance = new AccountHolder();
        }
        return AccountHolder.instance;
    }

    public AccountModel getAccount() {
        return account;
    }

    public void setAccount(AccountModel account) {
        this.account = account;
    }

    public ArrayList<AccountModel> getAccounts() {
        return accounts;
    }

    public void setAccounts(ArrayList<AccountModel> accounts) {
        this.accounts = accounts;
    }

}
